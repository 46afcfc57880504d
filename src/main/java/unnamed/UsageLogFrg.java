/*
 * Shows a usage or notification log in a sticky-header grid; log type 10 selects the notification
 * variant with its own preference keys and texts. Setup in onActivityCreated reads the sort order and column width
 * from preferences, saved state or arguments, then builds the adapter, the gesture handling and
 * the loader callbacks. onStart starts the loader with id 0, and refresh and onResult restart it. Sort
 * changes arrive through onResult, which may persist them before rebuilding the adapter and
 * reloading, while column width drives updateLayout. Item clicks read the clicked cursor row into
 * the adapter's shared record and open the app options window.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.GregorianCalendar;
import java.util.Random;

public final class UsageLogFrg extends PagedLazyFragment implements AdapterView.OnItemClickListener, IntCallback, View.OnTouchListener, TimeAwareFragment {
   /**
    * Saved-instance keys for sort order and column width, written in onSaveInstanceState and read
    * back in onActivityCreated.
    */
   public static final String SORT_ARG = UsageLogFrg.class.getSimpleName().concat(".sort");
   public static final String COL_WIDTH_ARG = UsageLogFrg.class.getSimpleName().concat(".cw");
   /**
    * Keys of the loader argument bundle built in loadLog.
    */
   public static final String LOADER_SORT_ARG = UsageLoaderCallbacks.class.getSimpleName().concat(".s");
   public static final String LOADER_STP_ARG = UsageLoaderCallbacks.class.getSimpleName().concat(".stp");
   public UsageAdapter adapter;
   /**
    * Set once onStart starts the loader, so later calls start it again only if loader 0 is gone.
    */
   public boolean loaderStarted;
   public UsageLogGridCallbacks loaderCallbacks;
   /**
    * Sort option index; setupAdapter also copies it into the adapter's layoutKind.
    */
   public int sortOrder;
   /**
    * Column width option, where 1 and 2 choose specific layouts in updateLayout. It also serves as
    * the preselected index in ColWidthDialog.
    */
   public int colWidth;
   /**
    * Created in onActivityCreated before the grid's touch listener is set, because onTouch uses it without a null
    * check.
    */
   public TimedScaleDetector scaleDetector;

   public final int getLogType() {
      // Defaults to 1 when there are no arguments or no "it" entry; 10 marks the notification log
      // and 6 a range instance.
      Bundle args = this.getArguments();
      if (args != null) {
         return args.getInt("it", 1);
      }
      return 1;
   }

   public final void loadLog(boolean restart) {
      Bundle bundle = new Bundle();
      bundle.putInt(LOADER_SORT_ARG, this.sortOrder);
      bundle.putBoolean(LOADER_STP_ARG, true);
      // setListShown(false, true) runs before the loader call in both branches.
      this.setListShown(false, true);
      // With restart the bundle goes to restartLoader; otherwise id 0 goes to initLoader, the same id that refresh and
      // onStart look up.
      if (restart) {
         LoaderManager.getInstance(this).restartLoader(0, bundle, this.loaderCallbacks);
         return;
      }
      LoaderManager.getInstance(this).initLoader(0, bundle, this.loaderCallbacks);
   }

   /** Makes sure the log's grid exists (InstallLogFragment's twin calls ensureGrid at the same places). */
   public final void configureView() {
      ensureGrid();
   }

   /** The day window's day handoff (UsageLogOfDayWnd.updateTime): the log's day ("t"), reloaded once loaded. */
   @Override
   public final void setDayTime(long dayTime) {
      if (this.getArguments() != null) {
         this.getArguments().putLong("t", dayTime);
         this.refresh();
      }
   }

   public final void refresh() {
      // Reloads only when the lifecycle is at least STARTED and loader 0 already exists; otherwise
      // nothing happens, since onStart does the first load.
      if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
            && LoaderManager.getInstance(this).getLoader(0) != null) {
         this.loadLog(true);
      }
   }

   public final void updateLayout() {
      int width = this.colWidth;
      String prefTag = PrefWnd.EXTRA_COMPONENT_NAME;
      boolean singleColumn = false;
      int mode;
      // colWidth 1 gives mode 1 and view mode 2. colWidth 2 gives mode 2, view mode 3 and true for
      // setGridColumns. Any other value gives mode 0 and view mode 1. For example, the default
      // width 2 passes true.
      if (width != 1) {
         if (width != 2) {
            mode = 0;
         } else {
            mode = 2;
         }
      } else {
         mode = 1;
      }

      BaseCursorAdapter holder = this.adapter;
      if (mode == 0) {
         holder.viewMode = 1;
      } else if (mode == 1) {
         holder.viewMode = 2;
      } else {
         holder.viewMode = 3;
      }

      if (mode == 2) {
         singleColumn = true;
      }

      this.configureView();
      UsageDb.setGridColumns(this.gridView, singleColumn, AppIconCache.computeColumnCount(this.getActivity(), mode));
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Returns early until the host shows this page (isFragmentHandled). A set started flag with an existing loader 0
      // also skips, so repeated calls load only once.
      if (!this.getHolder().isFragmentHandled()) {
         return;
      }
      if (this.loaderStarted && LoaderManager.getInstance(this).getLoader(0) != null) {
         return;
      }
      this.loaderStarted = true;
      this.loadLog(false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      BaseCursorAdapter holder = this.adapter;
      if (holder != null) {
         // Icon loading is stopped after the superclass step; the adapter may still be null before
         // setup.
         holder.iconLoader.resume();
      }
   }

   @Override
   public final void onPause() {
      BaseCursorAdapter holder = this.adapter;
      if (holder != null) {
         // Icon resources are released before the superclass step runs.
         holder.iconLoader.pause();
      }

      super.onPause();
   }

   @Override
   public final void onDestroy() {
      BaseCursorAdapter holder = this.adapter;
      if (holder != null) {
         Activity activity = this.getActivity();
         if (activity != null) {
            activity.isChangingConfigurations();
         }
         // Shuts down the icon loader, then calls super.onDestroy() whether or not an adapter exists.
         holder.iconLoader.release();
      }
      super.onDestroy();
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle args = this.getArguments();
      int logType = this.getLogType();
      String prefTag = PrefWnd.EXTRA_COMPONENT_NAME;
      int width;
      if (logType == 10) {
         // Log type 10 reads the "ncl_" preference keys and any other type the "ul_" keys; sort
         // defaults to 1 and width to 2.
         sortOrder = AppPrefs.getInstance().getInt("ncl_sort", 1);
         width = AppPrefs.getInstance().getInt("ncl_col_w", 2);
      } else {
         sortOrder = AppPrefs.getInstance().getInt("ul_sort", 1);
         width = AppPrefs.getInstance().getInt("ul_col_w", 2);
      }
      colWidth = width;

      // Saved state wins over preferences for both values. Without saved state, an "iso" argument
      // overrides only the sort order.
      if (savedInstanceState != null) {
         sortOrder = savedInstanceState.getInt(SORT_ARG, sortOrder);
         colWidth = savedInstanceState.getInt(COL_WIDTH_ARG, colWidth);
      } else if (args != null && args.containsKey("iso")) {
         sortOrder = args.getInt("iso");
      }

      this.configureView();
      GridView gridView = this.gridView;
      gridView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.wnd_l_keyline1), 0,
            this.getResources().getDimensionPixelSize(R.dimen.wnd_r_keyline1), 0);
      gridView.setClipToPadding(true);
      gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      ((StickyGridView) gridView).setHeadersIgnorePadding(true);

      try {
         gridView.setFastScrollEnabled(true);
      } catch (Exception e) {
         // fast scrolling is optional
      }

      gridView.setOnItemClickListener(this);
      gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
      gridView.requestFocus();
      // setupAdapter must run before the saved adapter state is restored below, because it assigns
      // this.adapter.
      this.setupAdapter();
      // The detector is built before the touch listener is attached because onTouch calls it
      // without a null check.
      this.scaleDetector = new TimedScaleDetector(this.getActivity(), new ScaleListener(this, 3));
      gridView.setOnTouchListener(this);
      gridView.setOnScrollListener(new ScrollListenerAdapter(4));
      if (savedInstanceState != null) {
         this.adapter.stateHolder.restoreState(savedInstanceState);
      }

      String emptyText;
      // The empty-state text includes the licensed app name and differs for the notification log.
      if (logType == 10) {
         Random random = AppBase.random;
         emptyText = this.getString(R.string.no_notification_log, CoroutineUtils.defaultScope().getDisplayName());
      } else {
         Random random = AppBase.random;
         emptyText = this.getString(R.string.no_usage_log, CoroutineUtils.defaultScope().getDisplayName());
      }
      this.setEmptyText(emptyText);

      // Callbacks are created after the adapter; loadLog passes them to the LoaderManager.
      this.loaderCallbacks = new UsageLogGridCallbacks(this);
      // Refresh events from EventViewModel are observed with getViewLifecycleOwner() as owner and routed to a
      // LoaderFactory that holds this fragment.
      new ViewModelProvider(this).get(EventViewModel.class).observeRefresh(this.getViewLifecycleOwner(), new LoaderFactory(7, this));
      this.setupObservers();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (this.getActivity() != null) {
         int itemId = item.getItemId();
         // Opens a choice dialog from the install_log_sort_opts array with the current sort order
         // preselected.
         if (itemId == R.id.menu_sort) {
            int current = this.sortOrder;
            int requestCode = SortOptionsDialog.REQUEST_CODE;
            String dialogTag = PickerDialogFragment.TAG;
            PaddingUtils.showPickerDialog(this, current, R.array.install_log_sort_opts, SortOptionsDialog.class);
            return true;
         }
         if (itemId == R.id.menu_refresh) {
            this.refresh();
            return true;
         }
         // A dialog already present under the ColWidthDialog tag, or an invalid window, prevents a
         // second one, but the item still counts as handled.
         if (itemId == R.id.menu_col_width) {
            String tag = ColWidthDialog.class.getSimpleName();
            FragmentManager manager = getParentFragmentManager();
            if (manager != null && manager.findFragmentByTag(tag) == null) {
               FragmentActivity activity = this.getActivity();
               if (!blBaseGgFrgWnd.IsWndInvalid(activity)) {
                  ColWidthDialog dialog = new ColWidthDialog();
                  dialog.setTargetFragment(this, 0);
                  AppUtils.showDialogSafely(activity, dialog, getParentFragmentManager(), tag);
                  return true;
               }
            }
            return true;
         }
      }
      // Returns false when there is no activity or for items not handled here.
      return false;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Sort, width and the adapter's own state are saved; the adapter part is skipped while the
      // adapter is null.
      outState.putInt(SORT_ARG, sortOrder);
      outState.putInt(COL_WIDTH_ARG, colWidth);
      StatefulAdapter stateful = this.adapter;
      if (stateful != null) {
         stateful.stateHolder.save(outState);
      }
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.all_usage_log_frg, menu);
   }

   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      MenuItem item = menu.findItem(R.id.menu_sort);
      if (item != null) {
         Bundle args = this.getArguments();
         // The sort item is hidden when the "hso" argument is true, which both factory methods
         // set.
         item.setVisible(!(args != null ? args.getBoolean("hso", false) : false));
         item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      }

      // The ignore-list items are always hidden on this screen.
      MenuItem addItem = menu.findItem(R.id.menu_add_to_ignored);
      if (addItem != null) {
         addItem.setVisible(false);
      }

      MenuItem removeItem = menu.findItem(R.id.menu_remove_from_ignored);
      if (removeItem != null) {
         removeItem.setVisible(false);
      }
   }

   @Override
   public final GridView createGridView() {
      // onActivityCreated casts the grid to StickyGridHeadersGridView, so this must return a compatible view.
      return new StickyGridView(this.getActivity());
   }

   public final void setupAdapter() {
      AppCompatActivity activity = (AppCompatActivity) this.getActivity();
      long[] endTimes = null;
      // A fresh adapter with no cursor is built on every call, including after a sort change in
      // onResult.
      UsageAdapter usageAdapter = new UsageAdapter(activity, (Cursor) null);
      usageAdapter.layoutKind = 1;
      // The notification log (type 10) shows counts of notifications instead of usage time.
      usageAdapter.variant = this.getLogType();
      usageAdapter.record = new AppUsageRecord();
      usageAdapter.calendar = new GregorianCalendar();
      this.adapter = usageAdapter;
      this.setListAdapter(usageAdapter);
      // layoutKind is first set to 1, then replaced by the current sortOrder after attaching.
      this.adapter.layoutKind = this.sortOrder;

      Bundle args = this.getArguments();
      long[] beginTimes;
      if (args != null) {
         beginTimes = args.getLongArray("bt");
      } else {
         beginTimes = null;
      }

      Bundle endArgs = this.getArguments();
      if (endArgs != null) {
         endTimes = endArgs.getLongArray("et");
      }

      // A date-range label needs both the "bt" and "et" arrays and a log type other than 6, and
      // only their first elements are used. newRangeInstance stores type 6, so its instances skip
      // the label.
      if (beginTimes != null && endTimes != null) {
         Bundle typeArgs = this.getArguments();
         if ((typeArgs != null ? typeArgs.getInt("it", 6) : 6) != 6) {
            this.adapter.dateRangeLabel = DateUtils.formatDateRange(activity, beginTimes[0], endTimes[0], DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
         }
      }

      // updateLayout sets the new adapter's view mode and the grid columns from colWidth.
      this.updateLayout();
   }

   @Override
   public final void onRefresh() {
      this.refresh();
   }

   @Override
   public final int handleStep(DeferredDialogFragment callback, int step, boolean animate) {
      FragmentActivity activity = this.requireActivity();
      // Step 0 highlights the view found by R.id.icon and returns 3 when the showcase is shown, 2
      // when it is not; any other step returns 1.
      if (step == 0) {
         if (TipHelper.showTip(activity, animate, "app_list_app", this.findViewById(R.id.icon),
               this.getString(R.string.scv_app_item_title), this.getString(R.string.scv_app_item_desc), false,
               android.view.Gravity.CENTER, callback)) {
            return 3;
         }
         return 2;
      }
      return 1;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Every event goes to the scale detector. While a scale is in progress the event is
      // consumed, so the grid does not handle it as well.
      this.scaleDetector.onTouchEvent(event);
      if (this.scaleDetector.isInProgress()) {
         return true;
      }
      return false;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Object tag = view.getTag();
      PseudoAppObj app = null;
      // Only rows whose view tag is an ItemViewCache are handled; other clicks do nothing.
      ItemViewCache holder = tag instanceof ItemViewCache ? (ItemViewCache) tag : null;
      if (holder != null) {
         ImageView icon = holder.icon;
         UsageAdapter usageAdapter = this.adapter;
         Context context = this.getActivity();
         AppUsageRecord record = usageAdapter.record;
         Cursor cursor = (Cursor) usageAdapter.getItem(position);
         if (cursor != null) {
            // The cursor row is copied into the adapter's single shared record, so its values are
            // overwritten on each click.
            UsageHistoryUtil.readFullRecord(cursor, record);
            app = usageAdapter.getPseudoApp(record.packageName, record.className);
            // Long.MIN_VALUE in lastUpdateTime marks an app object that is not yet filled; filled
            // ones are opened as they are.
            if (app.lastUpdateTime == Long.MIN_VALUE) {
               PackageManager packageManager = context.getPackageManager();
               String packageName = app.packageName;
               if (packageName != null) {
                  // Values from the log record are set first and the app is marked not installed,
                  // so a failed lookup still leaves usable values.
                  app.installed = false;
                  app.category = -1;
                  app.rank = Integer.MIN_VALUE;
                  app.lastUpdateTime = record.lastUpdate;
                  app.installTime = Long.MIN_VALUE;
                  app.versionName = record.versionName;
                  app.size = record.dataSize;
                  app.installState = record.installType;

                  try {
                     // A found package overrides installed, category and firstInstallTime.
                     // NameNotFoundException keeps the record values but sets installType to 2.
                     PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                     if (packageInfo != null) {
                        app.installed = true;
                        app.category = AppCategory.getCategory(packageInfo.applicationInfo);
                        app.installTime = packageInfo.firstInstallTime;
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     app.installed = false;
                     app.installState = 2;
                  } catch (Exception e) {
                     // keep the values taken from the log record
                  }
               }
            }
         }

         if (app != null) {
            // The final argument is true only for the notification log, type 10.
            AppOpts2Wnd.startWithTransition(this.getActivity(), app, false, icon, null, this.getLogType() == 10);
         }
      }
   }

   @Override
   public final void onResult(int option) {
      // Choosing the current order does nothing.
      if (this.sortOrder == option) {
         return;
      }

      Bundle args = this.getArguments();
      // Persisting is on by default and is turned off by the "so2p" false that both factory
      // methods store. The preference key follows the log type, and MyBackupAgent is notified
      // after each write.
      if (args != null ? args.getBoolean("so2p", true) : true) {
         if (this.getLogType() == 10) {
            FragmentActivity activity = this.getActivity();
            String prefTag = PrefWnd.EXTRA_COMPONENT_NAME;
            PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
            editor.putInt(option, "ncl_sort");
            editor.apply();
            MyBackupAgent.notifyDataChanged(activity);
         } else {
            FragmentActivity activity = this.getActivity();
            String prefTag = PrefWnd.EXTRA_COMPONENT_NAME;
            PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
            editor.putInt(option, "ul_sort");
            editor.apply();
            MyBackupAgent.notifyDataChanged(activity);
         }
      }

      // The new order is stored before setupAdapter so the rebuilt adapter picks it up; the loader
      // then restarts.
      this.sortOrder = option;
      this.setupAdapter();
      this.loadLog(true);
   }

   public static final class ColWidthDialog extends BaseDialogFrg {
      @Override
      public final Dialog onCreateDialog(Bundle savedInstanceState) {
         Context context = this.requireContext();
         // The owner fragment must be a UsageLogFrg, whose colWidth is used as the preselected
         // index into col_width_opts.
         UsageLogFrg fragment = (UsageLogFrg) this.getTargetFragment();
         return DialogBuilders.createDialogBuilder(context).setTitle(R.string.menu_col_width)
               .setSingleChoiceItems(R.array.col_width_opts, fragment.colWidth, new ColWidthClickListener(this))
               .create();
      }
   }

   /**
    * Arguments for a single log: the given type and time, sort option 1, the sort menu hidden and
    * sort changes not persisted.
    */
   public static UsageLogFrg newInstance(int logType, long time) {
      UsageLogFrg fragment = new UsageLogFrg();
      Bundle args = new Bundle();
      args.putInt("it", logType);
      args.putLong("t", time);
      args.putBoolean("so2p", false);
      args.putInt("iso", 1);
      args.putBoolean("hso", true);
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Same flags as newInstance, but with type 6 and the begin and end time arrays that
    * setupAdapter reads.
    */
   public static UsageLogFrg newRangeInstance(long[] beginTimes, long[] endTimes) {
      UsageLogFrg fragment = new UsageLogFrg();
      Bundle args = new Bundle();
      args.putInt("it", 6);
      args.putLongArray("bt", beginTimes);
      args.putLongArray("et", endTimes);
      args.putBoolean("so2p", false);
      args.putInt("iso", 1);
      args.putBoolean("hso", true);
      fragment.setArguments(args);
      return fragment;
   }
}
