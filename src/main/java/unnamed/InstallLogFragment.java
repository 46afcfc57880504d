/*
 * Shows the install log as a sticky-header grid backed by a cursor adapter, with a sort order and
 * a column width the user picks from the menu. onActivityCreated settles both values from preferences,
 * saved state and arguments, sets up the grid, builds the adapter and starts the first load
 * through loaderCallbacks. A new sort order rebuilds the adapter and reloads. A new column width
 * is turned into an adapter view mode and a grid column setup by applyColumnLayout. Tapping a row
 * opens the app options window for it, and the adapter's icon loader is paused, released and
 * destroyed as the fragment goes through its lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Random;

public final class InstallLogFragment extends LazyFragmentBase 
implements IntCallback, AdapterView.OnItemClickListener, View.OnTouchListener
{
    /**
     * Saved in onSaveInstanceState and read back first in onActivityCreated, so a recreated fragment
     * keeps its current values rather than the stored preferences.
     */
    public static final String sortKey = InstallLogFragment.class.getName() + ".sort";
    public static final String colWidthKey = InstallLogFragment.class.getName() + ".cw";
    /**
     * Keys for the loader bundle built in loadData: the current sort order and a refresh flag that
     * is always true.
     */
    public static final String ARG_SORT = CursorLoaderCallbacks2.class.getName() + ".s";
    public static final String ARG_REFRESH = CursorLoaderCallbacks2.class.getName() + ".stp";

    /**
     * Replaced on every createAdapter call, so read this field each time rather than keeping an
     * older instance.
     */
    public InstallLogAdapter adapter;
    /**
     * Also copied into adapter.layoutKind; it defaults to 1 when "il_sort" is unset.
     */
    public int sortOrder;
    /**
     * Column width choice; applyColumnLayout treats 1 and 2 specially and any other value like 0.
     */
    public int colWidth;
    public TimedScaleDetector scaleGestureDetector;
    /**
     * Must be set before loadData runs, because loadData passes it to the LoaderManager.
     */
    public CursorLoaderCallbacks2 loaderCallbacks;

    public InstallLogFragment() { }

    /**
     * Runs the base setup before any of its own.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseBundle extras = getArguments();
        String prefPrefix = PrefWnd.EXTRA_COMPONENT_NAME;
        // Order of precedence: stored preference first, then saved state, and the "iso" argument
        // only on a fresh start. For example, a preference of 1 with saved state holding 3 gives
        // 3, even if "iso" is present.
        sortOrder = AppPrefs.getInstance().getInt("il_sort", 1);
        colWidth = AppPrefs.getInstance().getInt("il_col_w", 0);
        if (savedInstanceState != null) {
            sortOrder = savedInstanceState.getInt(sortKey, sortOrder);
            colWidth = savedInstanceState.getInt(colWidthKey, colWidth);
        } else if (extras != null) {
            if (extras.containsKey("iso")) {
                sortOrder = extras.getInt("iso");
            }
        }

        ensureGrid();

        GridView lv = gridView;

        final int pad = getResources().getDimensionPixelSize(R.dimen.wnd_l_keyline1);
        lv.setPadding(pad, 0, getResources().getDimensionPixelSize(R.dimen.wnd_r_keyline1), 0);
        lv.setClipToPadding(true);
        lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ((StickyGridView) lv).setHeadersIgnorePadding(true);
        ExtraSpace viewHolder = new ExtraSpace(lv, 3, true);
        LifecycleUtils.launchInLifecycle(getViewLifecycleOwner(), new LoadLambda(this, viewHolder, null));
        // Any exception from enabling fast scroll is swallowed, so setup goes on without it.
        try {
            lv.setFastScrollEnabled(true);
        } catch (Exception e) { }
        lv.setOnItemClickListener(this);
        lv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        lv.requestFocus();
        // Runs only after colWidth is settled and the grid is set up, because createAdapter
        // applies the column layout at once.
        createAdapter();

        {
            // Pinch gestures are read from the grid's own touch stream; onTouch feeds every event
            // to this detector.
            scaleGestureDetector = new TimedScaleDetector(
                    getActivity(),
                    new ScaleListener(this, 1));
            lv.setOnTouchListener(this);
        }

        lv.setOnScrollListener(new ScrollListenerAdapter(1));

        // Adapter state can only be restored here, after createAdapter has made the adapter.
        if (savedInstanceState != null) {
            adapter.selection.restoreState(savedInstanceState);
        }
        Random random = AppBase.random;
        setEmptyText(getString(R.string.no_install_log,
                CoroutineUtils.defaultScope().getDisplayName()));
        loaderCallbacks = new CursorLoaderCallbacks2(this);
        // false picks the first-load LoaderManager call; the refresh, sort and menu paths pass
        // true.
        loadData(false);

        updateRefreshable();
    }

    /**
     * Each call drops the old adapter and attaches a fresh one, so a sort change starts from an
     * empty adapter. Needs gridView, because applyColumnLayout is applied to the new adapter
     * straight away.
     */
    public final void createAdapter() {
        adapter = new InstallLogAdapter((AppCompatActivity) getActivity());
        adapter.calendar = new GregorianCalendar();
        setListAdapter(adapter);

        adapter.layoutKind = sortOrder;

        applyColumnLayout();
    }

    @Override
    public final GridView createGridView() {
        return new StickyGridView(getActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseCursorAdapter mAdp = adapter;
        if (mAdp != null) {
            mAdp.iconLoader.pause();
        }
    }

    @Override
    public final void onStop() {
        BaseCursorAdapter mAdp = adapter;
        if (mAdp != null) {
            mAdp.iconLoader.release();
        }

        super.onStop();
    }

    /**
     * Every position except 0 spans 1. Position 0 spans 3 when BackupFileUtils.exportAppList
     * returns true and 2 when it returns false.
     */
    @Override
    public final int handleStep(DeferredDialogFragment layouter, int position, boolean unscaledSize) {
        FragmentActivity activity = getActivity();
        if (position == 0) {
            if (TipHelper.showTip(activity,
                    unscaledSize,
                    "app_list_app",
                    findVisibleChild(R.id.icon),
                    getString(R.string.scv_app_item_title),
                    getString(R.string.scv_app_item_desc),
                    false, android.view.Gravity.CENTER,
                    layouter)) {
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * The row is copied from the cursor into the adapter's one shared InstallLogRow, so its fields
     * hold only the most recently clicked row. No window opens when the cursor is null.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        ImageView icon_v = ((ItemViewHolder) view.getTag()).icon;
        InstallLogAdapter adapter = this.adapter;
        Context context = getActivity();
        InstallRecord row = adapter.record;
        Cursor cursor = (Cursor) adapter.getItem(position);
        PseudoAppObj pao;
        if (cursor == null) {
            pao = null;
        } else {
            CommonUtils.loadRecord(cursor, row);
            pao = adapter.getPseudoApp(row.packageName, row.appName);
            PackageManager pm = context.getPackageManager();
            String packageName = pao.packageName;
            if (packageName != null) {
                // These defaults describe an app that is not on the device. A successful
                // getPackageInfo replaces them, and any exception other than NameNotFoundException
                // leaves them as they are.
                pao.installed = false;
                pao.category = -1;
                pao.rank = Integer.MIN_VALUE;
                pao.lastUpdateTime = row.updateTime;
                pao.installTime = Long.MIN_VALUE;
                pao.versionName = row.version;
                pao.size = row.versionCode;
                pao.installState = row.type;
                try {
                    PackageInfo pi = pm.getPackageInfo(packageName, 0);
                    if (pi != null) {
                        pao.installed = true;
                        pao.category = AppCategory.getCategory(pi.applicationInfo);
                        pao.installTime = pi.firstInstallTime;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // the package is gone, so the entry is shown as uninstalled
                    pao.installed = false;
                    pao.installState = 2;
                } catch (Exception e) { }
            }
        }
        if (pao != null) {
            // The row's icon view is passed along so the options window can start with a
            // transition from it.
            AppOpts2Wnd.startWithTransition(getActivity(), pao, false, icon_v, null, false);
        }
    }

    /**
     * Always asks for a refresh with the current sort order and shows the loading state first.
     * mergeArgs only chooses which LoaderManager call gets the bundle.
     */
    public final void loadData(boolean mergeArgs) {
        Bundle ldArgs = new Bundle();
        ldArgs.putInt(ARG_SORT, sortOrder);
        ldArgs.putBoolean(ARG_REFRESH, true);
        setListShown(false, true);
        if (mergeArgs) {
            LoaderManager.getInstance(this).restartLoader(0, ldArgs, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).initLoader(0, ldArgs, loaderCallbacks);
        }
    }

    /**
     * Uses the same keys that onActivityCreated reads back. The adapter's helper state is saved only
     * if the adapter exists.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt(sortKey, sortOrder);
        outState.putInt(colWidthKey, colWidth);

        MultiChoiceCursorAdapter mAdp = adapter;
        if (mAdp != null) {
            mAdp.selection.saveState(outState);
        }
    }

    /**
     * Returns false when detached or for an unknown item, and true otherwise. A dialog opens only
     * if none with the same tag is already in the child fragment manager, so repeated taps do not
     * stack copies, and only while the host window is valid.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        final int id = item.getItemId();
        if (id == R.id.menu_sort) {
            int order = sortOrder;
            int requestCode = SortOptsDialog.REQUEST_CODE;
            String tag = SortOptsHelper.TAG;
            // The chosen order comes back through onResult.
            PaddingUtils.showPickerDialog(this, order, R.array.install_log_sort_opts, SortOptsDialog.class);
        } else if (id == R.id.menu_refresh) {
            loadData(true);
        } else if (id == R.id.menu_col_width) {
            final String TAG = ColWidthDialogFragment.class.getSimpleName();
            FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag(TAG) == null) {
                activity = getActivity();
                if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                    ColWidthDialogFragment fragment = new ColWidthDialogFragment();
                    // Owner code 0 links the dialog back to this fragment, so its results reach
                    // this instance.
                    fragment.setTargetFragment(this, 0);
                    AppUtils.showDialogSafely(activity, fragment, fm, TAG);
                }
            }
        } else if (id == R.id.menu_filter) {
            String key = FilterDialogFragment.filterStateKey;
            final String TAG = FilterDialogFragment.class.getSimpleName();
            FragmentManager fm = getChildFragmentManager();
            if (fm.findFragmentByTag(TAG) == null) {
                activity = getActivity();
                if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                    FilterDialogFragment fragment = new FilterDialogFragment();
                    fragment.setTargetFragment(this, 0);
                    AppUtils.showDialogSafely(activity, fragment, fm, TAG);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.all_install_log_frg, menu);
    }

    /**
     * Does nothing when the order is unchanged. The new order is written to "il_sort" and a backup
     * is requested unless the "so2p" argument is false; missing arguments or a missing key count
     * as true. For example, going from 1 to 3 stores 3, rebuilds the adapter with layoutKind 3 and
     * reloads.
     */
    @Override
    public final void onResult(int sortOrder) {
        if (this.sortOrder == sortOrder) {
            return;
        }

        BaseBundle extras = getArguments();
        if(extras != null ? extras.getBoolean("so2p", true) : true) {
            FragmentActivity activity = getActivity();
            String prefPrefix = PrefWnd.EXTRA_COMPONENT_NAME;
            PrefStore prefs = AppPrefs.getInstance();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putInt(sortOrder, "il_sort");
            editor.apply();
            MyBackupAgent.notifyDataChanged(activity);
        }

        this.sortOrder = sortOrder;
        createAdapter();
        loadData(true);
    }

    /**
     * colWidth 1 gives view mode 2, colWidth 2 gives view mode 3, and anything else, such as 0 or
     * 5, gives view mode 1. Needs a non-null adapter.
     */
    public final void applyColumnLayout() {
        int mode;
        String prefPrefix = PrefWnd.EXTRA_COMPONENT_NAME;
        switch (colWidth) {
            case 1:
                mode = 1;
                break;
            case 2:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }

        BaseCursorAdapter mAdp = adapter;
        if (mode == 0) {
            mAdp.viewMode = 1;
        } else if (mode==1){
            mAdp.viewMode = 2;
        } else {
            mAdp.viewMode = 3;
        }

        // Only mode 2, which comes from colWidth 2, asks setGridColumns for the two-column layout.
        final boolean _2Cols = (mode >= 2);
        ensureGrid();

        UsageDb.setGridColumns(gridView, _2Cols, AppIconCache.getIconForMode(getActivity(), mode));
    }

    @Override
    public final void onDestroy() {
        BaseCursorAdapter mAdp = adapter;
        if (mAdp != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.isChangingConfigurations();
            }
            mAdp.iconLoader.release();
        }

        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
        loadData(true);
    }

    /**
     * A single-choice list with the owner's current colWidth preselected. getOwnerFragment(true)
     * must return the InstallLogFragment set through setOwnerFragment, because the result is cast
     * to it.
     */
    public static final class ColWidthDialogFragment extends BaseDialogFrg {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();
            InstallLogFragment fragment = (InstallLogFragment) getTargetFragment();
            return DialogBuilders.createDialogBuilder(context)
                    .setTitle(R.string.menu_col_width)
                    .setSingleChoiceItems(R.array.col_width_opts,
                            fragment.colWidth,
                            new ColWidthClickListener(this))
                    .create();
        }
    }

    /**
     * A multi-choice filter over log type codes 1, 2 and 3, labelled installed, uninstalled and
     * replaced. The ticked codes are kept in selectedFilters, and FilterSaveClickListener handles
     * the OK button.
     */
    public static final class FilterDialogFragment extends BaseDialogFrg {
        public static final String filterStateKey = FilterDialogFragment.class.getName() + ".ft";

        /**
         * Holds the type codes that are ticked now; it is saved under filterStateKey so it
         * survives recreation.
         */
        public final ArrayList selectedFilters = new ArrayList();

        public FilterDialogFragment() {
        }

        /**
         * A fresh start loads the stored filter types, and a recreation restores the saved list. A
         * null list leaves nothing ticked.
         */
        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            ArrayList activityTypes;
            if (savedInstanceState == null) {
                getContext();
                activityTypes = PrefWnd.getIlFilterTypes();
            } else {
                activityTypes = savedInstanceState.getIntegerArrayList(filterStateKey);
            }

            ArrayList selectedFilters = this.selectedFilters;
            selectedFilters.clear();
            if (activityTypes != null) {
                selectedFilters.addAll(activityTypes);
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();

            // filterCol[i] is the code for label filterArr[i]; for example "Uninstalled" at index
            // 1 stands for code 2.
            int[] filterCol = {1, 2, 3};

            String[] filterArr = {
                    DateSizeUtils.capitalizeFirstLetter(context.getString(R.string.installed)),
                    DateSizeUtils.capitalizeFirstLetter(context.getString(R.string.uninstalled)),
                    DateSizeUtils.capitalizeFirstLetter(context.getString(R.string.replaced))
            };

            // A box is ticked when its code is in selectedFilters; for example a list of [1, 3]
            // gives {true, false, true}.
            boolean[] selFilterArr = new boolean[filterCol.length];
            for (int i = 0; i < selFilterArr.length; ++i) {
                selFilterArr[i] = selectedFilters.contains(filterCol[i]);
            }

            return DialogBuilders.createDialogBuilder(context)
                    .setTitle(R.string.filter)
                    .setMultiChoiceItems(filterArr, selFilterArr, new MultiChoiceListener(this, filterCol))
                    .setPositiveButton(android.R.string.ok, new FilterSaveClickListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putIntegerArrayList(filterStateKey, selectedFilters);
        }
    }

    /**
     * Returns true while a pinch is in progress, so the grid does not also scroll or register a
     * click. Otherwise it returns false and the grid handles the event normally.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (scaleGestureDetector.isInProgress()) {
            return true;
        }
        return false;
    }
}
