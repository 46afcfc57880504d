/*
 * The legend part of the older copy of the category chart panel (CategoryViewHolder's (context, view, name,
 * page) form; the live panel is MultiTypeHolder type 8 with its LegendHolder): the panel and the legend list
 * inside the panel's view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class ChartModel {
    public final CategoryViewHolder panel;
    public final RecyclerView legend;

    public ChartModel(CategoryViewHolder panel, View view) {
        this.panel = panel;
        this.legend = (RecyclerView) view.findViewById(R.id.legend);
    }
}
