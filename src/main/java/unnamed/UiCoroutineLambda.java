/*
 * Packs thirty small UI and background tasks into one Kotlin suspend lambda that takes a coroutine
 * scope and a continuation. The integer caseId selects the task and subject carries the object it
 * works on. create makes a fresh copy with the same subject and caseId, bound to a new
 * continuation. invoke calls create and then invokeSuspend with Unit, and either passes the
 * branch's value back or returns Unit. Nearly every branch calls a plain method that takes no
 * continuation. Branches 3, 8, 11 and 18 walk lists or cursors to count apps, build per-day usage
 * entries, or rank storage use.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogMonthlyOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyOfAppWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body shared by several screens; {@code caseId} picks the task run on {@code subject}. */
public final class UiCoroutineLambda extends SuspendLambda implements BinaryInvoker {
    /**
     * Selects the branch in create, invoke and invokeSuspend alike; any value outside 0–28 lands
     * in the default branch, which casts subject to WidgetConfig, and create rewrites such a value
     * to 29.
     */
    public final int caseId;
    /**
     * Its runtime type must match the cast used for caseId; a mismatch throws ClassCastException
     * in create or in invokeSuspend.
     */
    public final Object subject;

    /**
     * The arity 2 handed to SuspendLambda matches invoke, which receives a scope and a
     * continuation.
     */
    public UiCoroutineLambda(Object subject, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.subject = subject;
    }

    /**
     * Ignores obj (the scope): only subject and caseId carry over, and the cast in each branch
     * checks subject's type before the task runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseId) {
            case 0:
                return new UiCoroutineLambda((AppEvent) this.subject, continuation, 0);
            case 1:
                return new UiCoroutineLambda((TaskDispatcher) this.subject, continuation, 1);
            case 2:
                return new UiCoroutineLambda((CategoryViewModel) this.subject, continuation, 2);
            case 3:
                return new UiCoroutineLambda((List) this.subject, continuation, 3);
            case 4:
                return new UiCoroutineLambda((ModalCursorLoader) this.subject, continuation, 4);
            case 5:
                return new UiCoroutineLambda((PseudoAppObj) this.subject, continuation, 5);
            case 6:
                return new UiCoroutineLambda((CoarseLocOnlyWarningFrg) this.subject, continuation, 6);
            case 7:
                return new UiCoroutineLambda((AppBase) this.subject, continuation, 7);
            case 8:
                return new UiCoroutineLambda((TimeRangeViewModel) this.subject, continuation, 8);
            case 9:
                return new UiCoroutineLambda((FloatingOverlay) this.subject, continuation, 9);
            case 10:
                return new UiCoroutineLambda((BubbleTarget) this.subject, continuation, 10);
            case 11:
                return new UiCoroutineLambda((ChartRange) this.subject, continuation, 11);
            case 12:
                return new UiCoroutineLambda((ListFrg) this.subject, continuation, 12);
            case 13:
                return new UiCoroutineLambda((ManagePinnedAppsWnd) this.subject, continuation, 13);
            case 14:
                return new UiCoroutineLambda((ManageUserTimeModeWnd) this.subject, continuation, 14);
            case 15:
                return new UiCoroutineLambda((PercentageChartFrg) this.subject, continuation, 15);
            case 16:
                return new UiCoroutineLambda((Refresher) this.subject, continuation, 16);
            case 17:
                return new UiCoroutineLambda((PrefWnd) this.subject, continuation, 17);
            case 18:
                return new UiCoroutineLambda((CalendarState) this.subject, continuation, 18);
            case 19:
                return new UiCoroutineLambda((TabbedPagerWnd) this.subject, continuation, 19);
            case 20:
                return new UiCoroutineLambda((UsageAppExtras) this.subject, continuation, 20);
            case 21:
                return new UiCoroutineLambda((UsageLogDailyOfAppWnd) this.subject, continuation, 21);
            case 22:
                return new UiCoroutineLambda((UsageLogMonthlyOfAppWnd) this.subject, continuation, 22);
            case 23:
                return new UiCoroutineLambda((UsageLogOfMonthOfAppWnd) this.subject, continuation, 23);
            case 24:
                return new UiCoroutineLambda((UsageLogOfWeekOfAppWnd) this.subject, continuation, 24);
            case 25:
                return new UiCoroutineLambda((UsageLogWeeklyOfAppWnd) this.subject, continuation, 25);
            case 26:
                return new UiCoroutineLambda((UsageTimeBarChartFrg) this.subject, continuation, 26);
            case 27:
                return new UiCoroutineLambda((UsageTimeLineChartFrg) this.subject, continuation, 27);
            case 28:
                return new UiCoroutineLambda((UserTimeModeUsageLogOfDayWnd) this.subject, continuation, 28);
            default:
                return new UiCoroutineLambda((WidgetConfig) this.subject, continuation, 29);
        }
    }

    /**
     * Always runs on a new instance from create, so the receiver itself is never advanced; Unit is
     * passed as a successful result, so the throwOnFailure at the top of each branch does not
     * throw.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 3, 4, 5, 8, 9, 10, 12, 15, 17, 26 and 27 hand back the value computed by
        // invokeSuspend. All others discard that value and return Unit.INSTANCE.
        int caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        // The scope is only forwarded to create, which does not keep it.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (caseId) {
            case 0:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 4:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 5:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 6:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 8:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 9:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 10:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 11:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 12:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 13:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 14:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 15:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 16:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 17:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 18:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 19:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 20:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 21:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 22:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 23:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 24:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 25:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 26:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 27:
                return ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
            case 28:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((UiCoroutineLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every branch starts with throwOnFailure, so a failed Result handed in is rethrown before
        // any work is done.
        switch (this.caseId) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                AppEvent appEvent = (AppEvent) this.subject;
                AdLog adLog = appEvent.adLog;
                FragmentActivity activity = appEvent.activity;
                // && short-circuits, so shouldShow is not called when isEnabled is false; the
                // button is enabled only when both checks pass.
                boolean enabled = AdLog.isEnabled(activity) && adLog.shouldShow(activity, true, true);
                appEvent.button.setEnabled(enabled);
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                ((TaskDispatcher) this.subject).onBillingDisconnected();
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                ((CategoryViewModel) this.subject).reload(true);
                return Unit.INSTANCE;
            case 3: {
                ResultKt.throwOnFailure(obj);
                // Key Integer.MIN_VALUE holds the total list size, apart from the per-category
                // keys; e.g. apps (sortOrder −1, category 2), (−1, 2) and (5, 4) give {MIN_VALUE:
                // 3, 2: 2, 5: 1}.
                SparseIntArray counts = new SparseIntArray();
                List<AppObj> arrayList = (List<AppObj>) this.subject;
                counts.put(Integer.MIN_VALUE, arrayList.size());
                for (AppObj appObj : arrayList) {
                    int category = appObj.sortOrder; // the user category (AppUtils3 builds the AppObj with it in sortOrder)
                    // −1 means no user category was set, so the app's own category is counted
                    // instead.
                    if (category == -1) {
                        category = appObj.category;
                    }
                    // SparseIntArray.get returns 0 for an absent key, so a category's first app
                    // stores 1.
                    counts.put(category, counts.get(category) + 1);
                }
                return counts;
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                // Returns whatever the loader produces, unchanged.
                return ((ModalCursorLoader) this.subject).loadInBackground();
            case 5: {
                ResultKt.throwOnFailure(obj);
                PseudoAppObj pseudoAppObj = (PseudoAppObj) this.subject;
                // Integer.MIN_VALUE marks a rank not yet looked up; the looked-up value is stored
                // in rank, so later runs skip the lookup.
                if (pseudoAppObj.rank == Integer.MIN_VALUE) {
                    Random random = AppBase.random;
                    pseudoAppObj.rank = AppUtils3.getUserCategory(CoroutineUtils.defaultScope(), pseudoAppObj.packageName);
                }
                int rank = pseudoAppObj.rank;
                // A rank of −1 falls back to category; e.g. rank −1 with category 3 returns 3,
                // while rank 7 returns 7.
                int result = rank == -1 ? pseudoAppObj.category : rank;
                return new Integer(result);
            }
            case 6:
                ResultKt.throwOnFailure(obj);
                ((CoarseLocOnlyWarningFrg) this.subject).updateVisibility();
                return Unit.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(obj);
                // Starts ad SDK setup, then creates the BillingHelper singleton with a double
                // check: billingResult is cleared only when no instance exists yet, and the second
                // check under the class lock keeps two threads from each creating one.
                AdSdkInit.init(new ExitTask(1));
                if (BillingHelper.instance == null) {
                    BillingHelper.billingResult = null;
                    synchronized (BillingHelper.class) {
                        if (BillingHelper.instance == null) {
                            BillingHelper.instance = new BillingHelper();
                        }
                    }
                }
                // License state is refreshed last, with the AppBase subject and a null second
                // argument.
                LicWnd.refreshLicenseState((AppBase) this.subject, null);
                return Unit.INSTANCE;
            // Walks whole days from the start of the begin day and adds one entry per day,
            // stopping after the day whose end reaches endTime. E.g. begin Monday 10:00 and end
            // Wednesday 09:00 give entries for Monday, Tuesday and Wednesday. At least one entry
            // is added even when endTime is not after the begin time.
            case 8: {
                ResultKt.throwOnFailure(obj);
                TimeRangeViewModel systemUsageViewModel = (TimeRangeViewModel) this.subject;
                TimeRangeViewModel.Companion companion = TimeRangeViewModel.Companion;
                Context appContext3 = systemUsageViewModel.appContext;
                ArrayList<TimeRangeResult.Entry> arrayList5 = new ArrayList<>();
                long dayStart = DateSizeUtils.startOfDay(systemUsageViewModel.getBeginTime());
                while (true) {
                    long dayEnd = DateSizeUtils.addDays(1, dayStart);
                    Pair pair;
                    // If the computed day end comes before its start, nothing is queried and the
                    // day gets the placeholder entry below.
                    if (dayStart > dayEnd) {
                        pair = null;
                    } else {
                        // The two values fill the two ? placeholders, so the day covers the
                        // half-open range [dayStart, dayEnd).
                        String[] stringArray = {Long.toString(dayStart), Long.toString(dayEnd)};
                        Cursor cursor3;
                        try {
                            // longest foreground activity of the day
                            cursor3 = appContext3.getContentResolver()
                                    .query(ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL,
                                            "(a.time>=? AND a.time<?) AND ((a.type&255)==6)", stringArray,
                                            "a.dur DESC, a._id DESC LIMIT 1");
                            // An empty cursor is closed here and treated as no result, so the
                            // later block only ever sees a cursor that has a row.
                            if (cursor3 != null) {
                                if (!cursor3.moveToFirst()) {
                                    cursor3.close();
                                    cursor3 = null;
                                }
                            } else {
                                cursor3 = null;
                            }
                        } catch (Exception e) {
                            // A failing query is logged and only that day falls back to the
                            // placeholder; the walk over the remaining days goes on.
                            Diagnostics2.logThrowable(appContext3, "", e, false);
                            cursor3 = null;
                        }
                        if (cursor3 != null) {
                            // Reads the single row into an AppUsageRecord and keeps its time and
                            // duration as the day's entry.
                            if (cursor3.moveToFirst()) {
                                AppUsageRecord record = new AppUsageRecord();
                                EventLogHelper.readEventRow(cursor3, record);
                                pair = new Pair<>(record.time, record.duration);
                            } else {
                                pair = null;
                            }
                            // Errors from close are swallowed so they cannot end the loop.
                            try {
                                cursor3.close();
                            } catch (Throwable th) {
                            }
                        } else {
                            pair = null;
                        }
                    }
                    if (pair == null) {
                        // A placeholder holds the day's start time with a duration of −1, marking
                        // days without a matching row.
                        pair = new Pair<>(dayStart, -1L);
                    }
                    arrayList5.add(new TimeRangeResult.Entry(((Number) pair.first).longValue(), ((Number) pair.second).longValue()));
                    // The end check comes after the add, so the day that reaches endTime is still
                    // included.
                    if (dayEnd >= systemUsageViewModel.getEndTime()) {
                        return new TimeRangeResult(arrayList5);
                    }
                    // The next day begins exactly where this one ended, so no gap or overlap forms
                    // between days.
                    dayStart = dayEnd;
                }
            }
            case 9:
                ResultKt.throwOnFailure(obj);
                return ((FloatingOverlay) this.subject).isTouchable();
            case 10:
                ResultKt.throwOnFailure(obj);
                return ((BubbleTarget) this.subject).coreTarget();
            case 11: {
                ResultKt.throwOnFailure(obj);
                // Builds eight zero-filled slots: index 0 is the start of the day holding endTime,
                // and index i is i days earlier. Cursor rows then fill the slots, and the result
                // goes to the callback.
                ChartRange chartRange = (ChartRange) this.subject;
                String tag = ChartRange.TAG;
                Random random = AppBase.random;
                AppBase defaultScope3 = CoroutineUtils.defaultScope();
                PseudoAppObj appObj = chartRange.appObj;
                String packageName2 = appObj.packageName;
                long storedTimestamp = AppHelper.getStoredTimestamp(defaultScope3, packageName2);
                // A stored value of −1 falls back to the preference value; the result becomes
                // ChartData's fourth argument.
                if (storedTimestamp == -1L) {
                    storedTimestamp = PrefWnd.getHighUsageTimeMillis();
                }
                long dayStart = DateSizeUtils.startOfDay(chartRange.endTime);
                // The query runs from seven days before dayStart up to dayStart, matching the days
                // in the eight slots.
                long l4 = DateSizeUtils.addDays(-7, dayStart);
                // True when the chart ends on the current day; only then is slot 0's stored time
                // replaced by the live figure for today.
                boolean isToday = dayStart == DateSizeUtils.startOfDay(System.currentTimeMillis());
                List<Long> days = new ArrayList<>(8);
                List<Long> usageTimes = new ArrayList<>(8);
                List<Integer> counts = new ArrayList<>(8);
                for (int i = 0; i < 8; i++) {
                    days.add(Long.valueOf(DateSizeUtils.addDays(-i, dayStart)));
                    usageTimes.add(Long.valueOf(0L));
                    counts.add(Integer.valueOf(0));
                }
                // A non-null cursor is read starting from its current row in a do-while loop, then
                // closed; a null cursor leaves all slots at zero.
                Cursor cursor4 = UsageHistoryUtil.queryUsageList(defaultScope3, packageName2, l4, dayStart);
                if (cursor4 != null) {
                    // day key -> index into the lists above
                    SimpleArrayMap<Long, Integer> simpleArrayMap = new SimpleArrayMap<>(8);
                    for (int i = 0; i < 8; i++) {
                        simpleArrayMap.put(DateSizeUtils.getDayKey(((Number) days.get(i)).longValue()), i);
                    }
                    do {
                        long long3 = cursor4.getLong(6);
                        long long2 = cursor4.getLong(1);
                        int int2 = cursor4.getInt(2);
                        cursor4.getInt(3);
                        Integer num = simpleArrayMap.get(long3);
                        // Rows whose day key matches none of the eight days, or whose index falls
                        // outside 0–7, are skipped.
                        if (num != null && num.intValue() >= 0 && num.intValue() < 8) {
                            if (num.intValue() == 0 && isToday) {
                                long2 = UsageHistoryUtil.getAppUseTimeToday(defaultScope3, packageName2);
                            }
                            // When two rows share a day, the later one overwrites the earlier.
                            usageTimes.set(num, long2);
                            counts.set(num, int2);
                        }
                    } while (cursor4.moveToNext());
                    cursor4.close();
                }
                // Lists arrive newest day first, with the stored or fallback timestamp alongside.
                chartRange.callback.onResult(new ChartData(days, usageTimes, counts, storedTimestamp));
                return Unit.INSTANCE;
            }
            case 12:
                ResultKt.throwOnFailure(obj);
                // Cases 12, 15, 26 and 27 all return per-category app counts for the fragment's
                // context; requireContext throws IllegalStateException if the fragment is not
                // attached.
                return AppUtils3.countAppsPerCategory(((ListFrg) this.subject).requireContext());
            case 13:
                ResultKt.throwOnFailure(obj);
                ((ManagePinnedAppsWnd) this.subject).showAd("/Ad/ManagePinnedApps");
                return Unit.INSTANCE;
            case 14: {
                ResultKt.throwOnFailure(obj);
                // Shows the screen's ad first, then posts the deferred ad work for the same
                // activity.
                HostActivity activity = (ManageUserTimeModeWnd) this.subject;
                activity.showAd("/Ad/ManageUserTimeMode");
                AdHolder.postDeferred(activity);
                return Unit.INSTANCE;
            }
            case 15:
                ResultKt.throwOnFailure(obj);
                return AppUtils3.countAppsPerCategory(((PercentageChartFrg) this.subject).requireContext());
            case 16:
                ResultKt.throwOnFailure(obj);
                ((Refresher) this.subject).refresh();
                return Unit.INSTANCE;
            case 17: {
                ResultKt.throwOnFailure(obj);
                // The earliest usage time comes back boxed as a Long for the caller.
                long earliest = UsageHistoryUtil.getEarliestUsageTime((PrefWnd) this.subject);
                return new Long(earliest);
            }
            case 18: {
                ResultKt.throwOnFailure(obj);
                // Queries grouped rows from span − 1 days before anchorTime to the end of
                // anchorTime's day, aggregates them by the key in column 7, and passes up to three
                // top entries to the callback.
                CalendarState calendarState = (CalendarState) this.subject;
                String tag2 = CalendarState.TAG;
                ArrayList<StorageUsage> arrayList9 = new ArrayList<>();
                AppBase app = calendarState.app;
                long anchorTime = calendarState.anchorTime;
                // The range spans span calendar days; with span 1 it starts at anchorTime itself,
                // not at the earlier start of that day.
                Cursor cursor5 = UsageHistoryUtil.queryAppsGrouped(app,
                        DateSizeUtils.addDays(-(calendarState.span - 1), anchorTime),
                        DateSizeUtils.endOfDay(calendarState.anchorTime), true, 0);
                if (cursor5 != null) {
                    EntryTable entryTable = new EntryTable();
                    do {
                        cursor5.getLong(6);
                        long long4 = cursor5.getLong(1);
                        cursor5.getInt(2);
                        cursor5.getInt(3);
                        int int4 = cursor5.getInt(7);
                        int int5 = cursor5.getInt(8);
                        // One entry per column-7 key; columns 8 and 1 replace count and bytes
                        // rather than adding, so a repeated key keeps the last row's values.
                        StorageUsage orCreate = entryTable.getOrCreate(int4);
                        orCreate.count = int5;
                        orCreate.bytes = long4;
                    } while (cursor5.moveToNext());
                    cursor5.close();
                    // Table and total are stored on calendarState before the callback runs, so the
                    // callback can read them.
                    calendarState.table = entryTable;
                    calendarState.totalBytes = entryTable.totalBytes();
                    // Keeps the first three sorted entries; fewer are passed on when the table
                    // holds fewer.
                    StorageUsage[] entries = entryTable.sortedEntries(true);
                    // keep the top three entries
                    for (StorageUsage storageUsage : entries) {
                        arrayList9.add(storageUsage);
                        if (arrayList9.size() == 3) {
                            break;
                        }
                    }
                } else {
                    // Without a cursor the total becomes 0, the table is left as it was, and the
                    // callback gets an empty list.
                    calendarState.totalBytes = 0L;
                }
                calendarState.callback.onResult(arrayList9);
                return Unit.INSTANCE;
            }
            case 19:
                ResultKt.throwOnFailure(obj);
                // Only posts the deferred ad work; no ad is shown directly.
                AdHolder.postDeferred((TabbedPagerWnd) this.subject);
                return Unit.INSTANCE;
            case 20:
                ResultKt.throwOnFailure(obj);
                // Same deferred posting, for the UsageAppExtras subject.
                AdHolder.postDeferred((UsageAppExtras) this.subject);
                return Unit.INSTANCE;
            case 21:
                ResultKt.throwOnFailure(obj);
                ((UsageLogDailyOfAppWnd) this.subject).showAd("/Ad/UsageLog/App");
                return Unit.INSTANCE;
            case 22:
                ResultKt.throwOnFailure(obj);
                ((UsageLogMonthlyOfAppWnd) this.subject).showAd("/Ad/UsageLogMonthly/App");
                return Unit.INSTANCE;
            case 23:
                ResultKt.throwOnFailure(obj);
                ((UsageLogOfMonthOfAppWnd) this.subject).showAd("/Ad/UsageLog/MonthOfApp");
                return Unit.INSTANCE;
            case 24:
                ResultKt.throwOnFailure(obj);
                ((UsageLogOfWeekOfAppWnd) this.subject).showAd("/Ad/UsageLog/WeekOfApp");
                return Unit.INSTANCE;
            case 25:
                ResultKt.throwOnFailure(obj);
                ((UsageLogWeeklyOfAppWnd) this.subject).showAd("/Ad/UsageLogWeekly/App");
                return Unit.INSTANCE;
            case 26:
                ResultKt.throwOnFailure(obj);
                return AppUtils3.countAppsPerCategory(((UsageTimeBarChartFrg) this.subject).requireContext());
            case 27:
                ResultKt.throwOnFailure(obj);
                return AppUtils3.countAppsPerCategory(((UsageTimeLineChartFrg) this.subject).requireContext());
            case 28: {
                ResultKt.throwOnFailure(obj);
                HostActivity activity = (UserTimeModeUsageLogOfDayWnd) this.subject;
                // Like case 14: the ad is shown first, then the deferred work is posted.
                activity.showAd("/Ad/UserTimeModeLogOfDay");
                AdHolder.postDeferred(activity);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // Also reached for any caseId above 28; the widget settings are saved using the
                // default AppBase.
                WidgetConfig restoreState = (WidgetConfig) this.subject;
                Random random = AppBase.random;
                restoreState.save(CoroutineUtils.defaultScope());
                return Unit.INSTANCE;
            }
        }
    }
}
