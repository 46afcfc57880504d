/*
 * Coroutine bodies chosen by kind. Kind 10 (LambdaDispatcher2 kind 20, DailyUsageHeatmapFrg's
 * heatmap results, launched on the IO dispatcher): shows the loaded day on the fragment's hour
 * chart on the main thread - the half-hour usage bars of the LongCache (UsageChartRenderer, as
 * ChartLoaderCallbacks draws a LongCache), the chart instead of the empty text, the average usage
 * of the snapshot and the usage at the chart's cursor - unless the fragment went away or left the
 * daily state meanwhile. Other users of this name add their kinds here.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DailyUsageHeatmapFrg fragment;
    public final Context context;
    public final UsageStatsSnapshot stats;
    public final LongCache cache;
    public final byte kind;

    public StatsLoader(DailyUsageHeatmapFrg fragment, Context context, UsageStatsSnapshot stats, LongCache cache, Continuation continuation, byte kind) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
        this.stats = stats;
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StatsLoader(fragment, context, stats, cache, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatsLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::show);
        }
        return Unit.INSTANCE;
    }

    private void show() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded() || fragment.getLogViewModel().state != 0) {
            return;
        }
        ChartView chart = fragment.getChartView();
        chart.replaceRenderer(new UsageChartRenderer(activity, cache));
        chart.setVisibility(View.VISIBLE);
        ((TextView) fragment.tvEmptyLog.get(fragment, DailyUsageHeatmapFrg.viewProperties[4])).setVisibility(View.INVISIBLE);
        ((View) fragment.vCircleContainer.get(fragment, DailyUsageHeatmapFrg.viewProperties[0])).setVisibility(View.VISIBLE);
        TextView average = (TextView) fragment.tvAverage.get(fragment, DailyUsageHeatmapFrg.viewProperties[5]);
        average.setVisibility(View.VISIBLE);
        average.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average),
                DateUtil.formatElapsedSpan(context, stats.avgDuration, 1, 2)));
        fragment.showUsageTime(chart.cursorTime);
        fragment.updateNextPageButton();
    }
}
