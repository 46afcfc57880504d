/*
 * Packs small deferred jobs into one Runnable: type picks a branch in run, and target and
 * payload carry that branch's two inputs, cast to the classes that branch expects. Type 0 asks to
 * confirm deleting an uninstalled app's record, type 6 scrolls a grid back to its first item; any
 * other type does nothing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.ResolvableFuture;

import com.lorsaza.gphone.uninstaller.R;
import unnamed.BillingInternals.zzbw;
import unnamed.BillingInternals.zzc;
import unnamed.BillingInternals.zzjd;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlinx.coroutines.CancellableContinuation;

import com.android.billingclient.api.BillingResult;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Fixed at construction; selects the branch run takes.
     */
    public final int type;
    public final Object target;
    public Object payload;

    /**
     * Always builds a type 10 job; bracketedText is ignored.
     */
    public DispatchRunnable2(com.android.billingclient.api.gyz from, ResolvedFlags resolvedFlags, BracketedText bracketedText) {
        this.type = 10;
        this.payload = from;
        this.target = resolvedFlags;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AppInstallInfoFragment this_ = (AppInstallInfoFragment) this.target;
                String str = (String) this.payload;
                // The dialog key prefixes the package name, so com.example.app becomes
                // pkg:com.example.app.
                String key = "pkg:" + str;
                String str2 = this_.getString(R.string.del_uninstalled_app_confirm_title);
                String str3 = this_.getString(R.string.del_uninstalled_app_confirm_msg);
                String str4 = this_.getString(R.string.bl_yes);
                String str5 = this_.getString(android.R.string.cancel);
                MaterialAlertDialogFragment deleteConfirmDialog = new MaterialAlertDialogFragment();
                MessageDialogFragment.showDialog(this_, key, str2, str3, str4, str5, null, deleteConfirmDialog);
                return;
            case 1:
                // Counts tasks run in this pass; it restarts at 0 on each run call because it is a
                // local.
                int i = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th2) {
                            // A task's failure is only logged, so later queued tasks still run.
                            Logger3.logError(ErrorContext.tag, th2);
                        }
                        // The queue lives on the executor in target; poll returning null ends this
                        // pass.
                        Runnable poll = ((LimitedDispatcher) this.target).poll();
                        if (poll == null) {
                            return;
                        }
                        // payload holds the next task, so a redispatched copy of this runnable
                        // starts with it.
                        this.payload = poll;
                        // after 16 tasks in a row, hand the rest back to the dispatcher if it wants to dispatch
                        if (++i >= 16) {
                            LimitedDispatcher serialExecutor = (LimitedDispatcher) this.target;
                            if (AppUtils3.isDispatchNeeded(serialExecutor.dispatcher, serialExecutor)) {
                                LimitedDispatcher serialExecutor2 = (LimitedDispatcher) this.target;
                                // Resubmitting this same object lets other work run first; the
                                // loop resumes later from payload with the counter back at 0.
                                AppUtils3.dispatchOrWrap(serialExecutor2.dispatcher, serialExecutor2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Reached only when poll or the dispatch calls throw, since task throwables
                    // are caught above; the running count is decremented under the executor's lock
                    // before rethrowing.
                    LimitedDispatcher serialExecutor3 = (LimitedDispatcher) this.target;
                    synchronized (serialExecutor3.lock) {
                        LimitedDispatcher.runningUpdater.decrementAndGet(serialExecutor3);
                    }
                    throw th;
                }
            case 2:
                ((CancellableContinuation) this.target).invokeOnCancellation((kotlin.jvm.functions.Function1) this.payload);
                return;
            case 3:
                ModeDispatcher modeDispatcher = (ModeDispatcher) this.payload;
                DeferredTask deferredTask = (DeferredTask) modeDispatcher.target;
                try {
                    // Runs the callback and completes the task with its value; if the task was
                    // already complete, the IllegalStateException raised here is caught by the
                    // Exception handler below and passed to setException.
                    if (!deferredTask.trySetResult(((java.util.concurrent.Callable) this.target).call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException e) {
                    // A CancellationException from call cancels the task instead of failing it; a
                    // task that cannot be cancelled is reported through throwIllegalState.
                    if (!deferredTask.cancel()) {
                        MultiFunctionAdapter.throwIllegalState("Cannot cancel a completed task.");
                    }
                } catch (Exception e) {
                    modeDispatcher.setException(e);
                }
                return;
            case 4:
                AbstractResolvableFuture abstractResolvableFuture = (ResolvableFuture) this.payload;
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.target;
                // A cancelled future cancels the continuation with a null cause instead of
                // resuming it.
                if (abstractResolvableFuture.isCancelled()) {
                    cancellableContinuation.cancel(null);
                    return;
                }
                try {
                    // getUninterruptibly blocks until the future is done, ignoring interrupts; a
                    // normal value resumes the continuation directly.
                    cancellableContinuation.resumeWith(Uninterruptibles.getUninterruptibly(abstractResolvableFuture));
                    return;
                } catch (ExecutionException e2) {
                    Throwable cause = e2.getCause();
                    // Failures resume with a Failure wrapping the cause, not the
                    // ExecutionException itself.
                    cancellableContinuation.resumeWith(new Failure(cause));
                    return;
                }
            case 5:
                int[] iArr = new int[2];
                ViewTarget viewTarget = (ViewTarget) this.target;
                View view = viewTarget.view;
                view.getLocationOnScreen(iArr);
                // Bounds are in screen coordinates: a 100x40 view at screen position (20,300)
                // gives Rect(20,300,120,340).
                viewTarget.bounds = new Rect(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
                // The snapshot is taken once per ViewTarget and only for a view of nonzero size,
                // since Bitmap.createBitmap rejects zero dimensions.
                if (viewTarget.snapshot == null && view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(createBitmap));
                    Resources resources = view.getContext().getResources();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, createBitmap);
                    viewTarget.snapshot = bitmapDrawable;
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), viewTarget.snapshot.getIntrinsicHeight());
                }
                // The follow-up job runs after bounds and snapshot are set, so it sees both.
                PriorityRunnable priorityRunnable = (PriorityRunnable) this.payload;
                priorityRunnable.run();
                return;
            case 6:
                // Resets the grid to its first item only while the host activity's window is
                // valid.
                if (!WindowUtil.IsWndInvalid(((BaseFragment) this.target).getActivity())) {
                    ((GridView) this.payload).setSelection(0);
                    return;
                }
                return;
            case 7:
                ResolvedFlags resolvedFlags = (ResolvedFlags) this.target;
                com.android.billingclient.api.gyz gyz = (com.android.billingclient.api.gyz) this.payload;
                // Reports the timeout to 軉 with code 3 and the ERROR response, then passes the
                // same ERROR result to launchPurchase.
                zzjd timeoutReason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResponseCode = BillingResponses.ERROR;
                gyz.軉(3, billingResponseCode, timeoutReason);
                resolvedFlags.launchPurchase(billingResponseCode);
                return;
            case 8:
                BillingResult billingEventInfo = (BillingResult) this.target;
                com.android.billingclient.api.gyz gyz2 = (com.android.billingclient.api.gyz) this.payload;
                // Without a billingManager the update is dropped; only a log-level check runs.
                if (gyz2.躟.billingManager != null) {
                    gyz2.躟.billingManager.onPurchasesUpdated(billingEventInfo, null);
                } else {
                    // only the level check of a warning log remains
                    int ignoredValue = zzc.欞;
                    Log.isLoggable("BillingClient", 5);
                }
                return;
            case 9:
                Future future = (Future) this.payload;
                // Nothing to do when the watched future has already finished or been cancelled.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable runnable = (Runnable) this.target;
                // cancel(true) allows the running task to be interrupted; the runnable in target
                // then runs if it is non-null.
                future.cancel(true);
                // only the level check of a warning log remains
                int ignoredValue2 = zzc.欞;
                Log.isLoggable("BillingClient", 5);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 10:
                com.android.billingclient.api.gyz gyz3 = (com.android.billingclient.api.gyz) this.payload;
                ResolvedFlags resolvedFlags2 = (ResolvedFlags) this.target;
                zzjd timeoutReason2 = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResponseCode2 = BillingResponses.ERROR;
                // Same timeout pattern with code 4, ending in startPurchaseFlow.
                gyz3.軉(4, billingResponseCode2, timeoutReason2);
                resolvedFlags2.startPurchaseFlow(billingResponseCode2);
                return;
            case 11:
                com.android.billingclient.api.gyz gyz4 = (com.android.billingclient.api.gyz) this.payload;
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.target;
                zzjd timeoutReason3 = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResponseCode3 = BillingResponses.ERROR;
                gyz4.軉(7, billingResponseCode3, timeoutReason3);
                // Only the first 趯() result is used, and only when the error's code is 0;
                // otherwise the callback gets null. The second call's result is discarded.
                zzbw emptyDetails = zzbw.趯();
                zzbw.趯();
                BillingQueryTask billingQueryTask = (BillingQueryTask) taskDispatcher.target;
                // The manager sees the error, with 5, before the query callback is invoked.
                billingQueryTask.manager.handleBillingResult(billingResponseCode3, 5);
                ((QueryCallback) billingQueryTask.callback).onResult(billingResponseCode3, billingResponseCode3.getResponseCode() == 0 ? emptyDetails : null);
                return;
            case 12:
                ResultCallback3 resultCallback3 = (ResultCallback3) this.target;
                com.android.billingclient.api.gyz gyz5 = (com.android.billingclient.api.gyz) this.payload;
                zzjd timeoutReason4 = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResult billingResponseCode4 = BillingResponses.ERROR;
                // Same timeout pattern with code 9; the callback gets the error and the 趯()
                // result.
                gyz5.軉(9, billingResponseCode4, timeoutReason4);
                resultCallback3.onResult(billingResponseCode4, zzbw.趯());
                return;
            default:
                AdAndBillingCallbacks adAndBillingCallbacks = (AdAndBillingCallbacks) this.payload;
                BillingResult billingEventInfo3 = (BillingResult) this.target;
                try {
                    ((com.android.billingclient.api.gyz) adAndBillingCallbacks.primary).鷻.鐼(billingEventInfo3);
                    return;
                } catch (Throwable t) {
                    zzc.ゲ("BillingClient");
                    return;
                }
        }
    }

    /**
     * Generic form that takes target before payload.
     */
    public DispatchRunnable2(int i, Object target, Object payload) {
        this.type = i;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload before target; the boolean only selects this overload and is not stored.
     */
    public DispatchRunnable2(int i, Object payload, Object target, boolean bl) {
        this.type = i;
        this.payload = payload;
        this.target = target;
    }
}
