/*
 * Shows a list of entries that carry package names, lets the user select them, and reports the
 * list size and the selection size to the hosting EditHUAWnd window. 鱕 runs first: it restores the
 * selection flag, reads arguments, and registers a content observer and a result listener.
 * onViewCreated then builds the adapter and attaches or reuses a loader fragment tagged "cfs".
 * Loaded data reaches refreshList, which swaps the adapter's items under adapterLock and scrolls
 * to a requested package. Menu actions select or clear every visible entry and set
 * selectionChanged, which 鑏 consumes; 贙 undoes the registrations and cancels pending work.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UninstallListFragment extends BaseFragment {

    /**
     * Created in 鱕 and kept for the fragment's life; 贙 cancels its state on AppGlobals.scheduler.
     */
    public TypedWrapper sessionTracker;
    /**
     * Set when a menu action changes the selection and saved under "sel_changed" so it survives
     * recreation; 鑏 clears it after acting on it.
     */
    public boolean selectionChanged;
    /**
     * Cancelled and nulled in 贙; the cancel passes false, so a task already running is not
     * interrupted.
     */
    public UsageStatsLoader refreshTask;
    public ContentChangeObserver contentObserver;
    /**
     * Bound from the host context in onAttach and cleared in 讕; while it is null, both title
     * update methods do nothing.
     */
    public EditHUAWnd editWindow;
    public AppListAdapter3 adapter;
    public MenuHelper menuHelper = null;
    /**
     * Latest loaded list; refreshList casts each element to CommandEntry, so nothing else may be
     * stored here.
     */
    public ArrayList items;
    /**
     * Read from the "lrao" argument in 鱕 and handed to the adapter when the view is built.
     */
    public boolean rootAppOnly;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public final AtomicBoolean isLoaded = new AtomicBoolean(false);
    /**
     * Guards the swap of the adapter's items in refreshList.
     */
    public final Object adapterLock = new Object();

    /**
     * Pauses the adapter's icon loader after the base handling; the null check covers calls made
     * before onViewCreated has built the adapter.
     */
    @Override
    public final void セ() {
        super.セ();
        AppListAdapter3 adapter = this.adapter;
        if (adapter != null) {
            adapter.iconLoader.pause();
        }
    }

    /**
     * Stops the icon loader first and then runs the base handling; this is skipped when no adapter
     * was ever built.
     */
    @Override
    public final void 瓙() {
        AppListAdapter3 adapter = this.adapter;
        if (adapter != null) {
            adapter.iconLoader.stop();
        }
        super.瓙();
    }

    /**
     * Pushes items into the adapter and shows the list, animated only in dual-pane layout, then
     * refreshes both title counts. Both adapter and items must be set, so this must run after
     * onViewCreated and after a completed load.
     */
    public final void refreshList() {
        synchronized (this.adapterLock) {
            this.adapter.setItems(this.items);
        }
        if (isDualPane()) {
            setListShown(true, true);
        } else {
            setListShown(true, false);
        }
        updateCountTitle(this.adapter.getCount());
        updateSelectedCount(this.adapter.selectedPackages.size());
        // A package name passed under "pk" asks for the list to scroll to that entry once it
        // appears.
        String pendingPackage = null;
        Bundle args = this.鱵;
        if (args != null) {
            pendingPackage = args.getString("pk");
        }
        if (pendingPackage != null) {
            // Linear search for the first entry with that package: for items [a, b, c] and "pk" =
            // b, newPos ends as 1.
            int newPos = -1;
            int i = 0;
            int n = this.items.size();
            while (i < n) {
                CommandEntry item = (CommandEntry) this.items.get(i);
                if (pendingPackage.equals(item.file.packageName)) {
                    newPos = i;
                    break;
                }
                i++;
            }
            // The key is removed only when a match is found, so later refreshes do not scroll
            // again, while a package not yet loaded stays pending for the next refresh.
            if (newPos >= 0) {
                Bundle args2 = this.鱵;
                if (args2 != null) {
                    args2.remove("pk");
                }
                scrollToPosition(newPos);
            }
        }
    }

    /**
     * Wraps the action item in a MenuHelper with a DelegatingHolder2 of kind 12 bound to this
     * fragment.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hi_uninstall, menu);
        MenuItem actionItem = menu.findItem(R.id.mi_action);
        DelegatingHolder2 holder = new DelegatingHolder2(this, (byte) 12);
        this.menuHelper = new MenuHelper(menu, actionItem, holder);
    }

    /**
     * The selection flag is saved here and the adapter saves its own selection; 鱕 and
     * onViewCreated read them back.
     */
    @Override
    public final void 蠯(Bundle outState) {
        outState.putBoolean("sel_changed", this.selectionChanged);
        BaseAppAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    /**
     * Dropping the window reference makes updateCountTitle and updateSelectedCount skip their work
     * from now on.
     */
    @Override
    public final void 讕() {
        this.editWindow = null;
        this.セ = true;
    }

    /**
     * Unregisters the observer from 鱕 and cancels outstanding refresh and tracker work; the null
     * checks let this run even when setup never completed.
     */
    @Override
    public final void 贙() {
        if (纑() != null) {
            纑().getContentResolver().unregisterContentObserver(this.contentObserver);
        }
        AsyncTaskRunner taskRunner3 = this.refreshTask;
        if (taskRunner3 != null) {
            taskRunner3.holder.task.cancel(false);
            this.refreshTask = null;
        }
        TypedWrapper tracker = this.sessionTracker;
        if (tracker != null) {
            AppGlobals.scheduler.cancel((ScheduledTask) tracker.state);
        }
        this.セ = true;
    }

    /**
     * A ContentNotifyTask starts only when isLoaded is false, but the flag is cleared either way,
     * so one selection change triggers at most one task.
     */
    @Override
    public final void 鑏() {
        AtomicBoolean atomicBoolean = this.isLoaded;
        if (this.selectionChanged) {
            if (!atomicBoolean.get()) {
                new ContentNotifyTask(this).execute(new Void[0]);
            }
            this.selectionChanged = false;
        }
        super.鑏();
    }

    /**
     * The host must be an EditHUAWnd; any other context makes this cast throw ClassCastException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.editWindow = (EditHUAWnd) context;
    }

    /**
     * Order matters: the adapter must exist before saved selection is restored into it, and before
     * a reused loader applies already loaded items through this fragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        configureActionBar();
        configureActionBar();
        ListView list = this.listView;
        list.setDivider(null);
        list.setClipToPadding(true);
        list.setScrollBarStyle(33554432);
        list.requestFocus();
        setEmptyText(鱵(R.string.lbl_empty));
        this.adapter = new AppListAdapter3(this, this, this.rootAppOnly);
        setListAdapter(this.adapter);
        updateCountTitle(0);
        updateSelectedCount(this.adapter.selectedPackages.size());
        // The first count update shows the adapter's initial selection; after a restore, the count
        // is sent again with the restored size.
        if (savedInstanceState != null) {
            this.adapter.restoreState(savedInstanceState);
            updateSelectedCount(this.adapter.selectedPackages.size());
        }
        // Keeps the list hidden until refreshList shows it with data.
        setListShown(false, true);
        FragmentManager fmgr = this.鱕;
        // The loader is found by the tag "cfs", so a loader that existed before recreation is
        // reused instead of loading again.
        Fragment dlf = fmgr.findFragmentByTag("cfs");
        if (dlf == null) {
            dlf = new AppListLoaderFragment();
            dlf.麶(0, this);
            bol ft = new bol(fmgr);
            ft.騺(0, dlf, "cfs", 1);
            TransactionCommitter.commit(ق(), ft);
        } else {
            dlf.麶(0, this);
            AppListLoaderFragment loader = (AppListLoaderFragment) dlf;
            // If the reused loader already holds results, they are applied at once instead of
            // waiting for a new load.
            ArrayList loadedItems = loader.items;
            if (loadedItems != null) {
                loader.applyItems(loadedItems);
            }
        }
        AppListLoaderFragment loaderFragment = (AppListLoaderFragment) dlf;
        startRefresh();
    }

    /**
     * Opens the detail dialog for one entry and passes its package name and its edhut, dhut, eshut
     * and shut values as arguments.
     */
    public final void showDetailDialog(CommandEntry i) {
        HighUsageReminderRow pkgInfo = i.file;
        String pkgName = pkgInfo.packageName;
        CoarseLocModel.Companion.getClass();
        FragmentManager manager = 龢();
        String tag = CoarseLocModel.TAG;
        // An existing fragment with the dialog tag means the dialog is already showing, so a
        // second tap does not stack another copy.
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null) {
            // Already displayed, skip
            return;
        }

        CoarseLocModel detailDfg = new CoarseLocModel();
        Bundle args = BundleHelpers.toBundle(new Pair3("pn", pkgName),
                new Pair3("edhut", pkgInfo.edhutEnabled),
                new Pair3("dhut", pkgInfo.dhutTime),
                new Pair3("eshut", pkgInfo.eshutEnabled),
                new Pair3("shut", pkgInfo.shutTime)
        );
        detailDfg.蘵(args);
        DialogHelper.show(this, detailDfg, manager, tag);
    }

    /**
     * Writes the list size into the window's pageCount and refreshes its title, but only when a
     * window is bound and AppConfig.isEnabled() is true.
     */
    public final void updateCountTitle(int count) {
        if (this.editWindow != null && AppConfig.isEnabled()) {
            EditHUAWnd wnd = this.editWindow;
            wnd.pageCount = count;
            wnd.updateTitle();
        }
    }

    /**
     * Restores selectionChanged, defaulting to false, then reads rootAppOnly from the arguments,
     * also false when there are none.
     */
    @Override
    public final void 鱕(Bundle savedInstanceState) {
        super.鱕(savedInstanceState);
        this.selectionChanged = false;
        if (savedInstanceState != null) {
            this.selectionChanged = savedInstanceState.getBoolean("sel_changed", false);
        }
        Bundle args = this.鱵;
        this.rootAppOnly = args != null ? args.getBoolean("lrao", false) : false;

        this.sessionTracker = new TypedWrapper(this);
        this.contentObserver = new ContentChangeObserver(this, (byte) 0);
        // Registered without descendants; 贙 unregisters this same field, so both calls must use
        // it.
        if (纑() != null) {
            纑().getContentResolver().registerContentObserver(
                    AdbEnabledUri.CONTENT_URI,
                    false,
                    this.contentObserver);
        }
        InputContentHolder listener = new InputContentHolder(this);
        CoarseLocModel.Companion.getClass();
        // Results that the detail dialog sends under the CoarseLocModel class name reach an
        // InputContentHolder tied to this fragment.
        龢().setFragmentResultListener(CoarseLocModel.class.getName(), this, listener);
    }

    @Override
    public final void onListItemClick(int position) {

        // getItem can return null for a position, and then the click is ignored.
        CommandEntry i = this.adapter.getItem(position);
        if (i != null) {
            showDetailDialog(i);
        }

    }

    /**
     * Sends both counts to the window again, since they may have changed while they were not
     * shown.
     */
    @Override
    public final void 鷫() {
        super.鷫();

        AppListAdapter3 adapter = this.adapter;
        if (adapter != null) {
            updateCountTitle(adapter.getCount());
            updateSelectedCount(this.adapter.selectedPackages.size());
        }
    }

    /**
     * Uses the same guard as updateCountTitle, but writes the selection size into the window's
     * currentPage.
     */
    public final void updateSelectedCount(int count) {
        if (this.editWindow != null && AppConfig.isEnabled()) {
            EditHUAWnd wnd = this.editWindow;
            wnd.currentPage = count;
            wnd.updateTitle();
        }
    }

    /**
     * Returns false, leaving the item unhandled, when ق() gives no activity or when the id matches
     * none of the cases below.
     */
    @Override
    public final boolean 齥(MenuItem item) {
        FragmentActivity activity = ق();
        if (activity == null) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == 2131297510) {
            ScaleInterpolator.launchAbout(ق(), 20);
            return true;
        }
        if (itemId == R.id.mi_select_all) {
            AppListAdapter3 adapter = this.adapter;
            int size = 0;
            // Under adapter.lock, works on the filtered list when one exists and on all items
            // otherwise, so only visible entries are selected.
            synchronized (adapter.lock) {
                List<CommandEntry> items = adapter.filteredItems != null
                        ? adapter.filteredItems
                        : adapter.allItems;
                for (CommandEntry entry : items) {
                    String key = entry.file.packageName;
                    if (adapter.selectedPackages.contains(key)) {
                        continue;
                    }
                    entry.file.selectedTime = System.currentTimeMillis();
                    entry.enabled = true;
                    adapter.selectedPackages.add(key);
                    // size counts only newly added packages: with 5 visible entries of which 2 are
                    // already selected, size ends as 3, and each of those 3 gets the current time
                    // as selectedTime.
                    size++;
                }
            }
            // When nothing changed, the item is still reported as handled, but no redraw happens
            // and the flag is not set.
            if (size <= 0) {
                return true;
            }
            adapter.notifyDataSetChanged();
            // The adapter's callback receives the new total count, not the number just added.
            UninstallListFragment host = adapter.callback;
            int selectedCount = adapter.selectedPackages.size();
            host.selectionChanged = true;
            host.updateSelectedCount(selectedCount);
            return true;
        }
        if (itemId == R.id.mi_select_clear) {
            AppListAdapter3 adapter = this.adapter;
            int size = 0;
            // Mirrors select-all: unselects the visible selected entries and sets their
            // selectedTime to -1. With 4 visible entries of which 1 is selected, size ends as 1
            // and the total drops by one.
            synchronized (adapter.lock) {
                List<CommandEntry> items = adapter.filteredItems != null
                        ? adapter.filteredItems
                        : adapter.allItems;
                for (CommandEntry entry : items) {
                    String key = entry.file.packageName;
                    if (!adapter.selectedPackages.contains(key)) {
                        continue;
                    }
                    entry.file.selectedTime = -1L;
                    entry.enabled = true;
                    adapter.selectedPackages.remove(key);
                    size++;
                }
            }
            if (size <= 0) {
                return true;
            }
            adapter.notifyDataSetChanged();
            UninstallListFragment host = adapter.callback;
            int selectedCount = adapter.selectedPackages.size();
            host.selectionChanged = true;
            host.updateSelectedCount(selectedCount);
            return true;
        }
        return false;
    }
}
