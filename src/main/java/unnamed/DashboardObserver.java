/*
 * Observers of the dashboard's categories card (UsageDashboardFragment), by kind. Kind 0 (the view
 * model's primaryData, an EntryTable): the pie chart shows every category's share and the three
 * rows the three most used categories with their time, share and apps (the usage log's category
 * legend text); rows without a category are hidden. Kind 1 (secondaryData, Boolean): the progress
 * shows while loading. Kinds 2 and 3 (the EventViewModel's refresh and data-change flags): the
 * card loads again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.widget.PieChartView;

public final class DashboardObserver implements Observer {
    public final UsageDashboardFragment fragment;
    public final byte kind;

    public DashboardObserver(UsageDashboardFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        UsageDashboardFragment frg = fragment;
        Context context = frg.getContext();
        if (context == null || frg.getView() == null) {
            return;
        }
        if (kind == 2 || kind == 3) {
            if (Boolean.TRUE.equals(value)) {
                frg.viewModel.scheduleRefresh();
            }
            return;
        }
        if (kind == 1) {
            frg.progressBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
            return;
        }
        EntryTable table = value instanceof EntryTable ? (EntryTable) value : new EntryTable();
        PieChartView chart = frg.pieChart;
        chart.chartData = new PieChartData(context, table);
        chart.selectedIndex = -1;
        chart.percentages = null;
        chart.sliceColors = null;
        chart.strokeColors = null;
        chart.invalidate();
        StorageUsage[] top = table.sortedEntries(true);
        long total = table.totalBytes();
        for (int i = 0; i < frg.dayContainers.length; i++) {
            if (i < top.length) {
                CharSequence name = CategoryRegistry.getCategoryName(top[i].type);
                frg.primaryLabels[i].setText(name == null ? "" : name);
                frg.secondaryLabels[i].setText(top[i].formatSummary(context, total));
                frg.dayContainers[i].setVisibility(View.VISIBLE);
            } else {
                frg.dayContainers[i].setVisibility(View.GONE);
            }
        }
    }
}
