/*
 * Extends ListAdapter with a per-position name, a long row key and a separate section view built
 * from a convertView and parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface NamedListAdapter extends ListAdapter {
    String getItemName(int position);

    long getRowKey(int position);

    View getSectionView(int position, View convertView, ViewGroup parent);
}
