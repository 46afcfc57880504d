/*
 * Observer callbacks (Function1 on the observed value) of several screens, one kind each:
 * 0 = ManageUserTimeModeWnd's mode list (ListViewModel.liveData): rebuilds the mode rows from a
 * LiveDataState or shows the progress bar (the same body as ActionDispatcher kind 23).
 * 29 = UsageChartFragment2's TimeRangeViewModel state (the twin of MultiCaseLambda2 kind 7): loading shows the
 * progress bar; a result hides it and shows the empty text (no day) or the chart panel with the average
 * "<average> <duration> / <day>" line and the chart cursor on the model's last update.
 * 11 = a settings group (ItemRegistry.register) added to the page's LazyColumn (the value is the LazyListScope).
 * Other kinds (ShadowGraphicsLayerElement 26, SingleSubscriptionSnapshotManager 28, OpenAppWnd)
 * are not written yet: they throw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ObserverCallback2 implements Function1 {
    public final Object target;
    public final byte kind;

    public ObserverCallback2(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return new ActionDispatcher(23, target).invoke(value);
            case 29:
                showRangeState((UsageChartFragment2) target, value);
                return kotlin.Unit.INSTANCE;
            case 11:
                showGroup((ComposeScope) target, (androidx.compose.foundation.lazy.LazyListScope) value);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("ObserverCallback2 kind " + kind + " is not written");
        }
    }

    /**
     * Kind 11 (ItemRegistry.register): adds a settings group to the page's list: its title
     * (the group's footer slot holds the header composable), then each item's content in order.
     */
    private static void showGroup(ComposeScope group, androidx.compose.foundation.lazy.LazyListScope list) {
        if (group.footer != null) {
            final kotlin.jvm.functions.Function2 header = group.footer;
            list.item(null, null, (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(
                    31 * group.index, true, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                        header.invoke(composer, 0);
                        return kotlin.Unit.INSTANCE;
                    }));
        }
        for (int n = 0; n < group.children.size(); n++) {
            ComposeScope.Item item = group.children.get(n);
            if (!(item.content instanceof kotlin.jvm.functions.Function2)) {
                continue;
            }
            final kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) item.content;
            list.item(item.key, null, (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(
                    31 * group.index + n + 1, true, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, composer, changed) -> {
                        content.invoke(composer, 0);
                        return kotlin.Unit.INSTANCE;
                    }));
        }
    }

    private static void showRangeState(UsageChartFragment2 fragment, Object state) {
        kotlin.reflect.KProperty[] props = UsageChartFragment2.delegates;
        android.view.View progress = (android.view.View) fragment.progress.getValue(fragment, props[8]);
        android.widget.TextView empty = (android.widget.TextView) fragment.emptyText.getValue(fragment, props[7]);
        android.view.View panel = (android.view.View) fragment.chartContainer.getValue(fragment, props[0]);
        if (state instanceof LoadingState) {
            progress.setVisibility(android.view.View.VISIBLE);
            return;
        }
        progress.setVisibility(android.view.View.GONE);
        if (!(state instanceof LiveDataState)) {
            empty.setVisibility(android.view.View.GONE);
            panel.setVisibility(android.view.View.GONE);
            return;
        }
        TimeRangeResult result = (TimeRangeResult) ((LiveDataState) state).value;
        if (result.count == 0) {
            empty.setVisibility(android.view.View.VISIBLE);
            panel.setVisibility(android.view.View.GONE);
            return;
        }
        empty.setVisibility(android.view.View.GONE);
        panel.setVisibility(android.view.View.VISIBLE);
        android.content.Context context = fragment.requireContext();
        String perDay = DateSizeUtils.formatDurationText(context, result.duration, 1, 2) + " / "
                + context.getString(com.lorsaza.gphone.uninstaller.R.string.t_day);
        android.widget.TextView average = (android.widget.TextView) fragment.average.getValue(fragment, props[5]);
        average.setText(context.getString(com.lorsaza.gphone.uninstaller.R.string.average) + " " + perDay);
        com.lorsaza.gphone.uninstaller.comm.ChartView chart = fragment.getBarChart();
        chart.reset();
        chart.cursorTime = ((TimeRangeViewModel) fragment.viewModel.getValue()).lastUpdateTime;
        // the day bars and their start markers, as the twin page draws them (MultiCaseLambda2 kind 7)
        chart.addSeries(new UsageChartSeries(context, result));
        chart.addSeries(new UsageChartMarkers(context, result));
        chart.invalidate();
    }
}
