/*
 * Shows a daily sleep-time chart backed by a view model shared with the host activity. Views are
 * bound lazily by id through delegates, and each delegate is read with its matching index into the
 * static properties array. Once the view exists, it lifts the circle, sets the chart to a day
 * scale with no cursor, starts the view model's load, and observes its sleep info for the view's
 * lifetime. Each state goes through ObserverAdapter to SleepStateLambda, which switches the
 * progress, empty and chart views.
 */
package com.lorsaza.gphone.uninstaller.sleep.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.ChartView;

import unnamed.BaseFragment;
import unnamed.ClickDispatcher;
import unnamed.Continuation2;
import unnamed.DailySleepTimeViewModel;
import unnamed.DebugUtils;
import unnamed.DpUtils;
import unnamed.ReflectedMember;
import unnamed.Reflection;
import unnamed.SleepChartListener;
import unnamed.ViewStates;

public final class SleepChartFragment extends BaseFragment {
  public final ViewModelLazy viewModel;
  public final ViewStates chartContainer;
  public final ViewStates countDesc;
  public final ViewStates circleContainer;
  public final ViewStates circle;
  public final ViewStates count;
  public final ViewStates average;
  public final ViewStates chart;
  public final ViewStates empty;
  public final ViewStates progress;

  public SleepChartFragment() {
    super();

    // Store, factory and creation extras all come from requireActivity, so every fragment in the
    // same activity gets the same DailySleepTimeViewModel; it is only created on the first
    // getValue call.
    this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DailySleepTimeViewModel.class), new ViewModelStoreLambda(this), new ProviderFactoryLambda(this), new CreationExtrasLambda(this));
    // Each binding is read later as getValue(this, properties[i]), where i is the field's position
    // in the properties array, e.g. circle is 3 and chart is 6; a wrong index reads the wrong
    // property entry.
    this.chartContainer = DebugUtils.bindView(R.id.chart_container);
    this.countDesc = DebugUtils.bindView(R.id.count_desc);
    this.circleContainer = DebugUtils.bindView(R.id.circle_container);
    this.circle = DebugUtils.bindView(R.id.circle);
    this.count = DebugUtils.bindView(R.id.count);
    this.average = DebugUtils.bindView(R.id.average);
    this.chart = DebugUtils.bindView(R.id.chart);
    this.empty = DebugUtils.bindView(R.id.empty);
    this.progress = DebugUtils.bindView(R.id.progress);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.general_chart_frg, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The circle is raised by 6 dp, converted to pixels, so it draws its shadow above the
    // surrounding views.
    ViewCompat.setElevation((View) this.circle.getValue(this, properties[3]), DpUtils.dpToPx(6));
    ((View) this.circleContainer.getValue(this, properties[2])).setOnClickListener(new ClickDispatcher(8, this));
    // 8 is View.GONE, so the count unit label is removed from layout and takes no space.
    this.findView(R.id.count_unit).setVisibility(8);

    {
      // The scale is replaced before invalidate so the redraw uses the day scale; the cursor stays
      // hidden and the listener is set after the chart is configured.
      final ChartView chartView = this.getChartView();
      chartView.showCursor = false;
      chartView.scale = new ChartView.DayScale(chartView, false);
      chartView.invalidate();
      chartView.listener = new SleepChartListener(this);
    }
    ((DailySleepTimeViewModel) this.viewModel.getValue()).load();
    ((DailySleepTimeViewModel) this.viewModel.getValue()).sleepInfoLiveData.observe(this.getViewLifecycleOwner(), new ObserverAdapter(new SleepStateLambda(this)));
  }

  public static final String TAG = SleepChartFragment.class.getName();

  public static final Companion Companion = new Companion();

  public static final class Companion {
  }

  /**
   * Reads the chart through delegate index 6; SleepStateLambda uses this accessor to rebuild the
   * chart's layers.
   */
  public final ChartView getChartView() {
    return (ChartView) this.chart.getValue(this, properties[6]);
  }

  // Property references used by the view delegates above.
  public static final Continuation2<Object>[] properties;

  static {
    // Nine entries, one per view delegate field and in the same order: 0 is chartContainer and 8
    // is progress. Every getValue call in this package depends on that order.
    Continuation2<Object>[] props = new Continuation2[9];
    props[0] = new ReflectedMember(SleepChartFragment.class, "m_vChartContainer", "getM_vChartContainer()Landroid/view/View;");
    props[1] = new ReflectedMember(SleepChartFragment.class, "m_tvBeginTimeDesc", "getM_tvBeginTimeDesc()Landroid/widget/TextView;");
    props[2] = new ReflectedMember(SleepChartFragment.class, "m_vCircleContainer", "getM_vCircleContainer()Landroid/view/View;");
    props[3] = new ReflectedMember(SleepChartFragment.class, "m_vCircle", "getM_vCircle()Landroid/view/View;");
    props[4] = new ReflectedMember(SleepChartFragment.class, "m_tvDuration", "getM_tvDuration()Landroid/widget/TextView;");
    props[5] = new ReflectedMember(SleepChartFragment.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;");
    props[6] = new ReflectedMember(SleepChartFragment.class, "m_vBarChart", "getM_vBarChart()Lcom/lorsaza/gphone/uninstaller/comm/ChartView;");
    props[7] = new ReflectedMember(SleepChartFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;");
    props[8] = new ReflectedMember(SleepChartFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;");
    properties = props;
  }
}
