/*
 * Backs a list of apps the user can mark, tracking marked package names in the inherited selected
 * set. Rows come from filteredItems when it is set and from allItems otherwise, and both are
 * always read under lock. getView binds each row and sets its check box with callbacks muted.
 * onCheckedChanged turns real clicks into selection toggles and reports the new count to host.
 * saveSelection copies the set back into SelectedApps and persists it.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class AppListAdapter extends BaseAppAdapter implements Filterable, CompoundButton.OnCheckedChangeListener {
    public final ArrayList allItems;
    public final IgnoredAppsFragment host;
    public final IconLoader iconLoader;
    public final LayoutInflater inflater;
    public final Object lock;
    public final PackageManager packageManager;
    /**
     * Null means no filter is in effect, and getCount and getItem then fall back to allItems.
     */
    public ArrayList filteredItems = null;
    public final AppFilter itemFilter;
    public final boolean showCheckBoxes;
    /**
     * True only while getView calls setChecked, so onCheckedChanged can tell a programmatic bind
     * from a user click.
     */
    public boolean suppressCheckCallback;

    public AppListAdapter(IgnoredAppsFragment fragment, IgnoredAppsFragment host, boolean showCheckBoxes) {
        this.host = host;
        this.showCheckBoxes = showCheckBoxes;
        this.inflater = LayoutInflater.from(fragment.requireContext());
        // Read only so that AppBase is initialised first.
        boolean isDebug = AppBase.isDebug;
        this.packageManager = AppContext.get().getPackageManager();
        this.allItems = new ArrayList();
        this.lock = new Object();
        this.iconLoader = new IconLoader(fragment);
        // Seeds the inherited selection from the stored set before any row is bound.
        updateSelection(SelectedApps.getSelected());
        this.itemFilter = new AppFilter(this, (byte) 1);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        int size;
        synchronized (this.lock) {
            ArrayList arrayList = this.filteredItems;
            // For example, with 40 apps and a filter that leaves 3, this returns 3. The lock keeps
            // the choice of list and the read of its size together.
            size = arrayList != null ? arrayList.size() : this.allItems.size();
        }
        return size;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever the filter changes.
        return i;
    }

    public final void saveSelection() {
        // A read-only view over this adapter's selected set, not a copy, so it reflects the set at
        // the moment addAll runs.
        Collection<String> unmodifiableSelected = Collections.unmodifiableCollection(this.selected);
        // Holding SelectedApps.lock makes the clear, refill and persist one step for other holders
        // of that lock, so none of them sees the set empty midway.
        synchronized (SelectedApps.lock) {
            Set<String> selected = SelectedApps.getSelected();
            selected.clear();
            selected.addAll(unmodifiableSelected);
            SelectedApps.persist();
        }
    }

    @Override // android.widget.ListAdapter
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.itemFilter;
    }

    public final AppItem getItem(int i) {
        synchronized (this.lock) {
            ArrayList arrayList = this.filteredItems;
            if (arrayList == null) {
                arrayList = this.allItems;
            }
            // Out-of-range positions, such as one left over after the filtered list shrank, yield
            // null instead of throwing.
            if (i >= 0 && i < arrayList.size()) {
                return (AppItem) arrayList.get(i);
            }
            return null;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AppViewHolder appViewHolder;
        if (view == null) {
            // A new row gets one holder stored on both the view and its check box, so
            // onCheckedChanged can find the row's position from the button alone.
            view = this.inflater.inflate(R.layout.ignored_apps_item, viewGroup, false);
            AppViewHolder appViewHolder2 = new AppViewHolder(view);
            appViewHolder2.checkBox.setTag(appViewHolder2);
            appViewHolder2.checkBox.setOnCheckedChangeListener(this);
            view.setTag(appViewHolder2);
            appViewHolder = appViewHolder2;
        } else {
            appViewHolder = (AppViewHolder) view.getTag();
        }
        // Updated on recycled views too, because otherwise the holder would still point at the row
        // it showed before.
        appViewHolder.position = i;
        AppItem item = getItem(i);
        // With no item at this position, the row is returned as it was and left unbound.
        if (item == null) {
            return view;
        }
        appViewHolder.labelView.setText(item.label);
        AppItem item2 = getItem(i);
        boolean zContains = item2 != null ? this.selected.contains(item2.packageName) : false;
        this.iconLoader.loadIcon(item.packageName, appViewHolder.iconView, this.packageManager);
        // Without this guard, setChecked on a recycled box would fire onCheckedChanged and flip
        // the selection of the row being shown.
        this.suppressCheckCallback = true;
        appViewHolder.checkBox.setChecked(zContains);
        this.suppressCheckCallback = false;
        // The divider is hidden for checked rows and shown for unchecked ones.
        appViewHolder.divider.setShown(!zContains);
        return view;
    }

    @Override // android.widget.ListAdapter
    public final boolean isEnabled(int i) {
        return true;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.suppressCheckCallback) {
            return;
        }
        AppViewHolder appViewHolder = (AppViewHolder) compoundButton.getTag();
        if (appViewHolder == null) {
            return;
        }
        int i = appViewHolder.position;
        AppItem item = getItem(i);
        boolean zContains = item != null ? this.selected.contains(item.packageName) : false;
        // Acts only when the new state disagrees with the selection, for example a box checked for
        // a package not yet selected. A callback that matches the current state changes nothing.
        if ((zContains && !z) || (!zContains && z)) {
            AppItem item2 = getItem(i);
            if (item2 != null) {
                toggleSelection(item2.packageName);
                int size = this.selected.size();
                IgnoredAppsFragment ignoredAppsFragment = this.host;
                // Flags the host as changed and passes it the new selection size so it can refresh
                // its counter.
                ignoredAppsFragment.selChanged = true;
                ignoredAppsFragment.updateCheckedCount(size);
            }
        }
    }
}
