/*
 * Runs one page of an app grid. It loads installed apps from the shared AppObjCache, and a
 * subclass's buildAppList sorts them and can narrow them to a category. The user can select apps
 * and queue them for uninstall, app details or store pages, one package at a time. Each sort mode
 * maps to one of five loaders (ids 101 to 105). loadByType uses the needs* flags and compares
 * lastLoadTime with the cache's mMapTime to decide whether a loader must run or cached data can be
 * shown at once. Selection has two forms, the adapter's action-mode selection and its displayState
 * id set, and most click and menu handling checks both.
 */
package unnamed;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.collection.IntSet;
import androidx.collection.MutableIntSet;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.rp.TestGmailWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AppListBaseFrg extends PagedLazyFragment implements AdapterView.OnItemLongClickListener,
		AdapterView.OnItemClickListener, MarkerType, AppListHost, View.OnTouchListener {
	/**
	 * Every key is built from AppListBaseFrg's own simple name, not the subclass's, so every page
	 * writes the same key names into its own saved-state bundle.
	 */
	public static final String KEY_FORCE = AppListBaseFrg.class.getSimpleName() + ".st";
	public static final String KEY_PENDING_PACKAGES = AppListBaseFrg.class.getSimpleName() + ".tbha";
	public static final String KEY_UNINSTALLED_PACKAGES = AppListBaseFrg.class.getSimpleName() + ".ha";
	public static final String KEY_NEEDS_FULL_LOAD = AppListBaseFrg.class.getSimpleName() + ".ait";
	public static final String KEY_NEEDS_USER_LOAD = AppListBaseFrg.class.getSimpleName() + ".aut";
	public static final String KEY_NEEDS_APP_LOAD = AppListBaseFrg.class.getSimpleName() + ".aaut";
	public static final String KEY_NEEDS_SIZE_LOAD = AppListBaseFrg.class.getSimpleName() + ".ps";
	public static final String KEY_NEEDS_RELOAD = AppListBaseFrg.class.getSimpleName() + ".ant";

	/**
	 * Holds the grid adapter, built on first use through getAdapter().
	 */
	public final Lazy adapterLazy;
	/**
	 * CategoryViewModel is obtained through three fragment lambdas. Its categories LiveData is
	 * observed in onCreate and read by populateList.
	 */
	public final ViewModelLazy viewModelLazy;
	public ActionBarOwner host;
	/**
	 * Read from PrefWnd.getColumnWidth() and passed to updateColumnLayout, which treats only 1 and
	 * 2 as distinct and anything else as 0.
	 */
	public int groupMode;
	public int sortMode;
	public int filterMode;
	public boolean reverseSort;
	/**
	 * Cache mMapTime as of the last populateList. Any difference from the cache's current mMapTime
	 * means the shown list is stale.
	 */
	public long lastLoadTime;
	/**
	 * Each needs* flag, when true, says the data for its loader's sort modes is already loaded and
	 * loadByType may populate directly. Clearing a flag forces that loader to run again.
	 */
	public boolean needsFullLoad;
	public ArrayList uninstalledPackages;
	public ArrayList pendingUninstall;
	public boolean needsSizeLoad, needsUserLoad, needsAppLoad, needsRefresh;
	/**
	 * When set, onStart runs reloadAllApps instead of its normal refresh.
	 */
	public boolean pendingRefresh;
	/** The page's list type, from the subclass's isReverseSort() in onCreate. */
	public int pageType;
	/**
	 * Each loader has its own callback object, and all of them hold this fragment. The
	 * start*Loader methods below decide which object serves which loader id.
	 */
	public final ChkLoaderCallbacks chkLoaderCallbacks;
	public final SizeLoaderCallbacks sizeLoaderCallbacks;
	public final UninstallLoaderCallbacks uninstallLoaderCallbacks;
	public final RevertLoaderCallbacks revertLoaderCallbacks;
	public final StatsLoaderCallbacks statsLoaderCallbacks;
	public PackageChangeReceiver mPackageRcvr;
	public final Lazy decoratorLazy;
	public final Lazy gestureLazy;

	public final AppListActionModeCallback listCallbacks;
	public PurchaseState searchHelper;

	{
		// The lazies only record how to build their values. The adapter, decorator and gesture
		// detector are made on first getValue, after the fragment exists.
		viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
				new FragmentViewModelLambda(this, 0),
				new FragmentViewModelLambda(this, 2),
				new FragmentViewModelLambda(this, 1));

		adapterLazy = LazyKt.lazy(new LazyLambda(this, 0));
		chkLoaderCallbacks = new ChkLoaderCallbacks(this);
		sizeLoaderCallbacks = new SizeLoaderCallbacks(this);
		uninstallLoaderCallbacks = new UninstallLoaderCallbacks(this);
		revertLoaderCallbacks = new RevertLoaderCallbacks(this);
		statsLoaderCallbacks = new StatsLoaderCallbacks(this);
		decoratorLazy = LazyKt.lazy(new LazyLambda(this, 1));
		gestureLazy = LazyKt.lazy(new LazyLambda(this, 2));
		listCallbacks = new AppListActionModeCallback(this);
	}

	public final AppListAdapter6 getAdapter() {
		return (AppListAdapter6) adapterLazy.getValue();
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		// The grid must exist before preferences are applied and the adapter is attached.
		ensureGrid();
		requireContext();
		// Sort, reverse, column and duration settings come from preferences each time a view is
		// made. The defaults are sort mode 4, no reverse.
		sortMode = AppPrefs.getInstance().getInt("sort_v3", 4);
		reverseSort = AppPrefs.getInstance().getBoolean("al_rvs_sort", false);
		groupMode = PrefWnd.getColumnWidth();
		filterMode = PrefWnd.getAppListUsageDuration();
		ensureGrid();

		final GridView gridView = this.gridView;
		gridView.setPadding(getResources().getDimensionPixelSize(R.dimen.wnd_l_keyline1), 0,
				getResources().getDimensionPixelSize(R.dimen.wnd_r_keyline1), 0);
		gridView.setClipToPadding(true);
		gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Any exception from enabling fast scroll is swallowed, so grid setup continues without
		// it.
		try {
			gridView.setFastScrollEnabled(true);
		} catch (Exception e) {
		}
		gridView.setOnItemLongClickListener(this);
		gridView.setOnItemClickListener(this);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setListAdapter(getAdapter());

		updateColumnLayout();
		gridView.setOnTouchListener(this);
		// The swipe listener is rebound to the current grid each time, because a recreated view
		// has a new GridView.
		final SwipeDismissTouchListener orig = getSearchHelper();
		orig.listView = gridView; // a new view's grid, also when the page's view is made again
		final ScrollListenerWrapper l = new ScrollListenerWrapper(2, orig);
		// Scroll events pass through two wrappers before they reach the swipe listener.
		gridView.setOnScrollListener(new ScrollListenerWrapper(1, l));

		if (getHolder().isFragmentHandled()) {
			if (host != null) {
				final AppListWnd wnd = (AppListWnd) host;
				wnd.selectedCount = 0;
				wnd.showCount(0);
			}
		}

		// Long.MIN_VALUE cannot equal a real cache time, so the next onStart with a loaded cache
		// treats the list as changed and repopulates.
		lastLoadTime = Long.MIN_VALUE;
		needsSizeLoad = false;
		needsUserLoad = false;
		needsAppLoad = false;
		needsFullLoad = false;
		needsRefresh = false;

		if (savedInstanceState != null) {
			uninstalledPackages = savedInstanceState.getStringArrayList(KEY_UNINSTALLED_PACKAGES);
			pendingUninstall = savedInstanceState.getStringArrayList(KEY_PENDING_PACKAGES);
			// needsSizeLoad is stored under KEY_NEEDS_FULL_LOAD and needsFullLoad under
			// KEY_NEEDS_SIZE_LOAD. onSaveInstanceState uses the same pairing, so each flag
			// survives the round trip. Both places must change together.
			needsSizeLoad = savedInstanceState.getBoolean(KEY_NEEDS_FULL_LOAD, needsSizeLoad);
			needsUserLoad = savedInstanceState.getBoolean(KEY_NEEDS_USER_LOAD, needsUserLoad);
			needsAppLoad = savedInstanceState.getBoolean(KEY_NEEDS_APP_LOAD, needsAppLoad);
			needsFullLoad = savedInstanceState.getBoolean(KEY_NEEDS_SIZE_LOAD, needsFullLoad);
			needsRefresh = savedInstanceState.getBoolean(KEY_NEEDS_RELOAD, needsRefresh);

			final AppListAdapter6 adapter = getAdapter();
			final MutableIntSet ids = adapter.displayState;
			final int[] positions = savedInstanceState.getIntArray(AppListAdapter6.SAVED_STATE_KEY);
			// When no array was saved, because displayState was empty, the existing id set is left
			// untouched.
			if (positions != null) {
				ids.clear();
				for (int position : positions) {
					ids.add(position);
				}
			}
			adapter.selection.restoreState(savedInstanceState);
			// A restored action-mode selection needs its "n/total" title refreshed. A restored
			// displayState instead drives the bottom panel count.
			if (getAdapter().getSelectedCount() != 0) {
				refreshCount();
			}
			final int selectedCount = getAdapter().displayState.getSize();
			if (selectedCount > 0) {
				updateSelectionCount(selectedCount);
			}
		}

		setEmptyText(getResources().getText(R.string.no_installed_apps));

		setListShown(false, true);
		// With restart false, each call restarts only a loader the LoaderManager already holds
		// under its id, as after recreation. A fresh page starts none here.
		startUninstallLoader(false, false);
		startSizeLoader(false, false);
		startRevertLoader(false, false);
		startCacheLoader(false, false);
		startStatsLoader(false, false);
		setLoadingVisible();
	}

	public abstract AppListAdapter6 createAdapter(final AppCompatActivity activity,
			final AppListActionModeCallback window, final AppListHost host);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pageType is fixed once per instance and is not saved.
		pageType = isReverseSort();

		final LiveData livedat = ((CategoryViewModel) viewModelLazy.getValue()).getCategoriesData();
		// Category changes arrive through an ActionDispatcher while this fragment's lifecycle is
		// active.
		livedat.observe(this, new ObserverWrapper(new ActionDispatcher(7, this), 6));

		// The receiver listens for package changes and cache content changes. onDestroy
		// unregisters it.
		mPackageRcvr = new PackageChangeReceiver(0, this);
		IntentFilter localFilter = new IntentFilter();
		localFilter.addAction(com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv.ACTION_PKG_CHANGED);
		localFilter.addAction(AppObjCache.ACTION_CONTENT_CHANGED);
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mPackageRcvr, localFilter);

		// The sort dialog opened from onOptionsItemSelected returns its choice here, keyed by
		// SortOptionsDialog's class name on the child fragment manager.
		getChildFragmentManager().setFragmentResultListener(SortOptionsDialog.class.getName(), this,
				new SortResultListener(this));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Empty or null package lists are not written. On restore they come back as null, which
		// moveNextPending and refreshPackageInfo both accept.
		if (uninstalledPackages != null && !uninstalledPackages.isEmpty()) {
			outState.putStringArrayList(KEY_UNINSTALLED_PACKAGES, uninstalledPackages);
		}
		if (pendingUninstall != null && !pendingUninstall.isEmpty()) {
			outState.putStringArrayList(KEY_PENDING_PACKAGES, pendingUninstall);
		}
		outState.putBoolean(KEY_NEEDS_FULL_LOAD, needsSizeLoad);
		outState.putBoolean(KEY_NEEDS_USER_LOAD, needsUserLoad);
		outState.putBoolean(KEY_NEEDS_APP_LOAD, needsAppLoad);
		outState.putBoolean(KEY_NEEDS_SIZE_LOAD, needsFullLoad);
		outState.putBoolean(KEY_NEEDS_RELOAD, needsRefresh);
		final AppListAdapter6 adapter = getAdapter();
		adapter.selection.saveState(outState);
		final IntSet ids = adapter.displayState;
		final int count = ids.getSize();
		// The displayState ids are copied into an int array through IntArrayWriter. Nothing is
		// written when the set is empty.
		if (count > 0) {
			final int[] positions = new int[count];
			ids.forEach(new IntArrayWriter(positions));
			outState.putIntArray(AppListAdapter6.SAVED_STATE_KEY, positions);
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The scale gesture is fed only with no action mode and no displayState ids, so pinching
		// cannot change the layout mid-selection.
		final boolean selectionMode = getAdapter().selection.isActionModeActive();
		final Lazy gesture = gestureLazy;
		if (!selectionMode && getAdapter().displayState.getSize() == 0) {
			((TimedScaleDetector) gesture.getValue()).onTouchEvent(event);
		}
		// Returning true consumes the event and stops the grid's own handling. This happens while
		// the swipe listener claims the touch or a scale gesture is in progress.
		return getSearchHelper().onTouch(v, event) || ((TimedScaleDetector) gesture.getValue()).isInProgress();
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps do nothing while displayState ids exist. In action mode a tap toggles that
		// position. Otherwise it opens the app's options window, with the row icon for the
		// transition.
		if (getAdapter().displayState.getSize() <= 0) {
			if (getAdapter().selection.isActionModeActive()) {
				getAdapter().selection.toggleSelection(position);
				refreshCount();
			} else {
				final ImageView iconView = (ImageView) getAdapter().getViewHolder(view).iconView;
				final AppObj appObj = getAdapter().getItem(position);
				if (appObj != null) {
					AppOpts2Wnd.launchFromPackage(requireActivity(), appObj.packageName, appObj.label, iconView, false);
				}
			}
		}
	}

	public abstract int isReverseSort();

	/** The context the page's app list is read with (AppObjListLoader's name for requireContext()). */
	public final android.content.Context getListSource() {
		return requireContext();
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		return startSelection(position);
	}

	public final boolean startSelection(int position) {
		// A long press starts a selection only when no other selection form is active and no
		// search filter is applied (filteredItems non-null means a search is showing). It returns
		// false so the grid treats the press as unhandled.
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

	@Override
	public final void onRefresh() {
		reloadAllApps();
	}

	@Override
	public final void onResume() {
		super.onResume();
		final AppListAdapter6 adapter = getAdapter();
		adapter.imageCache.resume();
		adapter.loader.resume();
		adapter.notifyDataSetChanged();
		// This registration is undone in onPause. Pausing the image cache and loader there is
		// likewise matched by resume here.
		CoroutineUtils.getAppContext().getContentResolver().registerContentObserver(UninstallerContract.PACKAGE_URI, false,
				adapter.contentObserver);
		requireContext();
		// Modes 3 to 7 depend on app usage data. Without usage v2 the page falls back to mode 0 in
		// memory. Otherwise a changed usage duration clears both usage flags and reloads the
		// current mode.
		if (sortMode == 4 || sortMode == 5 || sortMode == 3 || sortMode == 6 || sortMode == 7) {
			if (!PrefWnd.isAppUsageV2Enabled()) {
				sortMode = 0;
				loadByType(0, true);
				return;
			}

			final int newFilterMode = PrefWnd.getAppListUsageDuration();
			if (filterMode != newFilterMode) {
				filterMode = newFilterMode;
				needsUserLoad = false;
				needsAppLoad = false;
				loadByType(sortMode, true);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Only a visible page re-checks preferences and cache state when it starts.
		if (isVisible()) {
			requireContext();
			final AppObjCache appList = AppObjCache.getInstance();
			final int gm = PrefWnd.getColumnWidth();
			final int sm = AppPrefs.getInstance().getInt("sort_v3", 4);
			final boolean rs = AppPrefs.getInstance().getBoolean("al_rvs_sort", false);
			final int fm = PrefWnd.getAppListUsageDuration();
			if (gm != groupMode) {
				groupMode = gm;
				updateColumnLayout();
			}
			// When the cache has a new mMapTime, every setting is adopted from preferences. The
			// list is first shown in mode 0 from cache, then loadByType fetches data for any other
			// mode.
			if (lastLoadTime != appList.mMapTime && appList.isLoaded()) {
				// the cached app list changed since the last load
				groupMode = gm;
				sortMode = sm;
				reverseSort = rs;
				filterMode = fm;
				if (pendingRefresh) {
					reloadAllApps();
					return;
				}
				needsSizeLoad = false;
				needsUserLoad = false;
				needsAppLoad = false;
				needsFullLoad = false;
				needsRefresh = false;
				populateList(0, false);
				if (sortMode != 0) {
					loadByType(sortMode, false);
				}
			} else {
				// With an unchanged cache, only a changed sort, reverse flag or duration triggers
				// loadByType. A duration change also clears the usage-data flags so their loaders
				// run again.
				if (sm != sortMode || rs != reverseSort || fm != filterMode) {
					sortMode = sm;
					reverseSort = rs;
					if (fm != filterMode) {
						filterMode = fm;
						needsUserLoad = false;
						needsAppLoad = false;
					}
					loadByType(sm, true);
				}
				if (pendingRefresh) {
					reloadAllApps();
				}

				// wnd.selectedCount holds the number of items in the list. updateSelectionCount
				// shows it as the denominator.
				final int count = getAdapter().getCount();
				if (host != null) {
					final AppListWnd wnd = (AppListWnd) host;
					wnd.selectedCount = count;
					wnd.showCount(count);
				}
			}
		}
	}

	@Override
	public final void onPause() {
		final AppListAdapter6 adapter = getAdapter();
		// This releases the observer registered in onResume. The image cache and loader are paused
		// until the next onResume.
		CoroutineUtils.getAppContext().getContentResolver().unregisterContentObserver(adapter.contentObserver);
		adapter.imageCache.pause();
		adapter.loader.pause();

		super.onPause();
	}

	@Override
	public final void onDestroy() {
		if (null != mPackageRcvr) {
			// mPackageRcvr is set in onCreate, so the null check only guards a destroy that
			// follows an onCreate failure.
			LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mPackageRcvr);
		}
		final AppListAdapter6 adapter = getAdapter();
		adapter.imageCache.release();
		adapter.loader.release();

		super.onDestroy();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must implement ActionBarOwner, or this cast throws. Several methods further
		// cast host to AppListWnd.
		host = (ActionBarOwner) activity;
	}

	@Override
	public final void onDetach() {
		host = null;
		super.onDetach();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final FragmentActivity actv = getActivity();
		if (null == actv) {
			return false;
		}
		// While a search filter is shown, every menu item is consumed and only shows a toast, so
		// sorting and selection cannot change the filtered list.
		if (getAdapter().filteredItems != null) {
			ToastHelper.show(Toast.LENGTH_LONG, actv, actv.getText(R.string.func_disabled_in_search));
			return true;
		}
		final int itemId = item.getItemId();
		if (itemId == R.id.menu_reverse_sort) {
			// The new reverse flag is saved to preferences, and the backup agent is told so the
			// setting can be backed up.
			reverseSort = !reverseSort;
			PrefWnd.setBooleanPref("al_rvs_sort", reverseSort);
			MyBackupAgent.notifyDataChanged(actv);
			loadByType(sortMode, true);
		} else if (itemId == R.id.menu_sort) {
			final int so = sortMode;
			FragmentManager fm = getChildFragmentManager();
			final String tag = "bfk";
			// The "bfk" tag check keeps a second sort dialog from stacking on one already showing.
			if (fm.findFragmentByTag(tag) == null) {
				final FragmentActivity activity = getActivity();
				final boolean invalid;
				if (activity != null) {
					invalid = WindowUtil.IsWndInvalid(activity);
				} else {
					invalid = true;
				}
				if (!invalid) {
					SortOptionsDialog dialog = new SortOptionsDialog();
					// The current sort mode goes to the dialog under "so". The choice comes back
					// through the child fragment manager's result listener registered in onCreate.
					dialog.setArguments(BundleKt.bundleOf(new Pair("so", Integer.valueOf(so))));
					AppUtils.showDialogSafely(this, dialog, fm, tag);
				}
			}
		} else if (itemId == R.id.menu_duration) {
			final FragmentManager fragmentManager = getParentFragmentManager();
			// DurationDialog names this fragment as its target; its pick comes back through
			// onDurationPicked.
			if (fragmentManager != null && fragmentManager.findFragmentByTag("gft") == null) {
				final FragmentActivity activity = getActivity();
				if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
					try {
						DurationDialog df = new DurationDialog();
						df.setTargetFragment(this, 0);
						AppUtils.showDialogSafely(activity, df, getParentFragmentManager(), "gft");
					} catch (Exception e) {
					}
				}
			}
		} else if (itemId == R.id.menu_sel_apps) {
			if (!getAdapter().selection.isActionModeActive()) {
				getAdapter().selection.startActionMode();
			}
		} else if (itemId == R.id.menu_refresh) {
			reloadAllApps();
		} else if (itemId == R.id.menu_col_width) {
			final String tag = ColumnWidthDialog.class.getSimpleName();
			final FragmentManager fm = getParentFragmentManager();
			if (fm.findFragmentByTag(tag) == null) {
				final FragmentActivity activity = getActivity();
				if (!WindowUtil.IsWndInvalid(activity)) {
					// ColumnWidthDialog reads groupMode from its target fragment, so the target
					// must be set before it is shown.
					ColumnWidthDialog dialog = new ColumnWidthDialog();
					dialog.setTargetFragment(this, 0);
					AppUtils.showDialogSafely(activity, dialog, fm, tag);
				}
			}
		} else if (itemId == R.id.menu_searchable) {
			final String tag = SearchableDialog.class.getSimpleName();
			final FragmentManager fm = getParentFragmentManager();
			if (fm.findFragmentByTag(tag) == null) {
				final FragmentActivity activity = getActivity();
				if (!WindowUtil.IsWndInvalid(activity)) {
					SearchableDialog dialog = new SearchableDialog();
					dialog.setTargetFragment(this, 0);
					AppUtils.showDialogSafely(activity, dialog, fm, tag);
				}
			}
		} else if (itemId == R.id.menu_test_gmail) {
			final int requestCode = TestGmailWnd.DEFAULT_VALUE;
			final Intent mIntent = new Intent(actv, TestGmailWnd.class);
			actv.startActivity(mIntent);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void onPrepareOptionsMenu(final Menu menu) {
		final MenuItem revSortItem = menu.findItem(R.id.menu_reverse_sort);
		if (revSortItem != null) {
			revSortItem.setChecked(reverseSort);
		}

		// With displayState ids present only the reverse check state is updated. The usage-related
		// items keep their defaults from the inflated menu.
		if (getAdapter().displayState.getSize() > 0) {
			return;
		}

		// Sort modes 4 to 7 are the usage sorts here. They reveal the duration item and let the
		// purchase and gift items show in the bar when there is room.
		if (sortMode == 4 || sortMode == 5 || sortMode == 6 || sortMode == 7) {
			final MenuItem durationMenuItem = menu.findItem(R.id.menu_duration);
			if (durationMenuItem != null) {
				durationMenuItem.setVisible(true);
			}
			final MenuItem purchaseItem = menu.findItem(R.id.menu_purchase);
			if (purchaseItem != null) {
				purchaseItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			final MenuItem giftItem = menu.findItem(R.id.menu_gift);
			if (giftItem != null) {
				giftItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
		}
	}

	public final void setToggleActive(boolean active) {
		((FragmentToggleCallback) requireActivity()).setActive(active);
	}

	public final void updateActionModeTitle(final ActionMode actionMode) {
		// Locale.ENGLISH keeps the digits ASCII whatever the device locale. For example, 3
		// selected of 42 gives "3/42".
		final String title = String.format(Locale.ENGLISH, "%d/%d",
				getAdapter().getSelectedCount(), getAdapter().getCount());
		actionMode.setTitle(title);
	}

	public final void updateSelectionCount(int selected) {
		if (null == host) {
			return;
		}
		final AppListWnd wnd = (AppListWnd) host;
		final boolean barShown = wnd.isPanelVisible();
		final TextView countView = (TextView) wnd.countText.getValue();
		final Locale locale = LocaleHelper.getCurrentLocale();
		// The denominator is the list count stored on the window. For example, 2 selected of 40
		// apps shows "2/40" and a button labelled with uninstall_num_apps for 2.
		countView.setText(String.format(locale, "%d/%d", selected, wnd.selectedCount));
		if (selected != 0) {
			((Button) wnd.actionButton.getValue()).setText(
					wnd.getString(R.string.uninstall_num_apps, Integer.valueOf(selected)));
			// The panel appears from alpha 0, shifted 48dp down and with zero horizontal scale,
			// and animates to full size. Hiding runs the reverse, and WndRunnable runs when it
			// ends.
			if (!barShown) {
				wnd.setPanelVisible(true);
				wnd.updateMemInfoVisibility(wnd.getViewPager().getCurrentItem());
				final View bar = wnd.getListContainer();
				bar.setAlpha(0.0F);
				bar.setTranslationY(DisplayUtils2.dpToPx(48.0F));
				bar.setScaleX(0.0F);
				bar.animate().alpha(1.0F).translationY(0.0F).scaleX(1.0F).setDuration(wnd.animTime);
				wnd.supportInvalidateOptionsMenu();
			}
		} else if (barShown) {
			wnd.getListContainer().animate().alpha(0.0F).translationY(DisplayUtils2.dpToPx(48.0F)).scaleX(0.0F)
					.setDuration(wnd.animTime).withEndAction(new WndRunnable(0, wnd));
			wnd.supportInvalidateOptionsMenu();
		}
		// Pull-to-refresh and the activity's toggle are enabled only when nothing is selected.
		setRefreshEnabled(selected == 0);
		setToggleActive(selected == 0);
	}

	public final void refreshCount() {
		ActionMode actionMode = getAdapter().selection.actionMode;
		if (actionMode != null) {
			updateActionModeTitle(actionMode);
		}
	}

	public final boolean queueSelectedApps(final int action, final boolean confirmed) {
		final ArrayList selectedPackages;
		// The action-mode selection supplies packages itself, with a flag true only for action 1.
		// Otherwise displayState ids are mapped to package names through PackageCollector. An
		// empty set yields null and nothing is queued.
		if (getAdapter().selection.isActionModeActive()) {
			selectedPackages = getAdapter().getSelectedPackages(action == 1);
		} else {
			final AppListAdapter6 adapter = getAdapter();
			final IntSet ids = adapter.displayState;
			final int count = ids.getSize();
			if (count > 0) {
				selectedPackages = new ArrayList<>(count);
				ids.forEach(new PackageCollector(adapter, selectedPackages));
			} else {
				selectedPackages = null;
			}
		}
		if (selectedPackages != null) {
			// For uninstall (action 1) without prior confirmation, the root confirm dialog may
			// take over. It then returns false and nothing is queued yet.
			if (action == 1 && !confirmed && RootConfirmHelper.showRootConfirmDialog(selectedPackages.size(), this, null)) {
				return false;
			}
			pendingUninstall = selectedPackages;
			// Only the first package is launched now. Each following one is started from
			// onActivityResult when the previous screen returns.
			moveNextPending(action);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 100, 101 and 102 are those moveNextPending uses for actions 1, 2 and 3.
		// Each result launches the next queued package, and once the queue is empty
		// refreshPackageInfo rechecks what was handled.
		switch (requestCode) {
			case 100: {
				if (!moveNextPending(1)) {
					refreshPackageInfo(1);
				}
				break;
			}
			case 101: {
				if (!moveNextPending(2)) {
					refreshPackageInfo(2);
					return;
				}
				break;
			}
			case 102: {
				if (!moveNextPending(3)) {
					refreshPackageInfo(3);
					return;
				}
				break;
			}
			default:
				break;
		}
	}

	public final boolean moveNextPending(final int action) {
		final String pkg;
		// An empty or null queue is normalised to null and ends the chain with false.
		if (null != pendingUninstall && !pendingUninstall.isEmpty()) {
			pkg = (String) pendingUninstall.remove(0);
		} else {
			pendingUninstall = null;
			return false;
		}

		if (uninstalledPackages == null) {
			uninstalledPackages = new ArrayList();
		}
		// Every package taken from the queue is recorded, whatever the action. refreshPackageInfo
		// later uses this list to recheck those packages.
		uninstalledPackages.add(pkg);

		switch (action) {
			case 1:
				EventLogHelper.startUninstaller(100, this, pkg);
				return true;
			case 2:
				UsageDb.openAppDetails(101, this, pkg);
				return true;
			case 3:
				UsageDb.openMarketPage(102, this, pkg);
				return true;
			// An unknown action still consumes a package and reports true, without launching
			// anything.
			default:
				return true;
		}
	}

	public final void refreshPackageInfo(int action) {
		final int originalCount;
		if (uninstalledPackages != null) {
			originalCount = uninstalledPackages.size();
		} else {
			originalCount = 0;
		}

		// Both selection forms are cleared: action mode is finished, or the displayState ids are
		// emptied and the grid redrawn.
		if (getAdapter().selection.isActionModeActive()) {
			final ActionMode actionMode = getAdapter().selection.actionMode;
			if (actionMode != null) {
				actionMode.finish();
			}
		} else {
			final AppListAdapter6 adapter = getAdapter();
			adapter.displayState.clear();
			adapter.notifyDataSetChanged();
		}

		int removedCount = 0;
		// Action 3 opens store pages, which cannot remove apps, so it skips the recheck. For the
		// others, each handled package is queried again under the cache lock.
		if (originalCount > 0 && action != 3) {
			final AppObjCache cache = AppObjCache.getInstance();
			final PackageManager pm = requireContext().getPackageManager();
			final ArrayList<String> removedPackages = uninstalledPackages;
			synchronized (cache.mLock) {
				for (final String packageName : removedPackages) {
					try {
						// A package that still resolves has its cached info refreshed.
						// NameNotFoundException means it is gone, so it is removed from the cache
						// and counted.
						ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
						AppObj appObj = cache.mApps.get(packageName);
						if (appObj != null) {
							appObj.setAppInfo(pm, ai);
						}
					} catch (PackageManager.NameNotFoundException e) {
						final AppObj removedObj = cache.mApps.remove(packageName);
						if (removedObj != null) {
							++removedCount;
						}
					}
				}
				// The new mMapTime makes the cache differ from lastLoadTime, so loadByType and
				// onStart treat the list as stale.
				cache.mMapTime = System.currentTimeMillis();
			}
		}

		updateSelectionCount(0);
		// The list is reloaded here only when nothing was removed and the action was not 3. It
		// clears the size and full-load flags so those loaders run again. For example, 3
		// uninstalled with 2 gone gives removedCount 2 and no call here.
		if (removedCount == 0 && action != 3) {
			needsSizeLoad = false;
			needsFullLoad = false;
			loadByType(sortMode, false);
		}
		pendingUninstall = null;
		uninstalledPackages = null;
	}

	public final void populateList(int sortMode, boolean resetPos) {
		boolean reverseSort = this.reverseSort;
		final AppObjCache cache = AppObjCache.getInstance();
		final Set packages;
		final CategoryViewModel vm = (CategoryViewModel) viewModelLazy.getValue();
		// Integer.MIN_VALUE means no active category. Otherwise the category's apps become a
		// package-name set. If the LiveData holds no value yet, the set is null, as with no
		// category.
		if (vm.getActiveCategory() != Integer.MIN_VALUE) {
			List<AppObj> cats = (List<AppObj>) vm.getCategoriesData().getValue();
			if (cats == null) {
				packages = null;
			} else {
				List<String> pkgs = new ArrayList<>();
				for (AppObj app : cats) {
					pkgs.add(app.packageName);
				}
				packages = CollectionUtils.toSet(pkgs);
			}
		} else {
			packages = null;
		}
		ArrayList appList = buildAppList(cache, packages, sortMode, reverseSort);
		final AppListAdapter6 adapter = getAdapter();
		adapter.items = appList;
		// The sort mode used is stored on the adapter as lastPosition.
		adapter.lastPosition = sortMode;
		if (sortMode == 0) {
			// index of the first item per leading letter, for fast scrolling
			adapter.sectionIndexer = new SectionIndex();
			final ArrayList<Integer> positions = new ArrayList<>();
			final ArrayList<String> titles = new ArrayList<>();
			String prevLabel = null;
			int pos = 0;
			// A new section starts whenever the upper-cased first letter differs from the previous
			// item's, and an empty label forms section "". For example, labels "apple", "Avocado",
			// "banana", "" give positions [0, 2, 3] and titles ["A", "B", ""]. A letter that
			// reappears after a different one gets a second section.
			for (Object item : adapter.items) {
				final String label = ((AppObj) item).label;
				final String currentLabel;
				if (TextUtils.isEmpty(label)) {
					currentLabel = "";
				} else {
					currentLabel = label.substring(0, 1).toUpperCase(Locale.getDefault());
				}
				if (prevLabel == null || !currentLabel.equals(prevLabel)) {
					positions.add(pos);
					titles.add(currentLabel);
					prevLabel = currentLabel;
				}
				++pos;
			}
			final int count = positions.size();
			adapter.sectionIndexer.positions = new int[count];
			for (int i = 0; i < count; ++i) {
				adapter.sectionIndexer.positions[i] = positions.get(i);
			}
			adapter.sectionIndexer.sections = titles.toArray(new String[count]);
		} else {
			adapter.sectionIndexer = null;
		}
		adapter.notifyDataSetChanged();
		// Recording the cache time marks this list as current for loadByType and onStart.
		lastLoadTime = cache.mMapTime;

		// The list appears with animation only when the page is visible.
		if (isVisible()) {
			setListShown(true, true);
		} else {
			setListShown(true, false);
		}

		if (resetPos) {
			setSelection(0);
		}

		if (getHolder().isFragmentHandled()) {
			final int count = getAdapter().getCount();
			if (host != null) {
				final AppListWnd wnd = (AppListWnd) host;
				wnd.selectedCount = count;
				wnd.showCount(count);
			}
		}
	}

	public abstract ArrayList buildAppList(AppObjCache appObjCache, Set pkgs, int sortMode, boolean reverse);

	public final void reloadAllApps() {
		// The refresh is ignored while the page is hidden or any of the five loaders (101 to 105)
		// still exists, so two loads never overlap.
		if (!isVisible()) {
			return;
		}

		final Context ctx = requireContext();
		final LoaderManager lm = LoaderManager.getInstance(this);
		if (null != lm.getLoader(104) ||
				lm.getLoader(101) != null || lm.getLoader(102) != null ||
				(lm.getLoader(103) != null) || (lm.getLoader(105) != null)) {
			Diagnostics2.logEvent(ctx, "Refresh: loaders is running, ignored!");
			return;
		}

		pendingRefresh = false;
		// Zero differs from any loaded cache time, and clearing every flag forces each sort mode's
		// loader to run again on its next use.
		lastLoadTime = 0L;
		needsSizeLoad = false;
		needsUserLoad = false;
		needsAppLoad = false;
		needsFullLoad = false;
		needsRefresh = false;
		// The context must be an AppListWnd, or this cast throws.
		final FragmentActivity activity = (AppListWnd) (ActionBarOwner) ctx;
		// A running RefreshTask is left alone. Otherwise any old task fragment is removed and a
		// new one added under the same tag in one transaction.
		if (!AppListWnd.RefreshTask.running.get()) {
			// restart the window's refresh fragment
			final FragmentManager fm = activity.getSupportFragmentManager();
			final String tag = AppListWnd.RefreshTask.TAG;
			final Fragment oldFragment = fm.findFragmentByTag(tag);
			final AppListWnd.RefreshTask refreshFrg = new AppListWnd.RefreshTask();
			final FragmentTransaction transaction = fm.beginTransaction();
			if (oldFragment != null) {
				transaction.remove(oldFragment);
			}
			transaction.add(refreshFrg, tag);
			TransactionCommitter.commit(activity, transaction);
		}
	}

	/** DurationDialog's pick: a new usage period clears both usage loads and reloads the sort. */
	public final void onDurationPicked(int days) {
		// Picking the current duration does nothing. Otherwise the call matches the duration
		// branch of onResume.
		if (days == filterMode) return;
		filterMode = days;
		needsUserLoad = needsAppLoad = false;
		loadByType(sortMode, true);
	}

	public final void loadByType(int type, boolean force) {
		// Invalidating the menu lets onPrepareOptionsMenu update item visibility for the new mode.
		requireActivity().invalidateMenu();
		final AppObjCache appList = AppObjCache.getInstance();
		final boolean needReload = lastLoadTime != appList.mMapTime;
		// Modes 1–2, 4–5, 6–7, 8–11 and 12 each run loader 101, 102, 103, 104 or 105, gated by its
		// own flag. A loader runs when the cache changed or its flag is false. Otherwise the list
		// is built from cache at once. For example, mode 5 with needsUserLoad true and an
		// unchanged cache calls populateList(5, force). Modes 0 and 3, and any other value, always
		// populate directly.
		switch (type) {
			case 1:
			case 2:
				if (needReload || !needsSizeLoad) {
					needsSizeLoad = false;
					setListShown(false, true);
					startUninstallLoader(true, force);
				} else {
					populateList(type, force);
				}
				break;
			case 4:
			case 5:
				if (needReload || !needsUserLoad) {
					needsUserLoad = false;
					setListShown(false, true);
					startSizeLoader(true, force);
				} else {
					populateList(type, force);
				}
				break;
			case 6:
			case 7:
				if (needReload || !needsAppLoad) {
					needsAppLoad = false;
					setListShown(false, true);
					startRevertLoader(true, force);
				} else {
					populateList(type, force);
				}
				break;
			case 8:
			case 9:
			case 10:
			case 11:
				if (needReload || !needsFullLoad) {
					needsFullLoad = false;
					setListShown(false, true);
					startCacheLoader(true, force);
				} else {
					populateList(type, force);
				}
				break;
			case 12:
				if (needReload || !needsRefresh) {
					needsRefresh = false;
					setListShown(false, true);
					startStatsLoader(true, force);
				} else {
					populateList(type, force);
				}
				break;
			default:
				populateList(type, force);
		}
	}

	public static final class RootUninstallConfirmDialog extends BaseDialogFrg {
		public static final String KEY_COUNT;
		public static final String KEY_PKGS;
		public static final String TAG;

		static {
			// Both argument keys are derived from the dialog's simple name, and the fragment tag
			// is that name itself.
			String simpleName = RootUninstallConfirmDialog.class.getSimpleName();
			KEY_COUNT = simpleName.concat(".c");
			KEY_PKGS = simpleName.concat(".p");
			TAG = RootUninstallConfirmDialog.class.getSimpleName();
		}

		@Override
		public final Dialog onCreateDialog(final Bundle savedInstanceState) {
			// The count comes from the KEY_COUNT argument. requireArguments throws if the dialog
			// was shown without arguments.
			final String msg = getString(R.string.root_uninstall_confirm_msg, requireArguments().getInt(KEY_COUNT));
			final String yes = getString(R.string.bl_yes);
			final String cancel = getString(android.R.string.cancel);
			return DialogBuilders.createDialogBuilder(requireContext()).setMessage(msg)
					.setPositiveButton(yes, new ConfirmClickListener(this, 0))
					.setNegativeButton(cancel, new ConfirmClickListener(this, 1)).create();
		}
	}

	public static final class ColumnWidthDialog extends BaseDialogFrg {
		@Override
		public final Dialog onCreateDialog(final Bundle savedInstanceState) {
			// The target fragment must be an AppListBaseFrg. Its groupMode picks the checked row,
			// so it must be a valid index into col_width_opts.
			return DialogBuilders.createDialogBuilder(requireContext()).setTitle(R.string.menu_col_width)
					.setSingleChoiceItems(R.array.col_width_opts, ((AppListBaseFrg) getTargetFragment()).groupMode,
							new DialogClickHandler3(0, this))
					.create();
		}
	}

	public static final class SearchableDialog extends BaseDialogFrg {
		@Override
		public final Dialog onCreateDialog(final Bundle savedInstanceState) {
			final Context ctx = requireContext();
			final String[] sortItems = ctx.getResources().getStringArray(R.array.uninstalled_app_sort_opts);
			// The second option's label is replaced by the package_name string. The three checks
			// come from preferences with defaults app name on, package name off, note off.
			final CharSequence[] items = new CharSequence[]{
					sortItems[0], ctx.getString(R.string.package_name), sortItems[2]};
			final boolean[] selection = new boolean[]{
					AppPrefs.getInstance().getBoolean("find_app_name", true),
					AppPrefs.getInstance().getBoolean("find_pkg_name", false),
					AppPrefs.getInstance().getBoolean("find_note", false)};
			return DialogBuilders.createDialogBuilder(ctx).setTitle(R.string.searchable)
					.setMultiChoiceItems(items, selection, new MultiChoiceListener(ctx))
					.setPositiveButton(R.string.bl_close, null).create();
		}
	}

	public final void startSizeLoader(final boolean restart, final boolean force) {
		final LoaderManager lm = LoaderManager.getInstance(this);
		// Loader 102 gets the current time and this page's usage duration in its arguments, along
		// with the force flag.
		if (null != lm.getLoader(102) || restart) {
			final SizeLoaderCallbacks callbacks = sizeLoaderCallbacks;
			final Bundle extra = new Bundle();
			final AppListBaseFrg frg = callbacks.frg;
			extra.putBoolean(KEY_FORCE, force);
			extra.putLong(AppUsageLoader.KEY_TIME, System.currentTimeMillis());
			extra.putInt(AppUsageLoader.KEY_DURATION, frg.filterMode);
			lm.restartLoader(102, extra, callbacks);
		}
	}

	public final void startStatsLoader(final boolean restart, final boolean force) {
		final LoaderManager lm = LoaderManager.getInstance(this);
		if (null != lm.getLoader(105) || restart) {
			Bundle extra = new Bundle();
			extra.putBoolean(KEY_FORCE, force);
			lm.restartLoader(105, extra, statsLoaderCallbacks);
		}
	}

	/**
	 * Loader 103 is served by uninstallLoaderCallbacks. Like loader 102, it is given the time and
	 * duration.
	 */
	public final void startRevertLoader(final boolean restart, final boolean force) {
		final LoaderManager lm = LoaderManager.getInstance(this);
		if (null != lm.getLoader(103) || restart) {
			final UninstallLoaderCallbacks callbacks = uninstallLoaderCallbacks;
			final Bundle extra = new Bundle();
			final AppListBaseFrg frg = callbacks.frg;
			extra.putBoolean(KEY_FORCE, force);
			extra.putLong(AppUsageLoader.KEY_TIME, System.currentTimeMillis());
			extra.putInt(AppUsageLoader.KEY_DURATION, frg.filterMode);
			lm.restartLoader(103, extra, callbacks);
		}
	}

	/**
	 * Loader 104 is served by revertLoaderCallbacks, and loader 101 below by chkLoaderCallbacks.
	 */
	public final void startCacheLoader(final boolean restart, final boolean force) {
		final LoaderManager lm = LoaderManager.getInstance(this);
		if (null != lm.getLoader(104) || restart) {
			Bundle extra = new Bundle();
			extra.putBoolean(KEY_FORCE, force);
			lm.restartLoader(104, extra, revertLoaderCallbacks);
		}
	}

	public final void startUninstallLoader(final boolean restart, final boolean force) {
		final LoaderManager lm = LoaderManager.getInstance(this);
		if (null != lm.getLoader(101) || restart) {
			Bundle extra = new Bundle();
			extra.putBoolean(KEY_FORCE, force);
			lm.restartLoader(101, extra, chkLoaderCallbacks);
		}
	}

	public final SwipeDismissTouchListener getSearchHelper() {
		return (SwipeDismissTouchListener) decoratorLazy.getValue();
	}

	public final void updateColumnLayout() {
		final int groupType;
		// Only values 1 and 2 are kept; every other groupMode becomes 0. The grid counts as
		// grouped only for 2, and icon size follows the same type.
		if (groupMode == 1) {
			groupType = 1;
		} else if (groupMode == 2) {
			groupType = 2;
		} else {
			groupType = 0;
		}
		getAdapter().mode = groupType;
		final boolean grouped = groupType == 2;
		ensureGrid();
		UsageDb.setGridColumns(gridView, grouped, AppIconCache.getIconSize(getActivity(), groupType));
	}

	@Override
	public final int handleStep(final DeferredDialogFragment host, final int tipIndex, final boolean forward) {
		final boolean shown;
		final FragmentActivity activity = requireActivity();
		// Tip 0 points at the title view and tip 1 at an icon view. The result is 3 when TipHelper
		// showed the tip, 2 when it did not, and 1 for any other index.
		switch (tipIndex) {
			case 0:
				shown = TipHelper.showTip(activity, forward, "app_list_stu",
						findViewById(R.id.title), getString(R.string.scv_swipe_uninstall_title),
						getString(R.string.scv_swipe_uninstall_desc), true,
						Gravity.START | Gravity.CENTER_VERTICAL, host);
				break;
			case 1:
				shown = TipHelper.showTip(activity, forward, "app_list_app", findViewById(R.id.icon),
						getString(R.string.scv_app_item_title),
						getString(R.string.scv_app_item_desc), false, Gravity.CENTER, host);
				break;
			default:
				return 1;
		}
		return shown ? 3 : 2;
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// No menu is inflated while displayState ids exist.
		if (getAdapter().displayState.getSize() > 0) {
			return;
		}

		inflater.inflate(R.menu.app_list_frg, menu);

		final MenuItem searchItem = menu.findItem(R.id.menu_search);
		// Each new menu gets a new PurchaseState for its search item. The QueryListener carries
		// this fragment.
		searchHelper = new PurchaseState(menu, searchItem, new QueryListener(3, this));

		SearchView searchView = searchHelper.searchView;
		if (searchView != null) {
			// show suggestions without requiring typed characters
			View view = ViewFinder2.findView(searchView, R.id.search_src_text);
			AutoCompleteTextView mSearchSrcTextView = view instanceof AutoCompleteTextView ?
					(AutoCompleteTextView) view : null;
			if (mSearchSrcTextView != null) {
				// A threshold of 0 lets the search box offer suggestions before any character is
				// typed.
				mSearchSrcTextView.setThreshold(0);
			}

			SuggestionClickListener suggestionListener = new SuggestionClickListener(searchView);
			searchView.setOnSuggestionListener(suggestionListener);
		}
	}
}
