/*
 * Runs one small task chosen by kind, each casting target to the type that task needs. The tasks
 * include updating text field end icons, restoring a fragment view's saved state, showing the soft
 * keyboard, loading emoji font metadata, stepping spring animations by one frame, recreating an
 * activity, sending process pause and stop events, persisting a string queue, flushing marked
 * keys, submitting work to a serial executor, settling a side sheet and starting the ads SDK. Kind
 * 8 reposts its handler's own runnable through the Choreographer while animations remain, so it
 * forms a per-frame loop. A target of the wrong type throws ClassCastException when run.
 */
package app.tasks;

import actions.DeferredAction;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityRecreator;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FrameCallbackAdapter;
import androidx.dynamicanimation.animation.FrameCallbackScheduler16;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationChangeNotifier;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.crashlytics.internal.metadata.MetaDataStore;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.messaging.SharedPreferencesQueue;
import com.google.firebase.messaging.WithinAppServiceConnection;

import compat.DeferredUpdate;

import executors.TaskExecutor;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

import navigation.NavigationListener;

import scheduling.DelayedTask;

import serial.SerialExecutor;

import tracing.ConfigHolder;

import work.WorkItem;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 through 19 each select a branch in run(), and any other value takes the default
     * requestLayout branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the branch chosen by kind, such as a Fragment for 11 or a View
     * for 10.
     */
    public final Object target;

    public DispatchRunnable(int type, Object owner) {
        kind = type;
        target = owner;
    }

    /**
     * Joins every queued entry, each followed by itemSeparator, and commits the result under
     * queueName. Entries a and b with separator ; are stored as a;b; with a trailing separator.
     * The queue's lock is held while iterating, so other code that synchronizes on the same deque
     * cannot change it during the write. commit() writes synchronously before the method returns.
     */
    private final void persistJoinedStrings() {
        final SharedPreferencesQueue store = (SharedPreferencesQueue) target;

        synchronized ((ArrayDeque) store.internalQueue) {
            final android.content.SharedPreferences.Editor editor = ((SharedPreferences) store.sharedPreferences).edit();
            final String key = (String) store.queueName;
            final StringBuilder builder = new StringBuilder();
            for (String entry : (ArrayDeque<String>) store.internalQueue) {
                builder.append(entry);
                builder.append((String) store.itemSeparator);
            }
            editor.putString(key, builder.toString()).commit();
        }
    }

    /**
     * Sets the AtomicReference in A to null first. Then, under the holder's lock, it copies the
     * keys only if z is marked and clears the mark while keeping the same KeysMap, so a second
     * call with no change in between writes nothing. The write to the metadata store happens
     * outside the lock, with the session identifier and y.
     */
    private final void flushPendingMap() {
        c7_2 holder = (c7_2) target;
        ((AtomicReference) holder.A).set(null);
        Object reference = null;
        synchronized (holder) {
            if (((AtomicMarkableReference<KeysMap>) holder.z).isMarked()) {
                reference = ((KeysMap) ((AtomicMarkableReference<KeysMap>) holder.z).getReference()).getKeys();
                AtomicMarkableReference<KeysMap> markable = (AtomicMarkableReference<KeysMap>) holder.z;
                markable.set((KeysMap) markable.getReference(), false);
            }
        }
        if (reference != null) {
            UserMetadata pending = (UserMetadata) holder.B;
            ((MetaDataStore) pending.metaDataStore).writeKeyData((String) pending.sessionIdentifier, (Map) reference, holder.y);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                ((ClearTextEndIconDelegate) target).animateIcon(true);
                return;
            case 19:
                {
                    DropdownMenuEndIconDelegate owner = (DropdownMenuEndIconDelegate) target;
                    // The end icon's checked state and dropdownPopupDirty are both set to whether
                    // the dropdown is showing at the moment this runs.
                    boolean popupShowing = owner.autoCompleteTextView.isPopupShowing();
                    owner.setEndIconChecked(popupShowing);
                    owner.dropdownPopupDirty = popupShowing;
                    return;
                }
            case 11:
                {
                    final Fragment controller = (Fragment) target;

                    final FragmentViewLifecycleOwner childHost = controller.mViewLifecycleOwner;
                    final Bundle savedState = controller.mSavedViewRegistryState;
                    // The bundle is restored once, and mSavedViewRegistryState is cleared
                    // afterwards. A later run passes null to performRestore.
                    childHost.mSavedStateRegistryController.performRestore(savedState);
                    controller.mSavedViewRegistryState = null;
                }
                break;

            case 10:
                // Asks the input method manager to show the keyboard for the target view. Flag 1
                // is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(((android.view.View) target).getContext(), InputMethodManager.class)
                        .showSoftInput((android.view.View) target, 1);
                break;

            case 9:
                {
                    final FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) target;
                    Object lock;
                    lock = loader.mLock;

                    // Returns without any work when no callback is set, so no font fetch happens
                    // for a loader with nobody waiting.
                    synchronized (lock) {
                        if (loader.mCallback == null) {
                            return;
                        }
                    }
                    try {
                        // Any result code other than 0 becomes a RuntimeException naming the code.
                        // The outer catch then hands it to onFailed.
                        final FontsContractCompat.FontInfo result = loader.retrieveFontInfo();
                        final int resultCode = result.mResultCode;
                        if (resultCode == 2) {
                            Object sameLock;
                            sameLock = loader.mLock;

                            synchronized (sameLock) {
                            }
                        }
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        MetadataRepo emojiMetadata;

                        try {
                            final int traceStart = ConfigHolder.traceFlag;
                            // Trace sections nest, with buildTypeface wrapping
                            // MetadataRepo.create. Each catch ends its own section before
                            // rethrowing, so a failure inside create ends both sections, and the
                            // success path ends them at the two later endSection calls.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            final FontRequestEmojiCompatConfig.FontProviderHelper fetcher = loader.mFontProviderHelper;
                            final Context context = loader.mContext;
                            // getClass() throws NullPointerException when mFontProviderHelper is null,
                            // which sends that case to onFailed.
                            fetcher.getClass();
                            final FontsContractCompat.FontInfo[] results = {result};
                            // The typeface is built from the single FontInfo, and the font file is
                            // mapped from result.mUri. If either the typeface or the buffer is
                            // null, the exception sends the load to onFailed.
                            final Typeface typeface = TypefaceCompatBaseImpl.impl.createFromFonts(context, results, 0);

                            final MappedByteBuffer buffer = j4_2.n(loader.mContext, result.mUri);
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // MetadataListReader.read parses the mapped buffer, and the repo
                                // pairs that metadata with the typeface.
                                emojiMetadata = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                            } catch (Throwable createError) {
                                final int traceEnd = ConfigHolder.traceFlag;
                                Trace.endSection();
                                throw createError;
                            }
                            Trace.endSection();
                        } catch (Throwable buildError) {
                            final int traceEnd = ConfigHolder.traceFlag;
                            Trace.endSection();
                            throw buildError;
                        }
                        Trace.endSection();
                        // The callback is read again under mLock at delivery time, so a callback
                        // cleared during the fetch receives nothing. cleanUp runs after both
                        // success and failure.
                        synchronized (loader.mLock) {
                            final EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                            if (callback != null) {
                                callback.onLoaded(emojiMetadata);
                            }
                        }
                        loader.cleanUp();
                    } catch (Throwable failure) {
                        synchronized (loader.mLock) {
                            final EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                            if (callback != null) {
                                callback.onFailed(failure);
                            }
                        }
                        loader.cleanUp();
                    }
                    return;
                }
            case 8:
                {
                    // Two clock reads are taken: uptimeMillis is the frame time given to every
                    // motion, and uptimeMillis2 is the cutoff for delayed starts.
                    final AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) target).mCallbackDispatcher.handler;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final ArrayList animations = animationHandler.mAnimationCallbacks;
                    final long uptimeMillis2 = SystemClock.uptimeMillis();
                    // The size is re-read each pass, and null slots left by motions that finished
                    // earlier are skipped.
                    for (int j = 0; j < animations.size(); ++j) {
                        final SpringAnimation motion = (SpringAnimation) animations.get(j);
                        if (motion != null) {
                            final SimpleArrayMap startTimes = animationHandler.mDelayedCallbackStartTime;
                            final Long startTime = (Long) startTimes.get(motion);
                            // A motion with no delayed start entry steps now. One with an entry
                            // steps only once its start time is earlier than uptimeMillis2, and
                            // the entry is then removed so later frames skip the check.
                            if (startTime == null || startTime < uptimeMillis2) {
                                if (startTime != null) {
                                    startTimes.remove(motion);
                                }
                                final long lastFrame = motion.mLastFrameTime;
                                // An mLastFrameTime of 0 marks a motion that has not been stepped
                                // yet. Its first frame only records the time and applies the
                                // current value, with no physics step.
                                if (lastFrame == 0L) {
                                    motion.mLastFrameTime = uptimeMillis;
                                    motion.setPropertyValue(motion.mValue);
                                } else {
                                    motion.mLastFrameTime = uptimeMillis;
                                    final AnimationHandler current = SpringAnimation.handler();
                                    final float scale = current.mDurationScale;
                                    // Elapsed time is divided by the duration scale, so 16 ms at
                                    // scale 0.5 gives 32 ms. A scale of 0 gives Integer.MAX_VALUE,
                                    // a single very large step.
                                    long deltaMs = (scale == 0.0F) ? Integer.MAX_VALUE
                                            : (long) ((float) (uptimeMillis - lastFrame) / scale);

                                    final boolean endRequested = motion.mEndRequested;
                                    boolean isAtEquilibrium = false;
                                    // An end request skips the physics step. A pending final
                                    // position is applied first, then the value jumps to the final
                                    // position with zero velocity and the motion counts as at
                                    // equilibrium. Float.MAX_VALUE in mPendingPosition means
                                    // nothing is pending.
                                    if (endRequested) {
                                        final float pending = motion.mPendingPosition;
                                        if (pending != Float.MAX_VALUE) {
                                            motion.mSpring.mFinalPosition = pending;
                                            motion.mPendingPosition = Float.MAX_VALUE;
                                        }
                                        motion.mValue = (float) motion.mSpring.mFinalPosition;
                                        motion.mVelocity = 0.0f;
                                        motion.mEndRequested = false;
                                        isAtEquilibrium = true;
                                    } else {
                                        // With a new final position pending, the step is split in
                                        // half. The first half runs toward the old target and the
                                        // second toward the new one. With deltaMs 33, integer
                                        // division gives two 16 ms halves.
                                        if (motion.mPendingPosition != Float.MAX_VALUE) {
                                            final DynamicAnimation.MassState halfStep = motion.mSpring.updateValues(motion.mValue, motion.mVelocity, deltaMs / 2L);
                                            final SpringForce spring = motion.mSpring;
                                            spring.mFinalPosition = motion.mPendingPosition;
                                            motion.mPendingPosition = Float.MAX_VALUE;
                                            final DynamicAnimation.MassState fullStep = spring.updateValues((double) halfStep.mValue, (double) halfStep.mVelocity,
                                                    deltaMs / 2L);
                                            motion.mValue = fullStep.mValue;
                                            motion.mVelocity = fullStep.mVelocity;
                                        } else {
                                            final DynamicAnimation.MassState state = motion.mSpring.updateValues((double) motion.mValue, (double) motion.mVelocity,
                                                    deltaMs);
                                            motion.mValue = state.mValue;
                                            motion.mVelocity = state.mVelocity;
                                        }
                                        // Clamps the stepped value to the float range, where
                                        // -3.4028235E38F equals -Float.MAX_VALUE, so infinities
                                        // become the limits before the equilibrium test.
                                        motion.mValue = Math.max(motion.mValue, -3.4028235E38F);
                                        motion.mValue = Math.min(motion.mValue, Float.MAX_VALUE);
                                        final float value = motion.mValue;
                                        final float velocity = motion.mVelocity;
                                        final SpringForce model = motion.mSpring;
                                        model.getClass();
                                        // Equilibrium needs both the speed below mVelocityThreshold
                                        // and the distance to mFinalPosition below mValueThreshold.
                                        // The value then snaps exactly to the final position. A
                                        // NaN value or velocity never counts as equilibrium.
                                        if (!(Math.abs(velocity) < model.mVelocityThreshold)
                                                || !(Math.abs(value - (float) model.mFinalPosition) < model.mValueThreshold)) {
                                            isAtEquilibrium = false;
                                        } else {
                                            motion.mValue = (float) motion.mSpring.mFinalPosition;
                                            motion.mVelocity = 0.0F;
                                            isAtEquilibrium = true;
                                        }
                                    }
                                    // The clamp is repeated so that values from the end-request
                                    // path also stay within the float limits before being pushed
                                    // to the property.
                                    motion.mValue = Math.min(motion.mValue, Float.MAX_VALUE);
                                    motion.mValue = Math.max(motion.mValue, -3.4028235E38F);
                                    motion.setPropertyValue(motion.mValue);
                                    // A finished motion stops running, leaves the delayed start
                                    // map, and has mLastFrameTime reset to 0, so a restart begins
                                    // with a fresh first frame.
                                    if (isAtEquilibrium) {
                                        // Finishing clears mRunning and removes the motion from
                                        // the delayed start map of the shared handler, which is
                                        // the one SpringAnimation.handler() returns.
                                        ArrayList endListeners = motion.mEndListeners;
                                        motion.mRunning = false;
                                        final AnimationHandler owner = SpringAnimation.handler();
                                        owner.mDelayedCallbackStartTime.remove(motion);
                                        final ArrayList active = owner.mAnimationCallbacks;

                                        // The motion's slot is set to null instead of removed, so
                                        // list indices do not shift under a loop over that list.
                                        // mListDirty defers the compaction.
                                        final int index = active.indexOf(motion);
                                        if (index >= 0) {
                                            active.set(index, null);
                                            owner.mListDirty = true;
                                        }
                                        motion.mLastFrameTime = 0L;
                                        for (int k2 = 0; k2 < endListeners.size(); ++k2) {
                                            if (endListeners.get(k2) != null) {
                                                endListeners.get(k2).getClass();
                                                throw new ClassCastException();
                                            }
                                        }
                                        // Null listener slots are removed from the back, so each
                                        // removal does not shift indices that have not been
                                        // visited yet.
                                        for (int k3 = endListeners.size() - 1; k3 >= 0; --k3) {
                                            if (endListeners.get(k3) == null) {
                                                endListeners.remove(k3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Compaction runs once after the pass, removing the null slots that finished
                    // motions left behind, back to front. On API 33 and above, an emptied list
                    // also unregisters the duration scale listener and clears the holder's
                    // reference.
                    if (animationHandler.mListDirty) {
                        for (int n = animations.size() - 1; n >= 0; --n) {
                            if (animations.get(n) == null) {
                                animations.remove(n);
                            }
                        }
                        if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            final AnimationHandler.DurationScaleChangeListener33 scaleHolder = animationHandler.mDurationScaleChangeListener;
                            ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) scaleHolder.mListener);
                            scaleHolder.mListener = null;
                        }
                        animationHandler.mListDirty = false;
                    }
                    // While any motion remains, the handler's own runnable is posted for the next
                    // frame, wrapped in FrameCallbackAdapter. With none left, the frame loop
                    // stops.
                    if (animations.size() > 0) {
                        final FrameCallbackScheduler16 scheduler = animationHandler.mScheduler;
                        final DispatchRunnable frameRunnable = animationHandler.mRunnable;
                        ((Choreographer) scheduler.mChoreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                        return;
                    }
                    return;
                }
            case 7:
                {
                    final Activity activity = (Activity) target;
                    // A finishing activity is left alone. On API 28 and above, or on 26 and 27
                    // when the relaunch method was not found, a plain recreate() is used.
                    if (!activity.isFinishing()) {
                        final Handler handler = ActivityRecreator.mainHandler;
                        final Method method = ActivityRecreator.requestRelaunchActivityMethod;
                        final int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 28) {
                            activity.recreate();
                            return;
                        }
                        if ((sdkInt == 26 || sdkInt == 27) && method == null) {
                            activity.recreate();
                            return;
                        }
                        // The manual path needs a performStop method plus non-null token and main
                        // thread fields. Each missing piece falls back to recreate().
                        if (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null) {
                            try {
                                final Object value = ActivityRecreator.tokenField.get(activity);
                                if (value == null) {
                                    activity.recreate();
                                    return;
                                }
                                final Object value2 = ActivityRecreator.mainThreadField.get(activity);
                                if (value2 == null) {
                                    activity.recreate();
                                    return;
                                }
                                final Application application = activity.getApplication();
                                final ActivityRecreator.LifecycleCheckCallbacks callback = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                // LifecycleCheckCallbacks are registered before relaunching. A
                                // DelayedTask of kind 26 carrying the token is posted to the main
                                // handler ahead of the relaunch.
                                application.registerActivityLifecycleCallbacks(callback);
                                handler.post(new DelayedTask(callback, 26, value));
                                int useRelaunch = 0;
                                // useRelaunch is 1 only on API 26 and 27. Below 26, this path
                                // still ends in recreate(), with the callbacks and delayed tasks
                                // in place.
                                if (sdkInt == 26 || sdkInt == 27) {
                                    useRelaunch = 1;
                                }
                                try {
                                    if (useRelaunch != 0) {
                                        // The relaunch is invoked by reflection on the main thread
                                        // object, with the activity's token and fixed arguments.
                                        // The method is known to be non-null here because the
                                        // earlier check returned when it was null on these levels.
                                        method.invoke(value2, new Object[]{value, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posting the kind 27 task with the application and callback
                                    // in finally queues it even when invoke or recreate throws.
                                    handler.post(new DelayedTask(application, 27, callback));
                                }
                                return;
                            } catch (Throwable t) {
                            }
                        }
                        // Reached when no performStop method was found or when any reflection step
                        // threw, so the activity is still recreated.
                        activity.recreate();
                    }
                    return;
                }
            case 6:
                ((CarouselLayoutManager) target).m0();
                break;

            case 5:
                DeferredUpdate.apply((DeferredUpdate) target);
                break;

            case 4:
                {
                    final ComponentActivity.ReportFullyDrawnExecutorApi16Impl actionHolder = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) target;

                    // The pending runnable runs once and is then cleared. If run() throws, mRunnable
                    // stays set.
                    final Runnable runnable = actionHolder.mRunnable;
                    if (runnable != null) {
                        runnable.run();
                        actionHolder.mRunnable = null;
                    }
                }
                break;

            case 3:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;

            case 2:
                MaterialButton.a((MaterialButton) target);
                break;

            case 1:
                {
                    final ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) target;
                    final LifecycleRegistry registry = processOwner.registry;
                    // Pause is sent only when no activity is resumed, and stop only when none is
                    // started and a pause was already sent. With resumedCounter 0 and
                    // startedCounter 1, only ON_PAUSE is dispatched.
                    if (processOwner.resumedCounter == 0) {
                        processOwner.pauseSent = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        processOwner.stopSent = true;
                    }
                }
                break;

            case 0:
                {
                    final SplashActivity splashActivity = (SplashActivity) target;
                    final int mode = SplashActivity.startMode;
                    splashActivity.getClass();
                    // Starts the Mobile Ads SDK with the splash activity as context. The
                    // listener's completion callback does nothing, so nothing waits on it here.
                    MobileAds.initialize(splashActivity, new SplashInitListener());
                    return;
                }
            case 12:
                {
                    final NavigationChangeNotifier manager = (NavigationChangeNotifier) target;

                    final NavigationListener listener = (NavigationListener) manager.listener;
                    // The listener is optional. When set, it receives both views and true.
                    if (listener != null) {
                        listener.onNavigationChanged((NavigationView) manager.firstView, (NavigationView) manager.secondView, true);
                    }
                    return;
                }

            case 13:
                persistJoinedStrings();
                return;

            case 14:
                {
                    final WithinAppServiceConnection.BindRequest request = (WithinAppServiceConnection.BindRequest) target;
                    request.intent.getAction();
                    // Completes the bind request's task with a null result. trySetResult leaves a
                    // task that is already complete unchanged, instead of throwing.
                    request.taskCompletionSource.trySetResult(null);
                    return;
                }
            case 15:
                flushPendingMap();
                return;

            case 16:
                {
                    // Wraps the item in a kind 16 DeferredAction and submits it to the item's
                    // executor, which must be a SerialExecutor or the cast fails.
                    final WorkItem item = (WorkItem) target;
                    final TaskExecutor executor = (TaskExecutor) item.executor;
                    final DeferredAction action = new DeferredAction(16, item);
                    final SerialExecutor serialExecutor = (SerialExecutor) executor;
                    serialExecutor.submit(action);
                    return;
                }

            case 17:
                {
                    final SideSheetBehavior.StateSettlingTracker settlingTracker = (SideSheetBehavior.StateSettlingTracker) target;
                    // isContinueSettlingRunnablePosted is cleared first so that another settle can
                    // be posted from within this run.
                    settlingTracker.isContinueSettlingRunnablePosted = false;
                    final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                    final ViewDragHelper dragState = sideSheetBehavior.viewDragHelper;
                    // Settling continues through continueSettlingToState while the drag helper
                    // reports more movement. Once it stops, a behavior still in state 2 is moved
                    // to the tracker's target state.
                    if (dragState != null && dragState.continueSettling()) {
                        settlingTracker.continueSettlingToState(settlingTracker.targetState);
                        break;
                    }
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(settlingTracker.targetState);
                        break;
                    }
                    break;
                }
            default:
                ((TextInputLayout) target).C.requestLayout();
                break;
        }
    }
}
