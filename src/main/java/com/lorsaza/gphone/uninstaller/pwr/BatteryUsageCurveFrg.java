/*
 * Shows a scrollable battery-usage chart for a time window that ends now. onCreate fixes the
 * window and starts loading; onCreateView builds the ChartView and calls setupChart, which loads
 * BatteryUsageData for the window and hands it to the chart with one renderer configured with two
 * paints. The chart cursor survives recreation under selectedTimeKey, where zero stands for no
 * cursor. BatteryUsageLogWnd changes startTime, endTime, pageOffset and selectedTime directly and
 * calls setupChart again.
 */
package com.lorsaza.gphone.uninstaller.pwr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

import java.util.ArrayList;

import unnamed.AppUsageSettings;
import unnamed.AuthCallStep;
import unnamed.BaseFragment3;
import unnamed.BatteryUsageData;
import unnamed.ChartSeriesRenderer;
import unnamed.DateUtil;
import unnamed.DisplayUtils2;

public final class BatteryUsageCurveFrg extends BaseFragment3 {
    public static final String selectedTimeKey = BatteryUsageCurveFrg.class.getName() + ".ct";

    public long startTime;
    public long endTime;
    public Long selectedTime;
    /** A cursor time the chart scrolls to on the listener's next cursor change, then cleared (AuthCallStep kind 7). */
    public Long pendingScrollTime;

    /** pendingScrollTime under the name ModeDispatcher's chart listener (kind 1) uses. */
    public final Long getPendingTime() {
        return pendingScrollTime;
    }

    public final void setPendingTime(Long time) {
        pendingScrollTime = time;
    }
    public ChartView chartView;
    public long pageOffset;
    public BatteryUsageData usageData;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A zero cursor is not written, so on restore containsKey fails and selectedTime stays
        // null.
        if (null != chartView && 0 != chartView.cursorTime) {
            outState.putLong(selectedTimeKey, chartView.cursorTime);
        }
    }

    /**
     * Loads the current window into the chart: at once when the chart exists, else onCreateView's
     * setupChart call does it once the chart is built.
     */
    public final void startLoading() {
        if (null != chartView) {
            setupChart();
        }
    }

    public final void setupChart() {
        final Context ctx = requireContext();
        // The cursor time restored from saved state (or set by BatteryUsageLogWnd) is the one the
        // chart listener scrolls to once the new data is in (AuthCallStep kind 7).
        pendingScrollTime = selectedTime;
        // Data is loaded for whatever startTime and endTime hold at call time, so callers set the
        // window first.
        usageData = new BatteryUsageData(ctx, startTime, endTime);
        ChartSeriesRenderer renderer = new ChartSeriesRenderer(ctx, 0);
        // The renderer gets its own list copies, and count is taken from their size.
        renderer.timestamps = new ArrayList<>(usageData.timestamps);
        renderer.flags = new ArrayList<>(usageData.values);
        renderer.count = renderer.timestamps.size();
        renderer.linePath = new Path();
        Paint paint = new Paint();
        renderer.upperPaint = paint;
        Resources resources = renderer.resources;
        paint.setColor(resources.getColor(2131100087));
        paint.setStrokeWidth(DisplayUtils2.dpToPx(6.0F));
        paint.setStyle(Paint.Style.STROKE);
        // Copying the first paint keeps its width and stroke style, so only the color differs.
        renderer.lowerPaint = new Paint(paint);
        renderer.lowerPaint.setColor(resources.getColor(2131100083));
        chartView.addLayer(renderer);
        chartView.addLayer(usageData);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same key is also read in onCreate; whichever runs last sets selectedTime.
        if (null != savedInstanceState && savedInstanceState.containsKey(selectedTimeKey)) {
            selectedTime = savedInstanceState.getLong(selectedTimeKey);
        }
        chartView = new ChartView(requireContext());
        chartView.readOnly = false;
        chartView.setCustomScale(false);
        chartView.listener = new AuthCallStep(
                BatteryUsageCurveFrg.this, (byte) 7);
        setupChart();
        return chartView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (null != savedInstanceState &&
                savedInstanceState.containsKey(selectedTimeKey)) {
            selectedTime = savedInstanceState.getLong(selectedTimeKey);
        }

        super.onCreate(savedInstanceState);

        final long now = System.currentTimeMillis();
        // The start is duration minus one days from now; for example a duration of 7 passes -6 to
        // addDays with now.
        startTime = DateUtil.addDays(
                -(AppUsageSettings.getAppUsageDuration() - 1), now);
        endTime = now;

        startLoading();
    }
}
