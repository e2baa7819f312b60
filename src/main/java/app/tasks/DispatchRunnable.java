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

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.FrameCallbackAdapter;

import collections.SimpleMap;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationChangeNotifier;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import common.EmojiMetadata;
import common.ServiceBindRequest;

import compat.DeferredUpdate;
import compat.FragmentHostHelper;
import compat.PendingActionHolder;

import dragging.SheetState;

import emoji.FontMetadataLoader;

import endicons.DropdownDelegate;
import endicons.EndIconDelegate;

import executors.TaskExecutor;

import fonts.FontResult;

import fragments.ChildFragmentHost;
import fragments.FragmentController;

import frames.FrameScheduler;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import keyvalue.KeyValueMap;
import keyvalue.KeyValueStore;

import loading.LoadCallback;

import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;

import metadata.MetadataSink;

import motion.DurationScaleListener;
import motion.SpringHandler;
import motion.SpringModel;
import motion.SpringMotion;

import navigation.NavigationListener;

import parsing.MetadataParser;

import physics.SpringState;

import provider.FontFetcher;

import recreation.ActivityRecreateHelper;
import recreation.RecreateCallbacks;

import scheduling.DelayedTask;

import serial.SerialExecutor;

import services.ApiClient;

import sheets.BottomSheetController;

import storage.PrefsQueue;

import system.SystemServices;

import tracing.ConfigHolder;

import typeface.TypefaceFactory;

import work.WorkItem;

/**
 * Runs one of many small posted tasks. The value of kind picks the branch in run(), and target
 * must be the type that branch casts to, or run() throws ClassCastException. Kinds 0 to 18 have
 * their own branches, and any other kind treats target as a TextInputLayout.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int type, Object owner) {
        kind = type;
        target = owner;
    }

    /**
     * Joins every queued entry, each followed by the separator, into one string under the store's
     * key. Example: entries "a" and "b" with separator "," store "a,b,", so the last separator is
     * kept. An empty queue stores "".
     */
    private final void persistJoinedStrings() {
        final PrefsQueue store = (PrefsQueue) target;

        // The queue's monitor is held for the whole join and write, so the queue's entries cannot
        // change while it is being iterated.
        synchronized ((ArrayDeque) store.queue) {
            final android.content.SharedPreferences.Editor editor = ((SharedPreferences) store.prefs).edit();
            final String key = (String) store.key;
            final StringBuilder builder = new StringBuilder();
            for (String entry : (ArrayDeque<String>) store.queue) {
                builder.append(entry);
                builder.append((String) store.separator);
            }
            // commit() writes synchronously, so the value is on disk before the queue lock is
            // released.
            editor.putString(key, builder.toString()).commit();
        }
    }

    /**
     * Clears holder.A, then takes a snapshot of the map only when holder.z is marked. The mark is
     * cleared, but the same map reference is kept.
     */
    private final void flushPendingMap() {
        c7_2 holder = (c7_2) target;
        ((AtomicReference) holder.A).set(null);
        Object reference = null;
        // The mark is tested and cleared under the holder's monitor. If the mark is not set,
        // nothing is written, so a repeated run with no new mark does nothing.
        synchronized (holder) {
            if (((AtomicMarkableReference<KeyValueMap>) holder.z).isMarked()) {
                reference = ((KeyValueMap) ((AtomicMarkableReference<KeyValueMap>) holder.z).getReference()).toMap();
                AtomicMarkableReference<KeyValueMap> markable = (AtomicMarkableReference<KeyValueMap>) holder.z;
                markable.set((KeyValueMap) markable.getReference(), false);
            }
        }
        // The store write happens after the lock is released, using the snapshot taken under it.
        if (reference != null) {
            MetadataSink pending = (MetadataSink) holder.B;
            ((KeyValueStore) pending.store).writeKeys((String) pending.sessionId, (Map) reference, holder.y);
        }
    }

    @Override
    public final void run() {
        // Every branch either returns or breaks, and nothing follows the switch, so both ways end
        // run().
        switch (this.kind) {
            case 18:
                ((EndIconDelegate) target).animateIcon(true);
                return;
            case 19:
                {
                    DropdownDelegate owner = (DropdownDelegate) target;
                    boolean popupShowing = owner.autoCompleteView.isPopupShowing();
                    owner.setEndIconChecked(popupShowing);
                    owner.dropdownShowing = popupShowing;
                    return;
                }
            case 11:
                {
                    final FragmentController controller = (FragmentController) target;

                    final ChildFragmentHost childHost = controller.childManager;
                    final Bundle savedState = controller.savedState;
                    // The bundle is restored once, and savedState is cleared afterwards. A later
                    // run passes null to restore.
                    childHost.stateStore.restore(savedState);
                    controller.savedState = null;
                }
                break;

            case 10:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                SystemServices.get(((android.view.View) target).getContext(), InputMethodManager.class)
                        .showSoftInput((android.view.View) target, 1);
                break;

            case 9:
                {
                    final FontMetadataLoader loader = (FontMetadataLoader) target;
                    Object lock;
                    lock = loader.lock;

                    // A null callback means there is nothing to report to, so the font fetch is
                    // skipped entirely.
                    synchronized (lock) {
                        if (loader.callback == null) {
                            return;
                        }
                    }
                    try {
                        final FontResult result = loader.fetchFont();
                        final int resultCode = result.resultCode;
                        if (resultCode == 2) {
                            Object sameLock;
                            sameLock = loader.lock;

                            synchronized (sameLock) {
                            }
                        }
                        // Any non-zero result code, including 2, becomes a RuntimeException, which
                        // the outer catch reports through onFailed.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadata emojiMetadata;

                        // Trace sections nest as buildTypeface, then MetadataRepo.create. Each
                        // error path ends exactly one section before rethrowing, so the outer
                        // catch closes the outer section. This keeps begin and end calls balanced
                        // on every path.
                        try {
                            final int traceStart = ConfigHolder.traceFlag;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            final FontFetcher fetcher = loader.fontFetcher;
                            final Context context = loader.context;
                            // getClass() throws NullPointerException when fontFetcher is null,
                            // which sends that case to onFailed.
                            fetcher.getClass();
                            final FontResult[] results = {result};
                            final Typeface typeface = TypefaceFactory.impl.createFromFonts(context, results, 0);

                            final MappedByteBuffer buffer = j4_2.n(loader.context, result.uri);
                            // Both the mapped font file and the typeface are required. If either
                            // is missing, the load fails through onFailed.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                emojiMetadata = new EmojiMetadata(typeface, MetadataParser.parse(buffer));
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
                        // The callback is read again under the lock because it may have been
                        // cleared while the fetch ran outside the lock. onLoaded is called while
                        // the lock is held.
                        synchronized (loader.lock) {
                            final LoadCallback callback = loader.callback;
                            if (callback != null) {
                                callback.onLoaded(emojiMetadata);
                            }
                        }
                        loader.cleanUp();
                    } catch (Throwable failure) {
                        synchronized (loader.lock) {
                            final LoadCallback callback = loader.callback;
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
                    // Runs one frame of the spring animation loop. uptimeMillis is the frame time,
                    // and uptimeMillis2 is compared against the delayed start times.
                    final SpringHandler animationHandler = (SpringHandler) ((SpringHandler) target).callbackHolder.handler;
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final ArrayList animations = animationHandler.animations;
                    final long uptimeMillis2 = SystemClock.uptimeMillis();
                    for (int j = 0; j < animations.size(); ++j) {
                        final SpringMotion motion = (SpringMotion) animations.get(j);
                        if (motion != null) {
                            final SimpleMap startTimes = animationHandler.delayedStartTimes;
                            final Long startTime = (Long) startTimes.get(motion);
                            // A motion with a delayed start runs only once that time is strictly
                            // earlier than now. Its entry is removed on the first frame it runs.
                            if (startTime == null || startTime < uptimeMillis2) {
                                if (startTime != null) {
                                    startTimes.remove(motion);
                                }
                                final long lastFrame = motion.lastFrameTime;
                                // A lastFrameTime of 0 marks a motion that has not been stepped
                                // yet. Its first frame only records the time and applies the
                                // current value, with no physics step.
                                if (lastFrame == 0L) {
                                    motion.lastFrameTime = uptimeMillis;
                                    motion.applyValue(motion.value);
                                } else {
                                    motion.lastFrameTime = uptimeMillis;
                                    final SpringHandler current = SpringMotion.handler();
                                    final float scale = current.durationScale;
                                    // Elapsed time is divided by the duration scale. Example: 16
                                    // ms at scale 0.5 becomes a 32 ms step. Scale 0 uses
                                    // Integer.MAX_VALUE ms as the step.
                                    long deltaMs = (scale == 0.0F) ? Integer.MAX_VALUE
                                            : (long) ((float) (uptimeMillis - lastFrame) / scale);

                                    final boolean endRequested = motion.endRequested;
                                    boolean isAtEquilibrium = false;
                                    // An end request skips the physics step. A pending position is
                                    // adopted first, then the value snaps to the final position
                                    // with zero velocity, and the motion ends this frame.
                                    if (endRequested) {
                                        final float pending = motion.pendingPosition;
                                        if (pending != Float.MAX_VALUE) {
                                            motion.spring.finalPosition = pending;
                                            motion.pendingPosition = Float.MAX_VALUE;
                                        }
                                        motion.value = (float) motion.spring.finalPosition;
                                        motion.velocity = 0.0f;
                                        motion.endRequested = false;
                                        isAtEquilibrium = true;
                                    } else {
                                        // A pending target is applied mid-frame. Half the time
                                        // steps toward the old target and half toward the new one.
                                        // Example: deltaMs 33 gives two 16 ms steps, and integer
                                        // division drops the odd millisecond.
                                        if (motion.pendingPosition != Float.MAX_VALUE) {
                                            final SpringState halfStep = motion.spring.step(motion.value, motion.velocity, deltaMs / 2L);
                                            final SpringModel spring = motion.spring;
                                            spring.finalPosition = motion.pendingPosition;
                                            motion.pendingPosition = Float.MAX_VALUE;
                                            final SpringState fullStep = spring.step((double) halfStep.value, (double) halfStep.velocity,
                                                    deltaMs / 2L);
                                            motion.value = fullStep.value;
                                            motion.velocity = fullStep.velocity;
                                        } else {
                                            final SpringState state = motion.spring.step((double) motion.value, (double) motion.velocity,
                                                    deltaMs);
                                            motion.value = state.value;
                                            motion.velocity = state.velocity;
                                        }
                                        // The value is clamped to the float range, where
                                        // -3.4028235E38F is -Float.MAX_VALUE.
                                        motion.value = Math.max(motion.value, -3.4028235E38F);
                                        motion.value = Math.min(motion.value, Float.MAX_VALUE);
                                        final float value = motion.value;
                                        final float velocity = motion.velocity;
                                        final SpringModel model = motion.spring;
                                        model.getClass();
                                        // Equilibrium needs both the speed below velocityThreshold
                                        // and the distance to finalPosition below valueThreshold.
                                        // The value then snaps exactly to the final position. A
                                        // NaN value or velocity never counts as equilibrium.
                                        if (!(Math.abs(velocity) < model.velocityThreshold)
                                                || !(Math.abs(value - (float) model.finalPosition) < model.valueThreshold)) {
                                            isAtEquilibrium = false;
                                        } else {
                                            motion.value = (float) motion.spring.finalPosition;
                                            motion.velocity = 0.0F;
                                            isAtEquilibrium = true;
                                        }
                                    }
                                    motion.value = Math.min(motion.value, Float.MAX_VALUE);
                                    motion.value = Math.max(motion.value, -3.4028235E38F);
                                    motion.applyValue(motion.value);
                                    // A finished motion stops running, leaves the delayed start
                                    // map, and has lastFrameTime reset to 0, so a restart begins
                                    // with a fresh first frame.
                                    if (isAtEquilibrium) {
                                        ArrayList endListeners = motion.endListeners;
                                        motion.running = false;
                                        final SpringHandler owner = SpringMotion.handler();
                                        owner.delayedStartTimes.remove(motion);
                                        final ArrayList active = owner.animations;

                                        // The motion's slot is set to null instead of removed, so
                                        // list indices do not shift under a loop over that list.
                                        // listDirty defers the compaction.
                                        final int index = active.indexOf(motion);
                                        if (index >= 0) {
                                            active.set(index, null);
                                            owner.listDirty = true;
                                        }
                                        motion.lastFrameTime = 0L;
                                        for (int k2 = 0; k2 < endListeners.size(); ++k2) {
                                            if (endListeners.get(k2) != null) {
                                                endListeners.get(k2).getClass();
                                                throw new ClassCastException();
                                            }
                                        }
                                        // Null listener entries are pruned from the back so each
                                        // removal does not skip an index.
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
                    // Nulls are compacted out after the loop, back to front. On API 33 and above,
                    // the duration scale listener is unregistered and dropped once no animations
                    // remain.
                    if (animationHandler.listDirty) {
                        for (int n = animations.size() - 1; n >= 0; --n) {
                            if (animations.get(n) == null) {
                                animations.remove(n);
                            }
                        }
                        if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            final ApiClient scaleHolder = animationHandler.scaleListenerHolder;
                            ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.listener);
                            scaleHolder.listener = null;
                        }
                        animationHandler.listDirty = false;
                    }
                    // The next frame is requested only while animations remain. An empty list ends
                    // the loop.
                    if (animations.size() > 0) {
                        final FrameScheduler scheduler = animationHandler.scheduler;
                        final DispatchRunnable frameRunnable = animationHandler.frameRunnable;
                        ((Choreographer) scheduler.choreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                        return;
                    }
                    return;
                }
            case 7:
                {
                    // A finishing activity is left alone. API 28 and above always uses plain
                    // recreate(), and so does API 26 or 27 when no relaunch method was found.
                    final Activity activity = (Activity) target;
                    if (!activity.isFinishing()) {
                        final Handler handler = ActivityRecreateHelper.mainHandler;
                        final Method method = ActivityRecreateHelper.relaunchMethod;
                        final int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 28) {
                            activity.recreate();
                            return;
                        }
                        if ((sdkInt == 26 || sdkInt == 27) && method == null) {
                            activity.recreate();
                            return;
                        }
                        // The reflective path runs only when a stop method was found. A null token
                        // or null main thread object falls back to recreate().
                        if (ActivityRecreateHelper.stopTwoArgsMethod != null || ActivityRecreateHelper.stopThreeArgsMethod != null) {
                            try {
                                final Object value = ActivityRecreateHelper.tokenField.get(activity);
                                if (value == null) {
                                    activity.recreate();
                                    return;
                                }
                                final Object value2 = ActivityRecreateHelper.mainThreadField.get(activity);
                                if (value2 == null) {
                                    activity.recreate();
                                    return;
                                }
                                final Application application = activity.getApplication();
                                final RecreateCallbacks callback = new RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callback);
                                handler.post(new DelayedTask(callback, 26, value));
                                int useRelaunch = 0;
                                // On API 26 and 27, the relaunch method is invoked with the token.
                                // Other versions call recreate() while the lifecycle callbacks are
                                // registered.
                                if (sdkInt == 26 || sdkInt == 27) {
                                    useRelaunch = 1;
                                }
                                try {
                                    if (useRelaunch != 0) {
                                        method.invoke(value2, new Object[]{value, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted in finally, so it is queued even when invoke throws.
                                    handler.post(new DelayedTask(application, 27, callback));
                                }
                                return;
                            } catch (Throwable t) {
                            }
                        }
                        // Reached when no stop method was found or the reflective path threw. A
                        // throw after registration still gets its finally post before this
                        // recreate().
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
                    final PendingActionHolder actionHolder = (PendingActionHolder) target;

                    // The pending runnable runs once and is then cleared. If run() throws, pending
                    // stays set.
                    final Runnable runnable = actionHolder.pending;
                    if (runnable != null) {
                        runnable.run();
                        actionHolder.pending = null;
                    }
                }
                break;

            case 3:
                ((FragmentHostHelper) target).invalidateOptionsMenu();
                break;

            case 2:
                MaterialButton.a((MaterialButton) target);
                break;

            case 1:
                {
                    // ON_PAUSE is sent when no activity is resumed. ON_STOP needs both no started
                    // activity and a pause already sent, so STOP never comes before PAUSE.
                    final ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) target;
                    final LifecycleRegistry registry = processOwner.registry;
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
                    MobileAds.initialize(splashActivity, new SplashInitListener());
                    return;
                }
            case 12:
                {
                    final NavigationChangeNotifier manager = (NavigationChangeNotifier) target;

                    final NavigationListener listener = (NavigationListener) manager.listener;
                    // Nothing is notified when no listener is set.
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
                    final ServiceBindRequest request = (ServiceBindRequest) target;
                    request.intent.getAction();
                    request.completion.finish(null);
                    return;
                }
            case 15:
                flushPendingMap();
                return;

            case 16:
                {
                    // The item is wrapped as DeferredAction kind 16. Its executor must be a
                    // SerialExecutor, or the cast fails.
                    final WorkItem item = (WorkItem) target;
                    final TaskExecutor executor = (TaskExecutor) item.executor;
                    final DeferredAction action = new DeferredAction(16, item);
                    final SerialExecutor serialExecutor = (SerialExecutor) executor;
                    serialExecutor.submit(action);
                    return;
                }

            case 17:
                {
                    final BottomSheetController bottomSheetController = (BottomSheetController) target;
                    // posted is cleared first so that another settle can be posted from within
                    // this run.
                    bottomSheetController.posted = false;
                    final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) bottomSheetController.behavior;
                    final SheetState dragState = sideSheetBehavior.G;
                    // While the drag state still reports settling, a settle to the same target is
                    // repeated.
                    if (dragState != null && dragState.continueSettling()) {
                        bottomSheetController.settleTo(bottomSheetController.targetState);
                        break;
                    }
                    if (sideSheetBehavior.F == 2) {
                        sideSheetBehavior.w(bottomSheetController.targetState);
                        break;
                    }
                    break;
                }
            // Every kind without a case lands here, so target must be a TextInputLayout.
            default:
                ((TextInputLayout) target).C.requestLayout();
                break;
        }
    }
}
