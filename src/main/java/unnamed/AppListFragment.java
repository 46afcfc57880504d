/*
 * Shows the installed apps in a grid backed by the shared AppObjCache and keeps that grid in
 * step with stored settings, repository changes and the user's selection. The list mode picks one
 * of five loaders (ids 101 to 105) to fetch extra data, or goes straight to loadApps, which asks
 * the subclass's filterApps for the rows and rebuilds the adapter. lastRevision holds the
 * repository's lastUpdated stamp from the last load, and one pending flag per loader group decides
 * whether a loader must run again or the cached data can just be refiltered. Actions on selected
 * apps put package names in a queue and handle them one at a time, each completed activity round
 * trip triggering the next. When the queue is empty, onAppsLoaded checks the handled packages
 * against PackageManager and refreshes the list.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.MutableIntSet;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.rp.TestGmailWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;

/**
 * Subclasses supply the layout id, the adapter and the filtering rule; everything else, including
 * the lifecycle wiring and the loader bookkeeping, is final here.
 */
public abstract class AppListFragment extends ViewModelHolderFragment implements
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AppListHost, View.OnTouchListener, DispatchReceiver.Target {

    /**
     * Each key is prefixed with the class's simple name so it cannot clash with other entries in
     * the same Bundle. stateKey is also the argument key under which every loader receives its
     * force flag.
     */
    /** Log tag (read by TaskRunnable kind 4 before the selected-apps reload: a class-init artifact). */
    public static final String TAG = AppListFragment.class.getSimpleName();
    public static final String stateKey = AppListFragment.class.getSimpleName() + ".st";
    public static final String pendingKey = AppListFragment.class.getSimpleName() + ".tbha";
    public static final String selectedKey = AppListFragment.class.getSimpleName() + ".ha";
    /**
     * The keys from here to antKey each hold one pending flag in the saved state, in the same
     * order that onSaveInstanceState writes them.
     */
    public static final String autoKey = AppListFragment.class.getSimpleName() + ".ait";
    public static final String usageKey = AppListFragment.class.getSimpleName() + ".aut";
    public static final String autoUsageKey = AppListFragment.class.getSimpleName() + ".aaut";
    public static final String sortKey = AppListFragment.class.getSimpleName() + ".ps";
    public static final String antKey = AppListFragment.class.getSimpleName() + ".ant";

    /**
     * Holds the repository's lastUpdated value as of the last loadApps. onViewCreated sets it to
     * Long.MIN_VALUE and reloadFragment sets it to 0, so the next comparison in applyMode or
     * requestNavigation sees a change and reruns the loaders.
     */
    public long lastRevision;
    /**
     * Packages still waiting for the current bulk action. processPendingApp takes from the front,
     * and the list is set to null once it is drained or finished.
     */
    public ArrayList queuedPackages;
    /**
     * Packages already handed to an activity in the current bulk action. onAppsLoaded rechecks
     * these against PackageManager and then sets the list back to null.
     */
    public ArrayList selectedPackages;
    /**
     * applyMode reads these flags, one per loader group: pendingReload for modes 1–2, usageFlag
     * for 4–5, pendingFilter for 6–7, pendingSort for 8–11 and pendingTimeUpdate for 12. While a
     * flag is true and the repository stamp is unchanged, the group's loader is skipped and the
     * cached data is only refiltered.
     */
    public boolean pendingReload;
    public boolean usageFlag;
    public boolean pendingFilter;
    public boolean pendingSort, pendingTimeUpdate;
    /**
     * When true, requestNavigation starts a full reload through reloadFragment, which clears the
     * flag again.
     */
    public boolean needsRefresh;
    /** The page's list type, from the subclass's getListLayout() in onCreate. */
    public int listLayoutId;
    /**
     * listMode selects the loader group in applyMode and is passed on as loadAction to filterApps.
     * filterMode is sent to loaders 102 and 103 as the duration. sortMode is turned into the
     * adapter's column mode by applySortMode.
     */
    public int listMode, filterMode, sortMode;
    public boolean reverseSort;

    /**
     * Created and registered with SyncService in onCreate, and unregistered in onDestroy. It
     * listens for two broadcasts: package changes and repository updates.
     */
    public DispatchReceiver packageReceiver;

    public MenuHelper searchMenu;
    /**
     * Set in onAttach and set to null in onDetach. Every user casts it to AppListWnd, so the
     * hosting activity must be that class.
     */
    public ActionBarOwner host;

    /**
     * A lazily created ChartController. onCreate observes its data, and loadApps reads its
     * selected index and list to limit which apps are shown.
     */
    public final ViewModelLazy appsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartController.class),
            new FragmentViewModelLambda(this, 0), new FragmentViewModelLambda(this, 2),
            new FragmentViewModelLambda(this, 1));
    /**
     * Lazily builds the adapter. It is always read through getAdapter, so the first call creates
     * it.
     */
    public final Lazy adapterHolder = LazyKt.lazy(new LazyLambda(this, 0));
    /**
     * Loader callbacks, matched by startLabelLoader and the methods after it: countLoader for 101,
     * labelLoader for 102, sizeLoader for 103, usageLoader for 104 and sortLoader for 105.
     */
    public final Dispatcher countLoader = new Dispatcher(this, (byte) 5);
    public final AppListUsageCallbacks labelLoader = new AppListUsageCallbacks(this);
    public final AppListUsageCallbacks sizeLoader = new AppListUsageCallbacks(this);
    public final WebMessageBridge usageLoader = new WebMessageBridge(this, (byte) 3);
    public final AuthCallStep sortLoader = new AuthCallStep(this, (byte) 6);
    /**
     * searchHolder produces the SwipeDismissTouchListener returned by getSearchHelper. listHolder
     * produces the DebouncedScaleDetector that onTouch feeds.
     */
    public final Lazy searchHolder = LazyKt.lazy(new LazyLambda(this, 1));
    public final Lazy listHolder = LazyKt.lazy(new LazyLambda(this, 2));
    public final TaggedHolder listener = new TaggedHolder(this, (byte) 2);

    /**
     * Confirmation dialog whose message is formatted with the integer stored under keyCount.
     * requireArguments throws if the dialog was created without arguments.
     */
    public static final class ConfirmDialog extends BaseDialogFragment {
        public static final String keyCount = ConfirmDialog.class.getSimpleName() + ".c";
        public static final String keyPackage = ConfirmDialog.class.getSimpleName() + ".p";
        public static final String TAG = ConfirmDialog.class.getSimpleName();

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final String message = getString(2131887254, requireArguments().getInt(keyCount));
            final String confirmText = getString(2131886349);
            final String cancelText = getString(android.R.string.cancel);
            // The byte tags on ButtonClickListener tell the two buttons apart: 0 for positive and
            // 1 for negative.
            return DialogBuilders.createDialogBuilder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(confirmText, new ButtonClickListener(this, (byte) 0))
                    .setNegativeButton(cancelText, new ButtonClickListener(this, (byte) 1)).create();
        }
    }

    /**
     * Single-choice dialog that starts with the host fragment's current sortMode checked. The cast
     * means the host fragment must be an AppListFragment, which onOptionsItemSelected ensures
     * through setTarget.
     */
    public static final class SortDialog extends BaseDialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final Context context = requireContext();
            return DialogBuilders.createDialogBuilder(context).setTitle(2131886818)
                    .setSingleChoiceItems(2130903047,
                            ((AppListFragment) getTargetFragment()).sortMode,
                            new SortChoiceListener(context, this, (byte) 0)).create();
        }
    }

    /**
     * Multi-choice dialog with one checkbox per search field. Each starting state comes from
     * AppUsageSettings, and SearchFieldChoiceListener handles the changes.
     */
    public static final class OptionsDialog extends BaseDialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final Context context = requireContext();
            final String[] opts = context.getResources().getStringArray(2130903082);
            // The first and third labels come from a string array, so that array needs at least
            // three entries. The middle label comes from a separate string.
            final CharSequence[] items = {opts[0], context.getString(2131887010), opts[2]};
            final boolean[] checks = {AppUsageSettings.isFindAppName(),
                    AppUsageSettings.isFindPkgName(), AppUsageSettings.isFindNote()};
            return DialogBuilders.createDialogBuilder(context).setTitle(2131887294)
                    .setMultiChoiceItems(items, checks, new SearchFieldChoiceListener(context))
                    .setPositiveButton(2131886240, null).create();
        }
    }

    /**
     * Returns false when detached or when the id is not handled. While adapter.filteredItems is
     * non-null, every item is blocked with a toast but still reported as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final FragmentActivity act = getActivity();
        if (null == act) {
            return false;
        }
        if (getAdapter().filteredItems != null) {
            ToastHelper.show(Toast.LENGTH_LONG, act, act.getText(2131886551));
            return true;
        }
        final int id = item.getItemId();
        if (id == 2131297538) {
            // The compound XOR flips reverseSort and returns the new value. The value is persisted
            // under "al_rvs_sort", the backup agent is notified, and the list is refiltered with
            // force set.
            final boolean reverse = reverseSort ^= true;
            PrefWnd.setBooleanPref("al_rvs_sort", reverse);
            MyBackupAgent.notifyDataChanged(act);
            applyMode(listMode, true);
        } else if (id == 2131297546) {
            final int lMode = listMode;
            final FragmentManager fm = getFragmentManager();
            // Checking the "dmk" tag first stops a second dialog from stacking on an open one. The
            // dialog receives the current listMode under "so", and its result returns through the
            // listener that onCreate registers on the same parent manager.
            if (fm.findFragmentByTag("dmk") == null) {
                final FragmentActivity fact = getActivity();
                final boolean invalid;
                if (fact != null) {
                    invalid = WindowUtil.IsWndInvalid(fact);
                } else {
                    invalid = true;
                }
                if (!invalid) {
                    final UnitDialogFragment dlg = new UnitDialogFragment();
                    final kotlin.Pair[] args = new kotlin.Pair[1];
                    args[0] = new kotlin.Pair("so", lMode);
                    dlg.setArguments(androidx.core.os.BundleKt.bundleOf(args));
                    AppUtils.showDialogSafely(this, dlg, fm, "dmk");
                }
            }
        } else if (id == 2131297492) {
            // This branch uses the inherited fragmentManager field, which may be null, so it is
            // checked. Any exception thrown while showing the dialog is swallowed, and the item
            // still counts as handled.
            final FragmentManager fm = getFragmentManager();
            if (fm != null && fm.findFragmentByTag("af0") == null) {
                final FragmentActivity fact = getActivity();
                if (!blBaseGgFrgWnd.IsWndInvalid(fact)) {
                    try {
                        final ResultDialog dlg = new ResultDialog();
                        dlg.setTargetFragment(this, 0);
                        AppUtils.showDialogSafely(fact, dlg, fm, "af0");
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (id == 2131297541) {
            // Action mode is only started when it is not already active, so choosing the item
            // twice does not restart it.
            final SelectionActionModeHelper selHelper = getAdapter().selection;
            if (!selHelper.isActionModeActive()) {
                selHelper.startActionMode();
            }
        } else if (id == 2131297534) {
            reloadFragment();
        } else if (id == 2131297484) {
            // Both dialogs go to the child fragment manager under their class's simple name. The
            // tag lookup keeps each one to a single instance.
            final String tag = SortDialog.class.getSimpleName();
            final FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag(tag) == null) {
                final FragmentActivity fact = getActivity();
                if (!WindowUtil.IsWndInvalid(fact)) {
                    final SortDialog dlg = new SortDialog();
                    dlg.setTargetFragment(this, 0);
                    AppUtils.showDialogSafely(fact, dlg, fm, tag);
                }
            }
        } else if (id == 2131297540) {
            final String tag = OptionsDialog.class.getSimpleName();
            final FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag(tag) == null) {
                final FragmentActivity fact = getActivity();
                if (!WindowUtil.IsWndInvalid(fact)) {
                    final OptionsDialog dlg = new OptionsDialog();
                    dlg.setTargetFragment(this, 0);
                    AppUtils.showDialogSafely(fact, dlg, fm, tag);
                }
            }
        } else if (id == 2131297547) {
            act.startActivity(new Intent(act, TestGmailWnd.class));
        } else {
            return false;
        }
        return true;
    }

    /**
     * No menu is inflated while the adapter's displayState holds positions, so the action bar
     * stays empty during that state.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getAdapter().displayState.getSize() > 0) {
            return;
        }
        inflater.inflate(2131623944, menu);
        final MenuItem item = menu.findItem(2131297539);
        searchMenu = new MenuHelper(menu, item, new SearchQueryCallback(this, (byte) 6));
        final SearchView sv = searchMenu.searchView;
        if (sv != null) {
            final View v = ViewFinder.findView(sv, 2131297823);
            if (v instanceof AutoCompleteTextView) {
                final AutoCompleteTextView tv = (AutoCompleteTextView) v;
                // A threshold of 0 lets suggestions appear before the user has typed anything.
                tv.setThreshold(0);
            }
            sv.setOnSuggestionListener(new SuggestionClickListener(sv));
        }
    }

    /**
     * The check state is set before the early return, so it is kept in step even when the rest of
     * the menu setup is skipped.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(2131297538);
        if (item != null) {
            item.setChecked(reverseSort);
        }
        if (getAdapter().displayState.getSize() > 0) {
            return;
        }

        // Modes 4 to 7 show one extra item and ask for two others to appear as actions when there
        // is room.
        if (listMode == 4 || listMode == 5 || listMode == 6 || listMode == 7) {
            final MenuItem infoItem = menu.findItem(2131297492);
            if (infoItem != null) {
                infoItem.setVisible(true);
            }
            final MenuItem sortItem = menu.findItem(2131297532);
            if (sortItem != null) {
                sortItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            final MenuItem searchOptionItem = menu.findItem(2131297505);
            if (searchOptionItem != null) {
                searchOptionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
    }

    /**
     * Re-reads four stored settings and reconciles them in three stages. A sortMode change only
     * redoes the column layout. A newer repository stamp adopts every setting and reloads.
     * Otherwise, changed list settings are reapplied. The app count is published last.
     */
    @Override
    public final void requestNavigation() {
        super.requestNavigation();

        if (!isAdded()) {
            return;
        }

        requireContext();
        final AppObjCache repo = AppObjCache.getInstance();
        final int newSortMode = AppUsageSettings.getColWidth();
        final int newListMode = AppUsageSettings.getSortV3();
        final boolean newReverse = AppUsageSettings.isAlRvsSort();
        final int newFilterMode = AppUsageSettings.getAppListUsageDuration();

        if (newSortMode != sortMode) {
            sortMode = newSortMode;
            applySortMode();
        }

        // When the repository has moved past lastRevision, the pending flags are cleared so
        // applyMode cannot skip any loader. The full list is built first with mode 0, and then the
        // real mode is applied without force.
        if (lastRevision != repo.mMapTime && repo.isLoaded()) {
            sortMode = newSortMode;
            listMode = newListMode;
            reverseSort = newReverse;
            filterMode = newFilterMode;
            if (needsRefresh) {
                reloadFragment();
                return;
            }
            pendingReload = usageFlag = pendingFilter = pendingSort = pendingTimeUpdate = false;
            loadApps(0, false);
            if (listMode != 0) {
                applyMode(listMode, false);
            }
            return;
        }

        if (newListMode != listMode || newReverse != reverseSort
                || newFilterMode != filterMode) {
            listMode = newListMode;
            reverseSort = newReverse;
            // Loaders 102 and 103 take filterMode as their duration, so a new duration clears the
            // flags for groups 4–5 and 6–7 and forces those loaders to run again.
            if (newFilterMode != filterMode) {
                filterMode = newFilterMode;
                usageFlag = pendingFilter = false;
            }
            applyMode(newListMode, true);
        }

        if (needsRefresh) {
            reloadFragment();
        }

        final int count = getAdapter().getCount();
        final ActionBarOwner h = host;
        if (null != h) {
            final AppListWnd wnd = (AppListWnd) h;
            wnd.selectedCount = count;
            wnd.showCount(count);
        }
    }

    /**
     * Package or repository change (packageReceiver): reload now while resumed, else on the next
     * requestNavigation.
     */
    @Override
    public final void onBroadcast(Context context, Intent intent) {
        if (isResumed()) {
            reloadFragment();
        } else {
            needsRefresh = true;
        }
    }

    /**
     * Starts a full rebuild. Nothing happens if any of the five loaders is still registered, to
     * avoid racing their results.
     */
    public final void reloadFragment() {
        if (!isAdded()) {
            return;
        }
        final Context ctx = requireContext();
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(104) != null
                || lm.getLoader(101) != null
                || lm.getLoader(102) != null
                || lm.getLoader(103) != null
                || lm.getLoader(105) != null) {
            DebugLog.log(ctx, "Refresh: loaders is running, ignored!");
            return;
        }
        // Setting lastRevision to 0 and clearing every flag makes the next applyMode treat the
        // data as changed and run its loader.
        needsRefresh = false;
        lastRevision = 0L;
        pendingReload = usageFlag = pendingFilter = pendingSort = pendingTimeUpdate = false;
        // The context is cast to AppListWnd, so this only works in that activity. A new
        // RefreshTask is added only while none is running, and any old fragment with the same tag
        // is removed in the same transaction.
        final FragmentActivity act = (AppListWnd) (ActionBarOwner) ctx;
        if (!AppListWnd.RefreshTask.running.get()) {
            final FragmentManager fm = act.getSupportFragmentManager();
            final String tag = AppListWnd.RefreshTask.TAG;
            final Fragment old = fm.findFragmentByTag(tag);
            final AppListWnd.RefreshTask task = new AppListWnd.RefreshTask();
            final FragmentTransaction ops = fm.beginTransaction();
            if (old != null) {
                ops.remove(old);
            }
            ops.add(task, tag);
            TransactionCommitter.commit(act, ops);
        }
    }

    public final SwipeDismissTouchListener getSearchHelper() {
        return (SwipeDismissTouchListener) searchHolder.getValue();
    }

    /**
     * Called on long click and returns true to consume it. Selection only starts when nothing is
     * in displayState, action mode is off and no filter is active.
     */
    public final boolean startSelection(int position) {
        if (getAdapter().displayState.getSize() > 0 || getAdapter().selection.isActionModeActive()) {
            return false;
        }
        if (getAdapter().filteredItems != null) {
            return false;
        }
        getAdapter().selection.toggleSelection(position);
        refreshCount();
        return true;
    }

    /**
     * Called by the loader callbacks (101, 104, 105) after loadApps: the action mode's
     * "selected/total" subtitle and the host's app count follow the rebuilt list, and the menu is
     * redrawn for the new state.
     */
    public final void updateViews() {
        refreshCount();
        final ActionBarOwner h = host;
        if (null != h) {
            final int count = getAdapter().getCount();
            final AppListWnd wnd = (AppListWnd) h;
            wnd.selectedCount = count;
            wnd.showCount(count);
        }
        final FragmentActivity act = getActivity();
        if (act != null) {
            act.invalidateOptionsMenu();
        }
    }

    public final void refreshCount() {
        final ActionMode actionMode = getAdapter().selection.actionMode;
        if (null != actionMode) {
            updateCountText(actionMode);
        }
    }

    /**
     * Formats the subtitle as selected over total with English digits; for example, 3 of 40 apps
     * gives "3/40".
     */
    public final void updateCountText(final ActionMode actionMode) {
        final int selected = getAdapter().getSelectedCount();
        final int total = getAdapter().getCount();
        actionMode.setSubtitle(String.format(Locale.ENGLISH, "%d/%d", selected, total));
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return startSelection(position);
    }

    /**
     * While action mode is on, a tap toggles the row's selection. Otherwise the app's options
     * screen opens with its package name, label and the row's icon view. A null item at the
     * position is ignored.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        if (getAdapter().displayState.getSize() > 0) {
            return;
        }
        if (getAdapter().selection.isActionModeActive()) {
            getAdapter().selection.toggleSelection(position);
            refreshCount();
            return;
        }
        final ImageView icon = (ImageView) getAdapter().getViewHolder(v).iconView;
        final AppObj item = getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        AppOpts2Wnd.launchByPackage(requireActivity(), item.packageName, item.label, icon, false);
    }

    /**
     * Takes the next queued package, records it in selectedPackages and starts the matching
     * activity. Each loaderId uses its own request code: 1 uses 100, 2 uses 101 and 3 uses 102.
     * For example, with the queue [a, b] and loaderId 2, a opens with code 101, its result starts
     * b, and the next result finds the queue empty and returns false.
     */
    public final boolean processPendingApp(int loaderId) {
        if (queuedPackages == null || queuedPackages.isEmpty()) {
            queuedPackages = null;
            return false;
        }
        final String packageName = (String) queuedPackages.remove(0);
        if (selectedPackages == null) {
            selectedPackages = new ArrayList();
        }
        selectedPackages.add(packageName);

        switch (loaderId) {
            case 1:
                EventLogHelper.startUninstaller(100, this, packageName);
                break;
            case 2:
                UsageDb.openAppDetails(101, this, packageName);
                break;
            case 3:
                UsageDb.openMarketPage(102, this, packageName);
                break;
        }
        return true;
    }

    /**
     * Maps each request code back to its loaderId so the queue keeps draining. Only when
     * processPendingApp finds nothing left does onAppsLoaded run with that id.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int loadAction = -1;
        switch (requestCode) {
            case 100:
                if (!processPendingApp(1)) {
                    loadAction = 1;
                }
                break;
            case 101:
                if (!processPendingApp(2)) {
                    loadAction = 2;
                }
                break;
            case 102:
                if (!processPendingApp(3)) {
                    loadAction = 3;
                }
                break;
        }
        if (loadAction != -1) {
            onAppsLoaded(loadAction);
        }
    }

    /**
     * Ends the bulk action. It closes action mode or clears displayState, then checks the handled
     * packages against the system, refreshes the panel and the list, and empties both package
     * lists.
     */
    public final void onAppsLoaded(int loadAction) {
        final int notFoundCount = selectedPackages == null ? 0 : selectedPackages.size();
        if (getAdapter().selection.isActionModeActive()) {
            final ActionMode actionMode = getAdapter().selection.actionMode;
            if (null != actionMode) {
                actionMode.finish();
            }
        } else {
            final AppListAdapter6 adapter = getAdapter();
            adapter.displayState.clear();
            adapter.notifyDataSetChanged();
        }

        int removedCount;
        // Action 3 and an empty selectedPackages skip the check. Otherwise each handled package is
        // fetched again under repo.mLock. Installed ones refresh their AppObj, and missing ones are
        // removed from repo.mApps and counted.
        if (notFoundCount > 0 && loadAction != 3) {
            final AppObjCache repo = AppObjCache.getInstance();
            final PackageManager pm = requireContext().getPackageManager();
            final ArrayList packages = selectedPackages;
            synchronized (repo.mLock) {
                removedCount = 0;
                for (int i = 0; i < packages.size(); i++) {
                    final String packageName = (String) packages.get(i);
                    try {
                        final ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                        final AppObj app = repo.mApps.get(packageName);
                        if (app != null) {
                            app.setAppInfo(pm, info);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // the package is gone, drop it from the cache
                        if (repo.mApps.remove(packageName) != null) {
                            removedCount++;
                        }
                    }
                }
                // Stamping lastUpdated makes lastRevision out of date, so later applyMode calls
                // see a change.
                repo.mMapTime = System.currentTimeMillis();
            }
        } else {
            removedCount = 0;
        }
        updateSelectionUi(0);
        // The list is only refiltered here when nothing was removed and the action was not 3.
        // Clearing pendingReload and pendingSort first makes groups 1–2 and 8–11 rerun their
        // loaders.
        if (0 == removedCount && loadAction != 3) {
            pendingReload = pendingSort = false;
            applyMode(listMode, false);
        }
        queuedPackages = null;
        selectedPackages = null;
    }

    @Override
    public final void onRefresh() {
        reloadFragment();
    }

    /**
     * Writes "selected/appCount" to the count view; for example, 2 and 57 give "2/57". A count
     * above zero shows the bottom panel and labels its button. Zero hides the panel. Nothing
     * happens without a host.
     */
    public final void updateSelectionUi(int selectedCount) {
        final ActionBarOwner h = host;
        if (null == h) {
            return;
        }
        final Object[] args = new Object[2];
        final AppListWnd wnd = (AppListWnd) h;
        final boolean shown = wnd.isPanelVisible();
        final TextView countView = (TextView) wnd.countText.getValue();
        final Locale locale = LocaleHelper.getCurrentLocale();
        args[0] = selectedCount;
        args[1] = wnd.selectedCount;
        countView.setText(String.format(locale, "%d/%d", args));
        if (selectedCount != 0) {
            ((Button) wnd.actionButton.getValue()).setText(wnd.getString(2131887394, Integer.valueOf(selectedCount)));
            if (!shown) {
                wnd.setPanelVisible(true);
                wnd.onPageSelected(wnd.getViewPager().getCurrentItem());
                final View panel = wnd.getListContainer();
                // The panel starts invisible, 48dp lower and at zero horizontal scale, and
                // animates into place. Hiding runs the reverse animation and ends with a
                // WndAction.
                panel.setAlpha(0.0F);
                panel.setTranslationY(DisplayUtils2.dpToPx(48.0F));
                panel.setScaleX(0.0F);
                panel.animate().alpha(1.0F).translationY(0.0F).scaleX(1.0F).setDuration(wnd.animTime);
                wnd.supportInvalidateOptionsMenu();
            }
        } else if (shown) {
            wnd.getListContainer().animate().alpha(0.0F).translationY(DisplayUtils2.dpToPx(48.0F)).scaleX(0.0F)
                    .setDuration(wnd.animTime).withEndAction(new WndRunnable(0, wnd));
            wnd.supportInvalidateOptionsMenu();
        }
        // The empty state and the activity's action are both enabled only when no app is selected.
        updateEmptyState(selectedCount == 0);

        final boolean show = 0 == selectedCount;
        ((ActionBarOwner) requireActivity()).setActive(show);
    }

    /**
     * Pull-to-refresh is enabled only while no app is selected (AppListBaseFrg's setRefreshEnabled): the
     * SwipeRefreshLayout around the grid, when the page's layout has one.
     */
    public final void updateEmptyState(boolean enabled) {
        for (android.view.ViewParent p = gridView != null ? gridView.getParent() : null; p != null; p = p.getParent()) {
            if (p instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) p).setEnabled(enabled);
                return;
            }
        }
    }

    /** Ends onViewCreated once the loaders are back: the options menu is turned on (AppListBaseFrg's setLoadingVisible). */
    public final void startInitialLoad() {
        setHasOptionsMenu(true);
    }

    /**
     * Loader 102 or 103 (AppListUsageCallbacks) finished: its data is marked loaded (usageFlag for 102,
     * pendingFilter for 103); the count loader's callbacks then drop the loader, read its one-shot reset
     * flag and reload the list, and the count loader's own flag keeps its value.
     */
    public final void onUsageLoaded(androidx.loader.content.Loader loader, Object data) {
        if (loader.getId() == 102) {
            usageFlag = true;
        } else {
            pendingFilter = true;
        }
        final boolean countLoaded = pendingReload;
        countLoader.onLoadFinished(loader, data);
        pendingReload = countLoaded;
    }

    /** The context loaders 101-105 are built with: the application context (no activity is held). */
    public final Context getLoaderContext() {
        return requireContext().getApplicationContext();
    }

    public final AppListAdapter6 getAdapter() {
        return (AppListAdapter6) adapterHolder.getValue();
    }

    /**
     * Reads the stored settings before the grid is configured, because applySortMode and the
     * loader arguments depend on them. Saved state is restored next, then the loaders are
     * reattached, then the initial load starts.
     */
    @Override
    public final void onViewCreated(View view, final Bundle savedInstanceState) {
        ensureGrid();
        requireContext();
        listMode = AppUsageSettings.getSortV3();
        reverseSort = AppUsageSettings.isAlRvsSort();
        sortMode = AppUsageSettings.getColWidth();

        filterMode = AppUsageSettings.getAppListUsageDuration();
        ensureGrid();

        final GridView gv = gridView;
        gv.setPadding(getResources().getDimensionPixelSize(2131166415), 0,
                getResources().getDimensionPixelSize(2131166418), 0);
        gv.setClipToPadding(true);
        gv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Any exception from enabling fast scroll is swallowed, and the grid is used without it.
        try {
            gv.setFastScrollEnabled(true);
        } catch (Exception ignored) {
        }
        gv.setOnItemLongClickListener(this);
        gv.setOnItemClickListener(this);
        gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setAdapter(getAdapter());
        applySortMode();
        gv.setOnTouchListener(this);
        // The search helper is wrapped in two ScrollListenerChain layers before being set as the
        // grid's scroll listener.
        final ScrollListenerChain searchScroll = new ScrollListenerChain(getSearchHelper(), (byte) 3);
        gv.setOnScrollListener(new ScrollListenerChain(searchScroll, (byte) 1));

        if (getStateHolder().isFragmentTracked()) {
            final ActionBarOwner h = host;
            if (null != h) {
                final AppListWnd wnd = (AppListWnd) h;
                wnd.selectedCount = 0;
                wnd.showCount(0);
            }
        }

        // Long.MIN_VALUE never equals a stored stamp, so the first applyMode treats the data as
        // changed. The flags are cleared before the saved values may replace them.
        lastRevision = Long.MIN_VALUE;
        pendingReload = usageFlag = pendingFilter = pendingSort = pendingTimeUpdate = false;
        if (null != savedInstanceState) {
            selectedPackages = savedInstanceState.getStringArrayList(selectedKey);
            queuedPackages = savedInstanceState.getStringArrayList(pendingKey);
            pendingReload = savedInstanceState.getBoolean(autoKey, pendingReload);
            usageFlag = savedInstanceState.getBoolean(usageKey, usageFlag);
            pendingFilter = savedInstanceState.getBoolean(autoUsageKey, pendingFilter);
            pendingSort = savedInstanceState.getBoolean(sortKey, pendingSort);
            pendingTimeUpdate = savedInstanceState.getBoolean(antKey, pendingTimeUpdate);

            final AppListAdapter6 adapter = getAdapter();
            final MutableIntSet displayState = adapter.displayState;
            // The positions in displayState and the selection are restored from the saved Bundle.
            // The count subtitle and the panel are then refreshed only if something was restored.
            final int[] positions = savedInstanceState.getIntArray(AppListAdapter6.SAVED_STATE_KEY);
            if (positions != null) {
                displayState.clear();
                for (int position : positions) {
                    displayState.add(position);
                }
            }
            adapter.selection.restoreState(savedInstanceState);

            if (getAdapter().getSelectedCount() != 0) {
                refreshCount();
            }
            final int displayed = getAdapter().displayState.getSize();
            final Integer sel = displayed <= 0 ? null : displayed;
            if (null != sel) {
                updateSelectionUi(sel);
            }
        }
        setEmptyText(getResources().getText(2131886973));
        setGridShown(false, true);

        // With start set to false, each of these calls only restarts a loader that already exists,
        // such as one kept across a configuration change. No new work begins here.
        startLabelLoader(false, false);
        startHaLoader(false, false);
        startUsageLoader(false, false);
        startSizeLoader(false, false);
        startSortLoader(false, false);

        startInitialLoad();
    }

    /**
     * The scale detector only receives events when neither action mode nor displayState is active.
     * The touch is consumed if the search helper handles it or a scale gesture is in progress.
     */
    @Override
    public final boolean onTouch(View rv, MotionEvent ev) {
        final boolean selecting = getAdapter().selection.isActionModeActive();
        final Lazy holder = listHolder;
        if (!selecting && getAdapter().displayState.getSize() == 0) {
            ((DebouncedScaleDetector) holder.getValue()).onTouchEvent(ev);
        }
        return getSearchHelper().onTouch(rv, ev) || ((DebouncedScaleDetector) holder.getValue()).isInProgress();
    }

    /**
     * listLayoutId must be set from the subclass before the view is created. The receiver and the
     * fragment-result listener registered here are released in onDestroy or by lifecycle
     * ownership.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listLayoutId = getListLayout();
        final ObservableValue data = ((ChartController) appsViewModel.getValue()).data;
        final kotlin.jvm.functions.Function1 callback = list -> { loadApps(listMode, true); return kotlin.Unit.INSTANCE; };
        data.observe(this, new ObserverWrapper(callback, 7));
        packageReceiver = new DispatchReceiver(this, (byte) 1);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv.ACTION_PKG_CHANGED);
        filter.addAction(AppObjCache.ACTION_CONTENT_CHANGED);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(packageReceiver, filter);
        getParentFragmentManager().setFragmentResultListener(UnitDialogFragment.class.getName(), this,
                new UnitResultListener(this));
    }

    /**
     * Resumes the adapter's image cache and loader and listens for content changes until onPause.
     * Modes 3 to 7 need usage access; without it the list falls back to mode 0 with force set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final AppListAdapter6 adapter = getAdapter();
        adapter.imageCache.resume();
        adapter.loader.resume();
        adapter.notifyDataSetChanged();
        CoroutineUtils.getAppContext().getContentResolver().registerContentObserver(UninstallerContract.PACKAGE_URI, false,
                adapter.contentObserver);
        requireContext();
        final int mode = listMode;
        if (mode == 4 || mode == 5 || mode == 3 || mode == 6 || mode == 7) {
            if (!AppUsageSettings.isAppUsageV2Enabled()) {
                listMode = 0;
                applyMode(0, true);
                return;
            }
            // If the stored duration changed while paused, the usage flags are cleared so the
            // duration-based loaders run again with the new value.
            final int newFilterMode = AppUsageSettings.getAppListUsageDuration();
            if (filterMode != newFilterMode) {
                filterMode = newFilterMode;
                usageFlag = false;
                pendingFilter = false;
                applyMode(listMode, true);
            }
        }
    }

    /**
     * Undoes onResume in reverse before calling super.
     */
    @Override
    public final void onPause() {
        final AppListAdapter6 adapter = getAdapter();
        CoroutineUtils.getAppContext().getContentResolver().unregisterContentObserver(adapter.contentObserver);
        adapter.imageCache.pause();
        adapter.loader.pause();
        super.onPause();
    }

    /**
     * Unregisters the receiver from onCreate and releases the adapter's image cache and loader.
     */
    @Override
    public final void onDestroy() {
        if (packageReceiver != null) {
            final LocalBroadcastManager service = LocalBroadcastManager.getInstance(requireContext());
            service.unregisterReceiver(packageReceiver);
        }
        final AppListAdapter6 adapter = getAdapter();
        adapter.imageCache.release();
        adapter.loader.release();
        super.onDestroy();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (ActionBarOwner) activity;
    }

    @Override
    public final void onDetach() {
        host = null;
        super.onDetach();
    }

    public abstract int getListLayout();

    public abstract AppListAdapter6 createAdapter(AppCompatActivity context, TaggedHolder listener,
            AppListHost loaderCallback);

    /**
     * Refreshes the menu and then either restarts the loader for the mode's group or just
     * refilters. A group's loader runs when the repository stamp differs from lastRevision or the
     * group's flag is false; otherwise control falls through to loadApps. For example, mode 5 with
     * usageFlag true and an unchanged stamp calls loadApps(5, force) directly. Mode 0, mode 3 and
     * any unlisted mode always go to loadApps.
     */
    /** The duration picker's pick (ResultDialog): a new usage period clears both usage flags and reapplies the mode. */
    public final void onDurationPicked(int days) {
        if (days == filterMode) return;
        filterMode = days;
        usageFlag = pendingFilter = false;
        applyMode(listMode, true);
    }

    /** The usage-duration picker of this list (tag "af0"): DurationDialog under this list's name. */
    public static final class ResultDialog extends DurationDialog {
    }

    public final void applyMode(int loadAction, boolean force) {
        requireActivity().invalidateMenu();
        final AppObjCache repo = AppObjCache.getInstance();
        final boolean changed = lastRevision != repo.mMapTime;
        switch (loadAction) {
            case 1:
            case 2:
                if (changed || !pendingReload) {
                    pendingReload = false;
                    setGridShown(false, true);
                    startLabelLoader(true, force);
                    return;
                }
                break;
            case 4:
            case 5:
                if (changed || !usageFlag) {
                    usageFlag = false;
                    setGridShown(false, true);
                    startHaLoader(true, force);
                    return;
                }
                break;
            case 6:
            case 7:
                if (changed || !pendingFilter) {
                    pendingFilter = false;
                    setGridShown(false, true);
                    startUsageLoader(true, force);
                    return;
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                if (changed || !pendingSort) {
                    pendingSort = false;
                    setGridShown(false, true);
                    startSizeLoader(true, force);
                    return;
                }
                break;
            case 12:
                if (changed || !pendingTimeUpdate) {
                    pendingTimeUpdate = false;
                    setGridShown(false, true);
                    startSortLoader(true, force);
                    return;
                }
                break;
            default:
                break;
        }
        loadApps(loadAction, force);
    }

    /**
     * Collects packages from the action-mode selection, passing whether loaderId is 1, or else
     * from displayState positions. It stops when there are none. For loaderId 1 without
     * confirmation, ConfirmHelper may stop the flow; a later call with confirmed set to true goes
     * ahead.
     */
    public final void loadSelected(int loaderId, boolean confirmed) {
        final ArrayList packages;
        if (getAdapter().selection.isActionModeActive()) {
            packages = getAdapter().getSelectedPackages(loaderId == 1);
        } else {
            final AppListAdapter6 adapter = getAdapter();
            final MutableIntSet displayState = adapter.displayState;
            final int displayed = displayState.getSize();
            if (displayed <= 0) {
                packages = null;
            } else {
                packages = new ArrayList<>(displayed);
                displayState.forEach(new PackageCollector(adapter, packages));
            }
        }
        if (packages == null) {
            return;
        }
        if (loaderId == 1 && !confirmed
                && RootConfirmHelper.showRootConfirmDialog(packages.size(), this, null)) {
            return;
        }

        queuedPackages = packages;
        processPendingApp(loaderId);
    }

    /**
     * Maps sortMode to a column mode: 1 gives 1, 2 gives 2 and any other value gives 0. Only
     * column mode 2 is wide. ensureGrid runs first so gridView exists.
     */
    public final void applySortMode() {
        final int mode = sortMode;
        final int columnMode;
        if (mode == 1) {
            columnMode = 1;
        } else if (mode == 2) {
            columnMode = 2;
        } else {
            columnMode = 0;
        }
        getAdapter().mode = columnMode;
        final boolean wide = columnMode == 2;
        ensureGrid();
        UsageDb.setGridColumns(gridView, wide, AppIconCache.getIconSize(getActivity(), columnMode));
    }

    /**
     * Returns 1 for an unknown permission, 3 when a permission dialog was shown and 2 when it was
     * not.
     */
    @Override
    public final int handleStep(DeferredDialogFragment dlgFragment, int permission, boolean fromDlg) {
        final FragmentActivity act = requireActivity();
        final boolean showed;
        switch (permission) {
            case 1:
                showed = TipHelper.showTip(act, fromDlg,
                        "app_list_app", findViewById(2131297373),
                        getString(2131887274), getString(2131887273), false, Gravity.CENTER, dlgFragment);
                break;
            case 0:
                showed = TipHelper.showTip(
                        act, fromDlg, "app_list_stu",
                        findViewById(2131297945), getString(2131887282),
                        getString(2131887281), true, Gravity.START | Gravity.CENTER_VERTICAL, dlgFragment);
                break;
            default:
                return 1;
        }
        return showed ? 3 : 2;
    }

    /**
     * The pattern shared by all five start methods: the loader restarts when start is true or when
     * it already exists, so its arguments stay current. The force flag travels under stateKey.
     */
    public final void startLabelLoader(boolean start, boolean force) {
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(101) != null || start) {
            final Bundle args = new Bundle();
            args.putBoolean(stateKey, force);
            lm.restartLoader(101, args, countLoader);
        }
    }

    /**
     * Sends the current time and filterMode as the duration. filterMode is read through the
     * callback's owner, which is this fragment because the callback was built with this.
     */
    public final void startHaLoader(boolean start, boolean force) {
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(102) != null || start) {
            final AppListUsageCallbacks callback = labelLoader;
            final Bundle args = new Bundle();
            final AppListFragment fragment = callback.owner;
            args.putBoolean(stateKey, force);
            args.putLong(AppUsageLoader.KEY_TIME, System.currentTimeMillis());
            args.putInt(AppUsageLoader.KEY_DURATION, fragment.filterMode);
            lm.restartLoader(102, args, callback);
        }
    }

    /**
     * Same arguments as loader 102, but with UsageLoader's keys and the sizeLoader callback.
     */
    public final void startUsageLoader(boolean start, boolean force) {
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(103) != null || start) {
            final AppListUsageCallbacks callback = sizeLoader;
            final Bundle args = new Bundle();
            final AppListFragment fragment = callback.owner;
            args.putBoolean(stateKey, force);
            args.putLong(AppUsageLoader.KEY_TIME, System.currentTimeMillis());
            args.putInt(AppUsageLoader.KEY_DURATION, fragment.filterMode);
            lm.restartLoader(103, args, callback);
        }
    }

    public final void startSizeLoader(boolean start, boolean force) {
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(104) != null || start) {
            final Bundle args = new Bundle();
            args.putBoolean(stateKey, force);
            lm.restartLoader(104, args, usageLoader);
        }
    }

    public final void startSortLoader(boolean start, boolean force) {
        final LoaderManager lm = LoaderManager.getInstance(this);
        if (lm.getLoader(105) != null || start) {
            final Bundle args = new Bundle();
            args.putBoolean(stateKey, force);
            lm.restartLoader(105, args, sortLoader);
        }
    }

    /**
     * Rebuilds the adapter from the repository for one mode. The second argument, which applyMode
     * fills with its force flag, decides whether the selection is reset afterwards.
     */
    public final void loadApps(final int loadAction, final boolean isUserAction) {
        final boolean unselect = reverseSort;
        final AppObjCache repo = AppObjCache.getInstance();

        final Set<String> limit;
        final ChartController chartController = (ChartController) appsViewModel.getValue();
        final List<AppObj> list;
        // When the chart has a selected index other than Integer.MIN_VALUE and data to show, the
        // package names of that data become the includes set. Otherwise null is passed to
        // filterApps.
        if (chartController.getSelectedId() != Integer.MIN_VALUE
                && (list = (List<AppObj>) chartController.data.getValue()) != null) {
            final ArrayList<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (AppObj ao : list) {
                names.add(ao.packageName);
            }
            limit = CollectionUtils.toSet(names);
        } else {
            limit = null;
        }
        final ArrayList<AppObj> displayItems = filterApps(repo, limit, loadAction, unselect);

        final AppListAdapter6 adapter = getAdapter();
        adapter.items = displayItems;
        adapter.lastPosition = loadAction;
        // Sections are runs of equal first letters, so a letter that appears again later gets a
        // second section. For example, labels apple, Avocado, banana and an empty label give
        // sections A, B and "" at positions 0, 2 and 3.
        if (0 == loadAction) {
            // index the first letter of each label for fast scrolling
            adapter.sectionIndexer = new SectionIndex();
            final ArrayList<Integer> positions = new ArrayList<>();
            final ArrayList<String> letters = new ArrayList<>();
            final ArrayList items = adapter.items;
            String lastLetter = null;
            int position = 0;
            for (int i = 0; i < items.size(); i++) {
                final String label = ((AppObj) items.get(i)).label;
                final String letter;
                if (TextUtils.isEmpty(label)) {
                    letter = "";
                } else {
                    letter = label.substring(0, 1).toUpperCase(Locale.getDefault());
                }
                if (lastLetter == null || !letter.equals(lastLetter)) {
                    positions.add(Integer.valueOf(position));
                    letters.add(letter);
                    lastLetter = letter;
                }
                position++;
            }
            final int sectionCount = positions.size();
            adapter.sectionIndexer.positions = new int[sectionCount];
            for (int i = 0; i < sectionCount; i++) {
                adapter.sectionIndexer.positions[i] = positions.get(i);
            }
            adapter.sectionIndexer.sections = letters.toArray(new String[sectionCount]);
        } else {
            adapter.sectionIndexer = null;
        }
        adapter.notifyDataSetChanged();
        // Storing the current stamp means later applyMode calls see the data as unchanged until
        // the repository updates again.
        lastRevision = repo.mMapTime;

        if (isAdded()) {
            setGridShown(true, true);
        } else {
            setGridShown(true, false);
        }

        if (isUserAction) {
            gridView.setSelection(0);
        }

        // The host's app count is only updated once the state holder reports ready.
        if (getStateHolder().isFragmentTracked()) {
            final int count = getAdapter().getCount();
            final ActionBarOwner h = host;
            if (null != h) {
                final AppListWnd wnd = (AppListWnd) h;
                wnd.selectedCount = count;
                wnd.showCount(count);
            }
        }
    }

    /**
     * The two package lists are saved only when non-empty, and the flags are always saved.
     * displayState positions are saved as an int array for onViewCreated to restore.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (selectedPackages != null && !selectedPackages.isEmpty()) {
            outState.putStringArrayList(selectedKey, selectedPackages);
        }
        if (queuedPackages != null && !queuedPackages.isEmpty()) {
            outState.putStringArrayList(pendingKey, queuedPackages);
        }
        outState.putBoolean(autoKey, pendingReload);
        outState.putBoolean(usageKey, usageFlag);
        outState.putBoolean(autoUsageKey, pendingFilter);
        outState.putBoolean(sortKey, pendingSort);
        outState.putBoolean(antKey, pendingTimeUpdate);
        final AppListAdapter6 adapter = getAdapter();
        adapter.selection.saveState(outState);
        final MutableIntSet displayState = adapter.displayState;
        final int disp = displayState.getSize();
        if (disp > 0) {
            final int[] arr = new int[disp];
            displayState.forEach(new IntArrayWriter(arr));
            outState.putIntArray(AppListAdapter6.SAVED_STATE_KEY, arr);
        }
    }

    /**
     * The subclass contract: return the rows for a mode. includes is either null or the set of
     * package names to limit to, loadAction is the list mode, and unselect carries reverseSort.
     * The result becomes adapter.items.
     */
    public abstract ArrayList<AppObj> filterApps(
            AppObjCache repo, Set<String> includes, int loadAction, boolean unselect);
}
