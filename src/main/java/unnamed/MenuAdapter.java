/*
 * Shows a menu as a RecyclerView list that starts with the container view. Position 0 always holds
 * the container, and each later position p shows the MenuItem at p-1 of the flattened menu
 * (menuItems). Items whose id is Menu.NONE are drawn as category headings and all others as clickable
 * rows. Layouts switch to the M3 variants when the host's useM3Style is true, and stable ids come
 * from view and item ids.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;

/**
 * Adapter represent the menu.
 */
public final class MenuAdapter extends RecyclerView.Adapter {
    public final blBaseGgFrgWnd host;
    /** The drawer menu flattened to its rows (items, then each item's submenu items). */
    public final JsonWriter menuItems;
    public final MenuOwner menuOwner;
    public final LayoutInflater inflater;
    public final RecyclerView recyclerView;
    public final ViewGroup container;// header view

    /**
     * Read once in the constructor, so a later style change on the host does not affect layouts
     * this adapter inflates.
     */
    public final boolean isM3;
    public final int categoryViewType;
    public final int itemViewType;

    public MenuAdapter(BaseWnd host, ViewGroup container, MenuOwner menuOwner) {
        this(host, host.getRecyclerView(), host.menuHelper, (Boolean) host.useM3Style.getValue(), container, menuOwner);
    }

    public MenuAdapter(blBaseGgFrgWnd host, RecyclerView recyclerView, JsonWriter menuItems, boolean isM3,
                       ViewGroup container, MenuOwner menuOwner) {
        this.host = host;
        this.container = container;
        this.menuOwner = menuOwner;
        this.menuItems = menuItems;

        this.isM3 = isM3;
        this.recyclerView = recyclerView;
        inflater = host.getLayoutInflater();
        // View type 0 is kept for the header, so categories and items use 1 and 2.
        categoryViewType = 1;
        itemViewType = 2;
        // Stable ids rely on getItemId, which falls back to hash codes when real ids are missing.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The same container instance is wrapped each time this type is created.
            return new RecyclerView.ViewHolder(container) {
            };
        } else if (viewType == categoryViewType) {
            final int layoutId = (isM3 ? R.layout.apdw_m3_menu_category_item : R.layout.apdw_menu_category_item);
            final View view = inflater.inflate(layoutId, parent, false);
            return new CategoryHolder(view);
        } else {
            final int layoutId = (isM3 ? R.layout.apdw_m3_menu_item : R.layout.apdw_menu_item);
            final View view = inflater.inflate(layoutId, parent, false);
            // Only item rows get a click listener; category rows have none.
            view.setOnClickListener(this::onRowClick);
            return new MenuRowHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the header, so 4 menu items give a count of 5.
        return menuItems.pos + 1;// container + items
    }

    /** A menu row was clicked: the owner gets the row's item and its position among the items. */
    public final void onRowClick(View view) {
        final int position = recyclerView.getChildAdapterPosition(view) - 1;
        final MenuItem item = getMenuItem(position);
        if (item != null) {
            menuOwner.onMenuItemClick(position, item);
        }
    }

    public MenuItem getMenuItem(int position) {
        // Any position outside 0 to pos-1, including -1 for the header, returns null.
        if (position >= 0 && position < menuItems.pos) {
            return ((MenuItem[]) menuItems.value)[position];
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RecyclerView.ViewHolder holder = viewHolder;
        // Shifts by one for the header; the header maps to -1, gets no item and returns early.
        final int actualPos = position - 1;
        final MenuItem item = getMenuItem(actualPos);
        if (item == null) {
            return;
        }

        if (holder instanceof CategoryHolder) {
            final CategoryHolder ih = (CategoryHolder) holder;
            // The first entry hides its divider with INVISIBLE, which keeps the divider's space in
            // the layout.
            ih.divider.setVisibility(actualPos == 0 ? View.INVISIBLE : View.VISIBLE);
            final Drawable iconDraw = item.getIcon();
            final ImageView icon = ih.icon;
            if (iconDraw == null) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setImageDrawable(iconDraw);
                icon.setVisibility(View.VISIBLE);
            }
            final TextView tv = ih.title;
            tv.setText(item.getTitle());
            tv.setVisibility(View.VISIBLE);

            ih.itemView.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof MenuRowHolder) {
            MenuRowHolder mlh = (MenuRowHolder) holder;

            final MenuItem mi = getMenuItem(actualPos);
            // A row is enabled only when it is visible, enabled and has a real id.
            final boolean enabled = mi != null && mi.isVisible() && mi.isEnabled() &&
                    mi.getItemId() != Menu.NONE;

            final View rootView = mlh.itemView;
            rootView.setEnabled(enabled);
            // Activated shows the check state, but only for checkable items.
            rootView.setActivated(item.isCheckable() ? item.isChecked() : false);
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // Hidden rows become GONE with zero height, and shown rows return to VISIBLE with
            // wrap-content height. The layout params change only when the visibility actually
            // changes.
            if (item.isVisible()) {
                if (rootView.getVisibility() != View.VISIBLE) {
                    rootView.setVisibility(View.VISIBLE);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootView.setLayoutParams(lp);
                }
            } else {
                if (rootView.getVisibility() != View.GONE) {
                    rootView.setVisibility(View.GONE);
                    lp.height = 0;
                    rootView.setLayoutParams(lp);
                }
            }
            // icon
            final ImageView icon = mlh.iconView;
            try {
                final Drawable iconDraw = item.getIcon();
                // A null icon falls back to the default dark menu icon.
                if (iconDraw == null) {
                    icon.setImageResource(R.drawable.apdw_defaultmenuitem_icon_dark);
                } else {
                    icon.setImageDrawable(iconDraw);
                }
            } catch (Throwable t) {
                // keep the current icon
            }
            icon.setEnabled(enabled);
            icon.setVisibility(View.VISIBLE);
            // text
            final TextView tv = mlh.titleView;
            tv.setText(item.getTitle());
            tv.setEnabled(enabled);
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The header id is the container's view id when it is positive, else its hash code. An
        // item uses its MenuItem id when positive, else its hash code, so an id of 0 or -1 falls
        // back to hashCode.
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            final Integer cid = container.getId();
            return cid != null && cid > 0 ? cid : container.hashCode();
        }
        final MenuItem mi = getMenuItem(position - 1);
        if (mi == null) {
            // Out-of-range positions report 0.
            return 0L;
        }
        final Integer itemId = mi.getItemId();
        return itemId > 0 ? itemId : mi.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        position = position - 1;
        if (position < 0) {
            return 0;// the header view
        }
        final MenuItem mi = getMenuItem(position);
        // Items with id Menu.NONE, which is 0, are categories; everything else, including a null
        // item, is a normal row.
        return mi != null && mi.getItemId() == Menu.NONE ? categoryViewType : itemViewType;
    }
}
