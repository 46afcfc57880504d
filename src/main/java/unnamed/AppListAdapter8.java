/*
 * Backs a checkable, filterable list of apps. Rows come from allItems, or from filteredItems when
 * that list is non-null, and every read goes through lock. The chosen package names live in the
 * inherited selected set: checkbox changes toggle it and report the new count to the callback, and
 * saveSelection writes it back to AppInfoHelper. getView binds rows with the view-holder pattern
 * and mutes the checkbox listener while it sets the state itself.
 */
package unnamed;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class AppListAdapter8 extends BaseAppAdapter implements Filterable, android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * True only while getView sets a checkbox itself, so onCheckedChanged ignores that change
     * instead of toggling the selection.
     */
    public boolean suppressCallbacks;
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final ArrayList allItems;
    /**
     * Null means no filter is active and allItems is shown.
     */
    public ArrayList filteredItems ;
    public final Object lock;
    public final IconLoader iconLoader;
    public final AppFilter filter;
    public final Context context;
    public final boolean compact;
    public final AppPickerHost callback;

    /**
     * listener provides the context and the icon loader source, while callback is told when the
     * selection changes; the starting rows come from the apps AppInfoHelper holds as selected.
     */
    public AppListAdapter8(AppPickerHost listener, AppPickerHost callback, boolean compact) {
        this.filteredItems = null;

        this.callback = callback;
        this.compact = compact;
        Context hostContext = listener.hostContext();
        this.inflater = LayoutInflater.from(hostContext);
        this.context = hostContext.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.allItems = new ArrayList();
        this.lock = new Object();
        this.iconLoader = new IconLoader(listener);
        this.setAllItems(AppInfoHelper.getInstance(this.context).getSelectedApps());
        this.filter = new AppFilter(this, (byte)7);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        synchronized(this.lock) {
            ArrayList items = this.filteredItems != null ? this.filteredItems : this.allItems;
            return items.size();
        }
    }

    @Override
    public final AppItem getItem(int position) {
        AppItem item = null;
        synchronized (lock) {
            ArrayList items = filteredItems != null ? filteredItems : allItems;
            // Out-of-range positions give null, so callers check before using the item.
            if (position >= 0 && position < items.size()) {
                item = (AppItem)items.get(position);
            }

            return item;
        }
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppItemHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(2131493789, parent, false);
            holder = new AppItemHolder();
            holder.icon = (ImageView)ViewHelper.findView(convertView, 2131297373);
            holder.label = (TextView)ViewHelper.findView(convertView, 2131297945);
            holder.checkBox = (CheckBox)ViewHelper.findView(convertView, 2131296505);
            holder.stateView = (BooleanListener)ViewHelper.findView(convertView, 2131297332);
            // The checkbox carries its holder so onCheckedChanged can find the row it belongs to.
            holder.checkBox.setTag(holder);
            holder.checkBox.setOnCheckedChangeListener(this);
            ViewHelper.expandTouchArea(holder.checkBox, 16);
            convertView.setTag(holder);
        } else {
            holder = (AppItemHolder)convertView.getTag();
        }

        // Updated on every bind, because a recycled view can show a different row than before.
        holder.position = position;
        AppItem item = this.getItem(position);
        if (item == null) {
            return convertView;
        }

        holder.label.setText(item.label);
        boolean isChecked = false;
        AppItem current = this.getItem(position);
        if (current != null) {
            isChecked = this.selected.contains(current.packageName);
        }

        String packageName = item.packageName;
        ImageView iconView = holder.icon;
        PackageManager manager = this.packageManager;
        this.iconLoader.loadIcon(packageName, iconView, manager);
        this.suppressCallbacks = true;
        holder.checkBox.setChecked(isChecked);
        this.suppressCallbacks = false;
        // The state view receives the opposite of the checked state.
        holder.stateView.onValue(!isChecked);
        return convertView;
    }

    public final void saveSelection() {
        AppInfoHelper helper = AppInfoHelper.getInstance(this.context);
        // Replaces helper.selectedApps with a new set filled from the current selection, then
        // persists it.
        Collection apps = Collections.unmodifiableCollection(this.selected);
        ((PackageSet) (helper.selectedApps = new PackageSetFactory(null).create())).addAll(apps);
        helper.save();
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
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!this.suppressCallbacks) {
            AppItemHolder holder = (AppItemHolder) button.getTag();
            if (holder != null) {
                int position = holder.position;
                AppItem item = this.getItem(position);
                Set selected = this.selected;
                boolean contains = false;
                if (item != null) {
                    contains = selected.contains(item.packageName);
                }

                // Toggles only when the checkbox and the selection disagree. Example: the package
                // is selected and isChecked is false, so it is removed; a repeated false then does
                // nothing.
                if (contains && !isChecked || !contains && isChecked) {
                    AppItem current = this.getItem(position);
                    if (current != null) {
                        this.toggleSelection(current.packageName);
                        // Read after the toggle from the same set, so the count already includes
                        // this change.
                        int size = selected.size();
                        AppPickerHost host = this.callback;
                        // Marks the host as changed before reporting the new count.
                        host.selectionChanged = true;
                        host.onSelectionCountChanged(size);
                    }
                }
            }
        }
    }
}
