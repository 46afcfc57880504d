/*
 * Packs a one-byte selector and two untyped slots into one Runnable, so that many unrelated
 * deferred actions can be posted to executors or handlers without a separate class for each. run
 * casts target and argument to the types that the chosen branch expects, so whoever builds the
 * task must pair each kind with matching objects, or a ClassCastException is thrown when it runs.
 * Most branches forward to a single call. A few guard shared state with a lock, or finish their
 * bookkeeping in finally blocks, so that this holds even when the wrapped work throws.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.os.Trace;
import android.util.LongSparseArray;
import android.widget.LinearLayout;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run: kinds 0 to 28 each have their own case, and any other byte value
     * takes the default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object obj, Object obj2, byte typeId) {
        this.kind = typeId;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultDispatcher) this.target).handle((java.util.concurrent.Callable) this.argument);
                return;
            case 1:
                androidx.compose.ui.contentcapture.TranslationCallbacks.applyTranslationResponses((androidx.compose.ui.contentcapture.AndroidContentCaptureManager) this.target, (LongSparseArray) this.argument);
                return;
            case 2:
                DelegatingRequestListener delegatingRequestListener = (DelegatingRequestListener) this.target;
                org.chromium.net.RequestFinishedInfo requestState = (org.chromium.net.RequestFinishedInfo) this.argument;
                // Any Exception thrown by the listener is dropped here, so a failing listener does
                // not reach the thread running this task.
                try {
                    delegatingRequestListener.onRequestFinished(requestState);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                TaskTracker taskTracker = (TaskTracker) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The finally block tells the tracker that the task is done even when the wrapped
                // runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    taskTracker.onTaskDone();
                }
            case 4:
                AppListFragment fragment = (AppListFragment) this.target;
                androidx.fragment.app.FragmentActivity fm = (androidx.fragment.app.FragmentActivity) this.argument;
                String tag = AppListFragment.TAG;
                fragment.loadSelected(1, false);
                Analytics.INSTANCE.getClass();
                ReviewPrompter.prompt(fm);
                return;
            case 5:
                ((blNoLeakWebView) this.target).loadUrl((String) this.argument);
                return;
            case 6:
                androidx.work.impl.utils.CancelWorkRunnable.forId((UUID) this.argument, (androidx.work.impl.WorkManagerImpl) this.target);
                return;
            case 7:
                androidx.activity.ComponentActivity stateSaver = (androidx.activity.ComponentActivity) this.target;
                androidx.activity.OnBackPressedDispatcher action = (androidx.activity.OnBackPressedDispatcher) this.argument;
                stateSaver.getLifecycle().addObserver(new LifecycleDispatcher(action, stateSaver, (byte) 0));
                return;
            case 8:
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                Delegate delegate = (Delegate) this.argument;
                // The provider accepts a delegate only while its delegate still holds the EMPTY
                // marker; a second call reports an error and leaves the first delegate in place.
                if (deferredProvider.delegate == DeferredProvider.EMPTY) {
                    ViewHandler viewHandler = null;
                    // The handler is taken and cleared, and the delegate is set, in one step under
                    // the provider's lock; the handler is then called after the lock is released.
                    synchronized (deferredProvider) {
                        viewHandler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = delegate;
                    }
                    viewHandler.handle(delegate);
                    return;
                }
                ContinuationHelper.reportError("provide() can be called only once.");
                return;
            case 9:
                LazySet setProvider = (LazySet) this.target;
                Delegate delegate2 = (Delegate) this.argument;
                synchronized (setProvider) {
                    // While values is still null the delegate is queued in pendingProviders; once
                    // values exists, the delegate is resolved at once with get() and its value is
                    // added. The check and the add both happen under the provider's lock.
                    if (setProvider.values == null) {
                        setProvider.pendingProviders.add(delegate2);
                    } else {
                        setProvider.values.add(delegate2.get());
                    }
                }
                return;
            case 10:
                List list = (List) this.target;
                ValueObserver observer = (ValueObserver) this.argument;
                // Every pair gets exactly one answer: a PriorityResult that carries the
                // condition's priority when the observer's current value passes the condition, and
                // otherwise the shared NoResult instance.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ServicePair servicePair = (ServicePair) it.next();
                    Object t = observer.currentValue;
                    ConditionalBase froggyCondition = servicePair.first;
                    if (froggyCondition.isAllowed(t)) {
                        androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet priorityResult = new androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet(froggyCondition.getPriority());
                        servicePair.second.offer(priorityResult);
                    } else {
                        servicePair.second.offer(androidx.work.impl.constraints.ConstraintsState.ConstraintsMet.INSTANCE);
                    }
                }
                return;
            case 11:
                ((CrashlyticsCore) this.target).setCustomKeys((Map) this.argument);
                return;
            case 12:
                ((CrashlyticsCore) this.target).logException((Throwable) this.argument, java.util.Collections.emptyMap());
                return;
            case 13:
                ((CrashlyticsCore) this.target).setUserId((String) this.argument);
                return;
            case 14:
                NamedThreadFactory threadSettings = (NamedThreadFactory) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                // The priority and the StrictMode policy are applied to the current thread before
                // the runnable runs, so the wrapped work runs under them; a null policy leaves the
                // thread's existing policy unchanged.
                android.os.Process.setThreadPriority(threadSettings.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            case 15: {
                Object[] todayArgs = new Object[1];
                com.google.android.material.datepicker.glf dateWatcher = (com.google.android.material.datepicker.glf) this.target;
                Object[] inputArgs = new Object[1];
                String input = (String) this.argument;
                TextInputLayout textInputLayout = dateWatcher.ق;
                DateFormat dateFormat = dateWatcher.纑;
                Context context = textInputLayout.getContext();
                // Builds a three-line error message from string resources: a fixed first line,
                // then a line with the rejected input, then a line with today's date in the
                // watcher's DateFormat.
                String firstLine = context.getString(2131886894);
                String secondFormat = context.getString(2131886896);
                // Non-breaking spaces keep each value on one line
                inputArgs[0] = input.replace(' ', '\u00a0');
                String secondLine = String.format(secondFormat, inputArgs);
                String thirdFormat = context.getString(2131886895);
                todayArgs[0] = dateFormat.format(new Date(DateHelper.today().getTimeInMillis())).replace(' ', '\u00a0');
                textInputLayout.setError(firstLine + "\n" + secondLine + "\n" + String.format(thirdFormat, todayArgs));
                dateWatcher.鷫();
                return;
            }
            case 16:
                Callable callable = (Callable) this.target;
                ScheduledFutureTask futureTask = (ScheduledFutureTask) ((Dispatcher) this.argument).value;
                try {
                    // The callable's value or its exception is handed to the future, so code
                    // waiting on the future sees the outcome and the exception does not escape
                    // this runnable.
                    futureTask.setResult(callable.call());
                    return;
                } catch (Exception exception) {
                    futureTask.setException(exception);
                    return;
                }
            case 17:
                TaskQueue executionTracker = (TaskQueue) this.target;
                Runnable task = (Runnable) this.argument;
                // A task is queued only while the queue is open and offerLast succeeds, and
                // scheduleNext then runs; on a closed queue the task is dropped without any
                // signal.
                if (!executionTracker.closed && executionTracker.tasks.offerLast(task)) {
                    executionTracker.drain();
                    return;
                }
                return;
            case 18:
                AppOpts2Wnd wnd = (AppOpts2Wnd) this.target;
                String packageName = (String) this.argument;
                // An explicit intent opens the category editor for the given package name.
                Intent intent = new Intent(wnd, EditAppCategory2Wnd.class);
                intent.putExtra(EditAppCategory2Wnd.EXTRA_PACKAGE_NAME, packageName);
                wnd.startActivity(intent);
                return;
            case 19:
                ((UpdateReceiver) this.target).apply((UpdateEvent) this.argument);
                return;
            case 20:
                String str = (String) this.target;
                UrlCallbackTask CS_GO = (UrlCallbackTask) this.argument;
                // The trace section opened here is always closed. If the callback fails,
                // endSection runs before the throwable is rethrown, and any error from endSection
                // itself is attached as suppressed, so the original failure is not hidden.
                Logger2.beginSection("JavaUploadDataSinkBase#executeOnExecutor " + str + " running callback");
                try {
                    CS_GO.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 21:
                UrlRequestState state = (UrlRequestState) this.target;
                org.chromium.net.UrlResponseInfo newUrlRequest = (org.chromium.net.UrlResponseInfo) this.argument;
                UrlRequestController controller = state.controller;
                String str2 = state.redirectUrl;
                controller.getClass();
                // The redirect callback is built from the controller, the new response details and
                // the stored redirect URL, and is then posted under the label onRedirectReceived.
                NamedFutureTask callbackTask = new NamedFutureTask(controller, newUrlRequest, str2, (byte) 7);
                controller.post(callbackTask, "onRedirectReceived");
                return;
            case 22:
                UrlRequestState readState = (UrlRequestState) this.target;
                java.nio.ByteBuffer byteBufferWrapper = (java.nio.ByteBuffer) this.argument;
                // Wraps the buffer in a read callback and runs it through the request state's
                // execute under the label read.
                Runnable readCallbackTask = readState.readStep(byteBufferWrapper);
                readState.execute(readCallbackTask, "read");
                return;
            case 23:
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                int unusedId = 0; // the decompiled class-init read of an obfuscated static; the real JobInfoSchedulerService has none
                // Passing false to jobFinished tells the system not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            case 24:
                MaterialButton materialButton = (MaterialButton) this.target;
                Runnable animationEndTask = (Runnable) this.argument;
                int[] iArr = com.google.android.material.button.MaterialButtonAccess.CHECKABLE_STATE_SET;
                // The end task runs first. Saved layout params are then restored once and cleared,
                // with 巕 reset to Integer.MIN_VALUE, and a layout pass is requested whether or not
                // params were saved.
                animationEndTask.run();
                LinearLayout.LayoutParams layoutParams = com.google.android.material.button.MaterialButtonAccess.originalLayoutParams(materialButton);
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    com.google.android.material.button.MaterialButtonAccess.setOriginalLayoutParams(materialButton, null);
                    com.google.android.material.button.MaterialButtonAccess.setOriginalWidth(materialButton, Integer.MIN_VALUE);
                }
                materialButton.requestLayout();
                return;
            case 25: {
                unnamed.MessageSender addUserMessages = (MessageSender) target;
                unnamed.MessageValue value = (unnamed.MessageValue) argument;
                addUserMessages.send(value, kotlin.Unit.INSTANCE);
                return;
            }
            case 26:
                WorkProcessor processor = (WorkProcessor) this.target;
                androidx.work.impl.model.WorkGenerationalId id = (androidx.work.impl.model.WorkGenerationalId) this.argument;
                ArrayList listeners;
                // The listener list is copied under the processor's lock and the callbacks run on
                // that copy outside the lock, so listeners run without holding it and later
                // changes to the list do not affect this loop; each listener receives onCompleted
                // with id and false.
                synchronized (processor.lock) {
                    listeners = new ArrayList(processor.listeners);
                }
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((androidx.work.impl.ExecutionListener) listeners.get(i)).onExecuted(id, false);
                }
                return;
            case 27:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 28:
                WeakReference weakActivityRef = (WeakReference) this.target;
                String targetAction = (String) this.argument;
                // The activity is held through a weak reference. If it has already been collected
                // nothing happens; otherwise a broadcast for the given action, limited to the
                // app's own package, is sent and the activity finishes.
                Activity activity2 = (Activity) weakActivityRef.get();
                if (activity2 != null) {
                    Intent redirectIntent = new Intent(targetAction);
                    redirectIntent.setPackage(activity2.getPackageName());
                    ReceiverHelper.sendBroadcastSafely(activity2, redirectIntent);
                    activity2.finish();
                    return;
                }
                return;
            default:
                MultiTypeHolder sendState = (MultiTypeHolder) this.target;
                androidx.work.impl.StartStopToken callback = (androidx.work.impl.StartStopToken) this.argument;
                ((androidx.work.impl.WorkLauncher) sendState.second).stopWork(callback, 3);
                return;
        }
    }
}
