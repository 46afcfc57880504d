/*
 * Presents a ListAdapter as a MenuListAdapter with no headers or sections. Counts, items, ids,
 * views, stable-id support and enabled state all come from delegate, while header and section
 * queries return fixed empty answers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public final class ListAdapterDelegate extends BaseAdapter implements MenuListAdapter {
    /**
     * delegate must be set before any adapter method runs, since every forwarding call
     * dereferences it.
     */
    public ListAdapter delegate;

    @Override
    public final int getCount() {
        return this.delegate.getCount();
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.delegate.getItem(i);
    }

    @Override
    public final long getItemId(int i) {
        return this.delegate.getItemId(i);
    }

    /**
     * Every position reports section type 0, an empty title and a null header view, consistent
     * with hasHeader returning false.
     */
    @Override
    public final int getSectionType(int i) {
        return 0;
    }

    @Override
    public final String getTitle(int i) {
        return "";
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return this.delegate.getView(i, view, viewGroup);
    }

    @Override
    public final View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final boolean hasStableIds() {
        return this.delegate.hasStableIds();
    }

    @Override
    public final boolean isEnabled(int i) {
        return this.delegate.isEnabled(i);
    }
}
