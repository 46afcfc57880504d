/*
 * Extends ListAdapter with a per-position name, a long row key and a separate section view built
 * from a convertView and parent. The row key and section view are the header id and header view
 * the sticky-header grid (StickyGridView) asks of its StickyGridHeadersSimpleAdapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

public interface NamedListAdapter extends ListAdapter, StickyGridHeadersSimpleAdapter {
    String getItemName(int position);

    long getRowKey(int position);

    View getSectionView(int position, View convertView, ViewGroup parent);

    @Override
    default long getHeaderId(int position) {
        return getRowKey(position);
    }

    @Override
    default View getHeaderView(int position, View convertView, ViewGroup parent) {
        return getSectionView(position, convertView, parent);
    }
}
