/*
 * Runs one of several unrelated single-argument callbacks, chosen by the case number fixed at
 * construction, and casts the captured object to whatever that case needs. The cases record a
 * composition read, shut down a recomposer when its effect job ends, and serve Room connections
 * and argument binding. Others render usage chart state, build and run a WorkManager query, act as
 * fragment transition and delayed-post hooks, and recover from corrupted preference storage. Any
 * case number without its own branch, including 6, runs the default branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerAccess;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomAccess;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.RawWorkInfoDao;
import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.RawQueries;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MultiCaseLambda2 implements Function1 {
    /**
     * Selects the branch in invoke and must match the type of $this, because each branch casts it
     * without checking.
     */
    public final int $case;
    public final Object $this;

    public MultiCaseLambda2(int i, Object obj) {
        this.$case = i;
        this.$this = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$case;
        Object obj2 = this.$this;
        switch (i) {
            case 0:
                ((CompositionImpl) ((ControlledComposition) obj2)).recordReadOf(obj);
                return Unit.INSTANCE;
            case 1: {
                // Runs with the throwable that ended the recomposer's effect job, which may be
                // null, and makes the whole state change while holding the recomposer's state
                // lock.
                Throwable cause = (Throwable) obj;
                Recomposer recomposer = (Recomposer) obj2;
                CancellationException createCancellationException = AppIconCache.createCancellationException("Recomposer effect job completed", cause);
                synchronized (RecomposerAccess.stateLock(recomposer)) {
                    Job cancelRecord = RecomposerAccess.runnerJob(recomposer);
                    // If a runner job is still present, the recomposer moves to ShuttingDown, the
                    // job is cancelled with the created exception, and a completion handler is
                    // attached. Without a runner job it records the close cause and goes straight
                    // to ShutDown.
                    if (cancelRecord != null) {
                        MutableStateFlow mutableStateFlowImpl = RecomposerAccess.state(recomposer);
                        Recomposer.State state = Recomposer.State.ShuttingDown;
                        mutableStateFlowImpl.getClass();
                        mutableStateFlowImpl.setValue(state);
                        cancelRecord.cancel(createCancellationException);
                        RecomposerAccess.clearWorkContinuation(recomposer);
                        cancelRecord.invokeOnCompletion(new Query(13, recomposer, cause));
                    } else {
                        RecomposerAccess.setCloseCause(recomposer, createCancellationException);
                        MutableStateFlow shutDownFlow = RecomposerAccess.state(recomposer);
                        Recomposer.State shutDownState = Recomposer.State.ShutDown;
                        shutDownFlow.getClass();
                        shutDownFlow.setValue(shutDownState);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Stores the given database on the connection manager and returns Unit.
                RoomAccess.setSupportDatabase((RoomConnectionManager) obj2, (SupportSQLiteDatabase) obj);
                return Unit.INSTANCE;
            case 3: {
                // The connection argument is not used; the result is whatever the captured
                // producer returns.
                SQLiteConnection connection = (SQLiteConnection) obj;
                Function0 producerFunction = (Function0) obj2;
                return producerFunction.invoke();
            }
            case 4: {
                SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) obj2;
                // Binding positions are 1-based and run through argCount inclusive; a query with 0
                // arguments binds nothing.
                int index = 1;
                int argCount = roomSQLiteQuery.getArgCount();
                if (1 <= argCount) {
                    while (true) {
                        // The type codes are handled as follows: 1 binds null, 2 a long, 3 a
                        // double, 4 text and 5 a blob; any other code leaves the position unbound.
                        int bindingType = RoomAccess.bindingTypes(roomSQLiteQuery)[index];
                        if (bindingType != 1) {
                            if (bindingType == 2) {
                                sQLiteStatement.bindLong(index, roomSQLiteQuery.longBindings[index]);
                            } else if (bindingType == 3) {
                                sQLiteStatement.bindDouble(index, roomSQLiteQuery.doubleBindings[index]);
                            } else if (bindingType == 4) {
                                String text = roomSQLiteQuery.stringBindings[index];
                                // A missing string or blob logs a warning and returns null at
                                // once, so the remaining positions stay unbound.
                                if (text == null) {
                                    Logger3.warn("Required value was null.");
                                    return null;
                                }
                                sQLiteStatement.bindText(index, text);
                            } else if (bindingType == 5) {
                                byte[] blob = roomSQLiteQuery.blobBindings[index];
                                if (blob == null) {
                                    Logger3.warn("Required value was null.");
                                    return null;
                                }
                                sQLiteStatement.bindBlob(index, blob);
                            }
                        } else {
                            sQLiteStatement.bindNull(index);
                        }
                        // The loop stops on index == argCount, so it ends after the last position;
                        // for example argCount 3 binds positions 1, 2 and 3.
                        if (index == argCount) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // The captured supplier (a Function0).
                Function0 supplier = (Function0) obj2;
                return supplier.invoke();
            }
            case 7: {
                UsageChartFrg chartFrg = (UsageChartFrg) obj2;
                ViewFinder emptyTextFinder = chartFrg.emptyTextFinder;
                ViewFinder progressFinder = chartFrg.progressFinder;
                ViewFinder chartPanelFinder = chartFrg.chartPanelFinder;
                UsageState usageState = (UsageState) obj;
                // requireContext throws if the fragment is not attached, so rendering stops before
                // any view is touched.
                chartFrg.requireContext();
                // The indexes into VIEW_PROPERTIES pick the views: 8 is the progress bar, 7 the
                // empty text, 0 the chart panel and 5 the average text. The loading state only
                // shows the progress bar and leaves the other views as they were.
                if (usageState instanceof LoadingState) {
                    ProgressBar progressBar = (ProgressBar) progressFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[8]);
                    progressBar.setVisibility(View.VISIBLE);
                } else if (usageState instanceof LiveDataState) {
                    ((ProgressBar) progressFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[8])).setVisibility(View.GONE);
                    TimeRangeResult timeRangeResult = (TimeRangeResult) ((LiveDataState) usageState).value;
                    // A result with count 0 shows the empty text instead of the chart.
                    if (timeRangeResult.count == 0) {
                        ((TextView) emptyTextFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[7])).setVisibility(View.VISIBLE);
                        ((View) chartPanelFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[0])).setVisibility(View.GONE);
                    } else {
                        ((TextView) emptyTextFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[7])).setVisibility(View.GONE);
                        ((View) chartPanelFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[0])).setVisibility(View.VISIBLE);
                        Object[] averageArgs = new Object[2];
                        Object[] perDayArgs = new Object[2];
                        Context context = chartFrg.requireContext();
                        TextView textView = (TextView) chartFrg.averageTextFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[5]);
                        Locale locale = Locale.getDefault();
                        long duration = timeRangeResult.duration;
                        // The per-day part is the formatted duration, then " / ", then the day
                        // label. The average line puts the average label before it, giving
                        // "<average> <duration> / <day>".
                        perDayArgs[0] = DateSizeUtils.formatDurationText(context, duration, 1, 2);
                        perDayArgs[1] = context.getString(R.string.t_day);
                        String format = String.format(locale, "%s / %s", Arrays.copyOf(perDayArgs, 2));
                        Locale textLocale = Locale.getDefault();
                        averageArgs[0] = context.getString(R.string.average);
                        averageArgs[1] = format;
                        textView.setText(String.format(textLocale, "%s %s", Arrays.copyOf(averageArgs, 2)));
                        ChartView chartView = chartFrg.getChartView();
                        // Clearing first keeps series from an earlier state from piling up. The
                        // cursor then takes the view model's last update time before the series
                        // and markers are added.
                        chartView.clearData();
                        chartView.cursorTime = ((TimeRangeViewModel) chartFrg.viewModelLazy.getValue()).lastUpdateTime;
                        chartView.addSeries(new UsageChartSeries(context, timeRangeResult));
                        chartView.addSeries(new UsageChartMarkers(context, timeRangeResult));
                    }
                } else {
                    ((ProgressBar) progressFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[8])).setVisibility(View.GONE);
                    ((TextView) emptyTextFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[7])).setVisibility(View.GONE);
                    ((View) chartPanelFinder.find(chartFrg, UsageChartFrg.VIEW_PROPERTIES[0])).setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                WorkQuery workQuery = (WorkQuery) obj2;
                // Builds SQL over the workspec table from the query's filters, with each non-empty
                // list adding one clause. The first clause uses WHERE and later ones use AND, and
                // bind arguments are appended in the same order as their placeholders.
                RawWorkInfoDao workSpecDao = ((WorkDatabase) obj).rawWorkInfoDao();
                androidx.arch.core.util.Function multiFunctionAdapter = WorkSpec.WORK_INFO_MAPPER;
                List idList = workQuery.getIds();
                List tagList = workQuery.getTags();
                List nameList = workQuery.getUniqueWorkNames();
                ArrayList arguments = new ArrayList();
                // For example, states [ENQUEUED], two ids and one unique name give SELECT * FROM
                // workspec WHERE state IN (?) AND id IN (?,?) AND id IN (SELECT work_spec_id FROM
                // workname WHERE name IN (?)); with four arguments: the state's integer, both id
                // strings, then the name.
                StringBuilder stringBuilder = new StringBuilder("SELECT * FROM workspec");
                String conjunction = " WHERE";
                List stateList = workQuery.getStates();
                if (!stateList.isEmpty()) {
                    Iterable<WorkInfo.State> states = (Iterable) stateList;
                    // States are converted to integers through WorkTypeConverters and ids to their
                    // string form before they are added as arguments.
                    ArrayList stateValues = new ArrayList(CollectionUtil.collectionSizeOrDefault(states, 10));
                    for (WorkInfo.State state : states) {
                        stateValues.add(Integer.valueOf(WorkTypeConverters.stateToInt(state)));
                    }
                    stringBuilder.append(" WHERE state IN (");
                    androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, stateValues.size());
                    stringBuilder.append(")");
                    arguments.addAll(stateValues);
                    conjunction = " AND";
                }
                if (!idList.isEmpty()) {
                    Iterable<UUID> ids = (Iterable) idList;
                    ArrayList idValues = new ArrayList(CollectionUtil.collectionSizeOrDefault(ids, 10));
                    for (UUID uuid : ids) {
                        idValues.add(uuid.toString());
                    }
                    stringBuilder.append(conjunction.concat(" id IN ("));
                    androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, idList.size());
                    stringBuilder.append(")");
                    arguments.addAll(idValues);
                    conjunction = " AND";
                }
                if (!tagList.isEmpty()) {
                    stringBuilder.append(conjunction.concat(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN ("));
                    androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, tagList.size());
                    stringBuilder.append("))");
                    arguments.addAll(tagList);
                    conjunction = " AND";
                }
                if (!nameList.isEmpty()) {
                    stringBuilder.append(conjunction.concat(" id IN (SELECT work_spec_id FROM workname WHERE name IN ("));
                    androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, nameList.size());
                    stringBuilder.append("))");
                    arguments.addAll(nameList);
                }
                String sql = stringBuilder.append(";").toString();
                Object[] bindArgs = arguments.toArray(new Object[0]);
                SimpleSQLiteQuery simpleQuery = new SimpleSQLiteQuery(sql, bindArgs);
                RawWorkInfoDao_Impl rawWorkInfoDao_Impl = (RawWorkInfoDao_Impl) workSpecDao;
                rawWorkInfoDao_Impl.getClass();
                int argCount = bindArgs != null ? bindArgs.length : 0;
                // Reuse a pooled query with enough capacity, or create a new one
                TreeMap queryPool = RoomSQLiteQuery.queryPool;
                RoomSQLiteQuery roomQuery = null;
                synchronized (queryPool) {
                    // ceilingEntry picks the pooled query with the smallest capacity that is at
                    // least argCount. Removing it while holding the pool's lock keeps two callers
                    // from taking the same instance.
                    Map.Entry entry = queryPool.ceilingEntry(argCount);
                    if (entry != null) {
                        queryPool.remove(entry.getKey());
                        roomQuery = (RoomSQLiteQuery) entry.getValue();
                        roomQuery.init(sql, argCount);
                        // (init sets both the SQL and the live argument count)
                    }
                }
                if (roomQuery == null) {
                    roomQuery = RoomSQLiteQuery.acquire(sql, argCount);
                    // acquire sizes a new query to argCount and sets the SQL and the
                    // live argument count (the pool was just found short)
                }
                // Copies bindArgs into the query's binding slots in order.
                SimpleSQLiteQuery.Companion.bind(roomQuery, bindArgs);
                String roomSql = roomQuery.getSql();
                if (roomSql == null) {
                    MultiFunctionAdapter.throwIllegalState("Required value was null.");
                }
                RoomRawQuery rawQuery = new RoomRawQuery(roomSql, new MultiCaseLambda2(4, roomQuery));
                // The DAO runs the query, and WORK_INFO_MAPPER converts the returned rows into the
                // resulting list.
                return (List) multiFunctionAdapter.apply(workSpecDao.getWorkInfoPojos(roomQuery));
            }
            case 9: {
                TopAppsObserver transitionHolder = (TopAppsObserver) obj2;
                View view = (View) obj;
                // Starts the postponed enter transition on the hosting activity if there is one,
                // then returns true.
                Activity activity = transitionHolder.fragment.getActivity();
                if (activity != null) {
                    activity.startPostponedEnterTransition();
                }
                return Boolean.TRUE;
            }
            case 10: {
                View view = (View) obj;
                UsageLogCategoryViewFrg categoryFrg = (UsageLogCategoryViewFrg) obj2;
                FragmentActivity activity = categoryFrg.getActivity();
                if (activity != null) {
                    ActivityRunnable activityRunnable = new ActivityRunnable(activity, (byte) 3);
                    ActivityMixin delayedPoster = null;
                    // The runnable is posted only while the fragment is not destroyed, its state
                    // is not yet saved and its activity implements ActivityMixin; otherwise it is
                    // dropped.
                    if (!categoryFrg.destroyed && !categoryFrg.isStateSaved()) {
                        FragmentActivity currentActivity = categoryFrg.getActivity();
                        if (currentActivity instanceof ActivityMixin) {
                            delayedPoster = (ActivityMixin) currentActivity;
                        }
                    }
                    if (delayedPoster != null) {
                        // Posts the runnable with a delay argument of 100.
                        delayedPoster.PostDelayed(activityRunnable, (long) 100);
                    }
                }
                return Boolean.TRUE;
            }
            case 11: {
                // The message names the corrupted store by the widget's key, and the exception is
                // logged through the application instance. An empty mutable preferences set then
                // replaces the corrupted data.
                String message = "DataStore<Preferences> file corrupted, ".concat(((PrefsWidget) obj2).key);
                BaseApplication baseApplication = (BaseApplication) ((PrefsWidget) obj2).appContext.getValue();
                Diagnostics2.logThrowable(baseApplication, message, (CorruptionException) obj, false);
                // The map starts empty, so every preference reads as unset after recovery.
                return new MutablePreferences(new java.util.LinkedHashMap(), true);
            }
            default:
                ((ModeDispatcher) obj2).scheduleRetry((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
