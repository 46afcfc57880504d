/*
 * Holds a set of small callbacks in one `Function1` class. The int `kind` chosen at construction
 * picks the behaviour, `first` and `second` hold the captured values, and the `invoke` argument
 * supplies the per-call input. The usage-log branches toggle empty views and push data into bar,
 * line, percentage, heatmap and mini bar charts. The WorkManager branches insert, update or query
 * rows through a `SQLiteConnection` passed in by the caller. The other branches resume a
 * continuation once, remove a handler callback, grant URI permissions, forward values to channels,
 * shut down a `Recomposer`, or apply a date-picker selection.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appfunctions.AppFunctionUriGrant;
import androidx.collection.ArrayMap;
import androidx.collection.MutableLongIntMap;
import androidx.collection.MutableLongLongMap;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerAccess;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.model.WorkDaoAccess;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Nothing is checked when an instance is built: each branch casts `first`, `second` and the
 * argument to the types that kind expects. A mismatch only shows up as a `ClassCastException` when
 * `invoke` runs.
 */
public final class Query implements Function1 {
    /**
     * Values 0 through 23 have their own branch, and any other value reaches the date-picker
     * default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on `kind`: a fragment, DAO, composition, file, state or similar captured
     * object, read only inside `invoke`.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given, so callers must pair each kind with the matching `first`
     * and `second` types listed in its branch.
     */
    public Query(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the kind to 3 and stores the package name in `first` and the context in `second`, the
     * slots that branch 3 casts them from.
     */
    public Query(Context context, String packageName) {
        this.kind = 3;
        this.second = context;
        this.first = packageName;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit except 8 (a Long row id).
        switch (this.kind) {
            case 0: {
                // Runs only while the fragment's log view model has state 0; any other state makes
                // this call a no-op that still returns `Unit`.
                KProperty[] viewProperties = DailyUsageHeatmapFrg.viewProperties;
                Context context = (Context) this.second;
                KeyValuePair keyValuePair = (KeyValuePair) obj;
                DailyUsageHeatmapFrg dailyUsageHeatmapFrg = (DailyUsageHeatmapFrg) this.first;
                if (dailyUsageHeatmapFrg.getLogViewModel().state == 0) {
                    UsageStatsSnapshot appUsageEntry = (UsageStatsSnapshot) keyValuePair.key;
                    LongCache dailyUsageInfo = (LongCache) keyValuePair.value;
                    // The pair must carry both a snapshot key and a cache value before loading
                    // starts; if either is null, the short "no usage log" text is shown instead.
                    if (appUsageEntry == null || dailyUsageInfo == null) {
                        dailyUsageHeatmapFrg.showEmptyMessage(dailyUsageHeatmapFrg.getString(R.string.no_usage_log_short));
                    } else {
                        // The statistics load runs in the fragment's lifecycle scope on the IO
                        // dispatcher, so it is cancelled with that lifecycle rather than blocking
                        // this call.
                        CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(dailyUsageHeatmapFrg), Dispatchers2.IO, 0, new StatsLoader(dailyUsageHeatmapFrg, context, appUsageEntry, dailyUsageInfo, null, (byte) 10), 2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (View) this.first;
                UsageChartHolder usageChartHolder = (UsageChartHolder) this.second;
                ViewFinder chartFinder = usageChartHolder.usageChart;
                ViewFinder textFinder = usageChartHolder.descView;
                UsageState usageState = (UsageState) obj;
                // Loading disables the view and keeps the chart as it is, and any state other than
                // live data also disables it; only live data enables it and redraws.
                if (usageState instanceof LoadingState) {
                    view.setEnabled(false);
                } else {
                    if (!(usageState instanceof LiveDataState)) {
                        view.setEnabled(false);
                        return Unit.INSTANCE;
                    }
                    view.setEnabled(true);
                    ArrayList weekdays = WeekdayMapper.configs;
                    // If no time-mode config matches the holder's id, the view is still enabled
                    // but neither the text nor the chart is touched.
                    TimeModeConfig settings = WeekdayMapper.find(usageChartHolder.getTimeModeId());
                    if (settings != null) {
                        Context context = usageChartHolder.getContext();
                        LoadResult usageMap = (LoadResult) ((LiveDataState) usageState).value;
                        // The anchor is the start of today, and every later day is derived by
                        // stepping this calendar back.
                        long day = DateSizeUtils.startOfDay(System.currentTimeMillis());
                        Calendar calendar = DateSizeUtils.newCalendar();
                        calendar.setTimeInMillis(day);
                        // `Calendar.DAY_OF_WEEK` runs from 1 (Sunday) to 7, so subtracting 1 gives
                        // a 0–6 index. For example, a Wednesday (4) checks index 3 of the config.
                        boolean isListEmpty = settings.isListEmpty(calendar.get(Calendar.DAY_OF_WEEK) - 1);
                        boolean enabled = !isListEmpty;
                        // When today is not covered by the mode, the description is made
                        // `INVISIBLE` rather than `GONE`, so the layout keeps its space.
                        if (isListEmpty) {
                            ((TextView) textFinder.findView(usageChartHolder, UsageChartHolder.viewBindings[1])).setVisibility(View.INVISIBLE);
                        } else {
                            KProperty[] ids = UsageChartHolder.viewBindings;
                            ((TextView) textFinder.findView(usageChartHolder, ids[1])).setVisibility(View.VISIBLE);
                            DayUsageEntry entry = usageMap.getEntry(day);
                            long usageTime = 0;
                            int launchCount;
                            if (entry != null) {
                                // A missing duration defaults to -1 and is clamped to 0, so a day
                                // without data reads as 0 rather than a negative time. The count
                                // is clamped at 0 the same way.
                                usageTime = Math.max(0L, entry.durations.getOrDefault(usageChartHolder.getTimeModeId(), -1L));
                                launchCount = Math.max(0, entry.counts.get(-1, usageChartHolder.getTimeModeId()));
                            } else {
                                launchCount = 0;
                            }
                            ((TextView) textFinder.findView(usageChartHolder, ids[1])).setText(String.format(Locale.US, "%s %s", Arrays.copyOf(new Object[]{DateSizeUtils.formatDurationText(context, usageTime, 1, 2), ImageUtils.formatHashNumber(launchCount)}, 2)));
                        }
                        ((MiniUsageBarChartView) chartFinder.findView(usageChartHolder, UsageChartHolder.viewBindings[2])).startTime = day;
                        // These four lists are filled in step, so index i in each describes the
                        // same day, for eight days with today at index 0.
                        ArrayList days = new ArrayList();
                        ArrayList usageTimes = new ArrayList();
                        ArrayList launchCounts = new ArrayList();
                        ArrayList enabledDays = new ArrayList();
                        // The eight days run newest first. For example, with today a Monday, index
                        // 0 is Monday, index 1 Sunday, and index 7 the previous Monday.
                        for (int dayIndex = 0; dayIndex < 8; dayIndex++) {
                            days.add(Long.valueOf(day));
                            // `enabled` is computed for the day being added: it starts from
                            // today's check and is recomputed only after the calendar moves back.
                            enabledDays.add(Boolean.valueOf(enabled));
                            DayUsageEntry dayEntry = usageMap.getEntry(day);
                            long dayUsageTime;
                            int dayLaunchCount;
                            if (dayEntry != null) {
                                long max = Math.max(0L, dayEntry.durations.getOrDefault(usageChartHolder.getTimeModeId(), -1L));
                                int maxCount = Math.max(0, dayEntry.counts.get(-1, usageChartHolder.getTimeModeId()));
                                dayUsageTime = max;
                                dayLaunchCount = maxCount;
                            } else {
                                dayUsageTime = 0;
                                dayLaunchCount = 0;
                            }
                            usageTimes.add(Long.valueOf(dayUsageTime));
                            launchCounts.add(Integer.valueOf(dayLaunchCount));
                            // Calendar arithmetic rather than subtracting a fixed 24 hours keeps
                            // each step on a day start across daylight-saving changes.
                            calendar.add(Calendar.DAY_OF_YEAR, -1);
                            day = calendar.getTimeInMillis();
                            enabled = !settings.isListEmpty(calendar.get(Calendar.DAY_OF_WEEK) - 1);
                        }
                        ((MiniUsageBarChartView) chartFinder.findView(usageChartHolder, UsageChartHolder.viewBindings[2])).setData(days, enabledDays, usageTimes, launchCounts, 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2, 11, 14, 18, 20 and 23 share this shape: the DAO in `first`, the entity
                // in `second`, and the insert run on the connection passed as the argument.
                DependencyDao_Impl dependencyDao = (DependencyDao_Impl) this.first;
                Dependency dependency = (Dependency) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(dependencyDao, connection, dependency);
                return Unit.INSTANCE;
            }
            case 3: {
                // Called once per grant; each grant's own mode flags are passed to
                // `grantUriPermission` for the stored package name.
                AppFunctionUriGrant grant = (AppFunctionUriGrant) obj;
                ((Context) this.second).grantUriPermission((String) this.first, grant.getUri(), grant.getModeFlags());
                return Unit.INSTANCE;
            }
            case 4: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                Continuation resumable = (Continuation) this.second;
                Unit unit = Unit.INSTANCE;
                // `compareAndSet` lets only the first call resume the continuation, so repeated
                // invocations cannot resume it twice, which Kotlin continuations reject with an
                // exception.
                if (atomicBoolean.compareAndSet(false, true)) {
                    resumable.resumeWith(unit);
                }
                return unit;
            }
            case 5: {
                HandlerHolder handlerHolder = (HandlerHolder) this.first;
                // Removes any pending posts of this runnable from the holder's handler; if none is
                // queued the call has no effect.
                handlerHolder.handler.removeCallbacks((DelayedRunnable) this.second);
                return Unit.INSTANCE;
            }
            case 6: {
                File file = (File) this.first;
                Function2 continuation = (Function2) this.second;
                String name = (String) obj;
                Unit unit = Unit.INSTANCE;
                // Only a name equal to the watched file's name signals the producer; other names
                // return `Unit` without sending anything.
                if (DateSizeUtils.objectsEqual(name, file.getName())) {
                    kotlinx.coroutines.channels.ProducerScope continuationState = (kotlinx.coroutines.channels.ProducerScope) continuation;
                    // `trySendBlocking` pushes `Unit` into the producer's channel. If it reports a
                    // failure, a `CoroutineTask2` is run to completion on the default dispatcher
                    // with the same producer scope.
                    Object resume = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(continuationState, unit);
                    if (resume instanceof FailedResult) {
                        CoroutineTask2 coroutineTask = new CoroutineTask2(continuationState, null, 10);
                        CoroutineUtils.runBlocking(CoroutineDispatchers.DEFAULT, coroutineTask);
                    } else {
                        unit = (Unit) resume;
                    }
                }
                return unit;
            }
            case 7: {
                ConstraintTracker constraintTracker = (ConstraintTracker) this.first;
                kotlinx.coroutines.channels.SendChannel continuation = (kotlinx.coroutines.channels.SendChannel) this.second;
                ConstraintsState constraintsState = (ConstraintsState) obj;
                // The tracker is cancelled with a null cause before the new constraints state is
                // forwarded, so the send always follows the cancel.
                constraintTracker.cancel((java.util.concurrent.CancellationException) null);
                ComposeBridge.trySend(continuation, constraintsState);
                return Unit.INSTANCE;
            }
            case 8: {
                NotyDao_Impl notyDao = (NotyDao_Impl) this.first;
                final NotyHistory notyEntity = (NotyHistory) this.second;
                final SQLiteConnection connection = (SQLiteConnection) obj;
                NotyInsertAdapter notyInsertAdapter = notyDao.insertAdapter;
                // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A
                // nonzero id instead replaces the row with that id because of `OR REPLACE`.
                String sql = "INSERT OR REPLACE INTO `_noty` (`_id`,`pkg_name`,`post_time`,`title`,`desc`) VALUES (nullif(?, 0),?,?,?,?)";
                long rowId = -1;
                SQLiteStatement statement = connection.prepare(sql);
                // On failure the statement is closed with the error attached and the error is
                // rethrown; on success it is closed with a null error before the rowid lookup.
                try {
                    notyInsertAdapter.bind(statement, notyEntity);
                    statement.step();
                } catch (Throwable e) {
                    DeviceUtils.closeQuietly(statement, e);
                    throw e;
                }
                DeviceUtils.closeQuietly(statement, null);
                // The rowid is read only when the connection reports changed rows; otherwise the
                // method returns -1.
                if (SQLiteConnectionUtil.getTotalChangedRows(connection) != 0) {
                    // `last_insert_rowid()` gives the rowid from this connection's latest insert,
                    // which is the row just written above.
                    SQLiteStatement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");
                    try {
                        rowIdStatement.step();
                        rowId = rowIdStatement.getLong(0);
                    } catch (Throwable e) {
                        DeviceUtils.closeQuietly(rowIdStatement, e);
                        throw e;
                    }
                    DeviceUtils.closeQuietly(rowIdStatement, null);
                }
                return Long.valueOf(rowId);
            }
            case 9: {
                PercentageChartFrg percentageChartFrg = (PercentageChartFrg) this.first;
                ViewProperty emptyView = percentageChartFrg.emptyLog;
                KProperty[] viewProperties = PercentageChartFrg.viewProperties;
                Context context = (Context) this.second;
                UsageStatsCache usageAggregator = (UsageStatsCache) obj;
                // A null aggregate means there is nothing to draw: the empty-log text is shown and
                // the chart is made `INVISIBLE`, keeping its space.
                if (usageAggregator != null) {
                    // The chart is prepared before it is made visible and filled, so `showChart`
                    // draws into a configured view.
                    percentageChartFrg.prepareChart();
                    ((TextView) emptyView.findView(percentageChartFrg, PercentageChartFrg.viewProperties[3])).setVisibility(View.GONE);
                    percentageChartFrg.getChartView().setVisibility(View.VISIBLE);
                    percentageChartFrg.showChart(context, usageAggregator);
                } else {
                    ((TextView) emptyView.findView(percentageChartFrg, PercentageChartFrg.viewProperties[3])).setVisibility(View.VISIBLE);
                    percentageChartFrg.getChartView().setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                LoaderStateHolder listItem = (LoaderStateHolder) this.first;
                MiniUsageBarChartView barFinder = listItem.chartView;
                ChartData chartData = (ChartData) obj;
                Context context = (Context) this.second;
                int count = 0;
                int launchCount;
                long usageTime;
                // A null `ChartData` renders as zero time and zero launches, and the bar chart is
                // left untouched.
                if (chartData != null) {
                    ArrayList starts = chartData.durations;
                    Long startValue;
                    // A non-null list must hold at least one element because `get(0)` is read; a
                    // null list or a null first element falls back to 0.
                    usageTime = (starts == null || (startValue = (Long) starts.get(0)) == null) ? 0L : startValue.longValue();
                    ArrayList counts = chartData.counts;
                    Integer countValue;
                    if (counts != null && (countValue = (Integer) counts.get(0)) != null) {
                        count = countValue.intValue();
                    }
                    launchCount = count;
                } else {
                    launchCount = 0;
                    usageTime = 0;
                }
                TextView textFinder = listItem.usageText;
                // The card's views are its fields (LoaderFactory kind 3 fills the same card).
                textFinder.setText(String.format(Locale.US, "%s %s", Arrays.copyOf(new Object[]{DateSizeUtils.formatDurationText(context, usageTime, 1, 2), ImageUtils.formatHashNumber(launchCount)}, 2)));
                if (chartData != null) {
                    MiniUsageBarChartView miniUsageBarChartView = barFinder;
                    ArrayList keys = chartData.days;
                    Long keyValue;
                    // The first entry of `days` becomes the chart's start time, lining up with the
                    // first duration and count shown in the text above.
                    miniUsageBarChartView.startTime = (keys == null || (keyValue = (Long) keys.get(0)) == null) ? 0L : keyValue.longValue();
                    // A total is passed only when both option flags are set; otherwise 0L is
                    // passed.
                    barFinder.setData(chartData.days, null, chartData.durations, chartData.counts, listItem.options.showTotal && listItem.options.totalEnabled ? chartData.total : 0L);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                PreferenceDao_Impl preferenceDao = (PreferenceDao_Impl) this.first;
                Preference preference = (Preference) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(preferenceDao, connection, preference);
                return Unit.INSTANCE;
            }
            case 12: {
                ControlledComposition composition = (ControlledComposition) this.first;
                ((CompositionImpl) composition).recordWriteOf(obj);
                MutableScatterSet mutableScatterSet = (MutableScatterSet) this.second;
                if (mutableScatterSet != null) {
                    mutableScatterSet.add(obj);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Recomposer recomposer = (Recomposer) this.first;
                final Throwable cause = (Throwable) this.second;
                Throwable runnerCause = (Throwable) obj;
                // All changes happen under the recomposer's state lock, so the close cause and the
                // `ShutDown` state are published together.
                synchronized (RecomposerAccess.stateLock(recomposer)) {
                    if (cause != null) {
                        // The runner's error is attached to the captured cause as suppressed only
                        // when it is not a `CancellationException`. For example, an `IOException`
                        // is suppressed onto the cause, while a cancellation is dropped.
                        boolean cancelled = runnerCause instanceof CancellationException;
                        Throwable suppressed = runnerCause;
                        if (cancelled) {
                            suppressed = null;
                        }
                        if (suppressed != null) {
                            AppUtils3.addSuppressedException(cause, suppressed);
                        }
                        runnerCause = cause;
                    } else {
                        runnerCause = null;
                    }
                    RecomposerAccess.setCloseCause(recomposer, runnerCause);
                    MutableStateFlow mutableStateFlowImpl = RecomposerAccess.state(recomposer);
                    Recomposer.State state = Recomposer.State.ShutDown;
                    // The state moves to `ShutDown` whichever branch ran.
                    mutableStateFlowImpl.setValue(state);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                SystemIdInfoDao_Impl systemIdInfoDao = (SystemIdInfoDao_Impl) this.first;
                SystemIdInfo systemIdInfo = (SystemIdInfo) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(systemIdInfoDao, connection, systemIdInfo);
                return Unit.INSTANCE;
            }
            case 15: {
                UsageTimeBarChartFrg usageTimeBarChartFrg = (UsageTimeBarChartFrg) this.first;
                ViewProperty emptyView = usageTimeBarChartFrg.tvEmptyLog;
                KProperty[] viewProperties = UsageTimeBarChartFrg.viewProperties;
                Context context = (Context) this.second;
                UsageStatsCache usageAggregator = (UsageStatsCache) obj;
                // The same flow as the percentage chart, except that the empty branch also hides
                // the average text at binding index 5.
                if (usageAggregator != null) {
                    usageTimeBarChartFrg.refreshChart();
                    ((TextView) emptyView.findView(usageTimeBarChartFrg, UsageTimeBarChartFrg.viewProperties[3])).setVisibility(View.GONE);
                    usageTimeBarChartFrg.getM_vChart().setVisibility(View.VISIBLE);
                    usageTimeBarChartFrg.showChart(context, usageAggregator);
                } else {
                    ((TextView) emptyView.findView(usageTimeBarChartFrg, UsageTimeBarChartFrg.viewProperties[3])).setVisibility(View.VISIBLE);
                    usageTimeBarChartFrg.getM_vChart().setVisibility(View.INVISIBLE);
                    ((TextView) usageTimeBarChartFrg.tvAverage.findView(usageTimeBarChartFrg, UsageTimeBarChartFrg.viewProperties[5])).setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
            // Mirrors the bar-chart branch for the line chart, using the same binding indices 3
            // and 5.
            case 16: {
                UsageTimeLineChartFrg usageTimeLineChartFrg = (UsageTimeLineChartFrg) this.first;
                ViewProperty emptyView = usageTimeLineChartFrg.tvEmptyLog;
                KProperty[] viewProperties = UsageTimeLineChartFrg.viewProperties;
                Context context = (Context) this.second;
                UsageStatsCache usageAggregator = (UsageStatsCache) obj;
                if (usageAggregator != null) {
                    usageTimeLineChartFrg.refreshChart();
                    ((TextView) emptyView.findView(usageTimeLineChartFrg, UsageTimeLineChartFrg.viewProperties[3])).setVisibility(View.GONE);
                    usageTimeLineChartFrg.getM_vChart().setVisibility(View.VISIBLE);
                    usageTimeLineChartFrg.showChart(context, usageAggregator);
                } else {
                    ((TextView) emptyView.findView(usageTimeLineChartFrg, UsageTimeLineChartFrg.viewProperties[3])).setVisibility(View.VISIBLE);
                    usageTimeLineChartFrg.getM_vChart().setVisibility(View.INVISIBLE);
                    ((TextView) usageTimeLineChartFrg.tvAverage.findView(usageTimeLineChartFrg, UsageTimeLineChartFrg.viewProperties[5])).setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg timeModeChartFrg = (com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg) this.first;
                ViewProperty emptyLogView = timeModeChartFrg.tvEmptyLog$delegate;
                KProperty[] viewDelegates = com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg.viewProperties;
                Context context = (Context) this.second;
                LoadResult usageMap = (LoadResult) obj;
                // The empty text and average text sit at binding indices 4 and 6 here. The loaded
                // data is drawn by a `UsageTimeLineCallback` built with the fragment and context.
                if (usageMap != null) {
                    timeModeChartFrg.refreshChart();
                    ((TextView) emptyLogView.findView(timeModeChartFrg, com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg.viewProperties[4])).setVisibility(View.GONE);
                    timeModeChartFrg.getM_vChart().setVisibility(View.VISIBLE);
                    new UsageTimeLineCallback(timeModeChartFrg, context, (byte) 3).invoke(usageMap);
                } else {
                    ((TextView) emptyLogView.findView(timeModeChartFrg, com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg.viewProperties[4])).setVisibility(View.VISIBLE);
                    timeModeChartFrg.getM_vChart().setVisibility(View.INVISIBLE);
                    ((TextView) timeModeChartFrg.tvAverage$delegate.findView(timeModeChartFrg, com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg.viewProperties[6])).setVisibility(View.INVISIBLE);
                }
                // Runs after either branch, so the fragment re-evaluates its empty-log view after
                // every update, including a null result.
                timeModeChartFrg.updateEmptyLogVisibility();
                return Unit.INSTANCE;
            }
            case 18: {
                WorkNameDao_Impl workNameDao = (WorkNameDao_Impl) this.first;
                WorkName workName = (WorkName) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(workNameDao, connection, workName);
                return Unit.INSTANCE;
            }
            case 19: {
                WorkInfo.State state = (WorkInfo.State) this.first;
                String id = (String) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The state enum is stored as its integer code, and the method returns the number
                // of rows the update changed, 0 when the id is unknown.
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                try {
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state));
                    statement.bindText(2, id);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    // `finally` closes the statement on every path, including after the return
                    // value has been computed.
                    statement.close();
                }
            }
            case 20: {
                WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl) this.first;
                WorkSpec workSpec = (WorkSpec) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(workSpecDao, connection, workSpec);
                return Unit.INSTANCE;
            }
            case 21: {
                String name = (String) this.first;
                WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Selects the work specs whose id appears in the `workname` rows for the given
                // name. Column positions 0–22 follow the SELECT list, and the reads below rely on
                // that order.
                SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                try {
                    statement.bindText(1, name);
                    ArrayMap tagsById = new ArrayMap(0);
                    ArrayMap progressById = new ArrayMap(0);
                    // The first pass only collects each id and gives it an empty tag list and
                    // progress list; duplicate ids keep the list already created.
                    while (statement.step()) {
                        String tagKey = statement.getText(0);
                        if (!tagsById.containsKey(tagKey)) {
                            tagsById.put(tagKey, new ArrayList());
                        }
                        String progressKey = statement.getText(0);
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, new ArrayList());
                        }
                    }
                    // `reset` rewinds the statement, so the second pass re-reads the same rows
                    // after the tag and progress lists have been filled for every collected id.
                    statement.reset();
                    WorkDaoAccess.fetchTags(workSpecDao, connection, tagsById);
                    WorkDaoAccess.fetchProgress(workSpecDao, connection, progressById);
                    ArrayList result = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(0);
                        // Integer columns are narrowed with `(int)` casts, and the state, backoff
                        // policy and network type are decoded from their stored integer codes.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(1));
                        Data output = Data.Companion.fromByteArray(statement.getBlob(2));
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long lastEnqueueTime = statement.getLong(19);
                        int periodCount = (int) statement.getLong(20);
                        long nextScheduleTimeOverride = statement.getLong(21);
                        int stopReason = (int) statement.getLong(22);
                        NetworkType networkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(5));
                        NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(6));
                        // Flags are stored as integers, and any nonzero value counts as true.
                        boolean requiresCharging = ((int) statement.getLong(7)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(8)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(9)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(10)) != 0;
                        long contentUpdateDelay = statement.getLong(11);
                        long contentMaxDelay = statement.getLong(12);
                        java.util.Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(13));
                        // Tags and progress are looked up again by the row's id, so each result
                        // gets the lists filled for that id. A name with no matching rows yields
                        // an empty list.
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, contentMaxDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) AppUtils.concurrentHashMap_get(statement.getText(0), tagsById), (List) AppUtils.concurrentHashMap_get(statement.getText(0), progressById)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                Data data = (Data) this.first;
                String id = (String) this.second;
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    // The output is stored in its serialized byte form, and the update returns
                    // `Unit` without reporting how many rows changed.
                    statement.bindBlob(1, Data.Companion.toByteArrayInternalV1(data));
                    statement.bindText(2, id);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                WorkTagDao_Impl workTagDao = (WorkTagDao_Impl) this.first;
                WorkTag workTag = (WorkTag) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                WorkDaoAccess.insert(workTagDao, connection, workTag);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any kind outside 0–23. It acts only when the handler is not yet
                // ready, which makes the picker attach and the state restore happen at most once
                // per ready cycle.
                DatePickerFragment datePickerHandler = (DatePickerFragment) this.first;
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.second;
                if (!datePickerHandler.isReady()) {
                    datePickerHandler.attachPicker(materialDatePicker);
                    Object selection = materialDatePicker.getSelection();
                    long selectedTime = 0;
                    // Range mode expects a `Pair` and uses its converted start; the converted end
                    // is computed but not used. Single mode expects a `Long`.
                    if (datePickerHandler.rangeMode) {
                        if (selection instanceof Pair) {
                            Pair pair = (Pair) selection;
                            selectedTime = DateTimeConverter.toUtc((Long) pair.first);
                            DateTimeConverter.toUtc((Long) pair.second);
                        }
                    } else if (selection instanceof Long) {
                        // If the selection type does not match the mode, for example a `Long` in
                        // range mode, `selectedTime` stays 0.
                        selectedTime = DateTimeConverter.toUtc(((Number) selection).longValue());
                    }
                    // Restores from the bundle stored under the fragment's key in its arguments,
                    // so the fragment must have arguments set.
                    datePickerHandler.restoreState(datePickerHandler.getArguments().getBundle(DatePickerFragment.KEY), selectedTime);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
