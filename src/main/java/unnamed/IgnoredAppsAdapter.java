/*
 * A list adapter that shows apps with a checkbox marking each one as ignored. The ignored package
 * names are kept in the selected set of the base class. They are loaded from "mua_ignored" secure
 * storage under "apps", with a format version stored under "v", and saved back to the same place.
 * A filter can replace the shown rows through filteredItems, and lock guards the reads of both
 * lists. When a user ticks or clears a box, the selection is toggled, the host is marked dirty and
 * the host is told the new count.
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

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import androidx.collection.MutableScatterSet;

/**
 * 忽略列表的适配器
 */
public final class IgnoredAppsAdapter extends BaseAppAdapter implements Filterable, CompoundButton.OnCheckedChangeListener {
    /**
     * Used as the version when "v" has not been stored, so old data counts as version 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public final IgnoredAppsHost listener;
    public final boolean showIcons;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final ArrayList allItems;
    /**
     * Null means no filter is active and the rows come from allItems.
     */
    public ArrayList filteredItems = null;
    public final AppFilter filter;
    public final Context context;
    public final Object lock;
    public final IconLoader iconLoader;
    /**
     * Set while getView changes a checkbox from code, so onCheckedChanged ignores that change
     * instead of treating it as a user toggle.
     */
    public boolean suppressListener;

    public IgnoredAppsAdapter(IgnoredAppsHost context, IgnoredAppsHost listener, boolean showIcons) {
        this.listener = listener;
        this.showIcons = showIcons;
        final Context ctx = context.obtainContext();
        inflater = LayoutInflater.from(ctx);
        // The inflater uses the host's context, while the stored context is the application
        // context.
        this.context = ctx.getApplicationContext();
        packageManager = this.context.getPackageManager();
        allItems = new ArrayList();
        lock = new Object();
        iconLoader = new IconLoader(context);
        // This call reads this.context, so it must stay after the assignment above.
        loadIgnoredApps();
        filter = new AppFilter(this, (byte)5);
    }

    public static Set loadIgnoredSet(Context ctx) {
        RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(ctx, "mua_ignored");
        MutableScatterSet defValue = new MutableScatterSet();
        Set apps = (Set) prefs.getStringListValue("apps", null, defValue.asMutableSet());
        // Returns null rather than an empty set when the list is missing or empty.
        return (apps == null || apps.size() == 0) ? null : apps;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        int val;
        synchronized (lock) {
            // For example, with a filter showing 3 of 20 apps the count is 3.
            val = (filteredItems != null) ? filteredItems.size() : allItems.size();
        }
        return val;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public MUAppObj getItem(int position) {
        MUAppObj val = null;
        synchronized (lock) {
            ArrayList items = (filteredItems != null) ? filteredItems : allItems;
            // A position outside the current list returns null instead of throwing.
            if (position >= 0 && position < items.size())
                val = (MUAppObj) items.get(position);
        }
        return val;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change whenever the filter changes.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        IgnoredAppHolder holder;
        // A new row stores its holder both on the row and on its checkbox. The checkbox listener
        // can then find the row position from the checkbox tag alone.
        if (convertView == null) {
            view = inflater.inflate(R.layout.ignored_app, parent, false);
            holder = new IgnoredAppHolder(view);
            CompoundButton cb = holder.checkBox;
            cb.setTag(holder);
            cb.setOnCheckedChangeListener(this);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IgnoredAppHolder)view.getTag();
        }
        // The position is rewritten on every bind because a recycled holder still carries the
        // position of its previous row.
        holder.position = position;
        final MUAppObj info = getItem(position);
        // With no item at this position, the row is returned with whatever it showed before.
        if (info == null)
            return view;
        holder.title.setText(info.activityName);
        final MUAppObj item = getItem(position);
        // Checked means the package is in the ignored selection.
        boolean isExcluded = (item != null) ? selected.contains(item.packageName) : false;
        iconLoader.loadIcon(info.packageName, holder.icon, packageManager);
        suppressListener = true;
        holder.checkBox.setChecked(isExcluded);
        suppressListener = false;
        // An ignored app's row body is shown inactive.
        holder.body.setActive(!isExcluded);
        return view;
    }

    /* (non-Javadoc)
     * @see android.widget.ListAdapter#areAllItemsEnabled()
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returns false even though isEnabled returns true for every row.
        return false;
    }

    /* (non-Javadoc)
     * @see android.widget.ListAdapter#isEnabled(int)
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /* (non-Javadoc)
     * @see android.widget.Filterable#getFilter()
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /* (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if (suppressListener)
            return;
        final IgnoredAppHolder holder = (IgnoredAppHolder)cb.getTag();
        if (holder == null) {
            return;
        }
        final int position = holder.position;
        final MUAppObj item = getItem(position);
        final Set ignored = selected;
        // The selection is toggled only when the stored state and the new box state differ. For
        // example, a stored ignored app whose box is now unchecked is toggled back to not ignored.
        boolean oldIgnored = (item != null) ? ignored.contains(item.packageName) : false;
        if (oldIgnored && !isChecked || !oldIgnored && isChecked) {
            // checkbox state is changed
            final MUAppObj item2 = getItem(position);
            if (item2 != null) {
                toggleSelection(item2.packageName);
                // The size is read after toggleSelection and passed to the host as the new count.
                final int changed = ignored.size();
                listener.dirty = true;
                listener.onIgnoredCountChanged(changed);
            }
        }
    }

    public final void loadIgnoredApps() {
        final Context ctx = context;
        RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(ctx, "mua_ignored");
        ArrayList list = (ArrayList)prefs.getStringListValue("apps", null, new ArrayList());
        // With no stored list the method returns and the current selection is kept.
        if (list == null)
            return;
        int version = prefs.getIntValue("v", DEFAULT_VALUE);
        // Version 0 or 1 is restored. Anything higher is logged and skipped, so the selection is
        // left unchanged.
        if (version > 1) {
            String msg = "the most-used ignored apps file version is " + version + ", not support!";
            DebugLog.log(ctx, msg);
            return;
        }
        restoreSelection(list);
    }

    public final void saveIgnoredApps() {
        final Context ctx = context;
        RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(ctx, "mua_ignored");
        SettingsEditor editor = new SettingsEditor(prefs);
        // The selection is written as an unmodifiable view, together with version 1. The commit is
        // asynchronous, and the backup agent is then told that the data has changed.
        editor.putStringList("apps", Collections.unmodifiableCollection(selected));
        editor.putInt(1, "v");
        editor.commitAsync();
        MyBackupAgent.notifyDataChanged(ctx);
    }
}
