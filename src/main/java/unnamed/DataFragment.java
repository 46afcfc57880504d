/*
 * Shows a selectable list of apps as one page of a pager in BubbleIgnoredAppsWnd, and gets its
 * items through a UsageRecordLoadTask fragment tagged "avi" (page 1: "avi.liao") that hands them to applyList. The
 * BubbleIgnoredAppsAdapter adapter owns the item lists, the selected key set and a lock; this fragment
 * changes them under that lock and then pushes the selected and total counts into the host
 * window's title. A selection change sets selectionChanged, which onStop uses to persist the
 * selection, and it sets rebuildList on the other page's fragment, whose onResume then reloads its
 * list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.collection.MutableScatterSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class DataFragment extends RecordListCallbacks {
    /**
     * Set whenever the selected keys change; kept across recreation and cleared by onStop after
     * the adapter saves the selection.
     */
    public boolean selectionChanged;
    public BubbleHost host;
    /**
     * Set by the other page's updateSelectedCount; onResume reloads the ignored apps into the
     * adapter and then clears it. Kept across recreation.
     */
    public boolean rebuildList;
    /**
     * Read from the "liao" argument in onCreate and passed to the adapter; in this mode onResume
     * rebuilds from pendingList instead of redrawing the rows.
     */
    public boolean liaoMode;
    public BubbleIgnoredAppsAdapter adapter;
    /**
     * The list onResume re-applies in liaoMode; while it is null, that rebuild is skipped.
     */
    public ArrayList pendingList;
    /**
     * Rebuilt on every onCreateOptionsMenu around the search menu item.
     */
    public PurchaseState searchHelper = null;
    /** The search menu item's view (set with searchHelper; ResolvedFlags kind 8 reads it). */
    public androidx.appcompat.widget.SearchView searchView;
    /** searchHelper under the name ResolvedFlags' hasPurchase reads. */
    public PurchaseState purchaseState;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter only exists once onViewCreated has run, so a view torn down before that
        // skips the reset.
        final BubbleIgnoredAppsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.helper.reset();
        }
    }

    @Override
    public void onItemToggled(int position) {
        // Every method here that uses the adapter without a null check assumes onViewCreated has
        // already created it.
        final BubbleIgnoredAppsAdapter adapter = this.adapter;
        AppUsageItem item = adapter.getItem(position);
        // If getItem returns null for the position, nothing changes.
        if (item != null) {
            adapter.toggleSelection(item.key);
            DataFragment fragment = adapter.fragment;
            int selectedCount = adapter.selectedKeys.size();
            // Marks the selection dirty so onStop saves it, then sends the new count to the
            // window title.
            fragment.selectionChanged = true;
            fragment.updateSelectedCount(selectedCount);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        resetListState();
        resetListState();

        ListView listView = this.listView;
        listView.setDivider(null);
        listView.setClipToPadding(true);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        listView.requestFocus();
        setEmptyText(getString(R.string.no_ignored_apps));

        // The adapter is built here, after the view exists, and is given this fragment for its
        // callbacks.
        this.adapter = new BubbleIgnoredAppsAdapter(this, this, this.liaoMode);
        setListAdapter(this.adapter);

        // Counts start at zero total and the new adapter's selection; restoring saved state
        // replaces the selection, so the count is sent again.
        updateTotalCount(0);
        updateSelectedCount(this.adapter.selectedKeys.size());

        if (savedInstanceState != null) {
            this.adapter.restoreState(savedInstanceState);
            updateSelectedCount(this.adapter.selectedKeys.size());
        }

        updateEmptyState(false, true);

        // After recreation the page's existing "avi" loader is reused, so loading does not restart. It is
        // pointed back at this fragment and, if it already holds results, they are delivered at
        // once instead of waiting.
        FragmentManager fragmentManager = getParentFragmentManager();
        final String tag = liaoMode ? "avi.liao" : "avi";
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new UsageRecordLoadTask();
            fragment.setTargetFragment(this, 0);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Container id 0 adds the loader without attaching it to any view.
            transaction.add(0, fragment, tag);
            AppUtils2.commitSafely(getActivity(), transaction);
        } else {
            fragment.setTargetFragment(this, 0);
            UsageRecordLoadTask task = (UsageRecordLoadTask) fragment;
            if (task.values != null) {
                task.deliverResults(task.values);
            }
        }

        refreshState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults are set first and then overridden by saved state, so a fresh fragment starts
        // with nothing pending.
        this.selectionChanged = false;
        this.rebuildList = false;

        if (savedInstanceState != null) {
            this.selectionChanged = savedInstanceState.getBoolean("sel_changed", false);
            this.rebuildList = savedInstanceState.getBoolean("rebuild_list", this.rebuildList);
        }

        this.liaoMode = false;
        Bundle args = getArguments();
        if (args != null) {
            this.liaoMode = args.getBoolean("liao", this.liaoMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the other page changed the selection, the ignored apps are reloaded. In liaoMode
        // the pending list goes back through applyList, and rebuildList is cleared even when
        // pendingList is null. Otherwise the list state is reset and the visible rows are redrawn.
        if (this.adapter != null) {
            if (this.rebuildList) {
                if (this.liaoMode) {
                    if (this.pendingList != null) {
                        this.adapter.setIgnoredApps(BubbleIgnoredApps.getIgnoredApps());
                        applyList(this.pendingList);
                    }
                } else {
                    this.adapter.setIgnoredApps(BubbleIgnoredApps.getIgnoredApps());
                    resetListState();
                    this.listView.invalidateViews();
                }
                this.rebuildList = false;
            }

            // Counts are sent on every resume, so the host title reflects this page's adapter.
            updateTotalCount(this.adapter.getCount());
            updateSelectedCount(this.adapter.selectedKeys.size());
        }
    }

    @Override
    public void onPause() {
        if (this.adapter != null) {
            this.adapter.helper.pause();
        }

        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int itemId = item.getItemId();
            // changed counts only the keys actually added or removed. A select-all on a list that
            // is already fully selected skips the redraw and leaves selectionChanged alone.
            int changed = 0;
            if (itemId == R.id.menu_select_all) {
                final BubbleIgnoredAppsAdapter adapter = this.adapter;
                synchronized (adapter.lock) {
                    // Uses filteredList when it is set, otherwise all items, so only the rows
                    // currently listed are affected. The lock keeps applyList from swapping the
                    // lists during the loop.
                    ArrayList items = adapter.filteredItems != null ? adapter.filteredItems : adapter.allItems;
                    for (int i = 0; i < items.size(); i++) {
                        AppUsageItem item2 = (AppUsageItem) items.get(i);
                        String key = item2.key;
                        if (!adapter.selectedKeys.contains(key)) {
                            adapter.selectedKeys.add(key);
                            changed++;
                        }
                    }
                }

                // For example, with 5 listed items of which 2 are already selected, changed is 3
                // and the selected count rises by 3.
                if (changed > 0) {
                    adapter.notifyDataSetChanged();
                    DataFragment fragment = adapter.fragment;
                    int selectedCount = adapter.selectedKeys.size();
                    fragment.selectionChanged = true;
                    fragment.updateSelectedCount(selectedCount);
                }

                return true;
            } else if (itemId == R.id.menu_unselect_all) {
                final BubbleIgnoredAppsAdapter adapter = this.adapter;
                synchronized (adapter.lock) {
                    // Only the listed items' keys are removed; selected keys outside a filtered
                    // list stay selected.
                    ArrayList items = adapter.filteredItems != null ? adapter.filteredItems : adapter.allItems;
                    for (int i = 0; i < items.size(); i++) {
                        AppUsageItem item2 = (AppUsageItem) items.get(i);
                        String key = item2.key;
                        if (adapter.selectedKeys.contains(key)) {
                            adapter.selectedKeys.remove(key);
                            changed++;
                        }
                    }
                }

                if (changed > 0) {
                    adapter.notifyDataSetChanged();
                    DataFragment fragment = adapter.fragment;
                    int selectedCount = adapter.selectedKeys.size();
                    fragment.selectionChanged = true;
                    fragment.updateSelectedCount(selectedCount);
                }

                return true;
            } else if (itemId == R.id.menu_help) {
                AboutWnd.show(getActivity(), 20, -1);
                return true;
            }
        }

        // Returns false when detached or for any other item, leaving it to other handlers.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bubble_ignored_apps_list_frg, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        ResolvedFlags listener = new ResolvedFlags(8, this);
        searchHelper = new PurchaseState(menu, searchMenuItem, listener);
        // ResolvedFlags (the query listener) filters only while the search view exists.
        searchView = searchHelper.searchView;
        purchaseState = searchHelper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement BubbleHost or this cast throws ClassCastException; the
        // count updaters also cast it to BubbleIgnoredAppsWnd.
        this.host = (BubbleHost) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("sel_changed", this.selectionChanged);
        outState.putBoolean("rebuild_list", this.rebuildList);

        // Adapter state is saved only if the view was created.
        if (this.adapter != null) {
            this.adapter.saveState(outState);
        }
    }


    /**
     * Replaces the adapter's items with the given list and drops filteredList, so the adapter
     * falls back to all items. When filterActive is set, only items whose keys are already
     * selected are kept: with keys a, b and c and a and c selected, a and c remain.
     */
    public void applyList(ArrayList list) {
        final BubbleIgnoredAppsAdapter adapter = this.adapter;
        synchronized (adapter.lock) {
            adapter.allItems.clear();
            adapter.filteredItems = null;

            if (adapter.filterActive) {
                for (int i = 0; i < list.size(); i++) {
                    AppUsageItem item2 = (AppUsageItem) list.get(i);
                    String key = item2.key;
                    if (adapter.selectedKeys.contains(key)) {
                        adapter.allItems.add(item2);
                    }
                }
            } else {
                adapter.allItems.addAll(list);
            }
        }

        boolean selectionChanged = false;
        synchronized (adapter.lock) {
            // Second pass removes selected keys whose items are gone: with a and d selected and
            // items a, b and c, d is removed and the selection saved.
            final MutableScatterSet validKeys = new MutableScatterSet<>();
            for (int i = 0; i < adapter.allItems.size(); i++) {
                AppUsageItem item = (AppUsageItem) adapter.allItems.get(i);
                validKeys.add(item.key);
            }

            // Drop selected keys that no longer belong to any listed item
            final Iterator iterator = adapter.selectedKeys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!validKeys.contains(key)) {
                    iterator.remove();
                    selectionChanged = true;
                }
            }

            // The selection is saved only when a key was removed, so an unchanged reload writes
            // nothing.
            if (selectionChanged) {
                adapter.saveSelection();
            }
        }

        adapter.notifyDataSetChanged();

        if (hasSelection()) {
            updateEmptyState(true, true);
        } else {
            updateEmptyState(true, false);
        }

        updateTotalCount(this.adapter.getCount());
        updateSelectedCount(this.adapter.selectedKeys.size());
    }

    @Override
    public void onDetach() {
        // Cleared so that the count updaters, which check host, stop writing to the window after
        // detach.
        this.host = null;

        super.onDetach();
    }

    /**
     * Does nothing unless attached and viewModelLazy is initialized. Writes the count into the
     * window's currentPage field and updates the title. It then finds the fragment on the other
     * pager page by its tag and sets rebuildList, so that fragment's next onResume reloads its
     * list. Pager positions other than 0 and 1 mark no fragment.
     */
    public void updateSelectedCount(int selectedCount) {
        if ((this.host != null) && ((BubbleIgnoredAppsWnd) this.host).pagerAdapter != null) {
            BubbleIgnoredAppsWnd ignoredAppsWnd = (BubbleIgnoredAppsWnd) this.host;
            ignoredAppsWnd.selectedCount = selectedCount;
            ignoredAppsWnd.updateTitle();

            // Ask the fragment on the other page to rebuild its list
            BasePagerAdapter pagerAdapter = ignoredAppsWnd.pagerAdapter;
            // Position 0 marks the fragment at position 1 and the other way round; a missing tag
            // or a fragment of another type is skipped.
            if (pagerAdapter.position == 0) {
                DataFragment fragment = null;
                String tag = pagerAdapter.getFragmentTag(1);
                if (tag != null) {
                    Fragment rawFragment = ignoredAppsWnd.getSupportFragmentManager().findFragmentByTag(tag);
                    if (rawFragment instanceof DataFragment) {
                        fragment = (DataFragment) rawFragment;
                    }
                }

                if (fragment != null) {
                    fragment.rebuildList = true;
                }
            } else if (1 == pagerAdapter.position) {
                DataFragment fragment = null;
                String tag = pagerAdapter.getFragmentTag(0);
                if (tag != null) {
                    Fragment rawFragment = ignoredAppsWnd.getSupportFragmentManager().findFragmentByTag(tag);
                    if (rawFragment instanceof DataFragment) {
                        fragment = (DataFragment) rawFragment;
                    }
                }
                if (fragment != null) {
                    fragment.rebuildList = true;
                }
            }
        }
    }

    /**
     * A pending selection change, including one restored from saved state, is saved once here (the
     * page is left) and the flag is cleared.
     */
    @Override
    public void onStop() {
        if (this.selectionChanged) {
            if (this.adapter != null) {
                this.adapter.saveSelection();
            }

            this.selectionChanged = false;
        }

        super.onStop();
    }

    /**
     * Uses the same guard as updateSelectedCount, stores the count in the window's pageCount and
     * updates the title.
     */
    public void updateTotalCount(int totalCount) {
        if ((this.host != null) && ((BubbleIgnoredAppsWnd) this.host).pagerAdapter != null) {
            BubbleIgnoredAppsWnd ignoredAppsWnd = (BubbleIgnoredAppsWnd) this.host;
            ignoredAppsWnd.totalCount = totalCount;
            ignoredAppsWnd.updateTitle();
        }
    }

    /** The loader's delivery (UsageRecordLoadTask): the loaded apps go to applyList. */
    @Override
    public void setValues(ArrayList list) {
        applyList(list);
    }
}
