/*
 * Shows app usage entries, keyed by package name, as a selectable list inside an EditHUAWnd host,
 * with menu actions to select or unselect every visible row and a per-app SettingsFragment dialog
 * opened on click. A headless AppListLoadTask fragment tagged "fcu" supplies the entries;
 * applyLoadedApps moves them into the HgsListAdapter under itemsLock. Selection lives in the
 * adapter's selectedKeys, and every change to it or to the row total is pushed to the host through
 * updateSelectedCount and updateTotalCount. The content observer, the NotificationHolder callback
 * and the load task are set up at creation and released in 黐.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EditHuaListFragment extends BaseListFragment {
    /**
     * Set in onAttach from the host Context and cleared in 鷯; the count updaters also cast it to
     * EditHUAWnd, so the host must be both types or those casts fail.
     */
    public EditHuaListListener mCallback;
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
    public HgsListAdapter adapter;
    public ArrayList<NamedItem> items;
    public final
    AtomicBoolean isLoading = new AtomicBoolean(false), isRefreshed = new AtomicBoolean(false);
    public UsageLoadTask loadTask;
    public NotificationHolder loader;
    public CursorChangeObserver contentObserver;
    /**
     * Guards the hand-off of items to the adapter in applyLoadedApps.
     */
    public final Object itemsLock = new Object();
    public SearchMenuController searchBar = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement EditHuaListListener.
        mCallback = (EditHuaListListener) context;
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
        setEmptyText(ك(R.string.no_apps_selected));

        // setup list adapter
        adapter = new HgsListAdapter(this, this, lraoEnabled);
        setListAdapter(adapter);
        // The total starts at zero until applyLoadedApps runs; the selected count is read straight
        // from the adapter.
        updateTotalCount(0);
        updateSelectedCount(adapter.selectedKeys.size());
        if (savedInstanceState != null) {
            // Restoring can change selectedKeys, so the selected count is pushed again afterwards.
            adapter.restoreState(savedInstanceState);
            updateSelectedCount(adapter.selectedKeys.size());
        }
        // The list stays hidden until applyLoadedApps calls setListShown(true, …) with loaded
        // data.
        setListShown(false, true);

        // reuse the headless loader fragment or add a new one
        final FragmentManager fm = 鷻;
        // An existing "fcu" fragment is reused and relinked; if its apps list is already filled it
        // is republished at once instead of waiting for a new load. Otherwise a new
        // AppListLoadTask is linked and added under that tag.
        Fragment loadFragment = fm.findFragmentByTag("fcu");
        if (loadFragment == null) {
            loadFragment = new AppListLoadTask();
            loadFragment.讅(0, this);
            FragmentTransaction ft = fm.beginTransaction();
            ft.靋(0, loadFragment, "fcu", 1);
            AppUtils2.commitSafely(鼘(), ft);
        } else {
            loadFragment.讅(0, this);
            final AppListLoadTask task = (AppListLoadTask) loadFragment;
            final ArrayList uLoader_items = task.apps;
            if (uLoader_items != null) {
                task.publishApps(uLoader_items);
            }
        }
        startLoading();
    }

    @Override
    public final void 襹(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.edit_hua_list_frg, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        final ModeDispatcher listener = new ModeDispatcher(9, this);
        searchBar = new SearchMenuController(menu, searchItem, listener);
    }

    @Override
    public final void 鑯(final Bundle outState) {
        // Same key that セ reads back, so a pending selection change carries across a saved state.
        outState.putBoolean("sel_changed", mSelChanged);
        if (null != adapter) {
            adapter.saveState(outState);
        }
    }

    @Override
    public final void セ(Bundle savedInstanceState) {
        super.セ(savedInstanceState);
        // Reset first so a fresh start never inherits a stale flag.
        mSelChanged = false;
        if (savedInstanceState != null) {
            mSelChanged = savedInstanceState.getBoolean("sel_changed", false);
        }
        final Bundle args = ي;
        lraoEnabled = (args != null) && args.getBoolean("lrao", false);
        final NotificationHolder holder = new NotificationHolder();
        // The holder keeps the fragment only through a WeakReference, so it does not keep the
        // fragment reachable; its callback is removed from CallbackRegistry.DEFAULT_FALSE in 黐.
        holder.ownerRef = new WeakReference<>(this);
        holder.callback = new TaskCallback(4, holder);
        loader = holder;
        contentObserver = new CursorChangeObserver(0, this);
        if (null != 韇())
            韇().getContentResolver().registerContentObserver(AppStatsUris.CONTENT_URI,
                    false, contentObserver);

        final FragmentResultCallback resultListener = new FragmentResultCallback(11, this);
        // Receives results posted under SettingsFragment's class name for as long as this
        // fragment's lifecycle allows.
        欘().setFragmentResultListener(SettingsFragment.class.getName(), this, resultListener);
    }

    @Override
    public final boolean 蘼(final MenuItem item) {
        final FragmentActivity ctx = 鼘();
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
            final HgsListAdapter listAdapter = adapter;
            // The adapter lock is held so other holders of that lock never see a half-updated
            // selection.
            synchronized (listAdapter.lock) {
                ArrayList list = listAdapter.filteredItems;
                if (list == null) {
                    list = listAdapter.allItems;
                }
                for (int i = 0, cnt = list.size(); i < cnt; ++i) {
                    final NamedItem namedItem = (NamedItem) list.get(i);
                    final String pk = namedItem.info.packageName;
                    if (!listAdapter.selectedKeys.contains(pk)) {
                        namedItem.info.selectTime = System.currentTimeMillis();
                        namedItem.changed = true;
                        listAdapter.selectedKeys.add(pk);
                        changed++;
                    }
                }
            }
            // The list is redrawn and the host's count updated only when at least one row changed;
            // mSelChanged is then set so 驤 starts a refresh.
            if (changed > 0) {
                listAdapter.notifyDataSetChanged();
                final EditHuaListFragment owner = listAdapter.fragment;
                final int selCount = listAdapter.selectedKeys.size();
                owner.mSelChanged = true;
                owner.updateSelectedCount(selCount);
            }
            return true;
        } else if (id == R.id.menu_unselect_all) {
            final HgsListAdapter listAdapter = adapter;
            synchronized (listAdapter.lock) {
                ArrayList list = listAdapter.filteredItems;
                if (list == null) {
                    list = listAdapter.allItems;
                }
                for (int i = 0, cnt = list.size(); i < cnt; ++i) {
                    final NamedItem namedItem = (NamedItem) list.get(i);
                    final String pk = namedItem.info.packageName;
                    if (listAdapter.selectedKeys.contains(pk)) {
                        namedItem.info.selectTime = -1L;
                        namedItem.changed = true;
                        listAdapter.selectedKeys.remove(pk);
                        changed++;
                    }
                }
            }
            if (changed > 0) {
                listAdapter.notifyDataSetChanged();
                final EditHuaListFragment owner = listAdapter.fragment;
                final int selCount = listAdapter.selectedKeys.size();
                owner.mSelChanged = true;
                owner.updateSelectedCount(selCount);
            }
            return true;
        } else if (id == R.id.menu_help) {
            AboutWnd.show(鼘(), 20, -1);
            return true;
        }

        // Any other item is left for other handlers.
        return false;
    }

    @Override
    public final void 欞() {
        super.欞();
        if (null != adapter) {
            updateTotalCount(adapter.getCount());
            updateSelectedCount(adapter.selectedKeys.size());
        }
    }

    @Override
    public final void 灪() {
        if (null != adapter) {
            // The icon loader is paused here and refreshed again in ؤ.
            adapter.iconLoader.pause();
        }
        super.灪();
    }

    @Override
    public final void onListItemClick(final int position) {
        final NamedItem info = adapter.getItem(position);
        // A null row at that position opens nothing.
        if (null != info) {
            showEditDialog(info);
        }
    }

    @Override
    public final void 驤() {
        if (mSelChanged) {
            // The task starts at most once per change, because the flag is cleared whether or not
            // it ran.
            if (!isRefreshed.get()) {
                new WeakAsyncTask(this).execute(new Void[0]);
            }
            mSelChanged = false;
        }
        super.驤();
    }

    public final void applyLoadedApps() {
        synchronized (itemsLock) {
            // The adapter gets the loaded list under itemsLock.
            adapter.setItems(items);
        }

        if (鷈()) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        // Counts are read back from the adapter after setItems, so the host sees the newly loaded
        // totals.
        updateTotalCount(adapter.getCount());
        updateSelectedCount(adapter.selectedKeys.size());

        final Bundle args = ي;
        // An optional "pk" argument names a package to highlight: the first entry in items with
        // that package name is found, the argument is removed so it is highlighted only once, and
        // its index is passed on. Example: a match at items[3] calls highlightItem(3).
        final String pk = args != null ? args.getString("pk") : null;
        if (null != pk) {
            int off = -1;
            for (int i = 0, cnt = items.size(); i < cnt; ++i) {
                final NamedItem usageItem = items.get(i);
                if (pk.equals(usageItem.info.packageName)) {
                    off = i;
                    break;
                }
            }
            if (off >= 0) {
                if (null != args) {
                    args.remove("pk");
                }
                highlightItem(off);
            }
        }
    }

    @Override
    public final void 鷯() {
        // After this, both count updaters do nothing until a new host attaches.
        mCallback = null;

        super.鷯();
    }

    public final void updateSelectedCount(final int selected_count) {
        // The host is updated only while a callback is attached and the 驨.欞() check passes.
        if ((null != mCallback) && 驨.欞()) {
            final EditHUAWnd wnd = (EditHUAWnd) mCallback;
            wnd.selectedCount = selected_count;
            wnd.refreshCounts();
        }
    }

    public final void updateTotalCount(final int total_count) {
        if ((null != mCallback) && 驨.欞()) {
            final EditHUAWnd wnd = (EditHUAWnd) mCallback;
            wnd.totalCount = total_count;
            wnd.refreshCounts();
        }
    }

    @Override
    public final void ؤ() {

        super.ؤ();

        if (null != adapter) {
            adapter.iconLoader.refresh();
        }
    }

    @Override
    public final void 黐() {
        if (null != 韇())
            韇().getContentResolver().unregisterContentObserver(contentObserver);
        if (loadTask != null) {
            // The pending load is cancelled with cancel(false) and the reference dropped, so it is
            // never cancelled twice.
            loadTask.worker.future.cancel(false);
            loadTask = null;
        }
        if (loader != null) {
            CallbackRegistry.DEFAULT_FALSE.remove((TaskCallback) loader.callback);
        }
        super.黐();
    }

    public final void showEditDialog(NamedItem item) {
        final AppUsageInfo info = item.info;
        final String pk = info.packageName;
        final FragmentManager fm = 欘();
        final String tag = SettingsFragment.TAG;
        // prevent duplicated edit
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        final SettingsFragment settingsFrg = new SettingsFragment();

        // The dialog arguments are the package name under "pn" plus the entry's four hut-related
        // fields, copied as they are now.
        final ValuePair[] pairs = new ValuePair[5];
        pairs[0] = new ValuePair("pn", pk);
        pairs[1] = new ValuePair("edhut", info.editHutDisabled);
        pairs[2] = new ValuePair("dhut", info.disabledHutTime);
        pairs[3] = new ValuePair("eshut", info.eShutDisabled);
        pairs[4] = new ValuePair("shut", info.shutTime);
        settingsFrg.驨(BundleKt.bundleOf(pairs));
        AppUtils.showDialogSafely(EditHuaListFragment.this,
                settingsFrg, fm, tag);
    }
}
