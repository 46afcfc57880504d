/*
 * Backs a list of apps the user can mark, tracking marked package names in the inherited selected
 * set. Rows come from filteredItems when it is set and from allItems otherwise, and both are
 * always read under lock. getView binds each row and sets its check box with callbacks muted.
 * onCheckedChanged turns real clicks into selection toggles and reports the new count to host.
 * saveSelection copies the set back into BubbleIgnoredApps and persists it.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public final class AppListAdapter extends BaseAppAdapter implements Filterable, CompoundButton.OnCheckedChangeListener {
    public final ArrayList allItems;
    public final IgnoredAppsFragment host;
    public final NoIconBitmapCache iconLoader;
    public final LayoutInflater inflater;
    public final Object lock;
    public final PackageManager packageManager;
    /**
     * Null means no filter is in effect, and getCount and getItem then fall back to allItems.
     */
    public ArrayList filteredItems = null;
    public final AppFilter itemFilter;
    public final boolean showCheckBoxes;
    /** IgnoredAppsFragment's names: fragment = host, items = allItems, showSelectedOnly = showCheckBoxes (liao mode). */
    public final IgnoredAppsFragment fragment;
    public final ArrayList items;
    public final boolean showSelectedOnly;
    /**
     * True only while getView calls setChecked, so onCheckedChanged can tell a programmatic bind
     * from a user click.
     */
    public boolean suppressCheckCallback;

    public AppListAdapter(IgnoredAppsFragment fragment, IgnoredAppsFragment host, boolean showCheckBoxes) {
        this.host = host;
        this.showCheckBoxes = showCheckBoxes;
        this.inflater = LayoutInflater.from(fragment.requireContext());
        this.packageManager = CoroutineUtils.getAppContext().getPackageManager();
        this.allItems = new ArrayList();
        this.items = this.allItems;
        this.fragment = host;
        this.showSelectedOnly = showCheckBoxes;
        this.lock = new Object();
        this.iconLoader = new NoIconBitmapCache(fragment);
        // Seeds the inherited selection from the stored set before any row is bound.
        restoreSelection(BubbleIgnoredApps.getIgnoredApps());
        this.itemFilter = new AppFilter();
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
    public final long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the filter changes.
        return position;
    }

    /** Makes the selection the stored ignored apps again (IgnoredAppsFragment.onResume, after the other page changed them). */
    public final void setApps(Collection<String> packageNames) {
        selected.clear();
        selected.addAll(packageNames);
    }

    /** Redraws the rows (AppListCallback's name). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void saveSelection() {
        // A read-only view over this adapter's selected set, not a copy, so it reflects the set at
        // the moment addAll runs.
        Collection<String> unmodifiableSelected = Collections.unmodifiableCollection(this.selected);
        // Holding the BubbleIgnoredApps set's lock makes the clear, refill and persist one step for other holders
        // of that lock, so none of them sees the set empty midway.
        synchronized (BubbleIgnoredApps.ignoredApps) {
            Set<String> selected = BubbleIgnoredApps.getIgnoredApps();
            selected.clear();
            selected.addAll(unmodifiableSelected);
            BubbleIgnoredApps.save();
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

    public final AppInfo getItem(int position) {
        synchronized (this.lock) {
            ArrayList arrayList = this.filteredItems;
            if (arrayList == null) {
                arrayList = this.allItems;
            }
            // Out-of-range positions, such as one left over after the filtered list shrank, yield
            // null instead of throwing.
            if (position >= 0 && position < arrayList.size()) {
                return (AppInfo) arrayList.get(position);
            }
            return null;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        AppItemHolder appViewHolder;
        if (view == null) {
            // A new row gets one holder stored on both the view and its check box, so
            // onCheckedChanged can find the row's position from the button alone.
            view = this.inflater.inflate(R.layout.bubble_ignored_apps_list_item, viewGroup, false);
            AppItemHolder appViewHolder2 = new AppItemHolder();
            appViewHolder2.icon = (ImageView) view.findViewById(R.id.icon);
            appViewHolder2.titleView = (TextView) view.findViewById(R.id.title);
            appViewHolder2.checkBox = (CheckBox) view.findViewById(R.id.check);
            appViewHolder2.stateView = (BooleanListener) view.findViewById(R.id.grayable);
            appViewHolder2.checkBox.setTag(appViewHolder2);
            appViewHolder2.checkBox.setOnCheckedChangeListener(this);
            view.setTag(appViewHolder2);
            appViewHolder = appViewHolder2;
        } else {
            appViewHolder = (AppItemHolder) view.getTag();
        }
        // Updated on recycled views too, because otherwise the holder would still point at the row
        // it showed before.
        appViewHolder.position = position;
        AppInfo item = getItem(position);
        // With no item at this position, the row is returned as it was and left unbound.
        if (item == null) {
            return view;
        }
        appViewHolder.titleView.setText(item.label);
        AppInfo item2 = getItem(position);
        boolean zContains = item2 != null ? this.selected.contains(item2.packageName) : false;
        this.iconLoader.loadIcon(item.packageName, appViewHolder.icon, this.packageManager);
        // Without this guard, setChecked on a recycled box would fire onCheckedChanged and flip
        // the selection of the row being shown.
        this.suppressCheckCallback = true;
        appViewHolder.checkBox.setChecked(zContains);
        this.suppressCheckCallback = false;
        // The divider is hidden for checked rows and shown for unchecked ones.
        appViewHolder.stateView.onEnabledChanged(!zContains);
        return view;
    }

    @Override // android.widget.ListAdapter
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.suppressCheckCallback) {
            return;
        }
        AppItemHolder appViewHolder = (AppItemHolder) compoundButton.getTag();
        if (appViewHolder == null) {
            return;
        }
        int position = appViewHolder.position;
        AppInfo item = getItem(position);
        boolean zContains = item != null ? this.selected.contains(item.packageName) : false;
        // Acts only when the new state disagrees with the selection, for example a box checked for
        // a package not yet selected. A callback that matches the current state changes nothing.
        if ((zContains && !isChecked) || (!zContains && isChecked)) {
            AppInfo item2 = getItem(position);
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

    /**
     * Case-insensitive substring match on the app label; an empty query gives null values, which
     * clears the filter.
     */
    public final class AppFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    results.count = allItems.size();
                    results.values = null;
                }
            } else {
                ArrayList matches = new ArrayList();
                Locale loc = Locale.getDefault();
                String query = constraint.toString().toLowerCase(loc);
                synchronized (lock) {
                    for (Object o : allItems) {
                        String label = ((AppInfo) o).label;
                        if (label != null && label.toLowerCase(loc).contains(query)) {
                            matches.add(o);
                        }
                    }
                }
                results.count = matches.size();
                results.values = matches;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}
