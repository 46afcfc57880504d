/*
 * Shows a usage log as a single-column grid with sticky section headers, filled by loader 0
 * through LogLoaderCallbacks. The argument Bundle is the shared state: the factory methods fill
 * it, applyFilters and setTargetTime write it back, and the is…/getTargetPackage readers supply
 * defaults when a key is missing. The lifecycle sets the order: onCreateView wraps the grid with
 * the More button, onActivityCreated builds the adapter, listeners and callbacks, onStart runs the
 * first load, and reloadData restarts it only once started. In all-apps mode the three filters
 * mirror PrefWnd preferences, re-read on pause and compared on resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.lang.ref.WeakReference;

public final class ActivityLogFragment extends PagedLazyFragment implements
		AdapterView.OnItemClickListener, EntryListener, TimeAwareFragment {
	/**
	 * Key of the force flag inside the loader arguments built by loadData.
	 */
	public static final String LOADER_STATE_KEY = LogLoaderCallbacks.class
			.getSimpleName().concat(".stp");
	/**
	 * The argument keys below are this class name plus a short suffix. KEY_FULL equal to 0 selects
	 * full mode; a missing value reads as -1.
	 */
	public static final String KEY_FULL = ActivityLogFragment.class.getName()
			.concat(".ful");
	public static final String KEY_PACKAGE_NAME = ActivityLogFragment.class.getName()
			.concat(".pn");
	public static final String KEY_TIME = ActivityLogFragment.class.getName().concat(
			".tm");
	public static final String KEY_BEGIN_TIMES = ActivityLogFragment.class.getName()
			.concat(".btm");
	public static final String KEY_END_TIMES = ActivityLogFragment.class.getName()
			.concat(".etm");
	public static final String KEY_FILTER_APP = ActivityLogFragment.class
			.getName().concat(".uap");
	public static final String KEY_FILTER_SCREEN = ActivityLogFragment.class
			.getName().concat(".scr");
	public static final String KEY_FILTER_NOTY = ActivityLogFragment.class
			.getName().concat(".noty");
	public static final String KEY_DONT_TRACK_APP = ActivityLogFragment.class
			.getName().concat(".dta");
	/**
	 * Written in onSaveInstanceState and read back in onActivityCreated with a default of 1.
	 */
	public static final String KEY_PAGE = ActivityLogFragment.class.getName()
			.concat(".page");
	/**
	 * Starts at 1 and is reset to 1 by reloadData; updateMoreButton compares pageNumber * 7 with
	 * the usage duration.
	 */
	public int pageNumber = 1;
	/**
	 * Set only in onStart, so a later onStart skips loading unless loader 0 has been lost.
	 */
	public boolean loaderStarted;
	public SectionedCursorAdapter adapter;
	/**
	 * Snapshot of the PrefWnd timeline filters, kept only in all-apps mode; onResume compares it
	 * with the current preferences to detect a change.
	 */
	public boolean filterApp, filterScreen, filterNoty;
	public LogLoaderCallbacks loaderCallbacks;
	/**
	 * Assigned in onCreateView; reloadData and updateMoreButton dereference it, so they need the
	 * view to exist.
	 */
	public Button moreButton;

	/**
	 * Without a time, range or package, onActivityCreated installs the paging scroll listener and
	 * More button handler. Every factory starts KEY_DONT_TRACK_APP as false.
	 */
	public static ActivityLogFragment newInstance(final int full,
			final boolean grantedOnly, final boolean extended,
			final boolean favoriteApp) {
		final ActivityLogFragment frag = new ActivityLogFragment();
		final Bundle args = new Bundle();
		args.putInt(KEY_FULL, full);
		args.putBoolean(KEY_FILTER_APP, grantedOnly);
		args.putBoolean(KEY_FILTER_SCREEN, extended);
		args.putBoolean(KEY_FILTER_NOTY, favoriteApp);
		args.putBoolean(KEY_DONT_TRACK_APP, false);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * A non-zero time turns the paging listeners off; a time of 0 reads the same as no time at
	 * all.
	 */
	public static ActivityLogFragment newInstanceForTime(final long time,
			final int full, final boolean grantedOnly, final boolean extended,
			final boolean favoriteApp) {
		final ActivityLogFragment frag = new ActivityLogFragment();
		final Bundle args = new Bundle();
		args.putLong(KEY_TIME, time);
		args.putInt(KEY_FULL, full);
		args.putBoolean(KEY_FILTER_APP, grantedOnly);
		args.putBoolean(KEY_FILTER_SCREEN, extended);
		args.putBoolean(KEY_FILTER_NOTY, favoriteApp);
		args.putBoolean(KEY_DONT_TRACK_APP, false);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * The screen filter is stored as false, and a package makes isAllAppsMode false whatever full
	 * is.
	 */
	public static ActivityLogFragment newInstanceForPackage(
			final String packageName, final int full,
			final boolean grantedOnly, final boolean favoriteApp) {
		final ActivityLogFragment frag = new ActivityLogFragment();
		final Bundle args = new Bundle();
		args.putString(KEY_PACKAGE_NAME, packageName);
		args.putInt(KEY_FULL, full);
		args.putBoolean(KEY_FILTER_APP, grantedOnly);
		args.putBoolean(KEY_FILTER_SCREEN, false);
		args.putBoolean(KEY_FILTER_NOTY, favoriteApp);
		args.putBoolean(KEY_DONT_TRACK_APP, false);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * KEY_FULL is forced to 0, so coloredDetail is on and, with no package, isAllAppsMode is true;
	 * the range arrays keep paging off.
	 */
	public static ActivityLogFragment newInstanceForRange(
			final long[] beginTimes, final long[] endTimes,
			final boolean grantedOnly, final boolean extended,
			final boolean favoriteApp) {
		final ActivityLogFragment frag = new ActivityLogFragment();
		final Bundle args = new Bundle();
		args.putLongArray(KEY_BEGIN_TIMES, beginTimes);
		args.putLongArray(KEY_END_TIMES, endTimes);
		args.putInt(KEY_FULL, 0);
		args.putBoolean(KEY_FILTER_APP, grantedOnly);
		args.putBoolean(KEY_FILTER_SCREEN, extended);
		args.putBoolean(KEY_FILTER_NOTY, favoriteApp);
		args.putBoolean(KEY_DONT_TRACK_APP, false);
		frag.setArguments(args);
		return frag;
	}

	/**
	 * The last argument is true only for a row whose holder type is 200.
	 */
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Only rows whose tag is a TimelineRowHolder with a non-null detail open the options window.
		final Object tag = view.getTag();
		if (tag instanceof TimelineRowHolder) {
			final TimelineRowHolder holder = (TimelineRowHolder) tag;
			if (holder.detail == null) {
				return;
			}
			AppOpts2Wnd.launchFromPackage(getActivity(), holder.detail, holder.label,
					holder.iconView, holder.type == 200);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Restarts the icon and label loaders paused in onPause.
		if (adapter != null) {
			adapter.iconLoader.resume();
			adapter.labelLoader.resume();
		}
		if (isAllAppsMode()) {
			final FragmentActivity act = requireActivity();
			boolean bNewFilterApp = PrefWnd.isAppUsageTimelineEnabled();
			boolean bNewFilterScreen = PrefWnd.isScrUsageTimelineEnabled();
			boolean bNewFilterNoty = PrefWnd.isNotyUsageTimelineEnabled();
			// Filters are reapplied, with a reload, only when a preference differs from the
			// snapshot.
			if (bNewFilterApp != filterApp || bNewFilterScreen != filterScreen
					|| bNewFilterNoty != filterNoty) {
				filterApp = bNewFilterApp;
				filterScreen = bNewFilterScreen;
				filterNoty = bNewFilterNoty;
				applyFilters(act, filterApp, filterScreen, filterNoty,
						isDontTrackApp());
			}
		}
	}

	/**
	 * Order matters: the grid exists before it is configured, the adapter before setListAdapter,
	 * and loaderCallbacks before setupLoaders, which may hand them to loader 0.
	 */
	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final Context ctx = requireContext();
		if (isAllAppsMode()) {
			filterApp = PrefWnd.isAppUsageTimelineEnabled();
			filterScreen = PrefWnd.isScrUsageTimelineEnabled();
			filterNoty = PrefWnd.isNotyUsageTimelineEnabled();
		}
		ensureGrid();

		final GridView grid = gridView;
		grid.setPadding(0, 0, 0, 0);
		grid.setClipToPadding(true);
		grid.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		((StickyGridView) grid).setHeadersIgnorePadding(true);
		try {
			// Failures here are swallowed, so the grid still works without fast scrolling.
			grid.setFastScrollEnabled(true);
		} catch (Exception e2) {
			// fast scrolling is optional, ignore failures
		}

		grid.setOnItemClickListener(this);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setNumColumns(1);
		grid.requestFocus();

		// Headers are on only for screen-only data: app off, screen on, noty off. For example, the
		// defaults of a missing Bundle (all true) give no header.
		final boolean enableTimelineHeader = !isAppFilterOn() && isScreenFilterOn() && !isNotyFilterOn();
		adapter = new SectionedCursorAdapter((AppCompatActivity) getActivity(), enableTimelineHeader);
		final Bundle argBundle = getArguments();
		// True only when KEY_FULL is 0; no arguments give -1 and so false.
		adapter.coloredDetail = (argBundle != null ? argBundle.getInt(KEY_FULL,
				-1) : -1) == 0;
		adapter.ignoreIcons = isDontTrackApp();

		setListAdapter(adapter);
		final long time = argBundle != null ? argBundle.getLong(
				KEY_TIME, 0) : 0;
		final long[] beginTimes = argBundle != null ? argBundle
				.getLongArray(KEY_BEGIN_TIMES) : null;
		final long[] endTimes = argBundle != null ? argBundle
				.getLongArray(KEY_END_TIMES) : null;

		// Paging is wired only for the open-ended log: KEY_TIME reads 0 and neither range array is
		// present.
		if (time == 0 && beginTimes == null && endTimes == null) {
			grid.setOnScrollListener(new PagingScrollListener(0, this));
			moreButton.setOnClickListener(new MoreButtonClickListener(1, this));
		}

		// After recreation, restore the page count and the adapter's saved state.
		if (savedInstanceState != null) {
			pageNumber = savedInstanceState.getInt(KEY_PAGE, 1);
			adapter.stateHolder.restore(savedInstanceState);
		}

		setEmptyText(getString(R.string.no_activity_log,
				CoroutineUtils.defaultScope().getDisplayName()));
		loaderCallbacks = new LogLoaderCallbacks(this);
		ViewModelProvider provider = new ViewModelProvider(this);
		EventViewModel eventViewModel = provider.get(EventViewModel.class);
		// Refresh events are tied to the view lifecycle, so observation stops when the view is
		// destroyed.
		eventViewModel.observeRefresh(getViewLifecycleOwner(), new LoaderFactory(2, this));
		setupLoaders();
	}

	@Override
	public final void onEntryChanged(int hour, int minute, String tag) {
		// Only this dialog tag is handled. The time is stored in minutes, for example 1 h 30 min
		// gives 60 + 30 = 90.
		if ("tag_highlight_overuse_time_dlg".equals(tag)) {
			Context ctx = requireContext();
			int overuseTime = hour * 60 + minute;
			PrefStore prefStore = AppPrefs.getInstance();
			PrefsEditor editor = new PrefsEditor(prefStore);
			editor.putInt(overuseTime, "highlight_usage_time_timeline");
			editor.apply();
			MyBackupAgent.notifyDataChanged(ctx);
			ensureGrid();
			// Redraws the visible rows without reloading data.
			gridView.invalidateViews();
		}
	}

	/**
	 * Nothing to do when an entry is removed.
	 */
	@Override
	public final void onEntryRemoved(int entryId, int value) {
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Nothing loads until getHolder() reports the fragment handled.
		if (!getHolder().isFragmentHandled()) {
			return;
		}
		// First start, or loader 0 was lost: initLoader is used with force true.
		if (!loaderStarted || LoaderManager.getInstance(this).getLoader(0) == null) {
			loaderStarted = true;
			loadData(false, true);
		}
	}

	@Override
	public final GridView createGridView() {
		// Must stay a StickyGridView because onActivityCreated casts the grid to it.
		return new StickyGridView(getActivity());
	}

	@Override
	public final void onPause() {
		// Refreshes the filter snapshot so onResume can spot preference changes made while paused.
		if (isAllAppsMode()) {
			final Context ctx = requireContext();
			filterApp = PrefWnd.isAppUsageTimelineEnabled();
			filterScreen = PrefWnd.isScrUsageTimelineEnabled();
			filterNoty = PrefWnd.isNotyUsageTimelineEnabled();
		}
		if (adapter != null) {
			adapter.labelLoader.pause();
			adapter.iconLoader.pause();
		}
		super.onPause();
	}

	/**
	 * At least one filter stays on: if all three arrive false, the app filter is turned on and
	 * saved to preferences (false, false, false becomes true, false, false). Don't-track is only
	 * kept with the app filter on. The new values go into the arguments, where the is…On readers
	 * and the loader pick them up. Without arguments only the menu is invalidated.
	 */
	public final void applyFilters(final FragmentActivity act, boolean bNewFilterApp,
			final boolean bNewFilterScreen, final boolean bNewFilterNoty, boolean bDontTrackApp) {
		final boolean allNotSelected = !bNewFilterApp && !bNewFilterScreen
				&& !bNewFilterNoty;
		if (allNotSelected) {
			PrefWnd.setBooleanPref("app_usage_timeline", true);
			MyBackupAgent.notifyDataChanged(act);
			bNewFilterApp = true;
		}
		if (!bNewFilterApp && bDontTrackApp) {
			bDontTrackApp = false;
		}
		// Makes onPrepareOptionsMenu run again so the check states match the new filters.
		act.invalidateOptionsMenu();
		final Bundle argBundle = getArguments();
		if (argBundle != null) {
			argBundle.putBoolean(KEY_FILTER_APP, bNewFilterApp);
			argBundle.putBoolean(KEY_FILTER_SCREEN, bNewFilterScreen);
			argBundle.putBoolean(KEY_FILTER_NOTY, bNewFilterNoty);
			argBundle.putBoolean(KEY_DONT_TRACK_APP,
					bDontTrackApp);
			if (adapter != null) {
				adapter.ignoreIcons = bDontTrackApp;
			}
			reloadData();
		}
	}

	/**
	 * Each filter item flips its current check state. App, screen and noty are saved as
	 * preferences before applyFilters, while don't-track lives only in the arguments. Ids not
	 * handled here return false.
	 */
	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		if (getActivity() == null) {
			return false;
		}
		final int id = item.getItemId();
		if (id == R.id.menu_filter_app) {
			final boolean bNewFilterApp = !item.isChecked();
			final FragmentActivity act2 = getActivity();
			if (act2 != null) {
				PrefWnd.setBooleanPref("app_usage_timeline", bNewFilterApp);
				MyBackupAgent.notifyDataChanged(act2);
				applyFilters(act2, bNewFilterApp, isScreenFilterOn(),
						isNotyFilterOn(), isDontTrackApp());
			}
		} else if (id == R.id.menu_filter_screen) {
			final boolean bNewFilterScreen = !item.isChecked();
			final FragmentActivity act2 = getActivity();
			if (act2 != null) {
				PrefWnd.setBooleanPref("scr_usage_timeline", bNewFilterScreen);
				MyBackupAgent.notifyDataChanged(act2);
				applyFilters(act2, isAppFilterOn(), bNewFilterScreen,
						isNotyFilterOn(), isDontTrackApp());
			}
		} else if (id == R.id.menu_filter_noty) {
			final boolean bNewFilterNoty = !item.isChecked();
			final FragmentActivity act2 = getActivity();
			if (act2 != null) {
				PrefWnd.setBooleanPref("noty_usage_timeline", bNewFilterNoty);
				MyBackupAgent.notifyDataChanged(act2);
				applyFilters(act2, isAppFilterOn(), isScreenFilterOn(),
						bNewFilterNoty, isDontTrackApp());
			}
		} else if (id == R.id.menu_filter_dont_track_app) {
			final boolean bDontTrackApp = !item.isChecked();
			final FragmentActivity act2 = getActivity();
			if (act2 != null) {
				applyFilters(act2, isAppFilterOn(), isScreenFilterOn(),
						isNotyFilterOn(), bDontTrackApp);
			}
		} else if (id == R.id.menu_refresh) {
			reloadData();
		} else if (id == R.id.menu_add_to_ignored) {
			final String packageName = getTargetPackage();
			if (packageName != null) {
				IgnoredAppsManager.postAppTask(requireContext(), packageName);
			}
		} else if (id == R.id.menu_remove_from_ignored) {
			final String packageName = getTargetPackage();
			if (packageName != null) {
				IgnoredAppsManager.postRemoveApp(requireContext(), packageName);
			}
		} else if (id == R.id.menu_highlight_overuse) {
			// Only a weak reference is handed to the deferred task, so the task does not keep the
			// fragment reachable.
			final WeakReference<ActivityLogFragment> reference = new WeakReference<>(this);
			DateSizeUtils.runWithUnlock(requireContext(), new WeakTaskRunnable(reference, 0));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * restart true discards loader 0 and loads again; false reuses an existing loader 0 and its
	 * data. The list is hidden until results arrive.
	 */
	public final void loadData(final boolean restart, final boolean force) {
		final Bundle args = new Bundle();
		args.putBoolean(LOADER_STATE_KEY, force);
		setListShown(false, true);
		if (restart) {
			LoaderManager.getInstance(this).restartLoader(0, args, loaderCallbacks);
		} else {
			LoaderManager.getInstance(this).initLoader(0, args, loaderCallbacks);
		}
	}

	/** Makes sure the log's grid exists before a search scrolls it (the search bar's ModeDispatcher, kind 13). */
	public final void prepare() {
		ensureGrid();
	}

	/**
	 * True only with no package argument and KEY_FULL of 0, for example every newInstanceForRange
	 * fragment.
	 */
	public final boolean isAllAppsMode() {
		final String packageName = getTargetPackage();
		final Bundle argBundle = getArguments();
		final int full = argBundle != null ? argBundle.getInt(KEY_FULL,
				-1) : -1;
		final boolean fullMode = full == 0;
		return packageName == null && fullMode;
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.all_activity_log_frg, menu);
	}

	/**
	 * False when absent; set only through applyFilters.
	 */
	public final boolean isDontTrackApp() {
		final Bundle argBundle = getArguments();
		return argBundle != null ? argBundle.getBoolean(
				KEY_DONT_TRACK_APP, false) : false;
	}

	/**
	 * Missing arguments or keys read as true, as in isAppFilterOn and isNotyFilterOn.
	 */
	public final boolean isScreenFilterOn() {
		final Bundle argBundle = getArguments();
		return argBundle != null ? argBundle.getBoolean(
				KEY_FILTER_SCREEN, true) : true;
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		outState.putInt(KEY_PAGE, pageNumber);
		if (this.adapter != null) {
			this.adapter.stateHolder.save(outState);
		}
	}

	@Override
	public final void onRefresh() {
		reloadData();
	}

	/**
	 * The ignore items appear only for a package in full mode whose package is installed, one or
	 * the other by its ignored state. The highlight item needs full mode. In all-apps mode the app
	 * filter stays hidden but carries its check state, which also hides don't-track when
	 * unchecked; elsewhere the whole filter group is hidden.
	 */
	@Override
	public final void onPrepareOptionsMenu(final Menu menu) {
		final Context ctx = requireContext();
		if (ctx == null) {
			return;
		}
		final Bundle argBundle = getArguments();
		final int full = argBundle != null ? argBundle.getInt(KEY_FULL,
				-1) : -1;
		final boolean fullMode = full == 0;
		final String packageName = getTargetPackage();
		if (packageName != null && fullMode) {
			if (AppIconHelper.isPackageInstalled(ctx.getApplicationContext()
					.getPackageManager(), packageName)) {
				final boolean bIgnored = IgnoredAppsManager.getInstance(ctx)
						.isIgnored(packageName);
				MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
				if (item != null) {
					item.setVisible(!bIgnored);
				}
				item = menu.findItem(R.id.menu_remove_from_ignored);
				if (item != null) {
					item.setVisible(bIgnored);
				}
			} else {
				MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
				if (item != null) {
					item.setVisible(false);
				}
				item = menu.findItem(R.id.menu_remove_from_ignored);
				if (item != null) {
					item.setVisible(false);
				}
			}
			MenuItem item = menu.findItem(R.id.menu_refresh);
			if (item != null) {
				// For a package view, Refresh moves to the overflow menu.
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			}
		} else {
			MenuItem item = menu.findItem(R.id.menu_add_to_ignored);
			if (item != null) {
				item.setVisible(false);
			}
			item = menu.findItem(R.id.menu_remove_from_ignored);
			if (item != null) {
				item.setVisible(false);
			}
		}
		MenuItem item = menu.findItem(R.id.menu_highlight_overuse);
		if (item != null) {
			item.setVisible(fullMode);
		}
		if (isAllAppsMode()) {
			final MenuItem appItem = menu.findItem(R.id.menu_filter_app);
			if (appItem != null) {
				appItem.setChecked(PrefWnd.isAppUsageTimelineEnabled());
				appItem.setVisible(false);
			}
			item = menu.findItem(R.id.menu_filter_dont_track_app);
			if (item != null) {
				item.setChecked(isDontTrackApp());
				if (appItem != null && !appItem.isChecked()) {
					item.setVisible(false);
				}
			}
			item = menu.findItem(R.id.menu_filter_screen);
			if (item != null) {
				item.setChecked(PrefWnd.isScrUsageTimelineEnabled());
			}
			item = menu.findItem(R.id.menu_filter_noty);
			if (item != null) {
				item.setChecked(PrefWnd.isNotyUsageTimelineEnabled());
			}
		} else {
			item = menu.findItem(R.id.menu_filter_group);
			if (item != null) {
				item.setVisible(false);
			}
		}
	}

	public final boolean isAppFilterOn() {
		final Bundle argBundle = getArguments();
		return argBundle != null ? argBundle.getBoolean(
				KEY_FILTER_APP, true) : true;
	}

	public final boolean isNotyFilterOn() {
		final Bundle argBundle = getArguments();
		return argBundle != null ? argBundle.getBoolean(
				KEY_FILTER_NOTY, true) : true;
	}

	/**
	 * The call is dropped unless the STARTED check passes and loader 0 exists; before that, onStart does
	 * the first load. Paging restarts at page 1.
	 */
	public final void reloadData() {
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
				&& LoaderManager.getInstance(this).getLoader(0) != null) {
			pageNumber = 1;
			moreButton.setVisibility(View.GONE);
			loadData(true, true);
		}
	}

	/**
	 * Shown only when everything loaded, the usage duration reaches past the loaded weeks (the next
	 * page adds days) and the list is non-empty. Page 2 is offered only for a duration above 7.
	 */
	public final void updateMoreButton(final int loadedCount, final int totalCount) {
		// For example, a duration of 30 shows the button on page 1 (30 > 7) but not on page 5 (30
		// > 35 is false).
		boolean visible = (loadedCount >= totalCount
				&& PrefWnd.getAppUsageDuration(requireContext()) > pageNumber * 7 && adapter
				.getCount() > 0);
		moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ends onActivityCreated: turns the page's options menu on (Refresh, the filters) and, once the
	 * loader callbacks exist, connects a loader 0 kept across a configuration change to them again
	 * at once (a first load waits for onStart).
	 */
	public final void setupLoaders() {
		setHasOptionsMenu(true);
		if (LoaderManager.getInstance(this).getLoader(0) != null) {
			LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
		}
	}

	/**
	 * Null unless made by newInstanceForPackage; null is required for all-apps mode.
	 */
	public final String getTargetPackage() {
		final Bundle argBundle = getArguments();
		return argBundle != null ? argBundle
				.getString(KEY_PACKAGE_NAME) : null;
	}

	@Override
	public final void setDayTime(long dayTime) {
		setTargetTime(dayTime);
	}

	/**
	 * Only the arguments change; whether paging listeners are installed was decided once in
	 * onActivityCreated. The reload is skipped before onStart.
	 */
	public final void setTargetTime(final long time) {
		final Bundle argBundle = getArguments();
		if (argBundle != null) {
			argBundle.putLong(KEY_TIME, time);
			reloadData();
		}
	}

	/**
	 * Returns 1 when the app filter is off or the step index is not 0; otherwise 3 if the tip was
	 * drawn and 2 if not.
	 */
	@Override
	public final int handleStep(final DeferredDialogFragment guideHlpr,
			final int idx, final boolean demoMode) {
		final FragmentActivity activity = requireActivity();
		final boolean appFilterOn = isAppFilterOn();
		if (!appFilterOn || idx != 0) {
			return 1;
		}
		boolean drawn = TipHelper.showTip(
				activity,
				demoMode,
				"timeline_app",
				findViewById(R.id.icon),
				getString(R.string.scv_app_item_title),
				getString(R.string.scv_app_item_desc), false, android.view.Gravity.CENTER, guideHlpr);
		if (drawn) {
			return 3;
		} else {
			return 2;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base view is inserted at index 0 of the inflated container, ahead of its own
		// children such as the More button.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup vg = (ViewGroup) inflater.inflate(
				R.layout.container_with_more_btn, container, false);
		moreButton = (Button) ViewFinder2.find(vg, R.id.more);
		vg.addView(v, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return vg;
	}

	@Override
	public final void onDestroy() {
		// Releases the adapter's label and icon loaders before the fragment is destroyed.
		if (adapter != null) {
			Activity act = getActivity();
			boolean isOrientationChange = act != null && act.isChangingConfigurations();
			adapter.labelLoader.destroy();
			adapter.iconLoader.destroy();
		}
		super.onDestroy();
	}
}
