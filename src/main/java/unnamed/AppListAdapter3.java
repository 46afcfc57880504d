/*
 * Backs a selectable list of app entries, where each row shows an app's name, size, icon and a
 * checkbox. The entries are kept in allItems, with an optional filteredItems view; both lists are
 * guarded by lock. getCount and getItem read the filtered list when it exists and fall back to
 * allItems otherwise. getView binds each row from the base class's selectedPackages set, and
 * onCheckedChanged and onClick turn row events back into calls on host. setItems replaces the
 * whole list, clears the selection and then selects every entry that is not hidden.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class AppListAdapter3 extends BaseAppAdapter
        implements Filterable, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * When true, setItems keeps only the entries whose file reports isHidden() as false.
     */
    public final boolean excludeHidden;
    /**
     * A null value means no filter is in effect, and readers then use allItems; setItems resets it
     * to null.
     */
    public ArrayList filteredItems = null;
    public final UninstallListFragment host;
    public final IconLoader iconLoader;
    /**
     * Set by getView around its own setChecked call, so that binding a row does not run the
     * selection logic in onCheckedChanged.
     */
    public boolean ignoreCheckChange;
    public final LayoutInflater inflater;
    public final ArrayList allItems;
    /**
     * Guards allItems and filteredItems, so that a count and an item lookup each see one
     * consistent list.
     */
    public final Object lock;
    public final PackageManager packageManager;
    public final AppFilter filter;

    /**
     * fragment supplies the context, the PackageManager and the icon loader, while host receives
     * selection counts and detail requests.
     */
    public AppListAdapter3(final UninstallListFragment fragment, final UninstallListFragment host, final boolean excludeHidden) {
        this.host = host;
        this.excludeHidden = excludeHidden;
        final Context context = fragment.getHostContext();
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getApplicationContext().getPackageManager();
        this.allItems = new ArrayList();
        this.lock = new Object();
        this.iconLoader = new IconLoader(fragment);
        this.filter = new AppFilter(this, (byte) 4);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled row by row, and that method enables only
        // selected rows.
        return false;
    }

    @Override
    public final int getCount() {
        final ArrayList filteredItems;
        synchronized (this.lock) {
            filteredItems = this.filteredItems;
            return (filteredItems != null) ? filteredItems.size() : this.allItems.size();
        }
    }

    @Override
    public final Filter getFilter() {
        return (Filter) this.filter;
    }

    @Override
    public final long getItemId(final int position) {
        // The id is simply the position, so ids change whenever the visible list changes.
        return position;
    }

    @Override
    public final View getView(final int position, View inflate, final ViewGroup viewGroup) {
        AppViewHolder tag;
        // Only a new row looks up its children; the holder is stored as the tag on the checkbox,
        // the detail button and the row itself, so that listeners and recycled rows can reach it.
        if (inflate == null) {
            inflate = this.inflater.inflate(R.layout.expanded_app_list_item, viewGroup, false);
            tag = new AppViewHolder();
            tag.icon = (ImageView) ViewFinder3.findView(inflate, R.id.app_item_icon);
            tag.title = (TextView) ViewFinder3.findView(inflate, R.id.app_item_title);
            tag.size = (TextView) ViewFinder3.findView(inflate, R.id.app_item_size);
            tag.usageInfo = ViewFinder3.findView(inflate, R.id.app_item_usage_info);
            tag.detailText = (TextView) ViewFinder3.findView(inflate, R.id.app_item_detail_text);
            tag.detailButton = (Button) ViewFinder3.findView(inflate, R.id.app_item_detail_btn);
            tag.checkBox = (CompoundButton) ViewFinder3.findView(inflate, R.id.app_item_checkbox);
            tag.enabledListener = (BooleanListener) ViewFinder3.findView(inflate, R.id.app_item_enabled_listener);
            tag.checkBox.setTag((Object) tag);
            tag.checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
            tag.detailButton.setTag((Object) tag);
            tag.detailButton.setOnClickListener((View.OnClickListener) this);
            ViewFinder3.expandTouchArea(tag.checkBox, 16);
            inflate.setTag((Object) tag);
        } else {
            tag = (AppViewHolder) inflate.getTag();
        }
        // The position is refreshed on every bind because a recycled row may now show a different
        // entry, and both listeners read holder.position.
        tag.position = position;
        final CommandEntry item = this.getItem(position);
        // getItem returns null when the position is past the end of the current list; the row is
        // then returned without being bound.
        if (item == null) {
            return inflate;
        }
        final HighUsageReminderRow file = item.file;
        final String packageName = file.packageName;
        final Context context = inflate.getContext();
        tag.title.setText((CharSequence) item.name);
        final long size = item.size;
        // A negative size hides the size text, since 0 and 8 are View.VISIBLE and View.GONE.
        if (size >= 0L) {
            tag.size.setVisibility(0);
            tag.size.setText((CharSequence) context.getString(R.string.hi_size_param, new Object[]{DateUtil.formatElapsedSpan(context, size, 1, Integer.MAX_VALUE)}));
        } else {
            tag.size.setVisibility(8);
        }
        // Usage details appear only for rows whose package is in the selection set.
        final boolean contains = super.selectedPackages.contains(packageName);
        if (contains) {
            tag.usageInfo.setVisibility(0);
            final StringBuilder sb = new StringBuilder();
            if (file.hasFirstUse) {
                long lastUse = file.firstUse;
                // A stored value of -1 is replaced by AppUsageSettings.getHighUsageTimeMillis()
                // before it is formatted.
                if (lastUse == -1L) {
                    lastUse = AppUsageSettings.getHighUsageTimeMillis();
                }
                sb.append(String.format(LocaleHelper.getCurrentLocale(), "%1s - %2s", new Object[]{context.getString(R.string.first_use), DateUtil.formatElapsedSpan(context, lastUse, 1, Integer.MAX_VALUE)}));
            }
            if (file.hasLastUse) {
                // The line break is added only if a first-use line was written, so a row with only
                // a last-use line has no leading blank line.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                long lastUse2 = file.lastUse;
                if (lastUse2 == -1L) {
                    lastUse2 = AppUsageSettings.getHighUsageTimeMillis();
                }
                sb.append(String.format(LocaleHelper.getCurrentLocale(), "%1s - %2s", new Object[]{context.getString(R.string.last_use), DateUtil.formatElapsedSpan(context, lastUse2, 1, Integer.MAX_VALUE)}));
            }
            tag.detailText.setText((CharSequence) sb);
        } else {
            tag.usageInfo.setVisibility(8);
        }
        this.iconLoader.loadInto(packageName, tag.icon, this.packageManager);
        // The flag is raised around setChecked, so the change this method makes itself returns
        // early in onCheckedChanged.
        this.ignoreCheckChange = true;
        tag.checkBox.setChecked(contains);
        this.ignoreCheckChange = false;
        // The listener receives the inverse of the selection: a selected row gets false.
        tag.enabledListener.onEnabledChanged(!contains);
        return inflate;
    }

    @Override
    public final boolean isEnabled(final int position) {
        final CommandEntry item = this.getItem(position);
        // The row is enabled only when it exists and its package is selected; an index out of
        // range gives false.
        return item != null && super.selectedPackages.contains(item.file.packageName);
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        if (this.ignoreCheckChange) {
            return;
        }
        // A checkbox without a holder tag was not created by getView, so the event is ignored.
        final AppViewHolder holder = (AppViewHolder) compoundButton.getTag();
        if (holder == null) {
            return;
        }
        final int position = holder.position;
        final CommandEntry item = this.getItem(position);
        boolean selected;
        if (item != null) {
            // Before the selection is compared, checkedTime is stamped with the current time when
            // checked, or -1 when unchecked, and enabled is forced to true.
            long checkedTime;
            if (isChecked) {
                checkedTime = System.currentTimeMillis();
            } else {
                checkedTime = -1L;
            }
            item.file.checkedTime = checkedTime;
            item.enabled = true;
        }
        final CommandEntry item2 = this.getItem(position);
        if (item2 != null && super.selectedPackages.contains(item2.file.packageName)) {
            selected = true;
        } else {
            selected = false;
        }
        // selectPackage runs only when the checkbox state and the selection set disagree; for
        // example, checking a row whose package is already selected changes nothing here.
        if (selected && !isChecked || !selected && isChecked) {
            final CommandEntry item3 = this.getItem(position);
            if (item3 == null) {
                return;
            }
            this.selectPackage(item3.file.packageName);
            final int size = super.selectedPackages.size();
            // The host is told that the selection changed and is given the new size of the set.
            this.host.selectionChanged = true;
            this.host.updateSelectedCount(size);
        }
    }

    @Override
    public final void onClick(final View view) {
        // Only the detail button is handled; clicks from any other view id are ignored.
        if (view.getId() != R.id.app_item_detail_btn) {
            return;
        }
        final AppViewHolder appViewHolder = (AppViewHolder) view.getTag();
        if (appViewHolder == null) {
            return;
        }
        final CommandEntry item = this.getItem(appViewHolder.position);
        if (item != null) {
            this.host.showDetailDialog(item);
        }
    }

    @Override
    public final CommandEntry getItem(final int index) {
        synchronized (this.lock) {
            final ArrayList filteredItems = this.filteredItems;
            ArrayList allItems2;
            if (filteredItems != null) {
                allItems2 = filteredItems;
            } else {
                allItems2 = this.allItems;
            }
            // An index out of range returns null instead of throwing, and every caller in this
            // adapter checks for null.
            if (index < 0) return null;
            else if (index >= allItems2.size()) return null;
            else return (CommandEntry) allItems2.get(index);
        }
    }

    /**
     * Copies the caller's entries into allItems under the lock, so later changes to the argument
     * list do not alter the adapter's list.
     */
    public final void setItems(final ArrayList allItems) {
        synchronized (this.lock) {
            this.allItems.clear();
            this.filteredItems = null;
            if (this.excludeHidden) {
                for (final Object entry : allItems) {
                    final CommandEntry commandEntry = (CommandEntry) entry;
                    if (!commandEntry.file.isHidden()) {
                        this.allItems.add(commandEntry);
                    }
                }
            } else {
                this.allItems.addAll(allItems);
            }
        }
        // Any previous selection is dropped, and the list is notified only if something was
        // actually selected.
        if (super.selectedPackages.size() > 0) {
            super.selectedPackages.clear();
            this.notifyDataSetChanged();
        }
        // Every entry that is not hidden is selected again; with excludeHidden set, that means
        // every kept entry. For example, three entries with one hidden and excludeHidden false
        // leave three rows, two of them selected.
        synchronized (this.lock) {
            final ArrayList allItems2 = this.allItems;
            for (final Object entry : allItems2) {
                final CommandEntry commandEntry2 = (CommandEntry) entry;
                if (!commandEntry2.file.isHidden()) {
                    this.selectPackage(commandEntry2.file.packageName);
                }
            }
        }
        // The host gets the final count before a last notify refreshes the rows.
        this.host.updateSelectedCount(super.selectedPackages.size());
        this.notifyDataSetChanged();
    }
}
