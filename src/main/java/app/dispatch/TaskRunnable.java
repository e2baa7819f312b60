/*
 * Bundles many unrelated deferred actions into one Runnable: the kind number chosen at
 * construction selects a branch in run, and target is cast to the type that branch expects. The
 * branches cover socket transport drain and close signals, a splash-screen privacy dialog, ad
 * listener failure callbacks, bottom sheet, fast-scroller and drawer animations, a connection-pool
 * cleanup loop, table invalidation refresh, a constraint-checked worker start, billing timeouts
 * and fragment housekeeping. The three private helpers hold the longer branches 16, 19 and 21. The
 * task keeps no state besides kind and target, and kind 4 passes this very instance into a new
 * kind 3 task.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.callback.ActivityCountdownTimer;
import app.callback.RetryDialogListener;
import app.prefs.AppPreferences;
import app.tasks.DialogCancelListener;
import app.tasks.DismissClickListener;
import app.tasks.PopupGoListener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BillingServiceConnection;

import com.google.android.gms.appset.AppSetIdStore;
import com.google.android.gms.internal.ads.AdOverlayActivityDelegate;
import com.google.android.gms.internal.ads.AdOverlayController;
import com.google.android.gms.internal.ads.AdRequestTask;
import com.google.android.gms.internal.ads.AdsClientLogger;
import com.google.android.gms.internal.ads.ContentFetchSettings;
import com.google.android.gms.internal.ads.PlaceholderAdLoader;
import com.google.android.gms.internal.ads.PlaceholderAdLoaderBuilder;
import com.google.android.gms.internal.ads.PlaceholderMobileAdsClient;
import com.google.android.gms.internal.ads.RemoteAdListener;
import com.google.android.gms.internal.ads.mv;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.wl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.FormError;
import com.google.common.util.concurrent.ListenableFuture;

import io.socket.engineio.client.PostedTask;
import io.socket.engineio.client.transports.Polling;
import io.socket.engineio.client.transports.WebSocketCallback;
import io.socket.engineio.client.transports.WebSocketTransport;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import masih.vahida.serverwalkietalkie.R;
import masih.vahida.serverwalkietalkie.extra.splash.SplashActivity;
import masih.vahida.serverwalkietalkie.main.MainActivity;

import okhttp3.internal.connection.RealConnectionPool;

public final class TaskRunnable implements Runnable{
    /**
     * Its type depends on kind, because run casts it to whatever its branch expects; building a
     * task with a mismatched kind and target fails with ClassCastException only when the task
     * runs.
     */
    public final Object target;
    /**
     * Selects the branch in run; any value outside 0 to 28 falls to the default branch, which
     * treats target as a FragmentManager.
     */
    public final int kind;

    /**
     * Runs for kind 16 with an InvalidationTracker target. The read side of database.closeLock is
     * held through the check and query, and pendingRefresh.compareAndSet(true, false) lets only
     * one run claim a pending refresh, so a second run that finds false does nothing.
     */
    private final void notifyInvalidatedTables() {
        Object obj = target;
        Set set = null;
        Lock lock = ((InvalidationTracker) obj).database.closeLock.readLock();
        try {
            lock.lock();
            if (((InvalidationTracker) obj).ensureInitialization()) {
                InvalidationTracker tableRefresher = (InvalidationTracker) obj;
                if (tableRefresher.pendingRefresh.compareAndSet(true, false)) {
                    // When the writable database is already inside a transaction the method
                    // returns without querying; the finally still unlocks, but pendingRefresh has
                    // already been reset to false.
                    if (((SQLiteDatabase) ((InvalidationTracker) obj).database.openHelper.getWritableDatabase().delegate).inTransaction()) {
                        return;
                    }
                    RoomDatabase database = ((InvalidationTracker) obj).database;
                    // When writeAheadLoggingEnabled is set, the query runs between
                    // scope.beginTransaction() and scope.endTransaction(); endTransaction() sits in
                    // finally so it runs even if the query throws, and setTransactionSuccessful() is
                    // reached only after a successful query.
                    if (database.writeAheadLoggingEnabled) {
                        FrameworkSQLiteDatabase scope = database.openHelper.getWritableDatabase();
                        scope.beginTransaction();
                        try {
                            set = queryInvalidatedTableIds();
                            scope.setTransactionSuccessful();
                        } finally {
                            scope.endTransaction();
                        }
                    } else {
                        set = queryInvalidatedTableIds();
                    }
                }
            }
        } catch (IllegalStateException | SQLiteException e) {
            // the database is unavailable; nothing to refresh
        } finally {
            // Unlocking in finally covers the early return, the two caught exception types and any
            // other exception leaving the block.
            lock.unlock();
        }
        // A null set means no refresh was claimed or the query failed, and an empty set means no
        // row was flagged; in both cases the observers are not visited.
        if (set == null || set.isEmpty()) {
            return;
        }
        // Observers are read while holding observerMap's monitor, after the close lock has already
        // been released.
        synchronized (((InvalidationTracker) obj).observerMap) {
            SafeIterableMap.AscendingIterator observerIterator = (SafeIterableMap.AscendingIterator) ((InvalidationTracker) obj).observerMap.iterator();
            if (observerIterator.hasNext()) {
                ((InvalidationTracker.ObserverWrapper) ((Map.Entry) observerIterator.next()).getValue()).getClass();
                throw null;
            }
        }
    }

    /**
     * The checks run in order (class name, delegate worker, stored spec, constraints), and each
     * failure completes future and returns before any later step.
     */
    private final void startDelegateWork() {
        Object obj = target;
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) obj;
        // The delegate's class name comes from the worker's input data; TextUtils.isEmpty treats a
        // missing (null) value the same as an empty string.
        String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        if (TextUtils.isEmpty(className)) {
            Logger.get().error();
            constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
            return;
        }
        // The worker factory builds the delegate from that class name with the same context and
        // workerParameters, and a null result is treated as a setup failure.
        constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
        if (constraintTrackingWorker.delegate == null) {
            Logger.get().debug();
            constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
            return;
        }
        // The stored WorkSpec is looked up by this worker's id string; a null result means no spec
        // is stored for that id.
        WorkSpec workSpec = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
        if (workSpec == null) {
            constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
            return;
        }
        WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
        // The tracker is given exactly this one spec, so the following check asks about this
        // worker's constraints only.
        workConstraintsTracker.replace(Collections.singletonList(workSpec));
        // Unmet constraints complete future with Retry rather than the Failure used for setup
        // failures.
        if (!workConstraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
            Logger.get().debug();
            constraintTrackingWorker.future.set(new ListenableWorker.Result.Retry());
            return;
        }
        Logger.get().debug();
        try {
            ListenableFuture startWork = constraintTrackingWorker.delegate.startWork();
            // When the delegate's future completes, a kind 19 b7.a_2 task holding the worker and
            // that future runs on the worker's background executor.
            startWork.addListener(new b7.a_2(constraintTrackingWorker, startWork, 19, false), constraintTrackingWorker.getBackgroundExecutor());
        } catch (Throwable e) {
            Logger.get().debug(e);
            // If startWork throws, areConstraintsUnmet is read under lock to pick between Retry
            // and Failure.
            synchronized (constraintTrackingWorker.lock) {
                // A true flag gives Retry and a false flag gives Failure.
                if (constraintTrackingWorker.areConstraintsUnmet) {
                    Logger.get().debug();
                    constraintTrackingWorker.future.set(new ListenableWorker.Result.Retry());
                } else {
                    constraintTrackingWorker.future.set(new ListenableWorker.Result.Failure());
                }
            }
        }
    }

    /**
     * Runs for kind 21 with a ContentFetchSettings target.
     */
    private final void startContentFetch() {
        ContentFetchSettings adLoaderConfig = (ContentFetchSettings) target;
        // Fetching starts only when fetchEnabled is set, the wl.b flag is true, and the content
        // URL and content vertical are not both opted out.
        if (adLoaderConfig.fetchEnabled && !((adLoaderConfig.isContentUrlOptedOut() && adLoaderConfig.isContentVerticalOptedOut()) || !((Boolean) wl.b.v()).booleanValue())) {
            // Under the lock, contentFetcher is created at most once and reused by later calls.
            synchronized (adLoaderConfig.lock) {
                // When Looper.getMainLooper() returns null nothing is created or started, though
                // the lock is still taken and released.
                if (Looper.getMainLooper() != null) {
                    if (adLoaderConfig.contentFetcher == null) {
                        adLoaderConfig.contentFetcher = new sh();
                    }
                    adLoaderConfig.contentFetcher.a();
                    AdsClientLogger.debug("start fetching content...");
                }
            }
        }
    }

    /**
     * Called by notifyInvalidatedTables, inside a transaction when write-ahead logging is on. A
     * failure while reading is rethrown, and in that caller an IllegalStateException or
     * SQLiteException is then swallowed.
     */
    public HashSet queryInvalidatedTableIds() {
        Object obj = target;
        HashSet hashSet = new HashSet();
        Cursor cursor = ((InvalidationTracker) obj).database.query(new FormError("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                // Only the first column is read, as an int; repeated ids collapse into one entry
                // because the result is a set.
                hashSet.add(cursor.getInt(0));
            }
            cursor.close();
        } catch (Throwable e) {
            // Closing in both the normal path and the catch means a failed read does not leave the
            // cursor open before the throwable is rethrown.
            cursor.close();
            throw e;
        }
        // cleanupStatement.executeUpdateDelete() is reached only when at least one id was read.
        if (!hashSet.isEmpty()) {
            ((InvalidationTracker) obj).cleanupStatement.executeUpdateDelete();
        }
        return hashSet;
    }

    /**
     * Used for every kind except 22; the caller must pair kind with a target of the type that
     * branch casts to.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    /**
     * Fixes the kind at 22 and stores the billing client as target.
     */
    public TaskRunnable(BillingClient responseCodec, AcknowledgePurchaseResponseListener responseCallback) {
        this.kind = 22;
        this.target = responseCodec;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                // Marks the polling transport writable again, then emits "drain" so listeners see
                // the transport ready for more writes.
                Polling queue = (Polling) target;
                queue.writable = true;
                queue.emit("drain");
                break;
            case 1:
                ((TaskRunnable) ((PostedTask) target).task).run();
                break;
            case 2:
                WebSocketTransport transport = (WebSocketTransport) ((WebSocketCallback) target).transport;
                // The ready state is set before "close" is emitted, so listeners reacting to the
                // event already see 3.
                transport.readyState = 3;
                transport.emit("close");
                break;
            case 3:
                // The target is another TaskRunnable whose own target must be a WebSocketTransport,
                // as built by kind 4.
                WebSocketTransport streamQueue = (WebSocketTransport) ((TaskRunnable) target).target;
                streamQueue.writable = true;
                streamQueue.emit("drain");
                break;
            case 4:
                // Wraps this task in a kind 3 task, so this task's target must be a WebSocketTransport.
                io.socket.thread.EventThread.nextTick(new TaskRunnable(3, this));
                break;
            case 5:
                // The dialog or permission request happens only when the intro was seen or the
                // tutorial stage is 0, and only on the first such run, because interstitialLoaded
                // is set to true before either path.
                SplashActivity PD = (SplashActivity) target;

                if (PD.hasSeenIntro || AppPreferences.getInstance(PD).getTutorialStage() == 0) {
                    if (!PD.interstitialLoaded) {
                        PD.interstitialLoaded = true;
                        if (AppPreferences.getInstance(PD).getTutorialStage() == 0) {
                            Dialog dialog = new Dialog(PD);
                            View view = PD.getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
                            // Feature 1 is Window.FEATURE_NO_TITLE, and the dialog cannot be
                            // dismissed with back, so the only ways out are the accept and deny
                            // buttons.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(view);
                            dialog.setTitle((String) PD.getResources().getText(R.string.PRIVACY_POLICY));
                            dialog.setCancelable(false);
                            Window window = dialog.getWindow();
                            Objects.requireNonNull(window);
                            // ColorDrawable(0) is fully transparent, so only the inflated layout
                            // is visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            dialog.show();
                            View acceptButton = (Button) view.findViewById(R.id.Privacy_Policy_Accept_Button);
                            View denyButton = (Button) view.findViewById(R.id.Privacy_Policy_Deny_Button);
                            TextView policyText = (TextView) view.findViewById(R.id.Privacy_Policy_Text);
                            String text = PD.getString(R.string.PRIVACY_POLICY_TEXT);
                            String cleaned = "";
                            // drop spaces that directly follow a line break
                            for (int i = 0; i < text.length(); i++) {
                                char charAt = text.charAt(i);
                                // The check looks at the original text, not at cleaned, so only
                                // one space per line break is dropped: "a\n  b" becomes "a\n b",
                                // because the second space follows a space.
                                if (charAt != ' ' || text.charAt(i - 1) != '\n') {
                                    cleaned = cleaned + charAt;
                                }
                            }
                            policyText.setText(cleaned);
                            // Accept and deny each get their own listener holding the activity;
                            // only accept also receives the dialog.
                            acceptButton.setOnClickListener(new DismissClickListener(PD, dialog, 0));
                            denyButton.setOnClickListener(new PopupGoListener(0, PD));
                        } else {
                            // With the intro seen but the tutorial past stage 0, the activity goes
                            // straight to requesting its required permissions without showing the
                            // policy.
                            PD.requestRequiredPermissions();
                        }
                    }
                }

                break;
            case 6:
                // The listener is reached through the loader's builder; when none is set nothing
                // is reported, and a RemoteException from the listener is swallowed.
                RemoteAdListener adListenerProxy = ((PlaceholderAdLoader) target).builder.adListener;
                if (adListenerProxy != null) {
                    try {
                        adListenerProxy.onAdFailedToLoad(1);
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 7:
                // Same failure report as kind 6, but the target is the builder itself.
                RemoteAdListener adListenerProxy1 = ((PlaceholderAdLoaderBuilder) target).adListener;
                if (adListenerProxy1 != null) {
                    try {
                        adListenerProxy1.onAdFailedToLoad(1);
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 8:
                up upVar = ((PlaceholderMobileAdsClient) target).initializationListener;
                if (upVar != null) {
                    try {
                        // The initialization listener is handed an empty list, and a
                        // RemoteException is swallowed.
                        upVar.c2(Collections.emptyList());
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 9:
                mv mvVar = (mv) target;
                // Unlike kinds 6 to 8, a RemoteException here is logged as a warning rather than
                // silently dropped.
                if (mvVar != null) {
                    try {
                        mvVar.w(1);
                    } catch (RemoteException e) {
                        AdsClientLogger.warn("#007 Could not call remote method.", e);
                    }
                }
                break;
            case 10:
                BottomSheetBehavior.StateSettlingTracker bottomSheetController = (BottomSheetBehavior.StateSettlingTracker) target;
                // The posted flag is cleared first, so continueSettlingToState can post a new
                // settling runnable for the next frame.
                bottomSheetController.isContinueSettlingRunnablePosted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) bottomSheetController.behavior;
                ViewDragHelper dragHelper = behavior.viewDragHelper;
                // While the drag helper is still settling, settling continues toward targetState;
                // once it stops and the sheet is still in state 2
                // (BottomSheetBehavior.STATE_SETTLING), the sheet is set directly to targetState.
                if (dragHelper != null && dragHelper.isSettling()) {
                    bottomSheetController.continueSettlingToState(bottomSheetController.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(bottomSheetController.targetState);
                }
                break;
            case 11:
                MainActivity mainActivity = ((ActivityCountdownTimer) target).activity;
                // A finishing or destroyed activity gets no dialog. Any exception while building
                // or showing it is swallowed and the branch ends as if no dialog were requested.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    try {
                        // Both buttons and the cancel listener receive this task, so they can
                        // reach the timer and its activity through target.
                        new AlertDialog.Builder(mainActivity).setTitle(mainActivity.getString(R.string.RATE)).setIcon(R.drawable.star_icon).setMessage(mainActivity.getString(R.string.RATE_REQUEST_MESSAGE)).setPositiveButton(mainActivity.getString(R.string.RATE), new RetryDialogListener(this, 1)).setNegativeButton(mainActivity.getString(R.string.CANCEL), new RetryDialogListener(this, 0)).setOnCancelListener(new DialogCancelListener(2, this)).show();
                        return;
                    } catch (Exception ignored) {

                    }
                }
                break;
            case 12:
                FastScroller valueAnimatorHolder = (FastScroller) target;
                ValueAnimator valueAnimator = valueAnimatorHolder.showHideAnimator;
                int state = valueAnimatorHolder.animationState;
                // State 1 cancels the running animation first, state 2 starts from where the
                // animator stands, and any other state leaves the animation untouched.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                // The state becomes 3 and the animator runs from its current value down to 0 over
                // 500 ms; for example a value of 0.6 fades to 0 over the full 500 ms.
                valueAnimatorHolder.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 13:
                ((StaggeredGridLayoutManager) target).B0();
                break;
            case 14:
                while (true) {
                    long nanoTime = System.nanoTime();
                    // cleanup returns the nanoseconds to wait before the next pass, 0 to run again
                    // at once, or -1 to end the loop and the task.
                    long delay = ((RealConnectionPool) target).cleanup(nanoTime);
                    if (delay != -1) {
                        if (delay > 0) {
                            long millis = delay / 1000000;
                            // The delay is split for Object.wait: 1,500,000,000 ns gives 1500 ms
                            // and 0 ns, and 2,500,000 ns gives 2 ms and 500,000 ns.
                            long nanos = delay - (millis * 1000000);
                            RealConnectionPool timerTask = (RealConnectionPool) target;
                            synchronized (timerTask) {
                                try {
                                    // Waiting on the pool's own monitor lets a notify on the pool
                                    // wake the loop before the delay ends; an interrupt is
                                    // swallowed and the loop simply runs cleanup again.
                                    timerTask.wait(millis, (int) nanos);
                                } catch (InterruptedException ignored) {
                                    // ignored
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            case 15:
                Object obj = target;
                try {
                    // Only two exceptions, matched by their exact messages, are swallowed; the
                    // same exception types with any other message are rethrown.
                    ComponentActivity.superOnBackPressed((ComponentActivity) obj);
                } catch (IllegalStateException ex) {
                    if (!TextUtils.equals(ex.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw ex;
                    }
                } catch (NullPointerException ex) {
                    if (!TextUtils.equals(ex.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex;
                    }
                }
                break;
            case 16:
                notifyInvalidatedTables();
                break;
            case 17:
                AdOverlayActivityDelegate adOverlayActivity = (AdOverlayActivityDelegate) target;
                // The overlay activity finishes only if a finish was requested; otherwise this run
                // does nothing.
                if (adOverlayActivity.finishRequested) {
                    adOverlayActivity.activity.finish();
                }
                break;
            case 18:
                ((AdOverlayController) target).runScheduledAction();
                break;
            case 19:
                startDelegateWork();
                break;
            case 20:
                AdRequestTask adRequestTask = (AdRequestTask) target;
                Thread.currentThread();
                adRequestTask.getClass();
                adRequestTask.execute();
                break;
            case 21:
                startContentFetch();
                break;
            case 22:
                BillingClient responseCodec = (BillingClient) target;
                BillingResult result = BillingResults.SERVICE_TIMEOUT;
                // A timeout is logged for the client with codes 24 and 3; no listener is called
                // from this branch.
                responseCodec.logOperationFailure(24, 3, result);
                int responseCode = result.responseCode;
                break;
            case 23:
                BillingServiceConnection responseHandler = (BillingServiceConnection) target;
                BillingClient codec = responseHandler.client;
                // The connection state is reset to 0 before the same timeout result is logged and
                // passed to notifySetupFinished, so the setup callback sees the client already
                // reset.
                codec.setConnectionState(0);
                BillingResult status = BillingResults.SERVICE_TIMEOUT;
                codec.logFailure(24, status);
                responseHandler.notifySetupFinished(status);
                break;
            case 24:
                DrawerLayout.ViewDragCallback drawerController = (DrawerLayout.ViewDragCallback) target;
                DrawerLayout drawerLayout = drawerController.drawerLayout;
                int edgeOffset = drawerController.dragger.edgeSize;
                int gravity = drawerController.absGravity;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, so leftEdge picks which drawer
                // peeks in.
                boolean leftEdge = gravity == 3;
                View view;
                int targetLeft;
                if (leftEdge) {
                    view = drawerLayout.findDrawerWithGravity(3);
                    // For a left drawer 300 px wide with a 20 px edge, targetLeft is -280, a 20 px
                    // sliver on screen; for a right drawer in a 1080 px layout, targetLeft is
                    // 1060.
                    targetLeft = (view != null ? -view.getWidth() : 0) + edgeOffset;
                } else {
                    view = drawerLayout.findDrawerWithGravity(5);
                    targetLeft = drawerLayout.getWidth() - edgeOffset;
                }
                // The drawer slides only if it is less far out than the peek position and its lock
                // mode is 0 (DrawerLayout.LOCK_MODE_UNLOCKED).
                if (view != null && ((leftEdge && view.getLeft() < targetLeft) || (!leftEdge && view.getLeft() > targetLeft)) && drawerLayout.getDrawerLockMode(view) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                    drawerController.dragger.smoothSlideViewTo(view, targetLeft, view.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // The opposite drawer is closed with animation, so only one drawer is peeking
                    // or open.
                    View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer, true);
                    }
                    if (!drawerLayout.childrenCanceledTouch) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is MotionEvent.ACTION_CANCEL; every child receives the cancel
                        // once, and childrenCanceledTouch keeps later runs from sending it again
                        // until that flag is reset.
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(obtain);
                        }
                        // The obtained event is recycled once after all children have received it.
                        obtain.recycle();
                        drawerLayout.childrenCanceledTouch = true;
                    }
                }
                break;
            case 25:
                Context context = (Context) ((AppSetIdStore) target).context;
                long lastUsedTime = AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                long currentTimeMillis = System.currentTimeMillis();
                // A stored time of -1 means nothing was recorded, so nothing expires; otherwise
                // both entries are removed once more than 33696000000 ms, which is 390 days, have
                // passed since that time.
                if (lastUsedTime != -1 && currentTimeMillis > lastUsedTime + 33696000000L) {
                    // The id and its last-used time are removed in two separate commits; a failed
                    // first commit does not stop the second.
                    if (!AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID generated for App ".concat(packageName);
                        }
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID last used time for App ".concat(packageName);
                        }
                    }
                }
                break;
            case 26:
                DrawableContainerCompat animatedDrawable = (DrawableContainerCompat) target;
                // The drawable advances its animation and then invalidates itself so the next
                // frame is drawn.
                animatedDrawable.animate(true);
                animatedDrawable.invalidateSelf();
                break;
            case 27:
                DialogFragment dialogFragmentCompat = (DialogFragment) target;
                // The fragment's dismiss listener is called with the fragment's dialog as the
                // dismissed interface.
                dialogFragmentCompat.onDismissListener.onDismiss(dialogFragmentCompat.dialog);
                break;
            case 28:
                Fragment fragment = (Fragment) target;
                if (fragment.animationInfo != null) {
                    fragment.ensureAnimationInfo().getClass();
                }
                break;
            default:
                ((FragmentManager) target).execPendingActions(true);
                break;
        }

    }
}
