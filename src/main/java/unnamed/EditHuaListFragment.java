/*
 * Shows app usage entries, keyed by package name, as a selectable list inside an EditHUAWnd host,
 * with menu actions to select or unselect every visible row and a per-app SettingsFragment dialog
 * opened on click. A headless AppListLoadTask fragment tagged "fcu" supplies the entries;
 * applyLoadedApps moves them into the HgsListAdapter under itemsLock. Selection lives in the
 * adapter's selectedKeys, and every change to it or to the row total is pushed to the host through
 * updateSelectedCount and updateTotalCount. A change of the high-usage table reloads the list
 * (debounced on the main scheduler); the observer, the reload and the usage task are released in
 * onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EditHuaListFragment extends BaseFragment3 {
    /**
     * Set in onAttach from the host Context and cleared in 鷯; the count updaters also cast it to
     * EditHUAWnd, so the host must be both types or those casts fail.
     */
    public EditHUAWnd mCallback;
    /**
     * Read from the "lrao" argument in セ (false when there are no arguments) and handed to the
     * adapter when onViewCreated builds it.
     */
    public boolean lraoEnabled;
    /**
     * Set when a select-all or unselect-all actually changes a row, saved under "sel_changed", and
     * consumed by 驤 to start a WeakAsyncTask.
     */
    public boolean mSelChanged;
    public EditHuaListAdapter adapter;
    public ArrayList<CommandEntry> items;
    public final
    AtomicBoolean isLoading = new AtomicBoolean(false), isRefreshed = new AtomicBoolean(false);
    public UsageLoadTask loadTask;
    /**
     * Posted on AppGlobals.scheduler by the content observer (100 ms, 200 ms while loading) and
     * removed in onDestroy.
     */
    public final Runnable reloadTask = this::reload;
    public ContentChangeObserver contentObserver;
    /**
     * When set, the loader also hands over a copy of the app list in appsCopy.
     */
    public boolean keepCopy;
    public ArrayList appsCopy;
    /**
     * Guards the hand-off of items to the adapter in applyLoadedApps.
     */
    public final Object itemsLock = new Object();
    public SearchViewController searchBar = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement EditHuaListListener.
        mCallback = (EditHUAWnd) context;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ensureList();
        ensureList();

        // set up list view
        ListView lv = listView;
        lv.setDivider(null);
        lv.setClipToPadding(true);
        lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        lv.requestFocus();
        setEmptyText(getString(R.string.no_apps_selected));

        // setup list adapter
        adapter = new EditHuaListAdapter(this, this, lraoEnabled);
        setListAdapter(adapter);
        // The total starts at zero until applyLoadedApps runs; the selected count is read straight
        // from the adapter.
        updateTotalCount(0);
        updateSelectedCount(adapter.selected.size());
        if (savedInstanceState != null) {
            // Restoring can change selectedKeys, so the selected count is pushed again afterwards.
            adapter.restoreState(savedInstanceState);
            updateSelectedCount(adapter.selected.size());
        }
        // The list stays hidden until applyLoadedApps calls setListShown(true, …) with loaded
        // data.
        setListShown(false, true);

        // reuse the headless loader fragment or add a new one
        final FragmentManager fm = getParentFragmentManager();
        // An existing "fcu" fragment is reused and relinked; if its apps list is already filled it
        // is republished at once instead of waiting for a new load. Otherwise a new
        // AppListLoadTask is linked and added under that tag.
        Fragment loadFragment = fm.findFragmentByTag("fcu");
        if (loadFragment == null) {
            loadFragment = new AppListLoadTask();
            loadFragment.setTargetFragment(this, 0);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(loadFragment, "fcu");
            TransactionCommitter.commit(getActivity(), ft);
        } else {
            loadFragment.setTargetFragment(this, 0);
            final AppListLoadTask task = (AppListLoadTask) loadFragment;
            final ArrayList uLoader_items = task.apps;
            if (uLoader_items != null) {
                task.deliverApps(uLoader_items);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.edit_hua_list_frg, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        // Typed queries filter the adapter's rows; collapsing the search clears the filter.
        final androidx.appcompat.widget.SearchView.OnQueryTextListener listener = new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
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
        searchBar = new SearchViewController(menu, searchItem, listener);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Same key that セ reads back, so a pending selection change carries across a saved state.
        outState.putBoolean("sel_changed", mSelChanged);
        if (null != adapter) {
            adapter.saveState(outState);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset first so a fresh start never inherits a stale flag.
        mSelChanged = false;
        if (savedInstanceState != null) {
            mSelChanged = savedInstanceState.getBoolean("sel_changed", false);
        }
        final Bundle args = getArguments();
        lraoEnabled = (args != null) && args.getBoolean("lrao", false);
        contentObserver = new ContentChangeObserver(this, (byte) 0);
        if (null != getContext())
            getContext().getContentResolver().registerContentObserver(HighUsageContract.CONTENT_URI,
                    false, contentObserver);

        final TaskDispatcher resultListener = new TaskDispatcher(11, this);
        // Receives results posted under SettingsFragment's class name for as long as this
        // fragment's lifecycle allows; each page has its own manager, so the result reaches the
        // page whose row opened the dialog.
        getChildFragmentManager().setFragmentResultListener(SettingsFragment.class.getName(), this, resultListener);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final FragmentActivity ctx = getActivity();
        if (null == ctx) {
            // Without a FragmentActivity the item is reported as unhandled.
            return false;
        }

        int changed = 0;
        final int id = item.getItemId();
        // Works on the filtered rows when a filter is active, otherwise on all rows, and touches
        // only rows not yet selected. Example: five visible rows with two selected gives changed =
        // 3, and selectedKeys grows by three.
        if (id == R.id.menu_select_all) {
            final EditHuaListAdapter listAdapter = adapter;
            // The adapter lock is held so other holders of that lock never see a half-updated
            // selection.
            synchronized (listAdapter.lock) {
                ArrayList list = listAdapter.filteredItems;
                if (list == null) {
                    list = listAdapter.allItems;
                }
                for (int i = 0, cnt = list.size(); i < cnt; ++i) {
                    final CommandEntry namedItem = (CommandEntry) list.get(i);
                    final String pk = namedItem.file.packageName;
                    if (!listAdapter.selected.contains(pk)) {
                        namedItem.file.lcTime = System.currentTimeMillis();
                        namedItem.incl = true;
                        listAdapter.selected.add(pk);
                        changed++;
                    }
                }
            }
            // The list is redrawn and the host's count updated only when at least one row changed;
            // mSelChanged is then set so 驤 starts a refresh.
            if (changed > 0) {
                listAdapter.notifyDataSetChanged();
                final EditHuaListFragment owner = listAdapter.callback;
                final int selCount = listAdapter.selected.size();
                owner.mSelChanged = true;
                owner.updateSelectedCount(selCount);
            }
            return true;
        } else if (id == R.id.menu_unselect_all) {
            final EditHuaListAdapter listAdapter = adapter;
            synchronized (listAdapter.lock) {
                ArrayList list = listAdapter.filteredItems;
                if (list == null) {
                    list = listAdapter.allItems;
                }
                for (int i = 0, cnt = list.size(); i < cnt; ++i) {
                    final CommandEntry namedItem = (CommandEntry) list.get(i);
                    final String pk = namedItem.file.packageName;
                    if (listAdapter.selected.contains(pk)) {
                        namedItem.file.lcTime = -1L;
                        namedItem.incl = true;
                        listAdapter.selected.remove(pk);
                        changed++;
                    }
                }
            }
            if (changed > 0) {
                listAdapter.notifyDataSetChanged();
                final EditHuaListFragment owner = listAdapter.callback;
                final int selCount = listAdapter.selected.size();
                owner.mSelChanged = true;
                owner.updateSelectedCount(selCount);
            }
            return true;
        } else if (id == R.id.menu_help) {
            AboutWnd.show(getActivity(), 20, -1);
            return true;
        }

        // Any other item is left for other handlers.
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (null != adapter) {
            updateTotalCount(adapter.getCount());
            updateSelectedCount(adapter.selected.size());
        }
    }

    @Override
    public final void onPause() {
        if (null != adapter) {
            // The icon loader is paused here and refreshed again in ؤ.
            adapter.iconLoader.pause();
        }
        super.onPause();
    }

    @Override
    public final void onListItemClick(final ListView l, final View v, final int position, final long id) {
        final CommandEntry info = adapter.getItem(position);
        // A null row at that position opens nothing.
        if (null != info) {
            showEditDialog(info);
        }
    }

    @Override
    public final void onStop() {
        if (mSelChanged) {
            // The task starts at most once per change, because the flag is cleared whether or not
            // it ran.
            if (!isRefreshed.get()) {
                new WeakAsyncTask(this).execute(new Void[0]);
            }
            mSelChanged = false;
        }
        super.onStop();
    }

    /**
     * The "fcu" loader's package list (package name and label per row) becomes the rows; the
     * usage task then fills their reminder settings and average use and calls applyLoadedApps.
     */
    public final void onAppsLoaded(ArrayList apps) {
        synchronized (itemsLock) {
            items = apps;
        }
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        isLoading.set(true);
        loadTask = new UsageLoadTask(this);
        loadTask.execute(new Void[0]);
    }

    /**
     * Runs the "fcu" loader again (a change of the high-usage table); its result arrives in
     * onAppsLoaded.
     */
    public final void reload() {
        if (!isAdded()) {
            return;
        }
        final Fragment loadFragment = getParentFragmentManager().findFragmentByTag("fcu");
        if (loadFragment instanceof AppListLoadTask) {
            ((AppListLoadTask) loadFragment).startLoading();
        }
    }

    public final void applyLoadedApps() {
        synchronized (itemsLock) {
            // The adapter gets the loaded list under itemsLock.
            adapter.setItems(items);
        }

        if (isVisible()) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        // Counts are read back from the adapter after setItems, so the host sees the newly loaded
        // totals.
        updateTotalCount(adapter.getCount());
        updateSelectedCount(adapter.selected.size());

        final Bundle args = getArguments();
        // An optional "pk" argument names a package to highlight: the first entry in items with
        // that package name is found, the argument is removed so it is highlighted only once, and
        // its index is passed on. Example: a match at items[3] calls highlightItem(3).
        final String pk = args != null ? args.getString("pk") : null;
        if (null != pk) {
            int off = -1;
            for (int i = 0, cnt = items.size(); i < cnt; ++i) {
                final CommandEntry usageItem = items.get(i);
                if (pk.equals(usageItem.file.packageName)) {
                    off = i;
                    break;
                }
            }
            if (off >= 0) {
                if (null != args) {
                    args.remove("pk");
                }
                setSelection(off);
            }
        }
    }

    @Override
    public final void onDetach() {
        // After this, both count updaters do nothing until a new host attaches.
        mCallback = null;

        super.onDetach();
    }

    public final void updateSelectedCount(final int selected_count) {
        // The host is updated only while a callback is attached and the 驨.欞() check passes.
        if ((null != mCallback) && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            final EditHUAWnd wnd = mCallback;
            wnd.currentPage = selected_count;
            wnd.updateTitle();
        }
    }

    /** The title's total: the apps of the whole list (the "lrao" page lists just those with a reminder). */
    public final void updateTotalCount(final int total_count) {
        if ((null != mCallback) && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && !lraoEnabled) {
            final EditHUAWnd wnd = mCallback;
            wnd.pageCount = total_count;
            wnd.updateTitle();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        if (null != adapter) {
            adapter.iconLoader.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (null != getContext())
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
        if (loadTask != null) {
            // The pending load is cancelled with cancel(false) and the reference dropped, so it is
            // never cancelled twice.
            loadTask.cancel(false);
            loadTask = null;
        }
        AppGlobals.scheduler.remove(reloadTask);
        super.onDestroy();
    }

    public final void showEditDialog(CommandEntry item) {
        final HighUsageReminderRow info = item.file;
        final String pk = info.packageName;
        final FragmentManager fm = getChildFragmentManager();
        final String tag = SettingsFragment.TAG;
        // prevent duplicated edit
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        final SettingsFragment settingsFrg = new SettingsFragment();

        // The dialog arguments are the package name under "pn" plus the entry's four hut-related
        // fields, copied as they are now.
        settingsFrg.setArguments(BundleHelpers.toBundle(new Pair3("pn", pk), new Pair3("edhut", info.huFlag),
                new Pair3("dhut", info.huTime), new Pair3("eshut", info.shuFlag), new Pair3("shut", info.shuTime)));
        AppUtils.showDialogSafely(EditHuaListFragment.this,
                settingsFrg, fm, tag);
    }
}
