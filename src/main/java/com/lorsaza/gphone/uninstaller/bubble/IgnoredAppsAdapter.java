/*
 * Supplies rows for a checkable list of apps, where a checked row means the app's key is in the
 * selection kept by SelectionAdapter. The selection starts as the stored ignored-app set, and
 * persistIgnoredApps writes it back. Rows come from allApps, or from filteredApps once a name
 * filter has narrowed them. Both lists are read under lock because Android runs filtering on a
 * worker thread. Each change made through a checkbox or clearSelection toggles keys, sets the host
 * fragment's selectionChanged flag and passes it the new selection count.
 */
package com.lorsaza.gphone.uninstaller.bubble;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.MutableScatterSet;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import unnamed.BaseApplication;
import unnamed.BaseApplication2;
import unnamed.BubbleIgnoredApps;
import unnamed.Grayable;
import unnamed.NamedValue;
import unnamed.PhotoIconCache;
import unnamed.SelectionAdapter;
import unnamed.ViewHolder3;
import unnamed.ViewUtils;

/**
 * isSelected, toggleSelection, selectedKeys, getSelectionCount and replaceSelection are not
 * declared here and come from SelectionAdapter.
 */
public class IgnoredAppsAdapter extends SelectionAdapter
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Has no methods, but every caller in this code casts the host to IgnoredAppsFragment, so the
     * host must be an IgnoredAppsFragment.
     */
    public interface AdapterHost {
    }

    public static final class FilterableAppsAdapter extends IgnoredAppsAdapter implements Filterable {
        public final AppNameFilter filter = new AppNameFilter();

        public final class AppNameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence q) {
                final FilterResults fr = new FilterResults();

                // An empty or null query yields null values, which publishResults turns into
                // filteredApps = null, restoring the full allApps list.
                if (TextUtils.isEmpty(q)) {
                    synchronized (lock) {
                        fr.count = allApps.size();
                        fr.values = null;
                    }
                } else {
                    final ArrayList<NamedValue> narrow = new ArrayList<>();
                    // The query and each name are lowercased with the same default locale, so
                    // matching is a case-insensitive substring test: the query "EDIT" becomes
                    // "edit" and matches a name such as "Photo Editor".
                    final Locale l = Locale.getDefault();
                    final String lq = q.toString().toLowerCase(l);
                    // allApps is scanned under lock because this runs on the filter's worker
                    // thread while applyAppList may refill the list.
                    synchronized (lock) {
                        for (final NamedValue app : allApps) {
                            if (app.value.toLowerCase(l).contains(lq)) {
                                narrow.add(app);
                            }
                        }
                    }
                    fr.count = narrow.size();
                    fr.values = narrow;
                }

                return fr;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults fr) {
                // Runs on the UI thread; a narrowed list replaces the rows shown, and null from an
                // empty query makes getCount and getItem fall back to allApps.
                filteredApps = (ArrayList<NamedValue>)fr.values;
                notifyDataSetChanged();
            }
        }

        public FilterableAppsAdapter(Fragment owner, AdapterHost host, boolean ignoredOnly) {
            super(owner, host, ignoredOnly);
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final AdapterHost host;
    /**
     * The full row list; the host's applyAppList refills it in place under lock.
     */
    public final ArrayList<NamedValue> allApps;
    /**
     * Guards allApps and filteredApps against the filter worker thread; the host also takes it
     * when it refills rows or selects all.
     */
    public final Object lock;
    public final boolean ignoredOnly;

    /**
     * Null means no filter is active, and rows come from allApps.
     */
    public ArrayList<NamedValue> filteredApps = null;
    public final PhotoIconCache iconLoader;
    /**
     * True only while getView sets a row's checkbox, so that onCheckedChanged ignores that
     * programmatic change.
     */
    public boolean ignoreCheckChanges;

    public IgnoredAppsAdapter(Fragment owner, AdapterHost hostFrg, boolean ignoredOnly) {
        this.host = hostFrg;
        this.ignoredOnly = ignoredOnly;
        inflater = LayoutInflater.from(owner.బ());
        final BaseApplication app = (BaseApplication)BaseApplication2.getInstance();
        packageManager = app.getPackageManager();
        allApps = new ArrayList<>();
        lock = new Object();
        iconLoader = new PhotoIconCache(owner);

        // Seeds the selection from the stored ignored-app set, so apps already ignored show as
        // checked on first display.
        replaceSelection(BubbleIgnoredApps.getIgnoredApps());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            // Example: 40 apps with a filter that matched 3 gives a count of 3.
            return null == filteredApps ? allApps.size() : filteredApps.size();
        }
    }

    @Override
    public NamedValue getItem(int pos) {
        synchronized (lock) {
            final ArrayList<NamedValue> apps = null == filteredApps ? allApps : filteredApps;
            // Positions outside the current list give null, which getView and the selection
            // handlers check before they use the item.
            return pos < 0 || pos >= apps.size() ? null : apps.get(pos);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions in the current, possibly filtered, list, so they shift when the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        ViewHolder3 holder;

        // A new row caches its views in a ViewHolder3 that is set as the tag of both the row and
        // its checkbox; the checkbox tag is how onCheckedChanged finds its row.
        if (null == convertView) {
            convertView2 = inflater.inflate(R.layout.bubble_ignored_apps_list_item, parent, false);
            holder = new ViewHolder3();
            holder.iconView = (ImageView)ViewUtils.findViewNullable(convertView2, R.id.icon);
            holder.titleView = (TextView)ViewUtils.findViewNullable(convertView2, R.id.title);
            holder.checkBox = (CheckBox)ViewUtils.findViewNullable(convertView2, R.id.check);
            holder.item = (Grayable)ViewUtils.findViewNullable(convertView2, R.id.grayable);
            holder.checkBox.setTag(holder);
            holder.checkBox.setOnCheckedChangeListener(this);
            ViewUtils.postFlash(holder.checkBox);
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            holder = (ViewHolder3)convertView.getTag();
        }

        // The position is updated before the null check, so a recycled holder never keeps the
        // position of the row it showed before.
        holder.position = position;
        final NamedValue app = getItem(position);
        if (null == app) {
            return convertView2;
        }

        holder.titleView.setText(app.value);

        final NamedValue app1 = getItem(position);
        final boolean checked = null != app1 && isSelected(app1.key);

        final ImageView iv = holder.iconView;
        iconLoader.load(app.key, iv, packageManager);

        // CompoundButton.setChecked calls the change listener when the state changes, so this flag
        // stops a recycled row from toggling the selection just by being redrawn.
        ignoreCheckChanges = true;
        holder.checkBox.setChecked(checked);
        ignoreCheckChanges = false;

        // Rows that are not selected are shown grayed.
        holder.item.setGrayed(!checked);
        return convertView2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckChanges) {
            return;
        }

        final ViewHolder3 holder = (ViewHolder3)buttonView.getTag();
        if (null == holder) {
            return;
        }

        final int position = holder.position;
        final NamedValue app = getItem(position);
        final boolean checked = null != app && isSelected(app.key);

        // Toggles only when the box and the selection disagree. A selected key whose box is now
        // unchecked is removed, and an unselected key whose box is now checked is added. A pair
        // that already matches leaves the selection alone.
        if ((checked && !isChecked) || (!checked && isChecked)) {
            NamedValue app1 = getItem(position);
            if (null != app1) {
                toggleSelection(app1.key);
                final int count = getSelectionCount();
                final IgnoredAppsFragment frg = (IgnoredAppsFragment)host;
                frg.selectionChanged = true;
                frg.notifySelectedCountChanged(count);
            }
        }
    }

    /**
     * Removes only the keys of rows now shown, so selections hidden by an active filter survive.
     * With 5 keys selected and a filter showing 2 of them, 2 are removed and 3 remain. The list
     * and host are told only if something was removed.
     */
    public void clearSelection() {
        final int oldCount;
        synchronized (lock) {
            final ArrayList<NamedValue> apps = null == filteredApps ? allApps : filteredApps;
            int count = 0;
            for (final NamedValue app : apps) {
                final String address = app.key;
                if (isSelected(address)) {
                    selectedKeys.remove(address);
                    count++;
                }
            }
            oldCount = count;
        }
        if (oldCount > 0) {
            notifyDataSetChanged();
            final int count = getSelectionCount();
            final IgnoredAppsFragment frg = (IgnoredAppsFragment)host;
            frg.selectionChanged = true;
            frg.notifySelectedCountChanged(count);
        }
    }

    /**
     * Gathers the keys of allApps into a set and then walks the selection. Each key for which the
     * test on allAddresses is false is removed through the iterator. The stored set is saved,
     * still under lock, only if at least one key was removed.
     */
    public void removeStaleSelections() {
        synchronized (lock) {
            // Creates this Set to avoid calling List.contains multiple times.
            final MutableScatterSet<String> allAddresses = new MutableScatterSet<>();
            for (final NamedValue app : allApps) {
                allAddresses.虃(app.key);
            }
            final Iterator<String> apps = selectedKeys.iterator();
            boolean saveChanges = false;
            while (apps.hasNext()) {
                final String address = apps.next();
                if (!allAddresses.躚(address)) {
                    apps.remove();
                    saveChanges = true;
                }
            }
            if (saveChanges) {
                persistIgnoredApps();
            }
        }
    }

    /**
     * Replaces the whole stored ignored-app set with the current selection and saves it. It holds
     * BubbleIgnoredApps.lock, so no other code holding that lock sees the set between clear and
     * addAll.
     */
    public void persistIgnoredApps() {
        final Collection<String> newIgnoredApps = Collections.unmodifiableCollection(selectedKeys);
        synchronized (BubbleIgnoredApps.lock) {
            final Set<String> apps = BubbleIgnoredApps.getIgnoredApps();
            apps.clear();
            apps.addAll(newIgnoredApps);
            BubbleIgnoredApps.saveIgnoredApps();
        }
    }
}
