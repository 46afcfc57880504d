/*
 * Updates the chart fragment's views for each sleep-info state from the view model. Loading shows
 * only the progress bar. Success hides the progress bar. If there are no samples, it shows the
 * empty text; otherwise it writes the average line and rebuilds the chart's layers. Any other
 * state hides the progress bar, the empty text and the chart. It returns Unit so it fits the
 * one-argument function ObserverAdapter wraps.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.Locale;

import unnamed.DailyDurationLayer;
import unnamed.DailySleepTimeViewModel;
import unnamed.Function1;
import unnamed.HourlyCurveRenderer;
import unnamed.LambdaBase;
import unnamed.LiveDataState;
import unnamed.SampleAverage;
import unnamed.TimeUtils;
import unnamed.Unit;

public final class SleepStateLambda extends LambdaBase implements Function1 {
  public final SleepChartFragment fragment;
  public SleepStateLambda(SleepChartFragment fragment) {
    super(1);

    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    LiveDataState state = (LiveDataState) value;
    SleepChartFragment chartFragment = this.fragment;
    {
      // The returned context is unused; the call still throws if the fragment is detached, so a
      // late update stops here before any view is touched.
      chartFragment.requireContext();
      if ((state instanceof LiveDataState.Loading)) {
        ((ProgressBar) chartFragment.progress.getValue(chartFragment, SleepChartFragment.properties[8])).setVisibility(0);
      } else if ((state instanceof LiveDataState.Success)) {
        ((ProgressBar) chartFragment.progress.getValue(chartFragment, SleepChartFragment.properties[8])).setVisibility(8);
        final SampleAverage sampleAverage = (SampleAverage) ((LiveDataState.Success) state).data;
        // A zero sample count means no sleep data, so the empty text replaces the whole chart
        // container rather than drawing empty layers.
        if (sampleAverage.count == 0) {
          ((TextView) chartFragment.empty.getValue(chartFragment, SleepChartFragment.properties[7])).setVisibility(0);
          ((View) chartFragment.chartContainer.getValue(chartFragment, SleepChartFragment.properties[0])).setVisibility(8);
        } else {
          ((TextView) chartFragment.empty.getValue(chartFragment, SleepChartFragment.properties[7])).setVisibility(8);
          ((View) chartFragment.chartContainer.getValue(chartFragment, SleepChartFragment.properties[0])).setVisibility(0);
          final Context context = chartFragment.requireContext();
          // The per-day text is the formatted average duration, then " / ", then the localized day
          // word. The average label is put in front of it, giving "<average> <duration> / <day>".
          final String perDay = String.format(Locale.getDefault(), "%s / %s", TimeUtils.formatDuration(context, sampleAverage.average, 1, 2), context.getString(R.string.t_day));
          ((TextView) chartFragment.average.getValue(chartFragment, SleepChartFragment.properties[5])).setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average), perDay));
          final ChartView chartView = chartFragment.getChartView();
          // Old layers are cleared first, so a repeated Success state does not stack duplicate
          // layers; beginTime is set before the new layers are added.
          chartView.clearLayers();
          chartView.beginTime = ((DailySleepTimeViewModel) chartFragment.viewModel.getValue()).earliestTime;
          chartView.addLayer(new DailyDurationLayer(context, sampleAverage));
          chartView.addLayer(new HourlyCurveRenderer(context, sampleAverage));
        }
      } else {
        ((ProgressBar) chartFragment.progress.getValue(chartFragment, SleepChartFragment.properties[8])).setVisibility(8);
        ((TextView) chartFragment.empty.getValue(chartFragment, SleepChartFragment.properties[7])).setVisibility(8);
        ((View) chartFragment.chartContainer.getValue(chartFragment, SleepChartFragment.properties[0])).setVisibility(8);
      }
    }
    return Unit.INSTANCE;
  }
}
