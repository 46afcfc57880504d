/*
 * Implements Function1 once for many unrelated callbacks and picks the body from a byte selector.
 * The constructor stores the selector and two captured objects. invoke switches on the selector,
 * casts firstArg, secondArg and its own argument to the types that branch needs, and runs that
 * body. Some branches return Unit.INSTANCE after a side effect. Others return an object built from
 * the captures, or a computed value such as a map lookup or a resolved font. A caller must pair
 * each selector with captures of exactly the cast types, or invoke throws ClassCastException.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.graphics.Brush;

import java.util.List;
import android.graphics.Typeface;

import androidx.compose.ui.Modifier;
import kotlin.reflect.KProperty;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appfunctions.AppFunctionUriGrant;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One instance serves one branch for its whole life, because the selector and both captures are
 * final and set only in the constructor.
 */
public final class LambdaDispatcher2 implements Function1 {
    /**
     * Chooses the switch case in invoke: 0 through 28 have their own cases, and every other value,
     * including 29, runs the default case.
     */
    public final byte selector;

    /**
     * First captured object; its type depends on the selector and is checked only by the cast
     * inside the chosen case.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameter order (first, second, selector) differs from the field order, so callers must
     * pass the selector last.
     */
    public LambdaDispatcher2(Object firstArg, Object secondArg, byte selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Casts the argument even in branches that ignore it, so a non-null argument of the wrong type
     * fails with ClassCastException before any side effect; a null argument passes every cast.
     */
    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0: {
                final androidx.compose.foundation.interaction.MutableInteractionSource action = (androidx.compose.foundation.interaction.MutableInteractionSource) firstArg;
                final androidx.compose.foundation.interaction.PressInteraction.Cancel event = (androidx.compose.foundation.interaction.PressInteraction.Cancel) secondArg;
                // The Throwable is cast only as a type check; the action always runs with the
                // captured event, whatever the input was.
                final Throwable ignored = (Throwable) input;

                action.tryEmit(event);
                return Unit.INSTANCE;
            }

            case 1: {
                final AiDailySummaryWnd screen = (AiDailySummaryWnd) firstArg;
                final MutableState modelSelectorVisible = (MutableState) secondArg;
                final ModelOption selectedModel = (ModelOption) input;

                // The selector is hidden first, on every path, so the picker closes even when the
                // choice is ignored or refused.
                modelSelectorVisible.setValue(Boolean.FALSE);
                // Choosing the model that is already selected changes nothing.
                if (selectedModel == DailySummaryGenerator.INSTANCE.getSelectedModel()) {
                    // ignore
                } else if (screen.getViewModel().getEnabledFlag()) {
                    long now = System.currentTimeMillis();

                    if (now - screen.lastToastMillis > 2000L) {
                        screen.lastToastMillis = now;
                        ToastHelper.show(screen, 2131886437, Toast.LENGTH_SHORT);
                    }
                } else {
                    SummaryViewModel viewModel = screen.getViewModel();
                    // Checks the selection again before writing it, so the reload runs only when
                    // the stored model really changes.
                    if (selectedModel != DailySummaryGenerator.INSTANCE.getSelectedModel()) {
                        DailySummaryGenerator.INSTANCE.setSelectedModel(selectedModel);
                        // Reloads the summary for the date the view model already shows, passing
                        // true, after the new model has been stored.
                        viewModel.loadSummary(viewModel.getSelectedDate(), true);
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                final FeatureRequest request = (FeatureRequest) firstArg;
                final ResolverHolder holder = (ResolverHolder) secondArg;

                RequestScope unused = (RequestScope) input;
                // The input scope is cast but unused; the new queue wraps the captured request
                // with a one-capture lambda over the holder, using selector 3 of that class.
                return new RequestQueue(request, new SingleCaptureLambda(holder, (byte) 3));
            }

            case 3: {
                final PositionHost target = (PositionHost) firstArg;
                final PositionProvider provider = (PositionProvider) secondArg;

                Marker unused = (Marker) input;
                // The provider is installed before updatePosition is called, so the update runs
                // with the new provider rather than the previous one.
                target.setPositionProvider(provider);
                target.updatePosition();
                // Always returns a new NoopTask with selector 0, whatever the marker holds.
                return new NoopTask((byte) 0);
            }

            case 4: {
                final androidx.compose.ui.node.ComposeUiNode chain = (androidx.compose.ui.node.ComposeUiNode) firstArg;
                final Modifier otherStep = (Modifier) secondArg;

                // The input step comes first and the captured step follows it in the combined
                // step, which is then appended to the chain.
                chain.setModifier(((Modifier) input).then(otherStep));
                return Unit.INSTANCE;
            }

            case 5: {
                final AppSetupWnd activity = (AppSetupWnd) firstArg;
                final AppSetupWnd otherActivity = (AppSetupWnd) secondArg;

                androidx.compose.runtime.DisposableEffectScope unused = (androidx.compose.runtime.DisposableEffectScope) input;
                Window window = activity.getWindow();

                // The screen is kept on when either view-model flag is true, but only if a window
                // exists. Both flags are read from the second activity's view model, while the
                // window comes from the first.
                if ((otherActivity.getViewModel().syncRunning.getValue()
                        || otherActivity.getViewModel().activityDbInitRunning.getValue())
                        && window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                // The returned task is built from the window even when it is null or no flag was
                // added.
                return new CleanupTask(window, (byte) 4);
            }

            case 6: {
                final androidx.compose.runtime.MutableIntState store = (androidx.compose.runtime.MutableIntState) firstArg;
                final MutableState flag = (MutableState) secondArg;

                Marker unused = (Marker) input;
                // The same key is used both to register the listener and in the returned holder,
                // so the two stay paired.
                String requestKey = ProgressChannel.TAG;
                ClientRequestDispatcher dispatcher = new ClientRequestDispatcher(store, (byte) 3);
                // flag.getValue() is read twice, for the fragment manager and for the lifecycle
                // owner, so it must hold a PrefsWnd both times.
                FragmentManager fm = ((PrefsWnd) flag.getValue()).getSupportFragmentManager();
                fm.setFragmentResultListener(requestKey, (PrefsWnd) flag.getValue(), dispatcher);

                // Returns a holder of the fragment manager and the key, selector 0, for later use
                // by that class.
                return new BoundHolder(fm, requestKey, (byte) 0);
            }

            case 7: {
                final VisibilityTracker host = (VisibilityTracker) firstArg;
                final TrackerHost session = (TrackerHost) secondArg;
                final Object unusedResult = input;

                Unit unit = Unit.INSTANCE;
                // The job is cancelled only if one exists, but the field is cleared either way, so
                // a second call finds nothing to cancel.
                PendingJob existingJob = host.job;
                if (existingJob != null) {
                    existingJob.cancel();
                }
                host.job = null;

                // The session task gets the same treatment: it is cancelled with Unit when present
                // and always cleared afterwards.
                TrackerTask existingTask = session.task;
                if (existingTask != null) {
                    existingTask.cancel(unit);
                }
                session.task = null;
                return unit;
            }

            case 8: {
                NavHolder holder = (NavHolder) firstArg;
                ComponentHolder componentHolder = (ComponentHolder) secondArg;
                Marker unused = (Marker) input;

                // A handler that is already present takes priority and is attached straight to the
                // presenter.
                NavigationHelper nav = holder.handler;
                if (nav != null) {
                    NavigationHelper.attach(nav, componentHolder.presenter);
                } else {
                    BackAction action = holder.target;
                    // With neither a handler nor a target, the branch logs a warning and returns
                    // null instead of a BoundHolder, so callers of this selector must accept null.
                    if (action == null) {
                        ContinuationHelper.warn("Unreachable");
                        return null;
                    }

                    OnBackPressedCallback backCallback = componentHolder.callbackAdapter;
                    // Builds a navigation event handler from the component's callback adapter,
                    // wrapped in a BackHandler with a null first argument, then attaches it to the
                    // target dispatcher's callback.
                    androidx.navigationevent.NavigationEventHandler controller = backCallback.createNavigationEventHandler$activity(new BackHandler(null, backCallback));
                    NavigationHelper.attach(
                            action.getDispatcher().callback,
                            controller
                    );
                }

                // Returns a holder of both captures, selector 1, only on the paths that attached
                // something.
                return new BoundHolder(holder, componentHolder, (byte) 1);
            }

            case 9: {
                androidx.compose.ui.text.input.TextFieldValue prev = (androidx.compose.ui.text.input.TextFieldValue) firstArg;
                Function1 onChanged = (Function1) secondArg;
                androidx.compose.ui.text.input.TextFieldValue value = (androidx.compose.ui.text.input.TextFieldValue) input;
                // prev is fixed when the object is built, so every call compares against that same
                // first value. A value equal to it by DebugLog.areEqual is dropped, and any other
                // value is forwarded every time.
                if (!DebugLog.areEqual(prev, value)) {
                    onChanged.invoke(value);
                }
                return Unit.INSTANCE;
            }

            case 10: {
                final blNoLeakWebView view = (blNoLeakWebView) firstArg;
                final MutableState flag = (MutableState) secondArg;

                final Marker unused = (Marker) input;
                final WebViewBackListener listener = new WebViewBackListener(flag);
                // A null view skips the registration, but a holder is still returned with the null
                // view and the new listener, selector 2.
                if (view != null) {
                    view.trackedObjects.add(listener);
                }

                return new BoundHolder(view, listener, (byte) 2);
            }

            case 11: {
                final Function1 callback = (Function1) firstArg;
                final MutableState delegate = (MutableState) secondArg;

                final Boolean result = (Boolean) input;
                // The callback takes priority; the delegate receives the value only when no
                // callback was captured. A null Boolean input is passed through unchanged on both
                // paths.
                if (callback != null) {
                    callback.invoke(result);
                } else {
                    delegate.setValue(result);
                }

                return Unit.INSTANCE;
            }

            case 12: {
                final Map map = (Map) firstArg;
                final String defaultKey = (String) secondArg;
                final String requestedKey = (String) input;

                // Looks up the requested key first and falls back to the default key. For example,
                // with map {en=Hi}, default "en" and request "fr", the first get returns null and
                // the result is "Hi". If neither key is present the result is null.
                String value = (String) map.get(requestedKey);
                return value != null ? value : (String) map.get(defaultKey);
            }

            case 13: {
                final ContextStringsAdapter adapter = (ContextStringsAdapter) firstArg;
                final MutableState actionLocale = (MutableState) secondArg;

                final Token unusedToken = (Token) input;
                // The token is ignored; the branch copies the adapter's overrideLocale into the
                // action and returns a new Placeholder.
                actionLocale.setValue(adapter.overrideLocale);
                return new Placeholder();
            }

            case 14: {
                final DispatchLambda prefs = (DispatchLambda) firstArg;
                final Activity ctx = (Activity) secondArg;

                final ComposeScope group = (ComposeScope) input;

                // Entries are added to the group in this order: the data-collection switch when
                // crash reporting works (its twin in the older screen, bl_send_usage_diagnostics,
                // has the same condition), the privacy policy, and an optional entry when
                // ConsentHelper.check passes.
                if (Diagnostics2.isAvailable()) {
                    Integer title = Integer.valueOf(2131886329);
                    final ComposableLambdaImpl body = new ComposableLambdaImpl(-585105379, true, new LambdaDispatcher3(prefs, (byte) 7));
                    ComposeScope.addPreference(group, null, title, null, body, 29);
                }

                PreferenceDslKt.addPreferenceGroup(group, 2131886281, null, null, null, new DispatchLambda2(ctx, (byte) 16), 62);

                if (NetworkUtil.isGdprApplies(ctx)) {
                    Integer personalizedTitle = Integer.valueOf(2131886193);

                    final ComposableLambdaImpl body = new ComposableLambdaImpl(-546415891, true, new LambdaDispatcher3(ctx, (byte) 8));
                    ComposeScope.addPreference(group, null, personalizedTitle, null, body, 29);
                }
                return Unit.INSTANCE;
            }

            case 15: {
                final androidx.compose.ui.layout.Placeable render = (androidx.compose.ui.layout.Placeable) firstArg;
                final androidx.compose.ui.graphics.BlockGraphicsLayerModifier holder = (androidx.compose.ui.graphics.BlockGraphicsLayerModifier) secondArg;

                final androidx.compose.ui.layout.Placeable.PlacementScope target = (androidx.compose.ui.layout.Placeable.PlacementScope) input;
                // Draws the captured format into the renderer at origin 0,0, using the holder's
                // current job read at draw time.
                target.placeWithLayer(render, 0, 0, 0.0f, holder.getLayerBlock());
                return Unit.INSTANCE;
            }

            case 16: {
                final Path2 path = (Path2) firstArg;
                final Brush brush = (Brush) secondArg;

                final androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) input;
                // prepare is called on the scope before any fill, here and in the other drawing
                // branches.
                scope.drawContent();
                ComposeBridge.drawPath(
                        scope,
                        path,
                        brush,
                        0.0f,
                        null,
                        60
                );

                return Unit.INSTANCE;
            }
            case 17: {
                final PathHolder holder = (PathHolder) firstArg;
                final Brush brush = (Brush) secondArg;

                // The path is read from the holder on each call, so a path replaced in the holder
                // is drawn on the next invocation.
                final androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) input;
                scope.drawContent();
                ComposeBridge.drawPath(
                        scope,
                        holder.path,
                        brush,
                        0.0F,
                        null,
                        60
                );

                return Unit.INSTANCE;
            }
            case 18: {
                AuthCallStep step = (AuthCallStep) firstArg;
                BoundsRequest turn = (BoundsRequest) secondArg;
                // The throwable is ignored; the captured request is pushed onto the step's
                // payload, which must be an ObjectVector.
                Throwable unused = (Throwable) input;
                ((ObjectVector) step.payload).push(turn);

                return Unit.INSTANCE;
            }

            case 19: {
                final BannerState state = (BannerState) firstArg;
                final Brush brush = (Brush) secondArg;

                final androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) input;
                scope.drawContent();
                // The brush fills the rectangle only while the banner is pending or paused;
                // otherwise the scope is prepared but nothing is drawn.
                if ((Boolean) state.pending.getValue() || (Boolean) state.paused.getValue()) {
                    ComposeBridge.drawRect(
                            scope,
                            brush,
                            0L,
                            0L,
                            0.0F,
                            null,
                            126
                    );
                }

                return Unit.INSTANCE;
            }

            case 20: {
                final DailyUsageHeatmapFrg fragment = (DailyUsageHeatmapFrg) firstArg;
                final Context ctx = (Context) secondArg;

                final Pair3 security = (Pair3) input;
                KProperty[] $$delegatedProperties = DailyUsageHeatmapFrg.viewProperties;
                // Loading runs only while the log model's period is 0 (daily), the state this
                // fragment draws at hour scale (as in DailyUsageHeatmapFrg.prepareChart).
                if (fragment.getLogViewModel().state == 0) {
                    final UsageStatsSnapshot stats = (UsageStatsSnapshot) security.first;
                    final LongCache cache = (LongCache) security.second;
                    // Both parts of the pair are required. With both present, a StatsLoader is
                    // launched on the IO dispatcher in the fragment's scope; with either one
                    // missing, the empty message is shown instead.
                    if (stats != null && cache != null) {
                        StatsLoader coroutine = new StatsLoader(fragment, ctx, stats, cache, null, (byte) 10);
                        CoroutineLauncher.launch$default(ContextResolver.resolve(fragment), Dispatchers2.IO, 0, coroutine, 2);
                    } else {
                        fragment.showEmptyMessage(fragment.getString(2131886984));
                    }
                }

                return Unit.INSTANCE;
            }

            case 21: {
                final View anchorView = (View) firstArg;
                final TimeModeUsageFragment fragment = (TimeModeUsageFragment) secondArg;
                ViewProperty usageBarChart$delegate = fragment.usageBarChart;
                ViewProperty summaryText$delegate = fragment.tvDesc;

                final DateState state = (DateState) input;
                // Enabled disables the anchor view, and any state other than Enabled or Disabled
                // also disables it; only Disabled enables the view and fills the chart.
                if (state instanceof EmptyState) {
                    anchorView.setEnabled(false);
                } else if (state instanceof ResultState) {
                    anchorView.setEnabled(true);

                    TimeModeConfig option = WeekdayMapper.find(fragment.getTimeModeId());
                    // When no entry is registered for the fragment's time-mode id, the view is
                    // enabled but the chart and summary are left unchanged.
                    if (option != null) {
                        Context ctx = fragment.getContext();
                        final LoadResult loadResult = (LoadResult) ((ResultState) state).data;
                        long todayMs = DateUtil.startOfDay(System.currentTimeMillis());
                        Calendar temp = DateUtil.getCalendar();
                        temp.setTimeInMillis(todayMs);

                        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives
                        // the 0–6 index passed to isListEmpty. For example, a Wednesday gives 4 - 1 =
                        // 3.
                        boolean todayAvailable = option.isListEmpty(temp.get(Calendar.DAY_OF_WEEK) - 1);

                        boolean isWeekend = !todayAvailable;
                        KProperty[] $$delegatedProperties1;
                        if (!todayAvailable) {
                            // When today is not in the option's set, the summary text is made
                            // visible (0 is View.VISIBLE) and shows today's duration and launch
                            // count; otherwise it is hidden with 4, View.INVISIBLE, which keeps
                            // its layout space.
                            $$delegatedProperties1 = TimeModeUsageFragment.viewProperties;
                            ((TextView) summaryText$delegate.getValue(fragment, $$delegatedProperties1[1])).setVisibility(View.VISIBLE);
                            DayUsageEntry config = loadResult.get(todayMs);
                            int todayCount;
                            long todayDuration;
                            if (config != null) {
                                long timeModeId = fragment.getTimeModeId();
                                // Negative results are clamped to zero, so a returned -1 shows as
                                // 0; a day with no loaded config shows 0 and 0.
                                todayDuration = Math.max(0L, ((DurationProvider) config.durations).getDuration(timeModeId, -1L));
                                long timeModeId1 = fragment.getTimeModeId();
                                todayCount = Math.max(0, ((CountProvider) config.counts).getCount(-1, timeModeId1));
                            } else {
                                todayCount = 0;
                                todayDuration = 0L;
                            }

                            ((TextView) summaryText$delegate.getValue(fragment, $$delegatedProperties1[1])).setText(String.format(Locale.US, "%s %s",
                                    Arrays.copyOf(new Object[]{DateUtil.formatElapsedSpan(ctx, todayDuration, 1, 2), CountFormatter.format(todayCount)}, 2)));

                        } else {
                            $$delegatedProperties1 = TimeModeUsageFragment.viewProperties;
                            ((TextView) summaryText$delegate.getValue(fragment, $$delegatedProperties1[1])).setVisibility(View.INVISIBLE);
                        }
                        // startTime takes today's start before the loop reuses todayMs as its
                        // running day, so the chart keeps today's value.
                        MiniUsageBarChartView chart = (MiniUsageBarChartView) usageBarChart$delegate.getValue(fragment, $$delegatedProperties1[2]);
                        chart.startTime = todayMs;
                        // Four parallel lists get one entry per day, newest first, and are passed
                        // to setData after the loop. Index 0 is today and index 7 is seven days
                        // earlier, so a Wednesday run covers Wednesday back to the previous
                        // Wednesday.
                        ArrayList dayStartTimes = new ArrayList();
                        ArrayList durations = new ArrayList();
                        ArrayList launchCounts = new ArrayList();
                        ArrayList isWeekends = new ArrayList();

                        // eight days, going back one day at a time from today
                        for (int index = 0; index < 8; ++index) {
                            dayStartTimes.add(Long.valueOf(todayMs));
                            // Each day's flag is recorded before the calendar steps back. Today's
                            // flag comes from todayAvailable, and each earlier day's flag is
                            // computed at the end of the previous pass.
                            isWeekends.add(Boolean.valueOf(isWeekend));
                            DayUsageEntry config = loadResult.get(todayMs);
                            long duration = 0L;
                            int launches = 0;
                            if (config != null) {
                                long timeModeId = fragment.getTimeModeId();
                                // Same clamping as the summary: a negative duration or count
                                // becomes zero, and a missing config leaves both at zero.
                                duration = Math.max(0L, ((DurationProvider) config.durations).getDuration(timeModeId, -1L));

                                long timeModeId1 = fragment.getTimeModeId();
                                launches = Math.max(0, ((CountProvider) config.counts).getCount(-1, timeModeId1));
                            }
                            durations.add(Long.valueOf(duration));
                            launchCounts.add(Integer.valueOf(launches));
                            // Calendar.add moves across month and year boundaries, so stepping
                            // back from 1 January reaches 31 December of the previous year;
                            // todayMs is then read back from the calendar rather than reduced by a
                            // fixed amount.
                            temp.add(Calendar.DAY_OF_YEAR, -1);
                            todayMs = temp.getTimeInMillis();
                            isWeekend = !option.isListEmpty(temp.get(Calendar.DAY_OF_WEEK) - 1);
                        }

                        ((MiniUsageBarChartView) usageBarChart$delegate.getValue(fragment, TimeModeUsageFragment.viewProperties[2])).setData(dayStartTimes, isWeekends, durations, launchCounts, 0L);

                    }

                } else {
                    anchorView.setEnabled(false);
                }

                return Unit.INSTANCE;
            }

            case 22: {
                final TagRepository repository = (TagRepository) firstArg;
                final KeyValue keyValue = (KeyValue) secondArg;

                final androidx.sqlite.SQLiteConnection sqliteDb = (androidx.sqlite.SQLiteConnection) input;
                // Stores the captured value under the database passed in, replacing any entry
                // already held for it.
                repository.tagCache.put(sqliteDb, keyValue);
                return Unit.INSTANCE;
            }

            case 23: {
                final Context context = (Context) firstArg;
                final String packageName = (String) secondArg;

                AppFunctionUriGrant uriGrant = (AppFunctionUriGrant) input;
                // Grants the captured package access to the grant's URI with the grant's mode
                // flags, using the captured context.
                context.grantUriPermission(packageName, uriGrant.getUri(), uriGrant.getModeFlags());
                return Unit.INSTANCE;
            }

            case 24: {
                final androidx.compose.foundation.interaction.MutableInteractionSource throwableHandler = (androidx.compose.foundation.interaction.MutableInteractionSource) firstArg;
                final androidx.compose.foundation.interaction.Interaction suspender = (androidx.compose.foundation.interaction.Interaction) secondArg;

                final Throwable throwable = (Throwable) input;
                // The throwable is not inspected; the handler always runs with the captured
                // suspender.
                throwableHandler.tryEmit(suspender);
                return Unit.INSTANCE;
            }

            case 25: {
                final FontLoader loader = (FontLoader) firstArg;
                final FontRequest request = (FontRequest) secondArg;

                final Function1 fallbackFactory = (Function1) input;
                FontConfig config = loader.config;
                Dispatcher2 resolver = loader.dispatcher;
                ContinuationDispatcher asyncFactory = loader.fallback;
                FontSource source = request.source;
                Object sync;

                // Only a FontCollection is matched here; any other source leaves sync null and is
                // resolved by the synchronous resolver further down.
                if (!(source instanceof FontCollection)) {
                    sync = null;
                } else {
                    List fontEntries = ((FontCollection) source).fonts;
                    FontWeightSpec targetWeight = request.weight;
                    int targetStyle = request.style;
                    List filtered = new ArrayList(fontEntries.size());
                    int count = fontEntries.size();

                    for (int index = 0; index < count; ++index) {
                        Object element = fontEntries.get(index);
                        FontEntry entry = (FontEntry) element;
                        // First pass keeps entries whose weight equals the requested weight by
                        // DebugLog.areEqual and whose style matches exactly.
                        if (DebugLog.areEqual(entry.weight, targetWeight) && entry.style == targetStyle) {
                            filtered.add(element);
                        }
                    }

                    // With no exact match, the search narrows to entries with the requested style.
                    // If none has that style, all entries are searched.
                    if (filtered.isEmpty()) {
                        // no exact match: pick the nearest available weight
                        List sameStyle = new ArrayList(fontEntries.size());
                        for (int index = 0; index < count; ++index) {
                            Object element = fontEntries.get(index);
                            if (((FontEntry) element).style == targetStyle) {
                                sameStyle.add(element);
                            }
                        }

                        List entries = !sameStyle.isEmpty() ? sameStyle : fontEntries;
                        // The nearest-weight pass tracks lowerBound, the heaviest entry below the
                        // target, and upperBound, the lightest entry above it. An equal weight
                        // sets both and stops the loop. Which bound wins depends on where the
                        // target lies relative to FontWeightSpec.DEFAULT and MAX.
                        int target = targetWeight.compareTo(FontWeightSpec.DEFAULT);
                        int weightValue = targetWeight.weight;
                        int entryCount = entries.size();
                        // Below DEFAULT, the lighter neighbour wins and the heavier one is used
                        // only when nothing is lighter. For example, with entries 200 and 500 and
                        // a target of 300, lowerBound ends at 200, upperBound at 500, and 200 is
                        // chosen.
                        if (target < 0) {
                            FontWeightSpec lowerBound = null;
                            FontWeightSpec upperBound = null;

                            for (int index = 0; index < entryCount; ++index) {
                                FontWeightSpec weight = ((FontEntry) entries.get(index)).weight;
                                int weightValue2 = weight.weight;
                                if (DebugLog.compare(weightValue2, weightValue) < 0) {
                                    if (lowerBound == null || DebugLog.compare(weightValue2, lowerBound.weight) > 0) {
                                        lowerBound = weight;
                                    }
                                } else {
                                    if (DebugLog.compare(weightValue2, weightValue) <= 0) {
                                        lowerBound = weight;
                                        upperBound = lowerBound;
                                        break;
                                    }
                                    if (upperBound == null || DebugLog.compare(weightValue2, upperBound.weight) < 0) {
                                        upperBound = weight;
                                    }
                                }
                            }

                            if (lowerBound == null) {
                                lowerBound = upperBound;
                            }
                            // Keeps every entry whose weight equals the chosen bound, so several
                            // files of that weight can all remain candidates.
                            filtered = new ArrayList(entries.size());
                            for (int index = 0; index < entryCount; ++index) {
                                Object element = entries.get(index);
                                if (DebugLog.areEqual(((FontEntry) element).weight, lowerBound)) {
                                    filtered.add(element);
                                }
                            }
                        } else if (targetWeight.compareTo(FontWeightSpec.MAX) > 0) {
                            FontWeightSpec lowerBound = null;
                            FontWeightSpec upperBound = null;

                            for (int index = 0; index < entryCount; ++index) {
                                FontWeightSpec weight = ((FontEntry) entries.get(index)).weight;
                                int weightValue2 = weight.weight;
                                if (DebugLog.compare(weightValue2, weightValue) < 0) {
                                    if (lowerBound == null || DebugLog.compare(weightValue2, lowerBound.weight) > 0) {
                                        lowerBound = weight;
                                    }
                                } else {
                                    if (DebugLog.compare(weightValue2, weightValue) <= 0) {
                                        lowerBound = weight;
                                        upperBound = lowerBound;
                                        break;
                                    }
                                    if (upperBound == null || DebugLog.compare(weightValue2, upperBound.weight) < 0) {
                                        upperBound = weight;
                                    }
                                }
                            }

                            if (upperBound != null) {
                                lowerBound = upperBound;
                            }
                            filtered = new ArrayList(entries.size());
                            for (int index = 0; index < entryCount; ++index) {
                                Object element = entries.get(index);
                                if (DebugLog.areEqual(((FontEntry) element).weight, lowerBound)) {
                                    filtered.add(element);
                                }
                            }
                        } else {
                            // Between DEFAULT and MAX, only entries no heavier than MAX are
                            // searched, and the heavier neighbour again wins over the lighter.
                            FontWeightSpec lowerBound = null;
                            FontWeightSpec upperBound = null;

                            for (int index = 0; index < entryCount; ++index) {
                                FontWeightSpec weight = ((FontEntry) entries.get(index)).weight;
                                if (DebugLog.compare(weight.weight, FontWeightSpec.MAX.weight) <= 0) {
                                    int weightValue2 = weight.weight;
                                    if (DebugLog.compare(weightValue2, weightValue) < 0) {
                                        if (lowerBound == null || DebugLog.compare(weightValue2, lowerBound.weight) > 0) {
                                            lowerBound = weight;
                                        }
                                    } else {
                                        if (DebugLog.compare(weightValue2, weightValue) <= 0) {
                                            lowerBound = weight;
                                            upperBound = lowerBound;
                                            break;
                                        }
                                        if (upperBound == null || DebugLog.compare(weightValue2, upperBound.weight) < 0) {
                                            upperBound = weight;
                                        }
                                    }
                                }
                            }

                            if (upperBound != null) {
                                lowerBound = upperBound;
                            }
                            filtered = new ArrayList(entries.size());
                            for (int index = 0; index < entryCount; ++index) {
                                Object element = entries.get(index);
                                if (DebugLog.areEqual(((FontEntry) element).weight, lowerBound)) {
                                    filtered.add(element);
                                }
                            }

                            // If every entry was heavier than MAX, the first search found nothing,
                            // so a second search runs over entries at or above MAX with the same
                            // heavier-first rule.
                            if (filtered.isEmpty()) {
                                FontWeightSpec minWeight = FontWeightSpec.MAX;
                                FontWeightSpec lowerBound2 = null;
                                FontWeightSpec upperBound2 = null;

                                for (int index = 0; index < entryCount; ++index) {
                                    FontWeightSpec weight = ((FontEntry) entries.get(index)).weight;
                                    if (minWeight == null || DebugLog.compare(weight.weight, minWeight.weight) >= 0) {
                                        int weightValue2 = weight.weight;
                                        if (DebugLog.compare(weightValue2, weightValue) < 0) {
                                            if (lowerBound2 == null || DebugLog.compare(weightValue2, lowerBound2.weight) > 0) {
                                                lowerBound2 = weight;
                                            }
                                        } else {
                                            if (DebugLog.compare(weightValue2, weightValue) <= 0) {
                                                lowerBound2 = weight;
                                                upperBound2 = lowerBound2;
                                                break;
                                            }
                                            if (upperBound2 == null || DebugLog.compare(weightValue2, upperBound2.weight) < 0) {
                                                upperBound2 = weight;
                                            }
                                        }
                                    }
                                }

                                if (upperBound2 != null) {
                                    lowerBound2 = upperBound2;
                                }
                                filtered = new ArrayList(entries.size());
                                for (int index = 0; index < entryCount; ++index) {
                                    Object element = entries.get(index);
                                    if (DebugLog.areEqual(((FontEntry) element).weight, lowerBound2)) {
                                        filtered.add(element);
                                    }
                                }
                            }
                        }
                    }

                    // Only the first remaining candidate is loaded; the Pair3 built below always
                    // gets a null first element in this path.
                    FontCache cache = config.cache;
                    Pair3 entry;

                    if (filtered.size() > 0) {
                        FontEntry fontA = (FontEntry) filtered.get(0);
                        Object loadedTypeface;

                        cacheLookup:
                        {
                            // Both caches are checked under the cache lock: the primary cache
                            // first, then the cache of failed loads. A hit in either ends the
                            // lookup, and a hit in the failed cache yields a null typeface.
                            synchronized ((CacheLock) cache.lock) {
                                CacheKey cacheKey = new CacheKey(fontA);
                                CacheEntry tempEntry = (CacheEntry) ((TypefaceLruCache) cache.primaryCache).get(cacheKey);
                                if (tempEntry == null) {
                                    tempEntry = (CacheEntry) ((FailedFontCache) cache.fallbackCache).get(cacheKey);
                                }

                                if (tempEntry != null) {
                                    loadedTypeface = tempEntry.value;
                                    break cacheLookup;
                                }
                            }

                            // The load runs outside the lock, using the resolver's target as the
                            // Context. On API 26 and later the entry's variation settings are
                            // applied; earlier versions use the base typeface as loaded.
                            try {
                                Context ctx = (Context) resolver.target;
                                if (fontA instanceof FontEntry) {
                                    Typeface baseTypeface = FontRequestCache.load(ctx, fontA.path);
                                    FontVariationSettings variationSetting = fontA.variation;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        loadedTypeface = FontFactory.createTypeface(baseTypeface, variationSetting, ctx);
                                    } else {
                                        loadedTypeface = baseTypeface;
                                    }
                                } else {
                                    loadedTypeface = null;
                                }
                            } catch (Exception loadFailure) {
                                // Any exception during loading leaves a null typeface, which is
                                // recorded as a failed load.
                                loadedTypeface = null;
                            }

                            // remember failed loads too, so they are not retried
                            CacheKey cacheKey = new CacheKey(fontA);
                            synchronized ((CacheLock) cache.lock) {
                                // The result is stored under the lock: a null goes to the
                                // failed-load cache as an empty entry, anything else to the
                                // primary cache, so later lookups hit without loading again.
                                if (loadedTypeface == null) {
                                    ((FailedFontCache) cache.fallbackCache).put(cacheKey, new CacheEntry(null));
                                } else {
                                    ((TypefaceLruCache) cache.primaryCache).put(cacheKey, new CacheEntry(loadedTypeface));
                                }
                            }
                        }

                        // A null from either cache or loader falls back to the fallback factory.
                        // The chosen typeface then gets the request's variation, weight and style
                        // applied against the matched entry.
                        Object fontTypeface = loadedTypeface == null ? asyncFactory.invoke(request) : loadedTypeface;
                        Object newTypeface = FontMatcher.applyVariation(request.variation, fontTypeface, fontA, request.weight, request.style);
                        entry = new Pair3(null, newTypeface);
                    } else {
                        // An empty candidate list skips the caches and uses the fallback factory
                        // directly.
                        Object fallbackTypeface = asyncFactory.invoke(request);
                        entry = new Pair3(null, fallbackTypeface);
                    }

                    List asyncFonts = (List) entry.first;
                    Object typefaceCandidate = entry.second;
                    // A null font list yields a finished FontResult at once. A list instead
                    // creates a FontState, launches a LoaderTask in the config's scope and returns
                    // a FontPending that wraps that state.
                    if (asyncFonts == null) {
                        sync = new FontResult(typefaceCandidate, true);
                    } else {
                        FontState fontState = new FontState(
                                asyncFonts,
                                typefaceCandidate,
                                request,
                                config.cache,
                                fallbackFactory,
                                resolver
                        );

                        CoroutineLauncher.launch$default(
                                config.scope,
                                null,
                                4,
                                new LoaderTask(fontState, null, (byte) 14),
                                1
                        );

                        sync = new FontPending(fontState);
                    }
                }

                // Sources that are not collections are resolved here. A null source or a FontAsset
                // gets the default for weight and style, a FontFile is resolved from the file, and
                // a FontResource returns its holder's value. Any other source logs a warning and
                // returns null.
                if (sync == null) {
                    FontResolver syncResolver = (FontResolver) loader.resolverHolder.target;
                    FontSource source2 = request.source;
                    int style = request.style;
                    FontWeightSpec weight = request.weight;
                    Typeface typeface;
                    FontResult resolved;
                    if (source2 == null || (source2 instanceof FontAsset)) {
                        typeface = syncResolver.resolveDefault(weight, style);
                        resolved = new FontResult(typeface, true);
                    } else if (source2 instanceof FontFile) {
                        typeface = syncResolver.resolveFile((FontFile) source2, weight, style);
                        resolved = new FontResult(typeface, true);
                    } else if (source2 instanceof FontResource) {
                        typeface = (Typeface) ((FontResource) source2).holder.value;
                        resolved = new FontResult(typeface, true);
                    } else {
                        resolved = null;
                    }

                    if (resolved != null) {
                        sync = resolved;
                    } else {
                        ContinuationHelper.warn("Could not load font");
                        sync = null;
                    }
                }

                return sync;
            }

            case 26: {
                final AtomicBoolean guard = (AtomicBoolean) firstArg;
                final SendChannel callback = (SendChannel) secondArg;

                final Unit unit = Unit.INSTANCE;
                // compareAndSet lets only the first caller that sees false fire the callback.
                // Every later call, from any thread sharing the same AtomicBoolean, returns Unit
                // without firing.
                if (guard.compareAndSet(false, true)) {
                    callback.offer(unit);
                }

                return unit;
            }

            case 27: {
                final HandlerHolder holder = (HandlerHolder) firstArg;
                final TaskRunnable task = (TaskRunnable) secondArg;

                final Throwable unused = (Throwable) input;
                // The throwable is ignored; any pending posts of the captured task are removed
                // from the holder's handler.
                holder.handler.removeCallbacks(task);
                return Unit.INSTANCE;
            }

            case 28: {
                final Path2 path = (Path2) firstArg;
                final ColorHolder holder = (ColorHolder) secondArg;

                final androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) input;
                scope.drawContent();
                // A new solid brush is built on each call from the color provider's current value,
                // so a color change appears on the next draw.
                ComposeBridge.drawPath(
                        scope,
                        path,
                        ComposeBridge.SolidColor(holder.colorProvider.get().value),
                        0.0f,
                        null,
                        60
                );

                return Unit.INSTANCE;
            }

            default: {
                final TransitionAnimations handler = (TransitionAnimations) firstArg;
                final AnimatedFloatState state = (AnimatedFloatState) secondArg;

                Marker unused = (Marker) input;
                // Selector 29 and any unmatched value land here: the state goes into the handler's
                // store before the flag is set to true, and a holder of both captures with
                // selector 5 is returned.
                handler.store.update(state);
                ((MutableState) handler.flag).setValue(Boolean.TRUE);
                return new BoundHolder(handler, state, (byte) 5);
            }
        }
    }
}
