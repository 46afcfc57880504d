/*
 * Runs one page of a two-page pager in which the user checks apps held by a DontTrackAppsAdapter;
 * the "liao" argument sets the page's mode, which changes the loader tag, how a rebuild is done
 * and whether the title total is written. Items come from a LoadItemsTask fragment found or added
 * under that tag, and applyFilteredList installs them and prunes selections of unlisted apps. Each
 * selection change flags the other page's rebuildList through notifySelectionChanged, and onPause
 * or onStop saves the checks so that page reloads them from IgnoredAppsManager as it starts or
 * resumes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class UsageDontTrackFragment extends BaseFragment {
    public DontTrackAppsAdapter adapter;
    /**
     * Host window, set in onAttach and cleared in onDetach; while it is null, title updates are
     * skipped.
     */
    public UsageDontTrackAppsWnd activity;
    /**
     * Set by every selection change; onPause or onStop saves the adapter's selection once and
     * clears it.
     */
    public boolean selChanged;
    /** Set when the list has to be rebuilt on the next start */
    public boolean rebuildList;
    /**
     * Taken from the "liao" argument and false when there are no arguments; it also chooses the
     * loader tag.
     */
    public boolean liaoMode;
    /**
     * Read only in reloadSelection: in liao mode a rebuild reapplies this list, and while it is
     * null the rebuild is skipped, though rebuildList is still cleared.
     */
    public ArrayList pendingList;
    public SearchViewController searchMenu = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start false on a fresh page and take the saved values after recreation.
        selChanged = rebuildList = false;
        if (null != savedInstanceState) {
            selChanged = savedInstanceState.getBoolean("sel_changed", false);
            rebuildList = savedInstanceState.getBoolean("rebuild_list", rebuildList);
        }
        final Bundle args = getArguments();
        this.liaoMode = null != args && args.getBoolean("liao", false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("sel_changed", selChanged);
        outState.putBoolean("rebuild_list", rebuildList);
        // The adapter exists only after onActivityCreated, so an earlier save writes just the two
        // flags.
        if (null != this.adapter) {
            this.adapter.saveState(outState);
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be a UsageDontTrackAppsWnd; any other host throws ClassCastException here.
        this.activity = (UsageDontTrackAppsWnd) activity;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131623975, menu);
        final MenuItem item = menu.findItem(R.id.des_dd_search);
        // each typed query filters the adapter's rows
        this.searchMenu = new SearchViewController(menu, item, new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting runs the same filter as typing, so the event is always consumed.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final FragmentActivity activity = this.getActivity();
        // Without a host activity no menu action runs, and the item is reported as unhandled.
        if (null == activity) {
            return false;
        }
        final int id = item.getItemId();
        if (id == R.id.des_dd_about) {
            final FragmentActivity host = this.getActivity();
            final String extra = AboutWnd.EXTRA_COMPONENT_NAME;
            AboutWnd.show(host, 12, -1);
            return true;
        }
        if (id == R.id.des_dd_sel_all) {
            final DontTrackAppsAdapter appAdapter = this.adapter;
            int changed = 0;
            // Under the adapter's lock, only the rows now shown are checked: the filtered list
            // when a search is active, otherwise all items. For example, 5 shown rows with 2
            // already checked give changed = 3.
            synchronized (appAdapter.lock) {
                ArrayList list = appAdapter.filteredItems;
                if (null == list) {
                    list = appAdapter.allItems;
                }
                final int size = list.size();
                int i = 0;
                while (i < size) {
                    final Object element = list.get(i);
                    i++;
                    final String pkg = ((AppInfo) element).packageName;
                    if (!appAdapter.selected.contains(pkg)) {
                        appAdapter.selected.add(pkg);
                        changed++;
                    }
                }
            }
            // When nothing changed, no refresh or flag is set; otherwise the count sent is the
            // whole selection, including checks hidden by the filter.
            if (changed > 0) {
                appAdapter.notifyDataSetChanged();
                final UsageDontTrackFragment fragment = appAdapter.owner;
                final int count = appAdapter.selected.size();
                fragment.selChanged = true;
                fragment.notifySelectionChanged(count);
            }
            return true;
        }
        if (id == R.id.des_dd_sel_none) {
            final DontTrackAppsAdapter appAdapter = this.adapter;
            int changed = 0;
            // Clears only the shown rows' checks; apps that are checked but hidden by the current
            // filter stay checked.
            synchronized (appAdapter.lock) {
                ArrayList list = appAdapter.filteredItems;
                if (null == list) {
                    list = appAdapter.allItems;
                }
                final int size = list.size();
                int i = 0;
                while (i < size) {
                    final Object element = list.get(i);
                    i++;
                    final String pkg = ((AppInfo) element).packageName;
                    if (appAdapter.selected.contains(pkg)) {
                        appAdapter.selected.remove(pkg);
                        changed++;
                    }
                }
            }
            if (changed > 0) {
                appAdapter.notifyDataSetChanged();
                final UsageDontTrackFragment fragment = appAdapter.owner;
                final int count = appAdapter.selected.size();
                fragment.selChanged = true;
                fragment.notifySelectionChanged(count);
            }
            return true;
        }
        return false;
    }

    /** A row tap (BaseFragment.onListItemClick) checks or unchecks the row's app, as its check box does. */
    @Override
    public final void onItemToggled(int position) {
        onItemCheck(position);
    }

    public final void onItemCheck(int position) {
        final DontTrackAppsAdapter appAdapter = this.adapter;
        final AppInfo entry = appAdapter.getItem(position);
        // A null row leaves the selection and selChanged untouched.
        if (null != entry) {
            appAdapter.toggleSelection(entry.packageName);
            final UsageDontTrackFragment fragment = appAdapter.owner;
            final int count = appAdapter.selected.size();
            fragment.selChanged = true;
            fragment.notifySelectionChanged(count);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view must exist before its divider, padding and scroll style are set.
        this.ensureList();
        final ListView lv = this.listView;
        lv.setDivider(null);
        lv.setClipToPadding(true);
        lv.setScrollBarStyle(ViewGroup.SCROLLBARS_OUTSIDE_OVERLAY);
        lv.requestFocus();
        this.setEmptyText(this.getString(2131886971));
        // The adapter is created only here, which is why earlier callbacks test it for null.
        this.setListAdapter(this.adapter = new DontTrackAppsAdapter(this, this, liaoMode));
        // The total stays 0 until a later updateSelectionCount call, such as the one in
        // applyFilteredList.
        this.updateSelectionCount(0);
        this.notifySelectionChanged(this.adapter.selected.size());
        if (null != savedInstanceState) {
            // Saved checks replace the fresh adapter's selection, and then the count is sent
            // again.
            this.adapter.restoreState(savedInstanceState);
            this.notifySelectionChanged(this.adapter.selected.size());
        }
        // The list stays hidden until applyFilteredList calls setListShown with true.
        this.setListShown(false, true);
        final FragmentManager fm = this.getFragmentManager();
        // each of the two pages looks up its own loader
        final String tag = liaoMode ? "liao" : "";
        // A loader that survived recreation is found under the page's tag and rebound to this new
        // fragment; if its results are already there, they are delivered at once instead of being
        // loaded again.
        Fragment loader = fm.findFragmentByTag(tag);
        if (null == loader) {
            loader = new LoadItemsTask();
            loader.setTargetFragment(this, 0);
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(loader, tag);
            TransactionCommitter.commit(this.getActivity(), transaction);
        } else {
            loader.setTargetFragment(this, 0);
            final LoadItemsTask task = (LoadItemsTask) loader;
            final ArrayList items = task.results;
            if (null != items) {
                task.deliverResult(items);
            }
        }
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        reloadSelection();
    }

    /** The other page's checks (rebuildList), then the counts in the title: as the page starts or, on a page change, resumes. */
    private void reloadSelection() {
        final DontTrackAppsAdapter appAdapter = this.adapter;
        if (null != appAdapter) {
            final Context context = appAdapter.context;
            if (rebuildList) {
                if (liaoMode) {
                    if (null != this.pendingList) {
                        appAdapter.restoreSelection(IgnoredAppsManager.getInstance(context).getIgnoredApps());
                        this.applyFilteredList(this.pendingList);
                    }
                } else {
                    appAdapter.restoreSelection(IgnoredAppsManager.getInstance(context).getIgnoredApps());
                    this.ensureList();
                    this.listView.invalidateViews();
                }
                rebuildList = false;
            }
            // Counts are refreshed even when no rebuild was needed.
            updateSelectionCount(this.adapter.getCount());
            this.notifySelectionChanged(this.adapter.selected.size());
        }
    }

    public final void applyFilteredList(ArrayList filtered) {
        final DontTrackAppsAdapter appAdapter = this.adapter;
        // allItems is replaced and the search filter dropped, so the full new list shows until
        // another query. With multiSelect, only selected apps are kept: input A, B, C with A and C
        // selected lists A and C.
        synchronized (appAdapter.lock) {
            appAdapter.allItems.clear();
            appAdapter.filteredItems = null;
            if (appAdapter.multiSelect) {
                final int size = filtered.size();
                int i = 0;
                while (i < size) {
                    final Object element = filtered.get(i);
                    i++;
                    final AppInfo entry = (AppInfo) element;
                    final String pkg = entry.packageName;
                    if (appAdapter.selected.contains(pkg)) {
                        appAdapter.allItems.add(entry);
                    }
                }
            } else {
                appAdapter.allItems.addAll(filtered);
            }
        }
        // Example: with A, C and D selected and A, B, C listed, D is removed and the shorter
        // selection is saved; nothing is saved when every selected app is still listed.
        synchronized (appAdapter.lock) {
            // drop selections whose app is no longer listed
            final java.util.HashSet<String> listed = new java.util.HashSet<>();
            final ArrayList items = appAdapter.allItems;
            final int size = items.size();
            int i = 0;
            while (i < size) {
                final Object element = items.get(i);
                i++;
                listed.add(((AppInfo) element).packageName);
            }
            final Iterator iterator = appAdapter.selected.iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                if (!listed.contains((String) iterator.next())) {
                    iterator.remove();
                    removed = true;
                }
            }
            if (removed) {
                appAdapter.saveSelection();
            }
        }
        appAdapter.notifyDataSetChanged();
        // The list animates in only while the page is resumed; otherwise it appears at once.
        if (this.isResumed()) {
            this.setListShown(true, true);
        } else {
            this.setListShown(true, false);
        }
        updateSelectionCount(this.adapter.getCount());
        this.notifySelectionChanged(this.adapter.selected.size());
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadSelection();
        if (null != this.adapter) {
            // Icon loading paused in onPause restarts, and rows are redrawn for any state changed
            // meanwhile.
            this.adapter.iconLoader.resume();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        if (null != this.adapter) {
            this.adapter.iconLoader.pause();
        }
        // A page change pauses this page without stopping it (the pager resumes only the page shown), and the other
        // page reloads the store as it resumes: the checks are saved here, as onStop does.
        if (selChanged) {
            if (null != this.adapter) {
                this.adapter.saveSelection();
            }
            PrefsEditor.refreshAsync(true);
            selChanged = false;
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Once onPause has saved and cleared selChanged, this does nothing unless the selection
        // changed in between.
        if (selChanged) {
            if (null != this.adapter) {
                this.adapter.saveSelection();
            }
            PrefsEditor.refreshAsync(true);
            selChanged = false;
        }
        super.onStop();
    }

    @Override
    public final void onDetach() {
        // With activity null, notifySelectionChanged and updateSelectionCount do nothing.
        this.activity = null;
        super.onDetach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the checked count to the host title and flags the other pager page to reload the saved
     * selection when it next starts or resumes; once detached, it does nothing.
     */
    public final void notifySelectionChanged(int count) {
        if (null != this.activity && this.isAdded()) {
            final UsageDontTrackAppsWnd wnd = this.activity;
            wnd.checkedCount = count;
            wnd.updateTitle();

            final TabPagerAdapter2 pagerAdapter = wnd.pagerAdapter;
            final int pendingIdx;
            final int currentIdx = wnd.viewPager.getCurrentItem();
            // Only pages 0 and 1 have a partner: showing page 0 flags page 1 and the reverse, and
            // any other index flags nothing.
            if (0 == currentIdx) {
                pendingIdx = 1;
            } else if (1 == currentIdx) {
                pendingIdx = 0;
            } else {
                pendingIdx = -1;
            }
            if (-1 != pendingIdx) {
                UsageDontTrackFragment fragment = null;
                // the pager keeps no tags (FragmentStatePagerAdapter): the other page comes from it
                final Fragment frg = pagerAdapter.getPage(pendingIdx);
                // A page of another type, or no page at all, is left alone.
                if (frg instanceof UsageDontTrackFragment) {
                    fragment = (UsageDontTrackFragment) frg;
                }
                if (null != fragment) {
                    fragment.rebuildList = true;
                }
            }
        }
    }

    /** The title's total: the apps of the whole list (the checked-only page lists just the checked ones). */
    public final void updateSelectionCount(int count) {
        if (null != this.activity && this.isAdded() && !liaoMode) {
            final UsageDontTrackAppsWnd wnd = this.activity;
            wnd.totalCount = count;
            wnd.updateTitle();
        }
    }
}
