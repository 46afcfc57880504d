/*
 * Backs DataFragment's list of apps (AppUsageItem rows) that the user marks as ignored by the
 * bubble; marked package names are kept in the inherited selected set (selectedKeys). Rows come
 * from filteredItems when a search is in effect and from allItems otherwise, both read under lock.
 * With filterActive (the page's "liao" mode) DataFragment lists only the marked apps. getView binds
 * each row and sets its check box with callbacks muted; onCheckedChanged turns real clicks into
 * selection toggles and reports the new count to the fragment. saveSelection copies the set back
 * into BubbleIgnoredApps and persists it. Searching is SearchFilter mode 1.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class BubbleIgnoredAppsAdapter extends BaseAppAdapter implements Filterable, CompoundButton.OnCheckedChangeListener {
    public final DataFragment fragment;
    public final boolean filterActive;
    public final ArrayList allItems = new ArrayList();
    /** Null when no search is in effect; getCount and getItem then use allItems. */
    public ArrayList filteredItems = null;
    public final Object lock = new Object();
    public final Set<String> selectedKeys;
    public final NoIconBitmapCache helper;
    public final Filter filter;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    /** True only while getView calls setChecked, so onCheckedChanged can tell a bind from a click. */
    public boolean suppressCheckCallback;

    public BubbleIgnoredAppsAdapter(DataFragment owner, DataFragment fragment, boolean filterActive) {
        this.fragment = fragment;
        this.filterActive = filterActive;
        this.selectedKeys = this.selected;
        this.inflater = LayoutInflater.from(owner.requireContext());
        this.packageManager = CoroutineUtils.getAppContext().getPackageManager();
        this.helper = new NoIconBitmapCache(owner);
        this.filter = new SearchFilter(this, 1);
        // The selection starts as the stored ignored apps.
        restoreSelection(BubbleIgnoredApps.getIgnoredApps());
    }

    /** Makes the selection the given set (the stored ignored apps after the other page changed them). */
    public final void setIgnoredApps(Collection<String> packageNames) {
        selected.clear();
        if (packageNames != null) {
            selected.addAll(packageNames);
        }
    }

    public final void saveSelection() {
        Collection<String> current = Collections.unmodifiableCollection(this.selected);
        synchronized (BubbleIgnoredApps.ignoredApps) {
            Set<String> stored = BubbleIgnoredApps.getIgnoredApps();
            stored.clear();
            stored.addAll(current);
            BubbleIgnoredApps.save();
        }
    }

    @Override
    public final int getCount() {
        synchronized (this.lock) {
            return this.filteredItems != null ? this.filteredItems.size() : this.allItems.size();
        }
    }

    @Override
    public final AppUsageItem getItem(int position) {
        synchronized (this.lock) {
            ArrayList items = this.filteredItems != null ? this.filteredItems : this.allItems;
            // A position left over after the list shrank yields null.
            if (position >= 0 && position < items.size()) {
                return (AppUsageItem) items.get(position);
            }
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AppItemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.bubble_ignored_apps_list_item, parent, false);
            holder = new AppItemHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check);
            holder.stateView = (BooleanListener) view.findViewById(R.id.grayable);
            holder.checkBox.setTag(holder);
            holder.checkBox.setOnCheckedChangeListener(this);
            view.setTag(holder);
        } else {
            holder = (AppItemHolder) view.getTag();
        }
        holder.position = position;
        AppUsageItem item = getItem(position);
        if (item == null) {
            return view;
        }
        holder.titleView.setText(item.appName);
        boolean marked = this.selected.contains(item.key);
        this.helper.loadIcon(item.packageName, holder.icon, this.packageManager);
        this.suppressCheckCallback = true;
        holder.checkBox.setChecked(marked);
        this.suppressCheckCallback = false;
        // Marked rows are shown grayed.
        holder.stateView.onEnabledChanged(!marked);
        return view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (this.suppressCheckCallback) {
            return;
        }
        AppItemHolder holder = (AppItemHolder) button.getTag();
        if (holder == null) {
            return;
        }
        AppUsageItem item = getItem(holder.position);
        if (item == null) {
            return;
        }
        // Acts only when the box disagrees with the selection.
        if (this.selected.contains(item.key) != checked) {
            toggleSelection(item.key);
            this.fragment.selectionChanged = true;
            this.fragment.updateSelectedCount(this.selected.size());
        }
    }
}
