/*
 * Fills a RecyclerView with pinned apps on top and the full or filtered app list below, each
 * section under its own header and separated by a divider. getItemViewType, getItemCount and
 * getItem map each position to a row kind and a list index. They read the view model's apps list
 * (the pinned apps) and either filteredItems or the model's labels, always under the model's lock.
 * Toggling a row's checkbox adds or removes that app in apps, keeps the list sorted and asks the
 * fragment to save it. onBindViewHolder sets suppressListener while it sets the checkboxes itself,
 * so those changes are not taken as user toggles.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PinnedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener {
    public final LayoutInflater inflater;
    public final PackageManager packageManager;
    public final ManagePinnedAppsViewModel model;
    public final ManagePinnedAppsListFrg fragment;
    /**
     * Row types: 0 is a pinned-app row, TYPE_APP a row in the lower list, TYPE_DIVIDER the
     * separator and TYPE_HEADER a section title.
     */
    public final int TYPE_APP = 1;
    public final int TYPE_DIVIDER = 2;
    public final int TYPE_HEADER = 3;
    /**
     * When this is non-null it replaces model.labels as the source of the lower section.
     */
    public List filteredItems;
    /**
     * This is true only while onBindViewHolder sets a checkbox, so onCheckedChanged ignores those
     * changes.
     */
    public boolean suppressListener;

    public PinnedAppsAdapter(Context context, ManagePinnedAppsListFrg fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getApplicationContext().getPackageManager();
        kotlin.reflect.KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
        this.model = (ManagePinnedAppsViewModel) fragment.viewModel$delegate.getValue();
        // Stable ids come from getItemId, which lets RecyclerView match rows across changes to the
        // data.
        this.setHasStableIds(true);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PseudoAppObj app;
        int pos;
        if (!suppressListener) {
            ManagePinnedAppsListFrg frg = this.fragment;
            kotlin.reflect.KProperty property = ManagePinnedAppsListFrg.viewProperties[0];
            RecyclerView rv = (RecyclerView) frg.recyclerView.getValue(frg, property);
            // A detached checkbox gives no holder and so position -1; getItem also returns null
            // for header and divider positions, so only app rows go on.
            RecyclerView.ViewHolder viewHolder = rv.findContainingViewHolder(buttonView);
            if (viewHolder == null) pos = -1;
            else pos = viewHolder.getAdapterPosition();
            if (pos < 0) app = null;
            else app = this.getItem(pos);

            if (app != null) {
                ManagePinnedAppsViewModel vm = this.model;
                // Unchecking removes the first pinned entry with the same package name. The
                // setBusy(2, ...) calls bracket the edit, and the fragment saves the list
                // afterwards.
                if (!isChecked) {
                    vm.setBusy(2, true);
                    synchronized (vm.lock) {
                        Iterator iterator = vm.apps.iterator();
                        Object pinnedEntry = null;
                        while (iterator.hasNext()) {
                            Object o = iterator.next();
                            PseudoAppObj a = (PseudoAppObj) o;
                            if (DateSizeUtils.objectsEqual(app.packageName, a.packageName)) {
                                pinnedEntry = o;
                                break;
                            }
                        }
                        if (pinnedEntry != null) {
                            vm.apps.remove(pinnedEntry);
                        }
                    }
                    vm.setBusy(2, false);
                    this.fragment.savePinnedApps();
                    return;
                }
                // Checking an app whose package is already pinned does nothing, which keeps
                // duplicates out of apps.
                ArrayList list = vm.apps;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    PseudoAppObj a = (PseudoAppObj) list.get(i);
                    if (DateSizeUtils.objectsEqual(app.packageName, a.packageName)) {
                        return;
                    }
                }
                vm.setBusy(2, true);
                synchronized (vm.lock) {
                    vm.apps.add(app);
                    // The list is re-sorted with SortByKeyComparator(6) after each addition; a
                    // list of one item needs no sort.
                    if (vm.apps.size() > 1) {
                        CollectionUtils.sortWith(vm.apps, new SortByKeyComparator(6));
                    }
                }
                vm.setBusy(2, false);
                this.fragment.savePinnedApps();
            }
        }
    }

    public final PseudoAppObj getItem(int position) {
        if (position < 0 || position >= this.getItemCount()) return null;
        PseudoAppObj app = null;
        // getPinnedCount and getItemViewType take the same lock again, which works because Java
        // monitors are reentrant.
        synchronized (this.model.lock) {
            ManagePinnedAppsViewModel appListViewModel2 = this.model;
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                // Pinned rows start after the top header, so position 1 maps to apps[0].
                int index = position - 1;
                app = appListViewModel2.apps.get(index);
            } else if (itemViewType == TYPE_APP) {
                int pinnedCount = getPinnedCount();
                // The number subtracted here covers the top header (if there are pins) and the
                // lower header, plus the divider (if there are pins). With 3 pinned: 0 header, 1
                // to 3 pinned, 4 divider, 5 header, so position 6 gives 6-3-1-2 = 0. With no pins:
                // position 1 gives 1-0-0-1 = 0.
                int header = pinnedCount > 0 ? 1 : 0;
                int div = pinnedCount > 0 ? 2 : 1;
                int index = position - pinnedCount - header - div;
                List list = filteredItems;
                if (list == null) {
                    list = this.model.labels;
                }
                app = (PseudoAppObj) list.get(index);
            }
        }
        return app;
    }

    public final boolean isPinned(PseudoAppObj pseudoAppObj) {
        synchronized (this.model.lock) {
            ManagePinnedAppsViewModel appListViewModel2 = this.model;
            Object pinnedEntry = null;
            Iterator iterator = appListViewModel2.apps.iterator();
            while (true) {
                pinnedEntry = null;
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                PseudoAppObj pseudoAppObj2 = (PseudoAppObj) next;
                if (DateSizeUtils.objectsEqual(pseudoAppObj.packageName, pseudoAppObj2.packageName)) {
                    pinnedEntry = next;
                    break;
                }
            }
            return pinnedEntry != null;
        }
    }

    public final int getFilteredCount() {
        synchronized (this.model.lock) {
            List label = filteredItems;
            if (label == null) {
                label = this.model.labels;
            }
            return label.size();
        }
    }

    public final int getPinnedCount() {
        synchronized (this.model.lock) {
            return this.model.apps.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        int viewType = this.getItemViewType(position);
        long h = 0L;
        if (viewType == TYPE_DIVIDER) {
            // A divider's id is its type shifted into the high 32 bits, with nothing in the low
            // bits.
            return (long) viewType << 32;
        } else if (viewType == TYPE_HEADER) {
            String title;
            if (position < 0) {
                title = null;
            } else {
                ManagePinnedAppsListFrg frg = this.fragment;
                int pinnedCount = getPinnedCount();
                // Only the header at position 0 with pins present is titled pinned apps; every
                // other header is titled apps.
                if (position != 0 || pinnedCount <= 0) title = frg.getString(R.string.apps);
                else title = frg.getString(R.string.pinned_apps);
            }
            if (title == null)
                return (long) viewType << 32;
            // Masking to 32 bits stops a negative hash from sign-extending into the type bits. For
            // example, a header gets 3L<<32 = 12884901888 plus the title's unsigned hash.
            h = (long) title.hashCode() & 0xFFFFFFFFL;
            return (long) viewType << 32 | h;
        } else {
            String pkg;
            PseudoAppObj item = this.getItem(position);
            if (item == null) {
                pkg = null;
            } else {
                pkg = item.packageName;
            }
            if (pkg == null)
                return (long) viewType << 32;
            // A pinned row (type 0) and a lower row (type 1) for the same package get different
            // ids because their high bits differ.
            h = (long) pkg.hashCode() & 0xFFFFFFFFL;
            return (long) viewType << 32 | h;
        }
    }

    @Override
    public final int getItemCount() {
        synchronized (this.model.lock) {
            int pinnedCount = this.getPinnedCount();
            boolean isEmpty = true;
            int filteredCount = this.getFilteredCount();
            // Count = pinned + filtered, plus 1 for a divider when both are non-empty, 1 for the
            // top header when pinned > 0 and 1 for the lower header when filtered > 0. For
            // example, 3 pinned and 5 filtered give 3+5+1+1+1 = 11; both empty gives 0.
            int count3 = pinnedCount + filteredCount;
            int count3v2 = 0;
            if ((pinnedCount > 0 && filteredCount > 0)) {
                count3v2 = 1;
            }
            count3 += count3v2;
            int count4 = 0;
            if (pinnedCount > 0) ++count4;
            count3 += count4;
            // isEmpty stays true exactly when filteredCount > 0, and that case adds the lower
            // header.
            if (filteredCount <= 0) {
                isEmpty = false;
            }
            count3 += (isEmpty ? 1 : 0);
            return count3;
        }
    }

    // Rows: [header, pinned apps..., divider, header, apps...]
    @Override
    public final int getItemViewType(int position) {
        synchronized (this.model.lock) {
            int pinnedCount = this.getPinnedCount();
            int realPosition = position;
            // With no pins, the top header, pinned rows and divider are all skipped, so the lower
            // header sits at position 0.
            if (pinnedCount > 0) {
                if (realPosition == 0) return this.TYPE_HEADER;
                else --realPosition;
                if (realPosition >= 0 && realPosition < pinnedCount) {
                    return 0;
                }
                realPosition -= pinnedCount;
            }

            int filteredCount = this.getFilteredCount();
            if (filteredCount > 0) {
                if (pinnedCount > 0) {
                    if (realPosition == 0) return this.TYPE_DIVIDER;
                    else --realPosition;
                }
                if (realPosition == 0) return this.TYPE_HEADER;
                else --realPosition;
                if (realPosition >= 0 && realPosition < filteredCount) {
                    return this.TYPE_APP;
                }
            }
            // Positions outside both sections fall through to TYPE_DIVIDER.
            return this.TYPE_DIVIDER;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and TYPE_APP both reach the else branch and share the app row layout;
        // AppViewHolder is passed this adapter.
        if (viewType == this.TYPE_DIVIDER) {
            View view = this.inflater.inflate(R.layout.list_divider_item, parent, false);
            return new DividerViewHolder(view);
        } else if (viewType == this.TYPE_HEADER) {
            View view = this.inflater.inflate(R.layout.section_header_list_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.manage_pinned_apps_list_item, parent, false);
            return new AppViewHolder(view, this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        // Pinned rows and lower-list rows are bound the same way; only their data index differs.
        if (viewType == 0 || viewType == this.TYPE_APP) {
            AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
            PseudoAppObj item = this.getItem(position);
            if (item != null) {
                synchronized (this.model.lock) {
                    boolean isPinned = false;
                    ManagePinnedAppsListFrg frg = this.fragment;
                    kotlin.reflect.KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
                    frg.getIconLoadHelper().loadIcon(item.packageName, appViewHolder.iconView, this.packageManager);
                    appViewHolder.titleView.setText(item.label);
                    isPinned = this.isPinned(item);
                    // setChecked on a recycled row fires the listener when the state changes, so
                    // the flag is raised around it.
                    this.suppressListener = true;
                    appViewHolder.checkBox.setChecked(isPinned);
                    boolean enable = false;
                    // Pinning is capped at 10: once 10 apps are pinned, unchecked boxes are
                    // disabled, while checked boxes stay enabled so apps can still be unpinned.
                    if (isPinned || this.getPinnedCount() < 10) {
                        enable = true;
                    }
                    appViewHolder.checkBox.setEnabled(enable);
                    this.suppressListener = false;
                }
            }
        } else if (viewType == this.TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            String title;
            if (position < 0) {
                title = null;
            } else {
                ManagePinnedAppsListFrg frg = this.fragment;
                int pinnedCount = getPinnedCount();
                // This uses the same title rule as getItemId, so a header's id and its text agree.
                if (position == 0 && pinnedCount > 0) {
                    title = frg.getString(R.string.pinned_apps);
                } else {
                    title = frg.getString(R.string.apps);
                }
            }
            if (title != null) ((TextView) headerViewHolder.textView).setText(title);
        }
    }
}
