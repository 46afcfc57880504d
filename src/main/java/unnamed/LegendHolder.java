/*
 * The legend of the category pie chart (UsageLogCategoryViewFrg): one row per category of the
 * shown range (items, in slice order) with its colour, its name and "time (share %), n apps"
 * (StorageUsage.formatSummary against totalTime); the row at selectedPosition is shown activated.
 * Tapping a row selects its slice: the pie chart marks it and the page's app list shows that
 * category (UsageLogCategoryViewFrg.updateUsage). MultiTypeHolder type 8 builds it over the page's
 * view (the list R.id.legend); UsageLogLoaderCallbacks2 fills items and totalTime and calls
 * observable.notifyChanged(); PieChartView moves the selection when a slice is touched.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;

public class LegendHolder extends RecyclerView.Adapter<LegendHolder.Row> implements View.OnClickListener {
    /** The chart panel (MultiTypeHolder type 8): second is the chart holder, fourth the page. */
    public final MultiTypeHolder panel;
    public final RecyclerView recycler;
    /** The legend's view, shown and hidden with the chart. */
    public final View root;
    public StorageUsage[] items;
    public long totalTime;
    public int selectedPosition = -1;
    public final Changes observable = new Changes();
    public final ChartColorPalette palette;

    public LegendHolder(MultiTypeHolder panel, View view) {
        this.panel = panel;
        this.recycler = (RecyclerView) view.findViewById(R.id.legend);
        this.root = this.recycler;
        Context context = view.getContext();
        this.palette = new ChartColorPalette(context);
        this.recycler.setLayoutManager(new LinearLayoutManager(context));
        this.recycler.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView text = new TextView(context);
        int pad = DeviceUtils2.dpToPxInt(8.0f);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setCompoundDrawablePadding(pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setOnClickListener(this);
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        StorageUsage item = items[position];
        Context context = row.text.getContext();
        CharSequence name = CategoryRegistry.getCategoryName(item.type);
        row.text.setText((name == null ? "" : name) + "  " + item.formatSummary(context, totalTime));
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        int size = DeviceUtils2.dpToPxInt(12.0f);
        dot.setSize(size, size);
        dot.setColor(palette.getColor(item.type));
        row.text.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null);
        row.text.setActivated(position == selectedPosition);
    }

    @Override
    public void onClick(View view) {
        int position = recycler.getChildAdapterPosition(view);
        if (items == null || position < 0 || position >= items.length) {
            return;
        }
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
        PieChartView chart = (PieChartView) ((MultiTypeHolder) panel.second).second;
        if (chart.selectedIndex != position) {
            chart.selectedIndex = position;
            chart.invalidate();
        }
        if (panel.fourth instanceof UsageLogCategoryViewFrg) {
            ((UsageLogCategoryViewFrg) panel.fourth).updateUsage(items[position].type);
        }
    }

    /** Tells the legend its items or selection changed (it redraws all rows). */
    public final class Changes {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
