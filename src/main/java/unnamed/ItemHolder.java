/*
 * View holder of a list row, kept in the row's tag: the icon, title and check box views and the
 * row's current position (the don't-track app list's AppListAdapter, the item menu's clicks).
 * Other users of this name add their members here.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
    public ImageView icon;
    public TextView title;
    public CompoundButton check;
    public int position;

    public ItemHolder() {
    }

    public int getPosition() {
        return position;
    }
}
