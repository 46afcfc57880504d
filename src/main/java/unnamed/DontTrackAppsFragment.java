/*
 * Shows one page of app checkboxes for NotyDontTrackAppsWnd, whose pager holds two such pages;
 * with the "liao" argument the page lists only checked apps. The checked package names live in the
 * adapter's selectedPackages, and selectionChanged marks edits, which saveIgnoredApps writes out
 * on pause or stop. The flags and checks survive recreation through the saved state. The app list
 * comes from an AppListLoader fragment kept by tag, and replaceItems installs a list into the
 * adapter. Each count change updates the window's subtitle and flags the other page to reload the
 * checks from NotyIgnoredAppsStore when it resumes.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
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
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.util.ArrayList;
import java.util.Iterator;

public final class DontTrackAppsFragment extends BaseFragment {
    /**
     * Created in onActivityCreated. The lifecycle methods that can run before that, or after the
     * view is gone, check it for null.
     */
    public IgnoreListAdapter adapter;
    /**
     * Set once in onCreate from the "liao" argument. It picks the loader tag, the adapter's
     * list-only-checked mode and whether updateTotalCount reports.
     */
    public boolean liaoMode;
    public PurchaseState searchController = null;
    public NotyDontTrackAppsWnd host;
    /**
     * Set by every check change. onPause and onStop save only when it is set, and then clear it.
     */
    public boolean selectionChanged;
    /**
     * Set by the other page through updateSelectedCount. onResume consumes it and resets it to
     * false.
     */
    public boolean rebuildList;
    /**
     * Used only by a liao page in onResume, where the rebuild is skipped while this list is null.
     */
    public ArrayList pendingList;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        IgnoreListAdapter localAdapter = this.adapter;
        if (localAdapter != null) {
            // Stops the adapter's icon loader together with the view that showed the icons.
            localAdapter.iconLoader.stop();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        IgnoreListAdapter adapter;
        super.onActivityCreated(savedInstanceState);
        this.initViews();
        ListView listView = this.listView;
        listView.setDivider(null);
        listView.setClipToPadding(true);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.requestFocus();
        
        this.setEmptyText(this.getString(R.string.no_ignored_apps));
        
        IgnoreListAdapter newAdapter = new IgnoreListAdapter(this, this, this.liaoMode);
        this.adapter = newAdapter;
        this.setListAdapter(newAdapter);
        
        // The total starts at 0, and the checked count at what the new adapter holds. The checked
        // count is reported again after a saved state is restored.
        this.updateTotalCount(0);
        this.updateSelectedCount(this.adapter.selectedPackages.size());
        
        if (savedInstanceState != null) {
            adapter = this.adapter;
            // The adapter must exist before restoreState so the saved checks go into it.
            adapter.restoreState(savedInstanceState);
            
            int size = this.adapter.selectedPackages.size();
            this.updateSelectedCount(size);
        }
        
        boolean show = false;
        // The list stays hidden until replaceItems calls setListShown(true, ...).
        this.setListShown(show, true);
        
        FragmentManager fragmentManager = this.getParentFragmentManager();
        String bgaTag = liaoMode ? "bga.liao" : "bga";
        // The page's "bga" fragment is looked up by tag, so a recreated page reuses the existing one
        // instead of adding a second.
        Fragment fragment = fragmentManager.findFragmentByTag(bgaTag);
        
        if (fragment == null) {
            fragment = new AppListLoader();
            // The target link is what ties the loader to this page. It is set again for a found
            // loader because a recreated page is a new fragment object.
            fragment.setTargetFragment(this, 0);
            
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, bgaTag);
            FragmentActivity activity = this.getActivity();
            AppUtils2.commitSafely(activity, transaction);
        } else {
            fragment.setTargetFragment(this, 0);
            
            AppListLoader loader = (AppListLoader) fragment;
            ArrayList list = loader.apps;
            if (list != null) {
                // A loader that already holds a list applies it right away, so a recreated page
                // does not wait for a new load.
                loader.applyResult(list);
            }
        }
        
        AppListLoader bgaFragment = (AppListLoader) fragment;
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onItemToggled(int position) {
        IgnoreListAdapter localAdapter = this.adapter;
        // getAppAt can return null, and then the tap changes nothing.
        AppUsageItem item = localAdapter.getAppAt(position);
        
        if (item != null) {
            String pkgName = item.packageName;
            localAdapter.toggleSelection(pkgName);
            
            // The adapter's callback is cast to this fragment type. Marking the change here lets
            // onPause or onStop save it.
            DontTrackAppsFragment fragment = (DontTrackAppsFragment) localAdapter.callback;
            int selectedSize = localAdapter.selectedPackages.size();
            
            fragment.selectionChanged = true;
            fragment.updateSelectedCount(selectedSize);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.selectionChanged = false;
        this.rebuildList = false;
        
        if (savedInstanceState != null) {
            // Both flags come back from onSaveInstanceState, so unsaved checks and a pending
            // rebuild outlive recreation.
            this.selectionChanged = savedInstanceState.getBoolean("sel_changed", false);
            boolean rebuild = this.rebuildList;
            this.rebuildList = savedInstanceState.getBoolean("rebuild_list", rebuild);
        }
        
        BaseBundle arguments = this.getArguments();
        boolean liaoMode = false;
        if (arguments != null) {
            liaoMode = arguments.getBoolean("liao", false);
        }
        this.liaoMode = liaoMode;
    }

    @Override
    public final void onResume() {
        super.onResume();
        IgnoreListAdapter localAdapter = this.adapter;
        
        if (localAdapter != null) {
            Context context = localAdapter.appContext;
            
            // For example, a check on page 0 sets page 1's rebuildList. When page 1 resumes, it
            // reloads the checked set from the store. A liao page then rebuilds its rows from
            // pendingList, while a full page only redraws its rows.
            if (this.rebuildList) {
                if (this.liaoMode) {
                    ArrayList pending = this.pendingList;
                    if (pending != null) {
                        localAdapter.setSelectedPackages(NotyIgnoredAppsStore.getInstance(context).getIgnoredApps());
                        this.replaceItems(pending);
                    }
                } else {
                    localAdapter.setSelectedPackages(NotyIgnoredAppsStore.getInstance(context).getIgnoredApps());
                    this.initViews();
                    this.listView.invalidateViews();
                }
                this.rebuildList = false;
            }
            
            // Counts are pushed on every resume because the subtitle belongs to the window, and
            // the other page writes the same fields.
            this.updateTotalCount(this.adapter.getCount());
            int selectedSize = this.adapter.selectedPackages.size();
            this.updateSelectedCount(selectedSize);
        }
    }

    @Override
    public final void onPause() {
        IgnoreListAdapter localAdapter = this.adapter;
        if (localAdapter != null) {
            localAdapter.iconLoader.pause();
            // A page change pauses this page without stopping it (the pager resumes only the page shown), and the
            // other page reloads the store as it resumes: the checks are saved here, as onStop does.
            if (this.selectionChanged) {
                localAdapter.saveIgnoredApps();
                this.selectionChanged = false;
            }
        }
        super.onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity = this.getActivity();
        // Counts the packages actually added or removed; the adapter is notified and the change
        // marked only when the count is above 0. For example, with 5 visible rows and 2 checked,
        // Select all adds 3 and changed ends at 3.
        int changed = 0;
        if (activity == null) {
            return false;
        }

        int id = item.getItemId();
        if (id == R.id.menu_select_all) {
            IgnoreListAdapter localAdapter = this.adapter;
            
            // The same lock guards the lists in replaceItems, so a list swap cannot happen
            // mid-loop.
            synchronized (localAdapter.lock) {
                // Select all and Unselect all act on the filtered list when one is set, otherwise
                // on every item.
                ArrayList items = localAdapter.filteredItems;
                if (items == null) {
                    items = localAdapter.allItems;
                }
                int count = items.size();
                int i = 0;
                while (i < count) {
                    Object entry = items.get(i);
                    i++;
                    AppUsageItem item2 = (AppUsageItem) entry;
                    String packageName = item2.packageName;
                    boolean contains = localAdapter.selectedPackages.contains(packageName);
                    if (!contains) {
                        localAdapter.selectedPackages.add(packageName);
                        changed++;
                    }
                }
            }
            
            if (changed > 0) {
                localAdapter.notifyDataSetChanged();
                DontTrackAppsFragment fragment = (DontTrackAppsFragment) localAdapter.callback;
                int selectedSize = localAdapter.selectedPackages.size();
                fragment.selectionChanged = true;
                fragment.updateSelectedCount(selectedSize);
            }
            return true;
        } else if (id == R.id.menu_unselect_all) {
            IgnoreListAdapter localAdapter = this.adapter;
            
            synchronized (localAdapter.lock) {
                ArrayList items = localAdapter.filteredItems;
                if (items == null) {
                    items = localAdapter.allItems;
                }
                int count = items.size();
                int i = 0;
                while (i < count) {
                    Object entry = items.get(i);
                    i++;
                    AppUsageItem item2 = (AppUsageItem) entry;
                    String packageName = item2.packageName;
                    boolean contains = localAdapter.selectedPackages.contains(packageName);
                    if (contains) {
                        localAdapter.selectedPackages.remove(packageName);
                        changed++;
                    }
                }
            }
            
            if (changed > 0) {
                localAdapter.notifyDataSetChanged();
                DontTrackAppsFragment fragment = (DontTrackAppsFragment) localAdapter.callback;
                int selectedSize = localAdapter.selectedPackages.size();
                fragment.selectionChanged = true;
                fragment.updateSelectedCount(selectedSize);
            }
            return true;
        } else {
            if (id == R.id.menu_help) {
                FragmentActivity currentActivity = this.getActivity();
                AboutWnd.showHelp(currentActivity, 15, -1);
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater inflaterRef = inflater;
        inflaterRef.inflate(R.menu.noty_dont_track_apps_list_frg, menu);
        
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        
        ModeDispatcher localDispatcher = new ModeDispatcher(14, this);
        PurchaseState controller = new PurchaseState(menu, searchItem, localDispatcher);
        this.searchController = controller; 
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must be a NotyDontTrackAppsWnd; otherwise this cast throws.
        this.host = (NotyDontTrackAppsWnd) context;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the keys that onCreate reads back, then the adapter's own state, which
        // onActivityCreated restores.
        boolean changed = this.selectionChanged;
        outState.putBoolean("sel_changed", changed);
        
        boolean rebuild = this.rebuildList;
        outState.putBoolean("rebuild_list", rebuild);
        
        IgnoreListAdapter localAdapter = this.adapter;
        if (localAdapter != null) {
            localAdapter.saveState(outState);
        }
    }

    @Override
    public final void onStop() {
        // Saving is skipped while selectionChanged is false.
        if (!this.selectionChanged) {
            super.onStop();
            return;
        } else {
            IgnoreListAdapter localAdapter = this.adapter;
            if (localAdapter != null) {
                localAdapter.saveIgnoredApps();
            }
            this.selectionChanged = false;
            super.onStop();
        }
    }

    /**
     * Installs a new app list: it refills allItems under the adapter's lock, then drops checked
     * packages that are not in the refilled list, saving once if any were dropped. For example,
     * checks {a, b, c} and a new list of a and c leave {a, c} and trigger saveIgnoredApps.
     */
    public final void replaceItems(ArrayList items) {
        IgnoreListAdapter adapter = this.adapter;
        
        Object lock2 = adapter.lock;
        synchronized (lock2) {
            adapter.allItems.clear();
            // Any search result referred to the old items, so the filter is reset and the whole
            // list is used again.
            adapter.filteredItems = null;
            if (adapter.showIcons) { // the adapter's 3rd ctor argument: list only selected apps
                int size = items.size();
                int i = 0;
                while (i < size) {
                    Object entry = items.get(i);
                    i++;
                    
                    AppUsageItem item = (AppUsageItem) entry;
                    String packageName = item.packageName;
                    boolean contains = adapter.selectedPackages.contains(packageName);
                    if (contains) {
                        adapter.allItems.add(item);
                    }
                }
            } else {
                adapter.allItems.addAll(items);
            }
        }
        
        lock2 = adapter.lock;
        synchronized (lock2) {
            // A set of the listed names makes each membership test during the prune a hash lookup.
            MutableScatterSet<String> packages = new MutableScatterSet<>();
            ArrayList allItems = adapter.allItems;
            
            int size = allItems.size();
            int i = 0;
            while (i < size) {
                Object entry = allItems.get(i);
                i++;
                
                AppUsageItem item = (AppUsageItem) entry;
                String packageName = item.packageName;
                packages.add(packageName);
            }
            
            // Drop selections whose package is no longer in the list
            Iterator iterator = adapter.selectedPackages.iterator();
            
            boolean found = false;
            while (iterator.hasNext()) {
                String packageName = (String) iterator.next();
                
                boolean contains = packages.contains(packageName);
                if (!contains) {
                    iterator.remove();
                    found = true;
                }
            }
            
            if (found) {
                adapter.saveIgnoredApps();
            }
        }
        
        adapter.notifyDataSetChanged();
        
        boolean pending = this.isResumed();
        if (!pending) {
            this.setListShown(true, false);
        } else {
            this.setListShown(true, true);
        }
        
        // replaceItems ends by pushing both counts, and pushing the checked count also flags the
        // other page to rebuild.
        this.updateTotalCount(this.adapter.getCount());
        int selectedSize = this.adapter.selectedPackages.size();
        this.updateSelectedCount(selectedSize);
        return;
    }

    @Override
    public final void onDetach() {
        // With host null, updateSelectedCount and updateTotalCount do nothing after detach.
        this.host = null;
        super.onDetach();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Publishes the checked count to the window and marks the other page stale. Nothing happens
     * unless the fragment is added and has a host.
     */
    public final void updateSelectedCount(int count) {
        NotyDontTrackAppsWnd host = this.host;
        if (host != null && this.isAdded()) {
            // the window's title shows "selected/total" from currentPage/pageCount
            host.currentPage = count;
            host.updateSubtitle();

            // the pager keeps no tags (FragmentStatePagerAdapter): the other page comes from it
            int index = host.viewPager.getCurrentItem();
            Fragment other = null;
            // A current item other than 0 or 1 leaves other null, and a page that is not this
            // fragment type is not flagged.
            if (index == 0) {
                other = host.pagerAdapter.getPage(1);
            } else if (1 == index) {
                other = host.pagerAdapter.getPage(0);
            }
            if (other instanceof DontTrackAppsFragment) {
                ((DontTrackAppsFragment) other).rebuildList = true;
            }
        }
    }

    /** The title's total: the apps of the whole list (the checked-only page lists just the checked ones). */
    public final void updateTotalCount(int count) {
        NotyDontTrackAppsWnd host = this.host;
        if (host != null && this.isAdded() && !liaoMode) {
            host.pageCount = count;
            host.updateSubtitle();
        }
    }
}
