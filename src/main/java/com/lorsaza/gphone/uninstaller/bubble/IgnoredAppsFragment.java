/*
 * Shows the adapter's app list and connects it to a loader, a search box, menu actions and an
 * activity that receives counts. When the view is created it builds a FilterableAppsAdapter with
 * itself as host and hides the list. It then starts an InstalledAppsLoader, or reuses one found by
 * tag. onAppsLoaded feeds the result to applyAppList, which refills the adapter and reports the
 * total and selected counts. Each change made through rows, checkboxes or the menu sets
 * selectionChanged, which makes 黮 write the selection to the stored set. With ignoredOnly set,
 * only apps already selected are listed.
 */
package com.lorsaza.gphone.uninstaller.bubble;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;

import unnamed.BubbleIgnoredApps;
import unnamed.ChildFragmentHost;
import unnamed.FilterListener;
import unnamed.FragmentUtil;
import unnamed.NamedValue;
import unnamed.SearchViewUtils;

public final class IgnoredAppsFragment extends ChildFragmentHost implements IgnoredAppsAdapter.AdapterHost,
        InstalledAppsLoader.AppsLoadListener {
    /**
     * Must be implemented by the activity this fragment attaches to, because onAttach casts it
     * without a check.
     */
    public interface CountListener {
        void onTotalCountChanged(int count);
        void onSelectedCountChanged(int count);
    }

    public static final int DEFAULT_ARG = 0;

    /**
     * When true, the next run of 鑨 that finds an adapter reloads the selection from the stored
     * set, redraws, and then clears this flag.
     */
    public boolean needsRebuild;
    public SearchViewUtils.SearchListener searchHandler = null;
    public IgnoredAppsAdapter.FilterableAppsAdapter adapter;
    /**
     * Set by each selection change; 黮 persists the selection only while this is true.
     */
    public boolean selectionChanged;
    public CountListener listener;
    public boolean ignoredOnly;
    /**
     * Holds a copy of the last loaded list, so 鑨 can rebuild the selected-only rows after
     * reloading the selection without loading again.
     */
    public ArrayList<NamedValue> savedApps; /* When ignoredOnly is true */

    @Override
    public void 蘵(Bundle savedInstanceState) {
        super.蘵(savedInstanceState);
        selectionChanged = false;
        needsRebuild = false;

        // Both flags come back from the keys written in 霵; without a saved bundle both stay false.
        if (null != savedInstanceState) {
            selectionChanged = savedInstanceState.getBoolean("sel_changed", false);
            needsRebuild = savedInstanceState.getBoolean("rebuild_list", needsRebuild);
        }

        final BaseBundle args = 黐;
        // With no arguments, the full list is shown rather than only the selected apps.
        ignoredOnly = null == args ? false
                : args.getBoolean("liao", false);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        listener = (CountListener)activity;
    }

    @Override
    public void ك() {
        // Without a listener, notifyTotalCountChanged and notifySelectedCountChanged do nothing.
        listener = null;
        鱁 = true;
    }

    @Override
    public void 攡() {
        if (null != adapter) {
            // Empties the adapter's icon cache; 鰤 later calls resume() on the same loader.
            adapter.iconLoader.clear();
        }
        super.攡();
    }

    @Override
    public void 鑨() {
        super.鑨();

        if (null != adapter) {
            // In ignoredOnly mode the rows themselves depend on the selection, so the list is
            // rebuilt from savedApps. Otherwise only the checkbox state changes, and
            // invalidateViews redraws the rows. If no list has loaded yet, savedApps is null and
            // nothing is rebuilt, but needsRebuild is still cleared.
            if (needsRebuild) {
                if (ignoredOnly) {
                    if (null != savedApps) {
                        adapter.replaceSelection(BubbleIgnoredApps.getIgnoredApps());
                        applyAppList(savedApps);
                    }
                } else {
                    adapter.replaceSelection(BubbleIgnoredApps.getIgnoredApps());
                    ensureListView();
                    listView.invalidateViews();
                }
                needsRebuild = false;
            }

            // Counts are sent again on each call, so the activity's display matches the adapter.
            notifyTotalCountChanged(adapter.getCount());
            notifySelectedCountChanged(adapter.getSelectionCount());
        }
    }

    @Override
    public void 黮() {
        // Writes only when something changed, then clears the flag so a repeat call does not write
        // again.
        if (selectionChanged) {
            if (adapter != null) {
                adapter.persistIgnoredApps();
            }
            selectionChanged = false;
        }
        super.黮();
    }

    /**
     * Refills the adapter in place under its lock and drops any filter result, so the full new
     * list shows until the filter runs again. Example in ignoredOnly mode: loaded apps A, B and C
     * with the selection {B, X} keep only B, and removeStaleSelections then drops X from the
     * selection and saves.
     */
    public void applyAppList(ArrayList<NamedValue> appList) {
        synchronized (adapter.lock) {
            adapter.allApps.clear();
            adapter.filteredApps = null;
            if (adapter.ignoredOnly) {
                for (final NamedValue app : appList) {
                    if (adapter.isSelected(app.key)) {
                        adapter.allApps.add(app);
                    }
                }
            } else {
                adapter.allApps.addAll(appList);
            }
        }
        // Must follow the refill, since stale keys are judged against the new allApps.
        adapter.removeStaleSelections();
        adapter.notifyDataSetChanged();
        if (isFilterEnabled()) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        notifyTotalCountChanged(adapter.getCount());
        notifySelectedCountChanged(adapter.getSelectionCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bubble_ignored_apps_list_frg, menu);

        final MenuItem miSearch = menu.findItem(R.id.menu_search);
        searchHandler = SearchViewUtils.newSearchListener(menu, miSearch,
                new FilterListener(this));
    }

    @Override
    public boolean 蠯(MenuItem item) {
        final FragmentActivity act = 鑕();
        if (act == null) {
            return false;
        }

        final int id = item.getItemId();
        // Like clearSelection, this acts only on the rows now shown. With a filter showing 4 rows,
        // 1 of them selected, 3 keys are added and oldCount is 3. Nothing is notified when every
        // shown row was already selected.
        if (id == R.id.menu_select_all) {
            int oldCount = 0;
            synchronized (adapter.lock) {
                final ArrayList<NamedValue> apps = null == adapter.filteredApps ? adapter.allApps : adapter.filteredApps;
                for (final NamedValue app : apps) {
                    final String address = app.key;
                    if (!adapter.isSelected(address)) {
                        adapter.selectedKeys.add(address);
                        oldCount++;
                    }
                }
            }
            if (oldCount > 0) {
                adapter.notifyDataSetChanged();
                final int count = adapter.getSelectionCount();
                final IgnoredAppsFragment host = (IgnoredAppsFragment)adapter.host;
                host.selectionChanged = true;
                host.notifySelectedCountChanged(count);
            }
            return true;
        } else if (id == R.id.menu_unselect_all) {
            adapter.clearSelection();
            return true;
        } else if (id == R.id.menu_help) {
            AboutWnd.show(鑕(), 20, -1);
            return true;
        }

        // Other ids are reported as not handled.
        return false;
    }

    @Override
    public void 霵(Bundle outState) {
        // These keys must match the ones read in 蘵; the adapter then writes its own state into the
        // same bundle.
        outState.putBoolean("sel_changed", selectionChanged);
        outState.putBoolean("rebuild_list", needsRebuild);
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    @Override
    public void 鑊() {
        鱁 = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ensureListView();
        ensureListView();
        listView.setDivider(null);
        listView.setClipToPadding(true);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.requestFocus();
        setEmptyText(齫(R.string.no_ignored_apps));
        // The fragment is passed as both owner and host, which satisfies the adapter's casts to
        // IgnoredAppsFragment.
        adapter = new IgnoredAppsAdapter.FilterableAppsAdapter(this, this, ignoredOnly);
        setListAdapter(adapter);
        notifyTotalCountChanged(0);
        // The first selected count reflects the stored set. A restored bundle may replace that
        // selection, so the count is sent again.
        notifySelectedCountChanged(adapter.getSelectionCount());

        if (null != savedInstanceState) {
            adapter.restoreState(savedInstanceState);
            notifySelectedCountChanged(adapter.getSelectionCount());
        }

        // The list stays hidden until applyAppList shows it with the loaded apps.
        setListShown(false, true);

        final FragmentManager fm = 躤;
        // Looking the loader up by tag reuses one that already exists in the fragment manager
        // instead of starting another load. If it already holds results, onPostExecute delivers
        // them again to its listener.
        Fragment installedAppsLoader = fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.bubble.pq");
        if (null == installedAppsLoader) {
            installedAppsLoader = new InstalledAppsLoader();
            installedAppsLoader.鑐(0, this);
            final FragmentTransaction ft = fm.鑨();
            ft.doAddOp(0, installedAppsLoader,
                    "com.lorsaza.gphone.uninstaller.bubble.pq", 1);
            FragmentUtil.commitSafely(鑕(), ft);
        } else {
            installedAppsLoader.鑐(0, this);
            final InstalledAppsLoader loader = (InstalledAppsLoader)installedAppsLoader;
            final ArrayList<NamedValue> apps = loader.loadedApps;
            if (null != apps) {
                loader.onPostExecute(apps);
            }
        }

        restartLoader();
    }

    @Override
    public void 鰤() {
        super.鰤();

        if (null != adapter) {
            adapter.iconLoader.resume();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<NamedValue> apps) {
        // Results that arrive while 鑕() returns null are dropped.
        if (鑕() == null) {
            return;
        }

        if (ignoredOnly) {
            // Copied so the list that 鑨 later rebuilds from stays as it was loaded.
            savedApps = new ArrayList<>(apps);
        }

        applyAppList(apps);
    }

    public void notifyTotalCountChanged(int count) {
        if (null != listener && 纛.躚()) {
            listener.onTotalCountChanged(count);
        }
    }

    public void notifySelectedCountChanged(int count) {
        if (null != listener && 纛.躚()) {
            listener.onSelectedCountChanged(count);
        }
    }

    /**
     * A row click toggles the key directly, not through the checkbox, and records the change the
     * same way the adapter's handlers do.
     */
    @Override
    public void onListItemClick(int position) {
        final IgnoredAppsAdapter.FilterableAppsAdapter adapter = this.adapter;
        final NamedValue app = adapter.getItem(position);
        if (null != app) {
            adapter.toggleSelection(app.key);
            final int count = adapter.getSelectionCount();
            final IgnoredAppsFragment host = (IgnoredAppsFragment)adapter.host;
            host.selectionChanged = true;
            host.notifySelectedCountChanged(count);
        }
    }
}
