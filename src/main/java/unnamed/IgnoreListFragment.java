/*
 * Shows a list of apps whose packages the user can mark as ignored, with the selection held in the
 * adapter's selected set. onActivityCreated builds the adapter and connects this fragment to a
 * retained InstalledAppLoader, and setAppList loads an app list into the adapter. Select all,
 * unselect all and toggleItem change the selection under the adapter lock, set selectionChanged and call
 * updateCount. updateCount writes the counts into the hosting EditMUAIgnoreWnd and sets
 * rebuildList on the fragment of the other pager page, and that fragment acts on it in onResume.
 * When selectionChanged is set, onStop writes the selection with saveIgnoredApps and starts
 * PrefsEditor.refreshAsync.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.collection.MutableScatterSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class IgnoreListFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach. Both count updaters do nothing while it is null,
     * and they cast it to EditMUAIgnoreWnd.
     */
    public EditMUAIgnoreWnd host;
    /**
     * Set by the fragment on the other pager page through its updateCount, then consumed and
     * cleared in onResume. It is kept across recreation through the saved state.
     */
    public boolean rebuildList;
    /**
     * Read from the "liao" argument. When true, onResume rebuilds from pendingList instead of
     * resetting the adapter and redrawing rows.
     */
    public boolean sharedMode;
    /**
     * True once the selection has been edited since the last stop. It decides whether onStop saves
     * and refreshes.
     */
    public boolean selectionChanged;

    public IgnoreListAdapter adapter;
    public SearchViewController searchController = null;
    /**
     * Only read by onResume in shared mode, and a rebuild is skipped while it is null.
     */
    public ArrayList pendingList;

    /**
     * Both flags are reset first so a new instance starts with nothing pending. A saved state
     * brings back a pending save and a pending rebuild across recreation. A missing arguments
     * bundle means non-shared mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionChanged = rebuildList = false;
        if (null != savedInstanceState) {
            selectionChanged = savedInstanceState.getBoolean("sel_changed", false);
            rebuildList = savedInstanceState.getBoolean("rebuild_list", rebuildList);
        }
        Bundle args = getArguments();
        sharedMode = null == args ? false : args.getBoolean("liao", false);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the attached activity is not an EditMUAIgnoreWnd.
        host = (EditMUAIgnoreWnd) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ensureList();
        ListView lv = listView;
        lv.setDivider(null);
        lv.setClipToPadding(true);
        lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        lv.requestFocus();

        setEmptyText(getString(R.string.no_ignored_apps));

        adapter = new IgnoreListAdapter(this, this, sharedMode);
        setListAdapter(adapter);
        // The counts are pushed once with the empty starting selection. They are pushed again
        // after restoreState so the title matches the restored selection.
        updateTotalCount(0);
        updateSelectedCount(adapter.selected.size());
        if (null != savedInstanceState) {
            adapter.restoreState(savedInstanceState);
            updateSelectedCount(adapter.selected.size());
        }

        // Hides the list until an app list arrives; setAppList shows it again.
        setListShown(false, true);

        // the loader fragment is kept across configuration changes and delivers the app list
        String tag = sharedMode ? "fop.liao" : "fop";
        Fragment frg = getParentFragmentManager().findFragmentByTag(tag);
        if (null == frg) {
            InstalledAppLoader fop = new InstalledAppLoader();
            fop.setTargetFragment(this, 0);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            ft.add(fop, tag);
            TransactionCommitter.commit(getActivity(), ft);
        } else {
            // An existing loader outlives recreation, so it is registered again with this
            // fragment. If it already holds its apps, they are published at once instead of
            // waiting for another load.
            frg.setTargetFragment(this, 0);
            InstalledAppLoader fop = (InstalledAppLoader) frg;
            if (fop.appList != null) {
                fop.deliverResult(fop.appList);
            }
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_mua_ignore_list_frg, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // Each typed query filters the adapter's rows.
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return true;
            }
        };
        searchController = new SearchViewController(menu, searchItem, listener);
    }

    /**
     * Select all and unselect all act only on the rows on show: filteredItems when it is set,
     * otherwise all apps. For example, if three apps are listed and one is selected, select all
     * adds two packages, changes becomes 2 and the count rises by 2. When no package changed,
     * nothing is notified and selectionChanged stays unset. Unhandled items return false, and so does
     * any item while no activity is attached.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null == getActivity()) {
            return false;
        }

        int id = item.getItemId();
        int changes = 0;
        if (id == R.id.menu_select_all) {
            IgnoreListAdapter frgAdapter = adapter;
            synchronized (frgAdapter.lock) {
                ArrayList list = frgAdapter.filteredItems;
                if (list == null) {
                    list = frgAdapter.allItems;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String pkg = ((MUAppObj) list.get(i)).packageName;
                    if (!frgAdapter.selected.contains(pkg)) {
                        frgAdapter.selected.add(pkg);
                        changes++;
                    }
                }
            }
            if (changes > 0) {
                frgAdapter.notifyDataSetChanged();
                IgnoreListFragment callback = (IgnoreListFragment) frgAdapter.callback;
                int count = frgAdapter.selected.size();
                callback.selectionChanged = true;
                callback.updateSelectedCount(count);
            }
        } else if (id == R.id.menu_unselect_all) {
            IgnoreListAdapter frgAdapter = adapter;
            synchronized (frgAdapter.lock) {
                ArrayList list = frgAdapter.filteredItems;
                if (list == null) {
                    list = frgAdapter.allItems;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String pkg = ((MUAppObj) list.get(i)).packageName;
                    if (frgAdapter.selected.contains(pkg)) {
                        frgAdapter.selected.remove(pkg);
                        changes++;
                    }
                }
            }
            if (changes > 0) {
                frgAdapter.notifyDataSetChanged();
                IgnoreListFragment callback = (IgnoreListFragment) frgAdapter.callback;
                int count = frgAdapter.selected.size();
                callback.selectionChanged = true;
                callback.updateSelectedCount(count);
            }
        } else if (id == R.id.menu_help) {
            AboutWnd.show(getActivity(), 22, -1);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("sel_changed", selectionChanged);
        outState.putBoolean("rebuild_list", rebuildList);
        // The adapter is null if the view was never created, and then only the flags are written.
        if (null != adapter) {
            adapter.saveState(outState);
        }
    }

    /**
     * Both count updaters return early after onDetach (host is null) or when 驨.欞() is false.
     * Otherwise they cast the host to EditMUAIgnoreWnd and update its title.
     */
    public void updateTotalCount(int count) {
        if (host == null || !isAdded()) {
            return;
        }

        EditMUAIgnoreWnd wnd = host;
        wnd.totalCount = count;
        wnd.updateTitle();
    }

    public void updateSelectedCount(int count) {
        if (host == null || !isAdded()) {
            return;
        }

        EditMUAIgnoreWnd wnd = host;
        wnd.selectedCount = count;
        wnd.updateTitle();

        // the other page has to rebuild its list when it becomes visible again
        TabPagerAdapter2 tplAdapter = wnd.pagerAdapter;
        IgnoreListFragment frg;
        // Only pager positions 0 and 1 are handled: page 0 flags the fragment on page 1, and page
        // 1 flags the fragment on page 0. A page not instantiated, or a fragment that is not an
        // IgnoreListFragment, leaves nothing flagged.
        if (0 == wnd.viewPager.getCurrentItem()) {
            Fragment f = tplAdapter.getPage(1);
            frg = (f instanceof IgnoreListFragment) ? (IgnoreListFragment) f : null;
            if (frg != null) {
                frg.rebuildList = true;
            }
        } else if (1 == wnd.viewPager.getCurrentItem()) {
            Fragment f = tplAdapter.getPage(0);
            frg = (f instanceof IgnoreListFragment) ? (IgnoreListFragment) f : null;
            if (frg != null) {
                frg.rebuildList = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != adapter) {
            adapter.iconLoader.resume();
            // A rebuild requested by the other page reloads the list. In shared mode the list is
            // refilled from pendingList. Otherwise the adapter is reset and the visible rows are
            // redrawn. The flag is cleared in every case, even when pendingList was null.
            if (rebuildList) {
                if (sharedMode) {
                    if (pendingList != null) {
                        adapter.reset();
                        setAppList(pendingList);
                    }
                } else {
                    adapter.reset();
                    ensureList();
                    listView.invalidateViews();
                }
                rebuildList = false;
            }

            // The counts are sent again on every resume so the host title shows this page's
            // numbers.
            updateTotalCount(adapter.getCount());
            updateSelectedCount(adapter.selected.size());
        }
    }

    @Override
    public void onPause() {
        if (null != adapter) {
            // Icon loading is paused here until onResume, and stopped for good in onDestroyView.
            adapter.iconLoader.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Saving only when selectionChanged is set avoids a save and a refresh on every stop. The flag
        // is then cleared, so the next stop does nothing unless the selection changes again.
        if (selectionChanged) {
            if (null != adapter) {
                adapter.saveIgnoredApps();
            }
            PrefsEditor.refreshAsync(true);
            selectionChanged = false;
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Clearing host makes later count updates do nothing.
        host = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != adapter) {
            adapter.iconLoader.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Positions for which getMuAppAt returns null are ignored. For any other position, that
     * package's selection flips and the count is refreshed.
     */
    public void toggleItem(int pos) {
        IgnoreListAdapter frgAdapter = adapter;
        MUAppObj muApp = frgAdapter.getMuAppAt(pos);
        if (null != muApp) {
            frgAdapter.toggleSelection(muApp.packageName);
            IgnoreListFragment callback = (IgnoreListFragment) frgAdapter.callback;
            int count = frgAdapter.selected.size();
            callback.selectionChanged = true;
            callback.updateSelectedCount(count);
        }
    }

    /**
     * Replaces the adapter contents and clears filteredItems. In selectedOnly mode only apps whose
     * package is selected are kept. Example: appList A, B, C with selection {B, X} gives [B] in
     * selectedOnly mode and [A, B, C] otherwise. In both cases X is then dropped from the
     * selection, and saveIgnoredApps writes the result.
     */
    public void setAppList(ArrayList appList) {
        IgnoreListAdapter frgAdapter = adapter;
        synchronized (frgAdapter.lock) {
            frgAdapter.allItems.clear();
            frgAdapter.filteredItems = null;
            if (frgAdapter.showIcons) { // the adapter's 3rd ctor argument: list only selected apps
                int size = appList.size();
                for (int i = 0; i < size; i++) {
                    MUAppObj muApp = (MUAppObj) appList.get(i);
                    if (frgAdapter.selected.contains(muApp.packageName)) {
                        frgAdapter.allItems.add(muApp);
                    }
                }
            } else {
                frgAdapter.allItems.addAll(appList);
            }
        }
        // forget selections of apps that are no longer in the list
        synchronized (frgAdapter.lock) {
            MutableScatterSet packages = new MutableScatterSet<>();
            ArrayList apps = frgAdapter.allItems;
            int size = apps.size();
            for (int i = 0; i < size; i++) {
                packages.add(((MUAppObj) apps.get(i)).packageName);
            }
            Iterator it = frgAdapter.selected.iterator();
            boolean removed = false;
            while (it.hasNext()) {
                if (!packages.contains((String) it.next())) {
                    it.remove();
                    removed = true;
                }
            }
            // The save happens here directly. selectionChanged is not set, so onStop does not save this
            // change again.
            if (removed) {
                frgAdapter.saveIgnoredApps();
            }
        }
        frgAdapter.notifyDataSetChanged();
        if (isResumed()) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        updateTotalCount(adapter.getCount());
        updateSelectedCount(adapter.selected.size());
    }
}
