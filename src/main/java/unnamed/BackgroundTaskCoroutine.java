/*
 * Runs one of thirty small coroutine bodies, each acting on the object held in target. A caller
 * goes through invoke, which uses create to build a fresh instance with the same taskId and target
 * but the supplied completion. It then runs that instance's invokeSuspend with the Unit value as
 * its starting result. invokeSuspend holds the actual work: UI toggles, ad display, preference
 * writes, usage-database queries and the two email workers' time-limited runs. Instances share no
 * state beyond their own two fields, and taskId and target must agree, since every body casts
 * target to the type its id expects.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.database.Cursor;
import androidx.work.ListenableWorker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsWnd;
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;
import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyOfAppWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.collection.ArrayMap;

// One class hosts many coroutine bodies; taskId selects which one runs.
public final class BackgroundTaskCoroutine extends SuspendLambda implements BinaryInvoker {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Ids 0 to 28 have their own case, and
     * every other value takes the default branch, which create rebuilds as id 29.
     */
    public final byte taskId;
    /**
     * The object a body works on. Its runtime type must match the cast that taskId's case applies,
     * or that case throws ClassCastException.
     */
    public final Object target;

    public BackgroundTaskCoroutine(Object target, Continuation continuation, byte taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Ids 30 and 31 (TagsUtils.dumpTimings, a debug report): the times recorded for the work tag in
     * target, read from the work-times store (PreferenceJsonReader): 30 its runs' start and finish
     * times (":w" entries "s"/"f", newest first, as a Pair of two lists; unset = 0), 31 the times it
     * was enqueued (the ":f" array). timingLabel is 1 while the store read is suspended.
     */
    public int timingLabel;

    public BackgroundTaskCoroutine(Object tag, int timingMode, Continuation continuation) {
        super(2, continuation);
        this.taskId = (byte) (30 + timingMode);
        this.target = tag;
    }

    /**
     * Makes a copy bound to the new completion and keeps taskId and target; the scope argument is
     * not stored. Each case only re-casts target to the type its id expects, so a mismatched
     * target fails here before any work runs, and any id outside 0 to 28 is built as id 29.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        byte id = taskId;
        Object arg = target;
        switch (id) {
            case 0:
                return new BackgroundTaskCoroutine((MutableState) arg, continuation, (byte) 0);
            case 1:
                return new BackgroundTaskCoroutine((AdSwitchHolder) arg, continuation, (byte) 1);
            case 2:
                return new BackgroundTaskCoroutine((AutoEmailDailyWorker) arg, continuation, (byte) 2);
            case 3:
                return new BackgroundTaskCoroutine((Set) arg, continuation, (byte) 3);
            case 4:
                return new BackgroundTaskCoroutine((androidx.compose.material3.TooltipState) arg, continuation, (byte) 4);
            case 5:
                return new BackgroundTaskCoroutine((Dispatcher) arg, continuation, (byte) 5);
            case 6:
                return new BackgroundTaskCoroutine((ProcessLauncher) arg, continuation, (byte) 6);
            case 7:
                return new BackgroundTaskCoroutine((ChartController) arg, continuation, (byte) 7);
            case 8:
                return new BackgroundTaskCoroutine((List) arg, continuation, (byte) 8);
            case 9:
                return new BackgroundTaskCoroutine((AppUsageLoader) arg, continuation, (byte) 9);
            case 10:
                return new BackgroundTaskCoroutine((PseudoAppObj) arg, continuation, (byte) 10);
            case 11:
                return new BackgroundTaskCoroutine((CoarseLocOnlyWarningFrg) arg, continuation, (byte) 11);
            case 12:
                return new BackgroundTaskCoroutine((AdEventListener) arg, continuation, (byte) 12);
            case 13:
                return new BackgroundTaskCoroutine((TimeRangeViewModel) arg, continuation, (byte) 13);
            case 14:
                return new BackgroundTaskCoroutine((OverlayPanel) arg, continuation, (byte) 14);
            case 15:
                return new BackgroundTaskCoroutine((OverlayPanel) arg, continuation, (byte) 15);
            case 16:
                return new BackgroundTaskCoroutine((CounterHost) arg, continuation, (byte) 16);
            case 17:
                return new BackgroundTaskCoroutine((AppOptsViewModel) arg, continuation, (byte) 17);
            case 18:
                return new BackgroundTaskCoroutine((ListFrg) arg, continuation, (byte) 18);
            case 19:
                return new BackgroundTaskCoroutine((Constants) arg, continuation, (byte) 19);
            case 20:
                return new BackgroundTaskCoroutine((ManagePinnedAppsWnd) arg, continuation, (byte) 20);
            case 21:
                return new BackgroundTaskCoroutine((PercentageChartFrg) arg, continuation, (byte) 21);
            case 22:
                return new BackgroundTaskCoroutine((BootCheckHolder) arg, continuation, (byte) 22);
            case 23:
                return new BackgroundTaskCoroutine((TaskBase) arg, continuation, (byte) 23);
            case 24:
                return new BackgroundTaskCoroutine((SearchState) arg, continuation, (byte) 24);
            case 25:
                return new BackgroundTaskCoroutine((SendPendingEmailsWorker) arg, continuation, (byte) 25);
            case 26:
                return new BackgroundTaskCoroutine((ResultHolder) arg, continuation, (byte) 26);
            case 27:
                return new BackgroundTaskCoroutine((TopAppsHolder) arg, continuation, (byte) 27);
            case 28:
                return new BackgroundTaskCoroutine((UsageLogDailyOfAppWnd) arg, continuation, (byte) 28);
            case 30:
            case 31:
                return new BackgroundTaskCoroutine((String) arg, id - 30, continuation);
            default:
                return new BackgroundTaskCoroutine((UsageLogMonthlyOfAppWnd) arg, continuation, (byte) 29);
        }
    }

    /**
     * Builds a fresh instance through create and runs its body at once with the Unit value as the
     * incoming result. For ids 2, 8, 9, 10, 13, 14, 15, 18, 21, 22 and 25 the body's value goes
     * back to the caller; for the rest it is discarded and the Unit value is returned instead.
     */
    @Override
    public final Object invoke(Object input, Object completion) {
        byte id = taskId;
        Unit suspended = Unit.INSTANCE;
        switch (id) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 12: {
                // Id 12 takes a ListenerScope and id 16 a ValueCollector as input; every other id
                // expects a TaskScope, and the cast throws if the caller passes another type.
                kotlinx.coroutines.channels.ProducerScope scope = (kotlinx.coroutines.channels.ProducerScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 16: {
                kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) input;
                ((BackgroundTaskCoroutine) create(collector, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 17: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 19: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 23: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 24: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 25: {
                CoroutineScope scope = (CoroutineScope) input;
                return ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
            }
            case 26: {
                // Id 26 never calls invokeSuspend. It makes the same failure check its body would
                // make and returns the new instance's target directly, which is the same result
                // the body returns.
                ResultHolder holder = (ResultHolder) input;
                BackgroundTaskCoroutine coroutine = (BackgroundTaskCoroutine) create(holder, (Continuation) completion);
                ResultKt.throwOnFailure(suspended);
                return (ResultHolder) coroutine.target;
            }
            case 27: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 28: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
            case 30:
            case 31:
                return ((BackgroundTaskCoroutine) create(input, (Continuation) completion)).invokeSuspend(suspended);
            default: {
                CoroutineScope scope = (CoroutineScope) input;
                ((BackgroundTaskCoroutine) create(scope, (Continuation) completion)).invokeSuspend(suspended);
                return suspended;
            }
        }
    }

    /**
     * Each case first hands result to ResultChecks.throwOnFailure, so a failed incoming result is
     * rethrown before any work, and then runs the body for taskId. The three locals before the
     * switch serve only some cases: the two time units limit the email workers' waits, and i
     * indexes the top-node copy in case 27.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        byte id = taskId;
        TimeUnit unit = TimeUnit.SECONDS;
        TimeUnit unit1 = TimeUnit.MINUTES;
        int i = 0;
        switch (id) {
            // Id 0 fetches the value behind the MutableState, which must be a CloseBlock, and
            // invokes it.
            case 0: {
                ResultKt.throwOnFailure(result);
                ((Function0) ((MutableState) target).getValue()).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                AdSwitchHolder holder = (AdSwitchHolder) target;
                InterstitialAdController controller = holder.controller;
                androidx.fragment.app.FragmentActivity owner = holder.owner;
                // The switch is enabled only when the owning activity is idle and the controller
                // says an ad can be shown. Because of the short-circuit, canShowAd runs only for
                // an idle owner.
                boolean canShow = InterstitialAdController.isActivityIdle(owner) && controller.canShowAd(owner, true, true);
                holder.switchView.setEnabled(canShow);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                AutoEmailDailyWorker worker = (AutoEmailDailyWorker) target;
                Context context = worker.getApplicationContext();
                AutoEmailScheduler helper = AutoEmailDailyWorker.companion;
                // The connectivity state is only logged; the task is submitted whether or not a
                // network is connected.
                boolean connected = MiscUtils.isNetworkConnected(context);
                UUID uuid = worker.getId();
                DebugLog.log(context, "AutoEmailDailyWorker run work #" + uuid + ", network connected:" + connected);
                // The send runs on its own single thread so that the wait below can have a time
                // limit. Calling shutdown right after submit refuses new tasks but lets the
                // submitted one finish, so the executor can end by itself.
                ExecutorService service = Executors.newSingleThreadExecutor();
                Future future = service.submit(new EmailSendTask(worker, context, (byte) 0));
                service.shutdown();
                ListenableWorker.Result jobResult;
                try {
                    // Waits at most two minutes. An interruption or an exception thrown by the
                    // task is reported, using the wrapped cause when there is one. A timeout
                    // cancels the task with interruption and is logged. All three cases produce a
                    // failure result instead of throwing.
                    jobResult = (ListenableWorker.Result) future.get(2L, unit1);
                } catch (InterruptedException e) {
                    BaseApplication app = BaseApplication.instance;
                    PlaceUtils.reportError("AutoEmailDailyWorker get work result error", e);
                    jobResult = ListenableWorker.Result.failure();
                } catch (ExecutionException e) {
                    BaseApplication app = BaseApplication.instance;
                    Throwable cause = e.getCause();
                    PlaceUtils.reportError("AutoEmailDailyWorker get work result error", cause != null ? cause : e);
                    jobResult = ListenableWorker.Result.failure();
                } catch (TimeoutException e) {
                    future.cancel(true);
                    DebugLog.logError(context, "AutoEmailDailyWorker get work result out of time", e, false);
                    jobResult = ListenableWorker.Result.failure();
                }
                try {
                    // Gives the thread two more seconds to end and then forces it with
                    // shutdownNow. Any exception while waiting is ignored, so the job result is
                    // still returned.
                    if (!service.awaitTermination(2L, unit)) {
                        service.shutdownNow();
                    }
                } catch (Exception e) {
                }
                DebugLog.log(context, "AutoEmailDailyWorker run work done, " + jobResult + ", #" + uuid);
                return jobResult;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                // Stores the target set under the auto_export_types preference key; the handler
                // read just above is not used.
                NativeSharedPreferencesHandler handler = PrefsAccess.nativeHandler;
                PrefsAccess.put((Set) target, "auto_export_types");
                return Unit.INSTANCE;
            }
            // Ids 4, 5, 6, 7, 11 and 23 each make one call involving the target and return Unit.
            case 4:
                ResultKt.throwOnFailure(result);
                ((androidx.compose.material3.TooltipState) target).dismiss();
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(result);
                ((Dispatcher) target).onBillingDisconnected();
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(result);
                ProcessLauncher.launch((ProcessLauncher) target);
                return Unit.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(result);
                ((ChartController) target).setLoading(true);
                return Unit.INSTANCE;
            case 8: {
                ResultKt.throwOnFailure(result);
                // Counts apps per group. The entry under Integer.MIN_VALUE holds the list size,
                // and each app adds one under its sortOrder, or under its category when sortOrder
                // is -1. For example, three apps with sortOrder 2, -1 (category 5) and 2 give
                // {MIN_VALUE:3, 2:2, 5:1}.
                SparseIntArray array = new SparseIntArray();
                List list = (List) target;
                array.put(Integer.MIN_VALUE, list.size());
                for (AppObj obj : (List<AppObj>) list) {
                    int key = obj.sortOrder;
                    if (key == -1) {
                        key = obj.category;
                    }
                    // SparseIntArray.get returns 0 for a missing key, so the first app in a group
                    // starts its count at 1. sortOrder and category values share one key space, so
                    // equal numbers from either end up in the same count.
                    array.put(key, array.get(key) + 1);
                }
                return array;
            }
            case 9:
                // Ids 9, 14 and 15 return the value their target computes, and invoke passes it on
                // to the caller.
                ResultKt.throwOnFailure(result);
                return ((AppUsageLoader) target).load();
            case 10: {
                ResultKt.throwOnFailure(result);
                PseudoAppObj obj = (PseudoAppObj) target;
                int rank = obj.rank;
                // Integer.MIN_VALUE marks a rank that has not been looked up yet. The lookup
                // result is written back into obj.rank, so later runs skip the lookup.
                if (rank == Integer.MIN_VALUE) {
                    rank = AppHelper.getUserCategory(CoroutineUtils.getApp(), obj.packageName);
                    obj.rank = rank;
                }
                // A rank of -1 falls back to the object's own category. For example, an object
                // whose lookup yields -1 stores -1 and returns its category; the next run reads -1
                // directly and returns the category again without a lookup.
                int category = rank == -1 ? obj.category : rank;
                return new Integer(category);
            }
            case 11:
                ResultKt.throwOnFailure(result);
                ((CoarseLocOnlyWarningFrg) target).updateVisibility();
                return Unit.INSTANCE;
            case 12: {
                ResultKt.throwOnFailure(result);
                int flags = Defaults.FLAGS;
                AdEventListener listener = (AdEventListener) target;
                Object schema = AdEventListener.class; // the ads SDK's flag-registry init (FieldSchema.create): SDK not served
                Objects.toString(listener);
                schema.getClass();
                return Unit.INSTANCE;
            }
            case 13: {
                ResultKt.throwOnFailure(result);
                TimeRangeViewModel viewModel = (TimeRangeViewModel) target;
                Object schema = TimeRangeViewModel.class; // class-init touch (UsageViewModel.SCHEMA)
                AppBase app = CoroutineUtils.getApp();
                ArrayList list = new ArrayList();
                // Walks day by day from the start of the day that contains the view model's start
                // time. It adds one chart point per day until a day's end reaches the end time, so
                // at least one point is always produced. For example, an end time two and a half
                // days past the first midnight yields three points.
                long start = DateUtil.startOfDay(viewModel.getBeginTime());
                while (true) {
                    long end = DateUtil.addDays(1, start);
                    Pair2 pair;
                    if (start <= end) {
                        String[] args = {Long.toString(start), Long.toString(end)};
                        AppCursorFactory cursor;
                        try {
                            // Asks for the single event of that day whose low type byte is 6,
                            // taking the longest duration and, among equal durations, the highest
                            // _id. A query that fails is logged and treated like an empty result.
                            cursor = ProviderClientUtils.queryProvider(app, ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL, "(a.time>=? AND a.time<?) AND ((a.type&255)==6)", args, "a.dur DESC, a._id DESC LIMIT 1", null);
                            if (cursor != null) {
                                // An empty cursor is closed and set to null here, so the code
                                // below only sees cursors positioned on a row.
                                if (!cursor.moveToFirst()) {
                                    cursor.close();
                                    cursor = null;
                                }
                            } else {
                                cursor = null;
                            }
                        } catch (Exception e) {
                            DebugLog.logError(app, "", e, false);
                            cursor = null;
                        }
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                AppInfo info = new AppInfo();
                                EventQueries.readEventRow(cursor, info);
                                // The point takes the row's values as readEventRow stores them in
                                // info's dataSize and installTime fields.
                                pair = new Pair2(info.dataSize, info.installTime);
                            } else {
                                pair = null;
                            }
                            // A failure while closing is ignored, so the day's point is still
                            // added.
                            try {
                                cursor.close();
                            } catch (Throwable e) {
                            }
                        } else {
                            pair = null;
                        }
                    } else {
                        pair = null;
                    }
                    if (pair == null) {
                        // A day with no matching event becomes a point at the day's start with -1
                        // as its second value.
                        pair = new Pair2(start, -1L);
                    }
                    list.add(new ChartPoint(((Number) pair.first).longValue(), ((Number) pair.second).longValue()));
                    if (end >= viewModel.getEndTime()) {
                        return new AverageStats(list);
                    }
                    // The next day begins exactly where this one ended, so days neither overlap
                    // nor leave gaps.
                    start = end;
                }
            }
            case 14:
                ResultKt.throwOnFailure(result);
                return ((OverlayPanel) target).shouldShow();
            case 15:
                ResultKt.throwOnFailure(result);
                return ((OverlayPanel) target).shouldShow();
            // Id 16 increments the click counter atomically; the new value is discarded.
            case 16: {
                ResultKt.throwOnFailure(result);
                ((CounterHost) target).clicks.incrementAndGet();
                return Unit.INSTANCE;
            }
            case 17: {
                ResultKt.throwOnFailure(result);
                // Builds an eight-day usage snapshot for the selected app. Slot 0 is the day
                // containing viewModel.date and slot k is k days earlier. Each slot starts at zero
                // duration and zero count until a database row fills it.
                AppOptsViewModel viewModel = (AppOptsViewModel) target;
                String tag = AppOptsViewModel.TAG;
                AppBase app = CoroutineUtils.getApp();
                PseudoAppObj obj = viewModel.selectedApp;
                String pkg = (obj != null ? obj : null).packageName;
                // A timestamp of -1 from the lookup means none is recorded, and the high-usage
                // time setting is used in its place.
                long timestamp = ProtoReader.queryLongValue(app, pkg);
                if (timestamp == -1L) {
                    AppUsageSettings prefs = PrefsWnd.prefsHelper;
                    timestamp = AppUsageSettings.getHighUsageTimeMillis();
                }
                long dayStart = DateUtil.startOfDay(viewModel.date);
                long weekStart = DateUtil.addDays(-7, dayStart);
                // The comparison uses the start of each day, so any moment of the current day
                // counts as today.
                int isToday = dayStart == DateUtil.startOfDay(System.currentTimeMillis()) ? 1 : 0;
                ArrayList dayKeys = new ArrayList(8);
                ArrayList durations = new ArrayList(8);
                ArrayList counts = new ArrayList(8);
                for (int slot = 0; slot < 8; slot++) {
                    dayKeys.add(Long.valueOf(DateUtil.addDays(-slot, dayStart)));
                    durations.add(Long.valueOf(0L));
                    counts.add(Integer.valueOf(0));
                }
                // The query runs from weekStart, seven days before the chosen day, to dayStart,
                // which matches the span of slots 7 down to 0.
                Cursor cursor = UsageHistoryUtil.queryAppUsageCursor(app, pkg, weekStart, dayStart);
                if (cursor != null) {
                    // Maps each slot's day key to its index so every row can be placed directly.
                    // Rows whose day key matches none of the eight days are skipped.
                    ArrayMap slotMap = new ArrayMap(8);
                    for (int slot = 0; slot < 8; slot++) {
                        slotMap.put(DateUtil.dayKey(((Number) dayKeys.get(slot)).longValue()), slot);
                    }
                    // The do-while reads the first row without moving, so it relies on
                    // queryByPackage returning a cursor already on a row when the result is not
                    // null. Column 6 gives the day key, 1 the duration and 2 the count; column 3
                    // is read but not used.
                    do {
                        long dayKeyValue = cursor.getLong(6);
                        long duration = cursor.getLong(1);
                        int count = cursor.getInt(2);
                        cursor.getInt(3);
                        Integer slotIndex = (Integer) slotMap.get(dayKeyValue);
                        if (slotIndex != null && slotIndex.intValue() >= 0 && slotIndex.intValue() < 8) {
                            // For slot 0, when the chosen day is today, the duration comes from
                            // AppCursor.queryLatestTime and not from the row.
                            if (slotIndex.intValue() == 0 && isToday != 0) {
                                duration = UsageHistoryUtil.getAppUseTimeToday(app, pkg);
                            }
                            durations.set(slotIndex, duration);
                            counts.set(slotIndex, count);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                // Publishes the lists and the timestamp together, even when no cursor was
                // returned; in that case every slot stays at zero.
                viewModel.state.setValue(new ListSnapshot(dayKeys, durations, counts, timestamp));
                return Unit.INSTANCE;
            }
            case 18:
                ResultKt.throwOnFailure(result);
                // Ids 18 and 21 both count apps by category using the fragment's context.
                // requireContext throws IllegalStateException if the fragment is not attached.
                return AppHelper.countByCategory(((ListFrg) target).requireContext());
            case 19:
                ResultKt.throwOnFailure(result);
                try {
                    Constants activity = (Constants) target;
                    // When the build check passes, opens BuildPkgTblWnd with its auto-start extra
                    // set. Otherwise restarts using the current intent's int extra and its extras
                    // bundle; the extra is 0 when it is absent or when there is no intent.
                    if (ActivityHelper.shouldShowBuild(activity)) {
                        String s = BuildPkgTblWnd.extraAutoStart;
                        Intent intent = new Intent(activity, BuildPkgTblWnd.class);
                        intent.putExtra(BuildPkgTblWnd.extraAutoStart, true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = activity.getIntent();
                        int intExtra;
                        Bundle extras;
                        if (intent != null) {
                            intExtra = intent.getIntExtra(Constants.EXTRA_KEY, 0);
                            extras = intent.getExtras();
                        } else {
                            intExtra = 0;
                            extras = null;
                        }
                        String s = Constants.EXTRA_KEY;
                        ProcessRestarter.restart(activity, intExtra, false, extras);
                    }
                    // Both branches then schedule the delayed init broadcast and close this
                    // activity. The surrounding catch swallows every Throwable, so a failure in
                    // any earlier step also skips these two calls.
                    MainRecv.sendInitDelayed(activity, false, null);
                    activity.finish();
                } catch (Throwable e) {
                }
                return Unit.INSTANCE;
            // Ids 20, 28 and the default each show an ad on their window and pass a path string
            // specific to that screen.
            case 20:
                ResultKt.throwOnFailure(result);
                ((ManagePinnedAppsWnd) target).showAd("/Ad/ManagePinnedApps");
                return Unit.INSTANCE;
            case 21:
                ResultKt.throwOnFailure(result);
                return AppHelper.countByCategory(((PercentageChartFrg) target).requireContext());
            case 22: {
                ResultKt.throwOnFailure(result);
                BootCheckHolder holder = (BootCheckHolder) target;
                // Stores the evaluation on the holder and also returns it, so callers can read it
                // either way.
                return holder.result = DirectBootChecker.evaluate(holder.flags, holder.mode);
            }
            case 23:
                ResultKt.throwOnFailure(result);
                ((TaskBase) target).execute();
                return Unit.INSTANCE;
            case 24: {
                ResultKt.throwOnFailure(result);
                // Adds one to the store's current value.
                androidx.compose.runtime.MutableIntState store = ((SearchState) target).store;
                store.setValue(store.getValue() + 1);
                return Unit.INSTANCE;
            }
            case 25: {
                ResultKt.throwOnFailure(result);
                SendPendingEmailsWorker worker = (SendPendingEmailsWorker) target;
                Context context = worker.getApplicationContext();
                boolean connected = MiscUtils.isNetworkConnected(context);
                UUID uuid = worker.getId();
                DebugLog.log(context, "SendPendingEmailsWorker run work #" + uuid + ", network connected:" + connected);
                // Uses the same time-limited pattern as id 2, but the EmailSendTask is built with
                // byte 1 instead of 0 and errors are tagged for SendPendingEmailsWorker.
                ExecutorService service = Executors.newSingleThreadExecutor();
                Future future = service.submit(new EmailSendTask(worker, context, (byte) 1));
                service.shutdown();
                ListenableWorker.Result jobResult;
                try {
                    jobResult = (ListenableWorker.Result) future.get(2L, unit1);
                } catch (InterruptedException e) {
                    BaseApplication app = BaseApplication.instance;
                    PlaceUtils.reportError("SendPendingEmailsWorker get work result error", e);
                    jobResult = ListenableWorker.Result.failure();
                } catch (ExecutionException e) {
                    BaseApplication app = BaseApplication.instance;
                    Throwable cause = e.getCause();
                    PlaceUtils.reportError("SendPendingEmailsWorker get work result error", cause != null ? cause : e);
                    jobResult = ListenableWorker.Result.failure();
                } catch (TimeoutException e) {
                    future.cancel(true);
                    DebugLog.logError(context, "SendPendingEmailsWorker get work result out of time", e, false);
                    jobResult = ListenableWorker.Result.failure();
                }
                try {
                    if (!service.awaitTermination(2L, unit)) {
                        service.shutdownNow();
                    }
                } catch (Exception e) {
                }
                DebugLog.log(context, "SendPendingEmailsWorker run work done, " + jobResult + ", #" + uuid);
                return jobResult;
            }
            case 26:
                ResultKt.throwOnFailure(result);
                // Id 26 returns the holder unchanged; invoke returns the same object without
                // calling here.
                return (ResultHolder) target;
            case 27: {
                ResultKt.throwOnFailure(result);
                TopAppsHolder holder = (TopAppsHolder) target;
                String tag = TopAppsHolder.TAG;
                ArrayList list = new ArrayList();
                AppBase app = holder.app;
                long start = holder.time;
                // The range starts holder.days minus one days before holder.time and ends at the
                // end of that time's day, so days = 1 queries from holder.time to the end of its
                // own day.
                Cursor cursor = UsageHistoryUtil.queryAppsGrouped(app, DateUtil.addDays(-(holder.days - 1), start), DateUtil.endOfDayFor(holder.time), true, 0);
                if (cursor != null) {
                    UsageTree tree = new UsageTree();
                    // Each row is placed in the tree by its column 7 value. Columns 8 and 1 give
                    // the node's count and time, which are assigned rather than added. Columns 6,
                    // 2 and 3 are read but not used.
                    do {
                        cursor.getLong(6);
                        long time = cursor.getLong(1);
                        cursor.getInt(2);
                        cursor.getInt(3);
                        int uid = cursor.getInt(7);
                        int count = cursor.getInt(8);
                        UsageNode node = tree.getOrCreateNode(uid);
                        node.count = count;
                        node.time = time;
                    } while (cursor.moveToNext());
                    cursor.close();
                    holder.usageTree = tree;
                    holder.totalSize = tree.getTotal();
                    // Copies at most three of the nodes that getTopNodes returns, in its order.
                    // With five nodes the first three are kept, with two both are kept, and an
                    // empty array leaves the list empty.
                    UsageNode[] nodes = tree.getTopNodes(true);
                    int length = nodes.length;
                    while (i < length) {
                        list.add(nodes[i]);
                        if (list.size() == 3) {
                            break;
                        }
                        i++;
                    }
                } else {
                    // With no cursor the total is set to 0 and an empty list is still published,
                    // while usageTree keeps its previous value.
                    holder.totalSize = 0L;
                }
                holder.state.update(list);
                return Unit.INSTANCE;
            }
            case 28:
                ResultKt.throwOnFailure(result);
                ((UsageLogDailyOfAppWnd) target).showAd("/Ad/UsageLog/App");
                return Unit.INSTANCE;
            case 30:
            case 31: {
                ResultKt.throwOnFailure(result);
                Object stored = result;
                if (timingLabel == 0) {
                    timingLabel = 1;
                    stored = PreferenceJsonReader.readJsonPreference((String) target, this);
                    if (stored == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return stored;
                    }
                }
                org.json.JSONObject times = (org.json.JSONObject) stored;
                if (id == 31) {
                    org.json.JSONArray enqueued = times.optJSONArray(":f");
                    return enqueued != null ? enqueued : new org.json.JSONArray();
                }
                org.json.JSONArray runs = times.optJSONArray(":w");
                ArrayList<Long> starts = new ArrayList<>();
                ArrayList<Long> ends = new ArrayList<>();
                int runCount = runs != null ? runs.length() : 0;
                for (int run = 0; run < runCount; run++) {
                    org.json.JSONObject entry = runs.optJSONObject(run);
                    starts.add(entry != null ? entry.optLong("s", 0L) : 0L);
                    ends.add(entry != null ? entry.optLong("f", 0L) : 0L);
                }
                return new android.util.Pair<>(starts, ends);
            }
            default:
                ResultKt.throwOnFailure(result);
                ((UsageLogMonthlyOfAppWnd) target).showAd("/Ad/UsageLogMonthly/App");
                return Unit.INSTANCE;
        }
    }
}
