/*
 * Presents a menu's items as a list with the currently expanded entry left out.
 * updateSelectedIndex records where that entry sits, and getCount and getItem use that index to
 * shrink the count and skip over it; notifyDataSetChanged recomputes the index first so the two
 * stay in step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class SelectionListAdapter extends BaseAdapter {

    public final MenuListPresenter owner;
    /**
     * Index of the hidden entry in menu.items, or -1 when none is hidden.
     */
    public int selectedIndex = -1;

    public SelectionListAdapter(MenuListPresenter owner) {
        super();
        this.owner = owner;
        updateSelectedIndex();
    }

    public final void updateSelectedIndex() {
        ChangeEvent menu = owner.menu;
        MenuEntry selected = menu.expandedItem;
        if (selected != null) {
            menu.ensureItems();
            ArrayList items = menu.items;
            int count = items.size();
            int idx = 0;
            while (idx < count) {
                int prevIdx = idx;
                idx++;
                MenuEntry item = (MenuEntry) items.get(prevIdx);
                // Matches by identity; if the expanded entry is not in the list, the index falls
                // back to -1.
                if (item == selected) {
                    this.selectedIndex = prevIdx;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        ChangeEvent menu = owner.menu;
        menu.ensureItems();
        ArrayList items = menu.items;
        int count = items.size();
        if (this.selectedIndex < 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public final MenuEntry getItem(int position) {
        ChangeEvent builder = owner.menu;
        builder.ensureItems();
        ArrayList items = builder.items;
        // the selected entry is left out of the list
        int actualPosition = (selectedIndex >= 0 && position >= selectedIndex)
                ? position + 1
                : position;
        // e.g. items A, B, C with B hidden at index 1: getCount gives 2, position 0 maps to A and
        // position 1 to C.
        return (MenuEntry) items.get(actualPosition);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        View existingView = view;
        // Recycled views are reused as they are; new ones are inflated without attaching to
        // parent, and either kind must be a MenuItemHost.
        if (view == null) {
            LayoutInflater inflater = owner.inflater;
            View resultView = inflater.inflate(
                    2131492881,
                    parent,
                    false);
            existingView = resultView;
        }
        MenuEntry item = getItem(position);
        MenuItemHost hostView = (MenuItemHost) existingView;
        hostView.setItemData(item);
        return existingView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is refreshed before observers are told, so they read counts that match the
        // current menu.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
