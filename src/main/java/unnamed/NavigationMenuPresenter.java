/*
 * Presenter for a navigation menu that holds styling settings, the item adapter, the header layout
 * and the list view, and saves or restores their state. bindTo stores the inflater and the menu,
 * and clear rebuilds the adapter's item list. saveState and restoreState use a Bundle with fixed
 * android:menu: keys for the list view, the adapter's checked item and action views, and the
 * header. The refresh methods rebind only rows of one kind, and the menu item query methods all
 * return false.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.internal.ParcelableSparseArray;

import java.util.ArrayList;

public final class NavigationMenuPresenter implements SavedStateOwner2 {
    public ChangeEvent menu;
    public NavigationMenuAdapter adapter;
    public LinearLayout headerLayout;
    public LayoutInflater inflater;
    public int paddingTop = 0;
    public int dividerPadding;
    public boolean hasBeenCreated = true;
    public boolean updateSuspended;
    public ColorStateList textColorList;
    public int itemHorizontalPadding;
    public int itemVerticalPadding;
    public Drawable itemBackground;
    public RippleDrawable rippleBackground;
    public int itemIconPadding;
    public boolean useItemIdFlag;
    public int itemIconSize;
    public int itemTextAppearance;
    public ColorStateList itemBackgroundTint;
    public ColorStateList iconTintList;
    public int itemMinHeight;
    public int subheaderPaddingStart;
    public int subheaderPaddingEnd;
    public int subheaderTopPadding;
    public int subheaderBottomPadding;
    public int paddingBottom = 0;
    public boolean enabled = true;
    public NavigationMenuView menuView;
    public int checkedItemPosition = -1;
    public final DelayedUpdateAction updateListener = new DelayedUpdateAction(this, (byte) 9);

    @Override
    public void bindTo(Context context, ChangeEvent menu2) {
        inflater = LayoutInflater.from(context);
        menu = menu2;
        // The dimension is read as a pixel offset, so a fractional size is truncated to an int.
        dividerPadding = context.getResources().getDimensionPixelOffset(2131165365);
    }

    @Override
    public void applyConfig(ChangeEvent menu2, boolean forceRefresh) {
    }

    @Override
    public void clear() {
        NavigationMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            ArrayList items = menuAdapter.items;
            // items still refers to the adapter's list after the rebuild, so the old count has to
            // be read before prepareMenuItems for the comparison to mean anything.
            int size = items.size();
            menuAdapter.prepareMenuItems();
            menuAdapter.notifyDataSetChanged();
            // Same item count: rebind all rows in place
            if (size == items.size()) {
                int newSize = items.size();
                menuAdapter.observable.notifyItemRangeChanged(0, newSize, null);
            }
        }
    }

    @Override
    public boolean accepts(MenuEntry item) {
        return false;
    }

    @Override
    public boolean isEnabledFor(MenuOpener subMenu) {
        return false;
    }

    @Override
    public boolean canHandle(MenuEntry item) {
        return false;
    }

    @Override
    public boolean hasPending() {
        return false;
    }

    @Override
    public int getId() {
        return useItemIdFlag ? 1 : 0;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Each section is written only when its view or adapter exists, so restoreState has to
        // cope with missing keys.
        if (menuView != null) {
            SparseArray<Parcelable> viewStates = new SparseArray<>();
            menuView.saveHierarchyState(viewStates);
            state.putSparseParcelableArray("android:menu:list", viewStates);
        }
        NavigationMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            ArrayList items = menuAdapter.items;
            Bundle adapterState = new Bundle();
            MenuEntry checkedItem = menuAdapter.checkedItem;
            if (checkedItem != null) {
                // Nothing is written when no item is checked; restoreState reads 0 as the absent
                // value.
                adapterState.putInt("android:menu:checked", checkedItem.itemId);
            }
            SparseArray<ParcelableSparseArray> actionViewStates = new SparseArray<>();
            int size = items.size();
            // Only text items that have an action view contribute, keyed by itemId; a repeated id
            // replaces the earlier entry in the SparseArray.
            for (int i = 0; i < size; i++) {
                // Every element is taken to be a NavigationItemBase; any other element fails this
                // cast.
                NavigationItemBase item = (NavigationItemBase) items.get(i);
                if (item instanceof NavigationTextItem) {
                    MenuEntry menuItem = ((NavigationTextItem) item).menuItem;
                    View actionView = menuItem.getActionView();
                    if (actionView != null) {
                        ParcelableSparseArray actionViewState = new ParcelableSparseArray();
                        actionView.saveHierarchyState(actionViewState);
                        actionViewStates.put(menuItem.itemId, actionViewState);
                    }
                }
            }
            // The action view map is stored even when it is empty.
            adapterState.putSparseParcelableArray("android:menu:action_views", actionViewStates);
            state.putBundle("android:menu:adapter", adapterState);
        }
        if (headerLayout != null) {
            SparseArray<Parcelable> viewStates2 = new SparseArray<>();
            headerLayout.saveHierarchyState(viewStates2);
            state.putSparseParcelableArray("android:menu:header", viewStates2);
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable savedState) {
        // State that is not a Bundle, null included, is ignored.
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            SparseArray<Parcelable> viewStates = bundle.getSparseParcelableArray("android:menu:list");
            if (viewStates != null) {
                // menuView must be non-null whenever the bundle holds list state.
                menuView.restoreHierarchyState(viewStates);
            }
            Bundle adapterState = bundle.getBundle("android:menu:adapter");
            if (adapterState != null) {
                // adapter must exist whenever adapter state was saved, because it is used here
                // without a null check.
                NavigationMenuAdapter menuAdapter = adapter;
                ArrayList items = menuAdapter.items;
                int checkedItemId = adapterState.getInt("android:menu:checked", 0);
                // Because 0 doubles as the missing default, a checked item whose id is 0 is never
                // restored.
                if (checkedItemId != 0) {
                    // The flag is held true only across the search and setCheckedItem, then
                    // cleared before prepareMenuItems rebuilds the list.
                    menuAdapter.updateSuspended = true;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        NavigationItemBase item = (NavigationItemBase) items.get(i);
                        if (item instanceof NavigationTextItem) {
                            MenuEntry menuItem = ((NavigationTextItem) item).menuItem;
                            // Stops at the first text item whose id matches.
                            if (menuItem.itemId == checkedItemId) {
                                menuAdapter.setCheckedItem(menuItem);
                                break;
                            }
                        }
                    }
                    menuAdapter.updateSuspended = false;
                    menuAdapter.prepareMenuItems();
                }
                SparseArray<Parcelable> actionViewStates = adapterState.getSparseParcelableArray("android:menu:action_views");
                // Runs even when no checked id was saved, so action views are restored
                // independently of the checked item.
                if (actionViewStates != null) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        NavigationItemBase item = (NavigationItemBase) items.get(i);
                        if (item instanceof NavigationTextItem) {
                            MenuEntry menuItem = ((NavigationTextItem) item).menuItem;
                            View actionView = menuItem.getActionView();
                            if (actionView != null) {
                                // State is matched by itemId, so an action view whose id has no
                                // saved entry is left as it is.
                                ParcelableSparseArray actionViewState = (ParcelableSparseArray) actionViewStates.get(menuItem.itemId);
                                if (actionViewState != null) {
                                    actionView.restoreHierarchyState(actionViewState);
                                }
                            }
                        }
                    }
                }
            }
            SparseArray<Parcelable> viewStates2 = bundle.getSparseParcelableArray("android:menu:header");
            if (viewStates2 != null) {
                // headerLayout must be non-null whenever header state is present.
                headerLayout.restoreHierarchyState(viewStates2);
            }
        }
    }

    // Rebinds text items whose view type is 1
    public void refreshSubheaders() {
        NavigationMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            ArrayList items = menuAdapter.items;
            for (int i = 0; i < items.size(); i++) {
                // Each matching row gets its own single-item change notice. For example, rows
                // whose types are [0, 1, 1] produce two notices, at positions 1 and 2.
                if (items.get(i) instanceof NavigationTextItem && menuAdapter.getItemViewType(i) == 1) {
                    menuAdapter.observable.notifyItemRangeChanged(i, 1, null);
                }
            }
        }
    }

    /**
     * Rebinds every NavigationSeparatorItem row with one notification per row, and does nothing
     * when no adapter is attached.
     */
    public void refreshSeparators() {
        NavigationMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            ArrayList items = menuAdapter.items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof NavigationSeparatorItem) {
                    menuAdapter.observable.notifyItemRangeChanged(i, 1, null);
                }
            }
        }
    }

    // Rebinds text items whose view type is 0
    public void refreshRegularItems() {
        NavigationMenuAdapter menuAdapter = adapter;
        if (menuAdapter != null) {
            ArrayList items = menuAdapter.items;
            for (int i = 0; i < items.size(); i++) {
                // Uses the same per-row scheme as refreshSubheaders but for view type 0; the
                // adapter's view type decides the match, not the item class alone.
                if (items.get(i) instanceof NavigationTextItem && menuAdapter.getItemViewType(i) == 0) {
                    menuAdapter.observable.notifyItemRangeChanged(i, 1, null);
                }
            }
        }
    }
}
