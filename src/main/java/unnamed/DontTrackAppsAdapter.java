/*
 * List adapter for apps shown with checkboxes, where a checked app is one whose package name is in
 * the inherited `selected` set. The constructor seeds that set from IgnoredAppsManager's ignored
 * apps. getView binds each row, onCheckedChanged turns user taps into toggleSelection calls plus a
 * count sent to the owner fragment, and saveSelection writes the set back. AppFilter narrows
 * allItems into filteredItems, and getCount and getItem read whichever list is active under
 * `lock`.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * App list adapter
 */
public final class DontTrackAppsAdapter extends BaseAppAdapter implements
        Filterable, CompoundButton.OnCheckedChangeListener {
    public final Context context;
    /**
     * Null means no filter result is active, so getCount and getItem fall back to allItems;
     * AppFilter's publishResults sets it.
     */
    public ArrayList filteredItems = null;
    public final LayoutInflater inflater;
    public final ArrayList allItems;
    /**
     * Guards reads of allItems and filteredItems, because Filter runs performFiltering on a worker
     * thread while the adapter is read on the UI thread.
     */
    public final Object lock;
    public final PackageManager packageManager;
    public final AppFilter filter;
    /**
     * True only while getView sets a checkbox from the selection, so the onCheckedChanged call
     * that this triggers is ignored instead of toggling the app.
     */
    public boolean suppressCallbacks;
    public final boolean multiSelect;
    public final NoIconBitmapCache iconLoader;
    public final UsageDontTrackFragment owner;

    /**
     * The host's own context builds the inflater and icon cache, while the application context
     * backs packageManager and IgnoredAppsManager; owner receives selection change notices.
     */
    public DontTrackAppsAdapter(UsageDontTrackFragment host, UsageDontTrackFragment owner, boolean multiSelect) {
        this.owner = owner;
        this.multiSelect = multiSelect;
        Context context = host.getContext();
        inflater = LayoutInflater.from(context);
        this.context = context.getApplicationContext();
        packageManager = this.context.getPackageManager();
        allItems = new ArrayList();
        lock = new Object();
        iconLoader = new NoIconBitmapCache(host);
        // Selection is restored from the stored ignored apps before any row is bound, so rows for
        // those apps start checked.
        var apps = IgnoredAppsManager.getInstance(this.context).getIgnoredApps();
        restoreSelection(apps);
        filter = new AppFilter();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        int size;
        synchronized (lock) {
            if (filteredItems != null) {
                size = filteredItems.size();
            } else {
                size = allItems.size();
            }
            return size;
        }
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions in the active list, so the same app gets a different id when the
        // filter changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder4 holder;
        // A new row gets its holder stored on both the row and its checkbox; the checkbox tag is
        // how onCheckedChanged finds the row's position.
        if (convertView == null) {
            convertView = DontTrackAppsAdapter.this.inflater.inflate(R.layout.item_checkbox_multiple, parent, false);
            holder = new ItemViewHolder4(convertView);
            CompoundButton cb = holder.checkBox;
            cb.setTag(holder);
            cb.setOnCheckedChangeListener(DontTrackAppsAdapter.this);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder4) convertView.getTag();
        }

        // Set on every bind, because a recycled row may now show a different position.
        holder.position = position;
        AppInfo item = getItem(position);
        // Out-of-range positions return the row as it was, without rebinding title, icon or
        // checkbox.
        if (item == null) {
            return convertView;
        }

        holder.title.setText(item.label);
        var selAppInfo = getItem(position);
        var selected = false;
        if (selAppInfo != null) {
            selected = DontTrackAppsAdapter.this.selected.contains(selAppInfo.packageName);
        }

        String pkgName = item.packageName;
        ImageView it = holder.icon;
        PackageManager manager = DontTrackAppsAdapter.this.packageManager;
        DontTrackAppsAdapter.this.iconLoader.loadIcon(pkgName, it, manager);
        // setChecked calls the listener synchronously when the state changes, so the flag brackets
        // it; without it, binding a recycled row would toggle that app's selection.
        DontTrackAppsAdapter.this.suppressCallbacks = true;
        CompoundButton chkbx = holder.checkBox;
        chkbx.setChecked(selected);
        DontTrackAppsAdapter.this.suppressCallbacks = false;
        // The extra view is enabled only for unselected apps: a selected app gets
        // onEnabledChanged(false).
        holder.extraView.onEnabledChanged(!selected);

        return convertView;
    }

    @Override
    public final boolean isEnabled(int i) {
        return true;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!suppressCallbacks) {
            ItemViewHolder4 holder = (ItemViewHolder4) compoundButton.getTag();
            if (holder != null) {
                int position = holder.position;
                AppInfo appInfo = getItem(position);
                Set selection = selected;
                boolean isSelected = (appInfo != null && selection.contains(appInfo.packageName));
                // Acts only when the new check state disagrees with set membership; for example, a
                // checked box whose package is already selected changes nothing.
                if ((isSelected && !isChecked) || (!isSelected && isChecked)) {
                    AppInfo item = getItem(position);
                    if (item != null) {
                        toggleSelection(item.packageName);
                        // Count is read after the toggle, so it is the new selection size;
                        // selChanged is set before the owner is notified.
                        int count = selection.size();
                        owner.selChanged = true;
                        owner.notifySelectionChanged(count);
                    }
                }
            }
        }
    }

    @Override
    public final AppInfo getItem(int position) {
        ArrayList items;
        synchronized (lock) {
            if (filteredItems != null) {
                items = filteredItems;
            } else {
                items = allItems;
            }

            // Negative positions and positions at or past the active list's size give null instead
            // of throwing.
            if (position >= 0 && position < items.size()) {
                return (AppInfo) items.get(position);
            } else {
                return null;
            }
        }
    }

    public final void saveSelection() {
        var actions = IgnoredAppsManager.getInstance(context);
        Collection selection = Collections.unmodifiableCollection(selected);
        // Without a loaded set, the manager gets a new synchronized set backed by a
        // MutableScatterSet; otherwise the existing set is cleared and refilled from the selection
        // before saveIgnoredApps runs.
        if (actions.ignoredApps == null) {
            var synchronizedSet = Collections.synchronizedSet(new MutableScatterSet<String>().asMutableSet());
            actions.ignoredApps = synchronizedSet;
        } else {
            var ignoredApps = actions.ignoredApps;
            ignoredApps.clear();
        }
        actions.ignoredApps.addAll(selection);
        actions.saveIgnoredApps();
    }
    /**
     * Case-insensitive substring match on the app label ("cam" matches "Camera"); an empty query
     * gives null values, which clears the filter.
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
                // The same default locale lowercases both the query and each label, so the query
                // "CLOCK" becomes "clock" and matches the label "World Clock".
                Locale loc = Locale.getDefault();
                String query = constraint.toString().toLowerCase(loc);
                synchronized (lock) {
                    for (Object o : allItems) {
                        String label = ((AppInfo) o).label;
                        // Apps with a null label never match a non-empty query.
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
            // Null values (an empty query) reset filteredItems to null, which shows allItems
            // again, and the list is told to redraw.
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}
