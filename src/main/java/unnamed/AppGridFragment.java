/*
 * Shows the installed-app list as a sticky-header grid fed by a cursor loader, with sort and
 * filter dialogs, pinch gestures and a per-app options window on tap. onActivityCreated resolves the
 * sort mode and column choice, builds the grid and adapter, creates loaderCallbacks and starts the
 * first load, and onStart then forces another load. A sort result arrives through onResult, which
 * stores the choice, swaps in a new adapter and reloads. The fields sortMode, choice and adapter
 * are shared by every path, and updateViewMode must run only after adapter is assigned because it
 * writes the adapter's view mode.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;

/**
 * Grid View of app list
 */
public final class AppGridFragment extends GridFragment implements AdapterView.OnItemClickListener,
		IntCallback, View.OnTouchListener {
    // Its fragment tag (InstallLogWnd reads it when it adds the fragment).
    public static final String TAG = AppGridFragment.class.getSimpleName();

	/**
	 * Bundle keys are prefixed with the class name, and onSaveInstanceState and onActivityCreated use
	 * the same keys to write and read the two values.
	 */
	public static final String KEY_SORT = AppGridFragment.class.getName() + ".sort";
	public static final String KEY_COLUMNS = AppGridFragment.class.getName() + ".cw";
	public CursorSectionAdapter adapter;
	/**
	 * sortMode goes into both the loader arguments and adapter.sortOrder, and choice picks the
	 * column layout in updateViewMode, where 0, 1 and 2 are the handled values.
	 */
	public int sortMode, choice;
	public AppListLoaderCallbacks loaderCallbacks;
	public DebouncedScaleDetector scaleDetector;

	/**
	 * Single-choice sort dialog that casts its host to AppGridFragment, so it must be shown in that
	 * fragment's child fragment manager, as onOptionsItemSelected does.
	 */
	public static final class SortDialogFragment extends BaseDialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Context context = requireContext();
			final AppGridFragment host = (AppGridFragment) getParentFragment();
			return CrashReporter2.showAlertDialog(context).setTitle(2131886818).setSingleChoiceItems(2130903047,
					host.choice, new SortClickListener(this)).create();
		}
	}

	/**
	 * Multi-choice type filter whose selectedTypes list holds the checked values and outlives
	 * recreation through KEY_FILTERS.
	 */
	public static final class FilterDialogFragment extends BaseDialogFragment {
		public static final String KEY_FILTERS = FilterDialogFragment.class.getName() + ".ft";
		public final ArrayList<Integer> selectedTypes = new ArrayList<>();

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putIntegerArrayList(KEY_FILTERS, selectedTypes);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ArrayList<Integer> filters;

			// A first creation starts from the stored filter list, while a recreation restores the
			// toggles the user had already made before rotation or process loss.
			if (null == savedInstanceState) {
				filters = AppUsageSettings.getIlFilterList();
			} else {
				filters = savedInstanceState.getIntegerArrayList(KEY_FILTERS);
			}
			selectedTypes.clear();
			// A null list leaves selectedTypes empty, so every box starts unchecked.
			if (null != filters) {
				selectedTypes.addAll(filters);
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Context context = requireContext();
			final String[] items = new String[]{
					TextFormatUtils.capitalizeDefault(context.getString(2131886605)),
					TextFormatUtils.capitalizeDefault(context.getString(2131887397)),
					TextFormatUtils.capitalizeDefault(context.getString(2131887249)),
			};
			// The values array lines up with items by index, so item i stands for value i + 1.
			final int[] values = new int[]{1, 2, 3};
			final boolean[] checkedItems = new boolean[values.length];
			// For example, selectedTypes [3] gives checkedItems {false, false, true}.
			for (int i = 0; i < checkedItems.length; i++) {
				checkedItems[i] = selectedTypes.contains(values[i]);
			}
			// MultiChoiceListener2 gets the values array to map clicked indexes back to type
			// values, and cancel has no listener, so it only dismisses.
			return CrashReporter2.showAlertDialog(context).setTitle(2131886537)
					.setMultiChoiceItems(items, checkedItems, new MultiChoiceListener2(this, values))
					.setPositiveButton(android.R.string.ok, new FilterDefaultsClickListener(this))
					.setNegativeButton(android.R.string.cancel, null)
					.create();
		}
	}

	public static final String LOADER_SORT_KEY =
			AppListLoaderCallbacks.class.getName() + ".s";
	public static final String LOADER_START_KEY =
			AppListLoaderCallbacks.class.getName() + ".stp";

	/**
	 * Every load passes the current sortMode and the start flag and hides the grid first; force
	 * calls restart, while the non-forced path asks for loader id 0 through createLoader.
	 */
	public void restartLoader(boolean force) {
		final Bundle args = new Bundle();
		args.putInt(LOADER_SORT_KEY, sortMode);
		args.putBoolean(LOADER_START_KEY, true);
		setGridShown(false, true);
		if (force) {
			ViewModelProviderFactory.createViewModelProvider(this).restartLoader(0, args,
					loaderCallbacks);
		} else {
			ViewModelProviderFactory.createViewModelProvider(this).initLoader(0,
					args, loaderCallbacks);
		}
	}

	@Override
	public void onResult(int result) {
		// Choosing the sort that is already active does nothing, so no reload takes place.
		if (sortMode == result) {
			return;
		}
		// The choice is stored and backup is notified unless the arguments hold "so2p" set to
		// false; missing arguments or a missing key both default to storing it.
		if (getArguments() == null || getArguments().getBoolean("so2p", true)) {
			final FragmentActivity activity = getActivity();
			PrefStore.putInt(result, "il_sort");
			MyBackupAgent.notifyDataChanged(activity);
		}
		sortMode = result;
		// A fresh adapter takes the new sort order, and updateViewMode must follow it so the
		// column mode is written to this adapter before the forced reload.
		adapter = new CursorSectionAdapter((AppCompatActivity) getActivity(), (byte) 0);
		setAdapter(adapter);
		adapter.layoutKind = sortMode;
		updateViewMode();
		restartLoader(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With no activity the item is left unhandled.
		if (getActivity() == null) {
			return false;
		}
		final FragmentManager fragmentManager;

		final int itemId = item.getItemId();
		if (itemId == 2131297546) {
			PaddingUtils.showPickerDialog(this, sortMode, 2130903051, SortOptsDialog.class);
			return true;
		} else if (itemId == 2131297534) {
			restartLoader(true);
			return true;
		} else if (itemId == 2131297484) {
			// A dialog is created only when none with the same tag is already attached and the
			// window is still valid, so repeated taps never stack dialogs; the item counts as
			// handled either way.
			final String tag = SortDialogFragment.class.getSimpleName();
			fragmentManager = getChildFragmentManager();
			if (null == fragmentManager.findFragmentByTag(tag)) {
				final FragmentActivity activity = getActivity();
				if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
					final SortDialogFragment dialog = new SortDialogFragment();
					DialogHelper.show(activity, dialog, fragmentManager, tag);
				}
			}
		} else if (itemId == 2131297497) {
			final String tag = FilterDialogFragment.class.getSimpleName();
			fragmentManager = getChildFragmentManager();
			if (null == fragmentManager.findFragmentByTag(tag)) {
				final FragmentActivity activity = getActivity();
				if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
					final FilterDialogFragment dialog = new FilterDialogFragment();
					DialogHelper.show(activity, dialog, fragmentManager, tag);
				}
			}
		} else {
			return false;
		}

		return true;
	}

	@Override
	public int handleStep(DeferredDialogFragment dialog, int reason,
							  boolean forceUiCallback) {
		final FragmentActivity activity = requireActivity();
		// Reason 0 runs the permission prompt and returns 3 when it is asked and 2 otherwise, and
		// any other reason returns 1 right away.
		if (reason == 0) {
			if (TipHelper.showTip(activity, forceUiCallback,
					"app_list_app", findViewById(2131297373),
					getString(2131887274),
					getString(2131887273), false, android.view.Gravity.CENTER, dialog)) {
				return 3;
			}
		} else {
			return 1;
		}
		return 2;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stored settings are the defaults, saved state overrides both values, and the "iso"
		// argument overrides only the sort and only on a first creation.
		sortMode = AppUsageSettings.getIlSortOrder();
		choice = AppUsageSettings.getIlColWidth();
		if (null != savedInstanceState) {
			sortMode = savedInstanceState.getInt(KEY_SORT, sortMode);
			choice = savedInstanceState.getInt(KEY_COLUMNS, choice);
		} else if (getArguments() != null && getArguments().containsKey("iso")) {
			sortMode = getArguments().getInt("iso");
		}
		ensureGrid();

		final GridView gv = gridView;
		gv.setPadding(getResources().getDimensionPixelSize(2131166415), 0,
				getResources().getDimensionPixelSize(2131166418), 0);
		gv.setClipToPadding(true);
		gv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		((StickyGridView) gv).setHeadersIgnorePadding(true);

		final ExtraSpace extraSpace = new ExtraSpace(gv, 3, true);
		ScopeHelper.launch(getViewLifecycleOwner(),
				new CoroutineAction(this, extraSpace, null, (byte) 19));
		// Fast scrolling is optional, so a failure to enable it is ignored and setup carries on.
		try {
			gv.setFastScrollEnabled(true);
		} catch (final Exception e) {
			// fast scrolling is optional
		}

		gv.setOnItemClickListener(this);
		gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		gv.requestFocus();

		// The adapter must exist before updateViewMode, the state restore and the loader start,
		// which all reach into it.
		adapter = new CursorSectionAdapter((AppCompatActivity) getActivity(), (byte) 0);
		setAdapter(adapter);
		adapter.layoutKind = sortMode;
		updateViewMode();
		// The scale detector gets every touch through onTouch.
		scaleDetector = new DebouncedScaleDetector(getActivity(),
				new ScaleListener(this, (byte) 1));
		gv.setOnTouchListener(this);
		gv.setOnScrollListener(new ScrollListenerAdapter(1));
		if (savedInstanceState != null) {
			adapter.stateHelper.restore(savedInstanceState);
		}

		setTitle(getString(2131886972, ObjectUtils.createDefault().getDisplayName()));
		// One app's history (InstallLogOfAppWnd: "pn", "an") is titled with the app's name, else its package.
		if (getArguments() != null && getArguments().getString("pn") != null) {
			setTitle(getString(2131886972, getArguments().getString("an", getArguments().getString("pn"))));
		}
		// The callbacks are built and given their owner before restartLoader, which passes them to
		// the loader.
		loaderCallbacks = new AppListLoaderCallbacks();
		loaderCallbacks.owner = this;
		restartLoader(false);
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		// Each start forces a reload, so a first showing runs both the non-forced load from
		// onActivityCreated and this forced one.
		super.onStart();
		restartLoader(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check covers lifecycle calls that come before onActivityCreated has built the
		// adapter.
		if (adapter != null) {
			adapter.controller.onResume();
		}
	}

	@Override
	public void onPause() {
		if (adapter != null) {
			adapter.controller.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (adapter != null) {
			final Activity activity = getActivity();
			if (activity != null) {
				activity.isChangingConfigurations();
			}
			adapter.controller.onDestroy();
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> a, View view, int position, long id) {
		// Each grid cell's tag must be an AppItemHolder, whose icon goes to the options window.
		final ImageView iconView = ((AppItemHolder) view.getTag()).icon;
		final Context context = getActivity();
		// The adapter's shared rowBuffer serves as scratch space, and AppRowReader refills it for
		// this position's row.
		final InstallRecord row = (InstallRecord) adapter.state;
		final Cursor cursor = (Cursor) adapter.getItem(position);
		final PseudoAppObj app;
		if (cursor == null) {
			app = null;
		} else {
			CommonUtils.loadRecord(cursor, row);
			app = adapter.getPseudoApp(row.packageName, row.appName);
			final PackageManager pm = context.getPackageManager();
			final String packageName = app.packageName;
			// Install fields are first reset to not-installed values and the text fields copied
			// from the row, so a failed lookup leaves a consistent object.
			if (packageName != null) {
				app.installed = false;
				app.category = -1;
				app.rank = Integer.MIN_VALUE;
				app.lastUpdateTime = row.updateTime;
				app.installTime = Long.MIN_VALUE;
				app.versionName = row.version;
				app.size = row.versionCode;
				app.installState = row.type;
				try {
					final PackageInfo info = pm.getPackageInfo(packageName, 0);
					if (info != null) {
						app.installed = true;
						app.category = AppCategory.getCategory(info.applicationInfo);
						app.installTime = info.firstInstallTime;
					}
				} catch (PackageManager.NameNotFoundException e) {
					// A package that is no longer present is marked not installed with state 2,
					// while any other failure keeps the reset values.
					app.installed = false;
					app.installState = 2;
				} catch (Exception e) {
					// keep the values read from the cursor
				}
			}
		}
		// A null cursor opens nothing.
		if (app != null) {
			AppOpts2Wnd.startAppOpts(getActivity(), app, false, iconView, null, false);
		}
	}

	public void updateViewMode() {
		final int viewMode;
		// Choice 0 or any unhandled value gives viewMode 0, and the adapter mode is viewMode + 1,
		// so choice 2 gives adapter mode 3 and is the only dual-column layout.
		switch (choice) {
		case 1:
			viewMode = 1;
			break;

		case 2:
			viewMode = 2;
			break;
		
		default:
			viewMode = 0;
			break;
		}
		if (viewMode == 0) {
			adapter.viewMode = 1;
		} else if (viewMode == 1) {
			adapter.viewMode = 2;
		} else {
			adapter.viewMode = 3;
		}
		final boolean dualColumn = viewMode == 2;
		ensureGrid();
		InstallerHelper.setupGridColumns(gridView,
				dualColumn, PaddingUtils.getSpacingDimension(getActivity(), viewMode));
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		state.putInt(KEY_SORT, sortMode);
		state.putInt(KEY_COLUMNS, choice);
		if (adapter != null) {
			adapter.stateHelper.save(state);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(2131623938, menu);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event goes to the scale detector, and returning true during a pinch consumes it so
		// the grid neither scrolls nor clicks mid-gesture.
		scaleDetector.onTouchEvent(event);
		return scaleDetector.isInProgress();
	}

	@Override
	public GridView createGridView() {
		return new TouchInterceptLayout(getActivity());
	}
}
