/*
 * Reference object of arity 3 naming TimedValue.register, used to hook a TimedValue's timeout into
 * a select. invoke treats the first argument as the TimedValue and the second as the TaskHost. It
 * either completes the host at once or schedules a delayed completion through the context's Delay.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.collection.MutableScatterMap;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.LogLoadCallback;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
// play_billing's zzbw (the product list of kind 20) is package-private: kept as Object.

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import kotlin.reflect.KProperty;

/**
 * One object serves many callback roles. The kind chosen at construction decides what target
 * holds, and every method casts target to the type its switch expects. Shown pairs are: 1 String,
 * 2 UsageLogChartFragment2, 3 ActivityTokenHelper, 8 StatsFragment, 9 TimeSlot, 10 DashboardWnd,
 * 11 EditHuaListFragment, 12 IgnoreListFrg, 16 ManagePinnedAppsListFrg, 19 PercentageChartFrg, 20
 * zzbw, 22 UsageTimeChartFragment, 23 UninstalledAppsFragment and 29 DailyUsageInfo. Calling a method whose
 * default branch expects another type throws ClassCastException.
 */
public final class TaskDispatcher implements DragListener, Refreshable, Lockable, ChartDataSource, FragmentResultListener, Resettable, IndexedIntSource, QueryCallback, SearchQueryListener {
    public static volatile boolean initialized;
    /**
     * Kind 1 keeps a String target, so toString returns the name.
     */
    public static final TaskDispatcher STORE = new TaskDispatcher(1, "STORE");
    public static final TaskDispatcher TRANSPORT = new TaskDispatcher(1, "TRANSPORT");
    public final int kind;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The kind is always 9 whatever i is. i and j only go into the TimeSlot.
     */
    public TaskDispatcher(int i, long j) {
        this.kind = 9;
        ConnectionPool timeSlot = new ConnectionPool(i, java.util.concurrent.TimeUnit.MINUTES.toNanos(j));
        this.target = timeSlot;
    }

    /**
     * Kinds 13, 14 and 21 get a new target of their own. Any other kind stores the default
     * uncaught exception handler as it is when this constructor runs, and that handler may be
     * null.
     */
    public TaskDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 13:
                this.target = new BitmapLruCache(524288, 0);
                return;
            case 14:
                // The holder is handed this dispatcher before target is assigned, so it must not
                // read target while it is being built.
                this.target = new CallbackHolder(1, this);
                return;
            case 21:
                this.target = new LinkedHashSet<>();
                return;
            default:
                this.target = Thread.getDefaultUncaughtExceptionHandler();
                return;
        }
    }

    private final void noOp() {
    }

    private final void ignoreEvent() {
    }

    private final void skipUpdate() {
    }

    private final void idle() {
    }

    private final void pass() {
    }

    /** startOfHoursAgo under the name the usage widget updater uses for its timeline item ids. */
    public static long hoursAgoMillis(int hoursAgo) {
        return startOfHoursAgo(hoursAgo);
    }

    // Start of the hour lying the given number of hours back today, or 0 if that falls before midnight.
    public static long startOfHoursAgo(int i) {
        Calendar calendar = DateSizeUtils.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE, 13 is SECOND and 14 is MILLISECOND. At
        // 14:37 with i = 3 the result is 11:00:00.000 today. With i = 15 it is 0, because the hour
        // does not wrap into yesterday.
        int hour = calendar.get(Calendar.HOUR_OF_DAY) - i;
        if (hour < 0) {
            return 0L;
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Kind 29 collects the events of the day containing j, from the start of that day to the value
     * addDays(1, j) gives.
     */
    public TaskDispatcher(Context context, long j) {
        this.kind = 29;
        long dayStart = DateSizeUtils.startOfDay(j);
        long nextDay = DateSizeUtils.addDays(1, j);
        this.target = new DailyUsageInfo(dayStart, nextDay, false);
        Cursor cursor = EventLogHelper.queryEventsForDay(context, j);
        // With a null cursor the usage info stays empty. The cursor is closed only after load
        // returns.
        if (cursor != null) {
            ((DailyUsageInfo) this.target).load(cursor);
            cursor.close();
        }
    }

    public TaskDispatcher(ResolvedFlags resolvedFlags) {
        this.kind = 20;
        this.target = resolvedFlags.kind;
    }

    @Override
    public String toString() {
        // Only kind 1 holds a String. Every other kind uses the identity string from Object.
        switch (this.kind) {
            case 1:
                return (String) this.target;
            default:
                return super.toString();
        }
    }

    public void reload() {
        // Kinds 8, 19 and 22 do nothing here. The default branch expects the time-mode
        // UsageTimeLineChartFrg.
        switch (this.kind) {
            case 2: {
                UsageLogChartFragment2 chartFrg = (UsageLogChartFragment2) this.target;
                String key = UsageLogChartFragment2.FORCE_RELOAD_KEY;
                chartFrg.updateMoreVisibility();
                return;
            }
            case 8:
            case 19:
            case 22:
                break;
            default: {
                UsageTimeLineChartFrg usageTimeLineChartFrg = (UsageTimeLineChartFrg) this.target;
                KProperty[] properties = UsageTimeLineChartFrg.viewProperties;
                usageTimeLineChartFrg.updateDateLabels(usageTimeLineChartFrg.getM_vChart().cursorTime);
                break;
            }
        }
    }

    @Override
    public void clearFilter() {
        // This undoes a search. The filter is reset to null and the normal menu comes back. Kind
        // 23 also leaves search mode and tells the activity.
        switch (this.kind) {
            case 3: {
                AppListBaseFrg listFrg = (AppListBaseFrg) this.target;
                String key = AppListBaseFrg.KEY_FORCE;
                // The filter runs only while the view exists, but the menu, refresh and count
                // updates below run either way.
                if (listFrg.getView() != null) {
                    listFrg.getAdapter().getFilter().filter(null);
                }
                listFrg.requireActivity().invalidateOptionsMenu(); // the normal menu again (showNormalMenu(true) of the old list page)
                listFrg.setRefreshEnabled(false);
                listFrg.setListShown(false); // setLoadingVisible(true): the progress in place of the list
                // The count comes from the adapter's items. It reaches the window only when a host
                // is set, and that host must be an AppListWnd.
                int size = listFrg.getAdapter().items.size();
                ActionBarOwner host = listFrg.host;
                if (host != null) {
                    AppListWnd wnd = (AppListWnd) (Object) host;
                    wnd.selectedCount = size;
                    wnd.showCount(size);
                }
                return;
            }
            case 12: {
                IgnoreListFragment ignoreListFrg = (IgnoreListFragment) this.target;
                if (ignoreListFrg.getView() != null) {
                    IgnoreListAdapter adapter = ignoreListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(null);
                    }
                }
                return;
            }
            case 16: {
                ManagePinnedAppsListFrg mpaListFrg = (ManagePinnedAppsListFrg) this.target;
                if (mpaListFrg.getView() == null) {
                    KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
                } else {
                    ((PinnedAppsAdapter2) mpaListFrg.adapter.getValue()).getFilter().filter(null);
                }
                return;
            }
            case 23: {
                UninstalledAppsFragment uninstalledFrg = (UninstalledAppsFragment) this.target;
                UninstalledAppsAdapter adapter = uninstalledFrg.adapter;
                // Search mode is turned off before applySearch(null), so the adapter is out of
                // search mode when the empty query is applied.
                if (adapter.sectionsDisabled) {
                    adapter.sectionsDisabled = false;
                }
                UninstalledAppsFragment.setSearchQuery(uninstalledFrg, null);
                uninstalledFrg.searchHelper.showOtherItems(true);
                FragmentActivity activity = uninstalledFrg.getActivity();
                // The activity must implement FragmentToggleCallback. It gets true when search
                // closes and false when it opens.
                if (activity != null) {
                    ((FragmentToggleCallback) activity).setActive(true);
                }
                return;
            }
            default: {
                DontTrackAppsFragment appListFrg = (DontTrackAppsFragment) this.target;
                if (appListFrg.getView() != null) {
                    IgnoreListAdapter adapter = appListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(null);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onQueryResult(BillingResult result, List list) {
        // Only an OK result changes the product map (the billing product store: BillingHelper's productCache,
        // which getProduct reads once connected). The callback below runs for every result.
        if ((result.getResponseCode() == 0)) {
            BillingHelper holder = BillingHelper.getInstance();
            // A null list on success leaves the previous products and the loaded flag untouched.
            if (list != null) {
                java.util.LinkedHashMap map;
                map = holder.productCache;
                // The loaded flag, the clear and the refill all happen under the map's own lock.
                // Readers that take the same lock never see a half-filled map.
                synchronized (map) {
                    holder.connected = true;
                    holder.productCache.clear();
                    for (com.android.billingclient.api.ProductDetails product : (List<com.android.billingclient.api.ProductDetails>) list) {
                        holder.productCache.put(product.getProductId(), product);
                    }
                }
            } else {
                holder.getClass();
            }
        }
        ((LogLoadCallback) ((CategoryViewHolder) this.target).callback).onLogLoaded(result);
    }

    public int getCountAt(int i) {
        com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg usageTimeLineChartFrg = (com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg) this.target;
        KProperty[] properties = com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg.viewProperties;
        return usageTimeLineChartFrg.usageCounts.valueAt(i);
    }

    public void applyFilter(String str) {
        switch (this.kind) {
            case 3: {
                AppListBaseFrg listFrg = (AppListBaseFrg) this.target;
                String key = AppListBaseFrg.KEY_FORCE;
                if (listFrg.getView() != null) {
                    listFrg.getAdapter().getFilter().filter(str);
                }
                return;
            }
            case 12: {
                IgnoreListFragment ignoreListFrg = (IgnoreListFragment) this.target;
                if (ignoreListFrg.getView() != null) {
                    IgnoreListAdapter adapter = ignoreListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(str);
                    }
                }
                return;
            }
            case 16: {
                ManagePinnedAppsListFrg mpaListFrg = (ManagePinnedAppsListFrg) this.target;
                if (mpaListFrg.getView() == null) {
                    KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
                } else {
                    ((PinnedAppsAdapter2) mpaListFrg.adapter.getValue()).getFilter().filter(str);
                }
                return;
            }
            case 23:
                UninstalledAppsFragment.setSearchQuery((UninstalledAppsFragment) this.target, str);
                return;
            default: {
                DontTrackAppsFragment appListFrg = (DontTrackAppsFragment) this.target;
                if (appListFrg.getView() != null) {
                    IgnoreListAdapter adapter = appListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(str);
                    }
                }
                return;
            }
        }
    }

    public int getCount() {
        com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg usageTimeLineChartFrg = (com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg) this.target;
        KProperty[] properties = com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg.viewProperties;
        return usageTimeLineChartFrg.usageCounts.size();
    }

    public ArrayList getNonEmptyIds() {
        com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg usageTimeLineChartFrg = (com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg) this.target;
        KProperty[] properties = com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg.viewProperties;
        usageTimeLineChartFrg.getLogViewModel().getClass();
        ArrayList categories = CategoryRegistry.getCategories(true);
        // The category list size is only a capacity hint, with 10 used as the default.
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionUtil.sizeOrDefault(categories, 10));
        for (Object category : categories) {
            arrayList.add(Integer.valueOf(((SortableItem) category).id));
        }
        ArrayList arrayList2 = new ArrayList();
        for (Integer id : arrayList) {
            int intValue = id.intValue();
            // Categories with zero or negative usage are left out. The order follows
            // getCategories.
            if (usageTimeLineChartFrg.usageCounts.get(intValue) > 0) {
                arrayList2.add(id);
            }
        }
        return arrayList2;
    }

    public void onHidden() {
        // This mirrors onShown: paging is turned off here and back on there. It applies only when
        // the activity is the host type each kind expects. Kind 22 does nothing.
        switch (this.kind) {
            case 2: {
                FragmentActivity activity = ((UsageLogChartFragment2) this.target).getActivity();
                if (activity instanceof OnResumeCallback) {
                    ((OnResumeCallback) activity).disablePaging();
                }
                return;
            }
            case 8: {
                FragmentActivity activity = ((ChartCheckyFragment) this.target).getActivity();
                if (activity instanceof CheckyLogHost) {
                    MyViewPager pager = ((CheckyLogWnd) ((CheckyLogHost) activity)).pager;
                    if (pager != null) {
                        pager.pagingEnabled = false;
                    }
                }
                return;
            }
            case 19: {
                FragmentActivity activity = ((PercentageChartFrg) this.target).getActivity();
                if (activity instanceof UsageLogHost) {
                    ((CategoryUsageLogWnd) ((UsageLogHost) activity)).getViewPager().pagingEnabled = false;
                }
                return;
            }
            case 22:
                break;
            default: {
                FragmentActivity activity = ((UsageTimeLineChartFrg) this.target).getActivity();
                if (activity instanceof TimeModeLogHost) {
                    ((UserTimeModeUsageLogWnd) ((TimeModeLogHost) activity)).getViewPager().pagingEnabled = false;
                }
                break;
            }
        }
    }

    public boolean clearSearchView() {
        // Returns true when a search view exists. Kinds 3 and 23 also save the current query to
        // the suggestions and detach the adapter. onSearchOpened attaches a new one.
        switch (this.kind) {
            case 3: {
                PurchaseState helper = ((AppListBaseFrg) this.target).searchHelper;
                if (helper == null) {
                    helper = null;
                }
                SearchView searchView = helper.searchView;
                if (searchView != null) {
                    CursorAdapter suggestionsAdapter = searchView.getSuggestionsAdapter();
                    if (suggestionsAdapter != null) {
                        SearchSuggestionAdapter suggestionAdapter = (SearchSuggestionAdapter) suggestionsAdapter;
                        CharSequence query = searchView.getQuery();
                        // The query is saved before the adapter is removed, because afterwards it
                        // can no longer be reached from the search view.
                        suggestionAdapter.saveQuery(query != null ? query.toString() : null);
                        searchView.setSuggestionsAdapter(null);
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                SearchViewController helper = ((IgnoreListFragment) this.target).searchController;
                return helper != null && helper.searchView != null;
            }
            case 16: {
                SearchViewController helper = ((ManagePinnedAppsListFrg) this.target).optionsMenu;
                if (helper == null) {
                    helper = null;
                }
                return helper.searchView != null;
            }
            case 23: {
                SearchView searchView = ((UninstalledAppsFragment) this.target).searchHelper.searchView;
                if (searchView != null) {
                    CursorAdapter suggestionsAdapter = searchView.getSuggestionsAdapter();
                    if (suggestionsAdapter != null) {
                        CharSequence query = searchView.getQuery();
                        ((SearchSuggestionAdapter) suggestionsAdapter).saveQuery(query == null ? null : query.toString());
                        searchView.setSuggestionsAdapter(null);
                    }
                    return true;
                }
                return false;
            }
            default: {
                SearchViewController helper = ((DontTrackAppsFragment) this.target).searchController;
                return helper != null && helper.searchView != null;
            }
        }
    }

    public void onSearchOpened() {
        // Kind 3 clears the filter, hides the normal menu, enables refresh and hides loading, the
        // reverse of clearFilter. It then attaches a new suggestions adapter.
        switch (this.kind) {
            case 3: {
                AppListBaseFrg listFrg = (AppListBaseFrg) this.target;
                String key = AppListBaseFrg.KEY_FORCE;
                if (listFrg.getView() != null) {
                    listFrg.getAdapter().getFilter().filter(null);
                }
                listFrg.requireActivity().invalidateOptionsMenu(); // the search menu (showNormalMenu(false) of the old list page)
                listFrg.setRefreshEnabled(true);
                listFrg.setListShown(true); // setLoadingVisible(false)
                PurchaseState helper = listFrg.searchHelper;
                if (helper == null) {
                    helper = null;
                }
                SearchView searchView = helper.searchView;
                if (searchView != null) {
                    Context context = searchView.getContext();
                    searchView.setSuggestionsAdapter(new SearchSuggestionAdapter(context, SearchSuggestionAdapter.historyCursor(context)));
                }
                return;
            }
            case 12: {
                IgnoreListFragment ignoreListFrg = (IgnoreListFragment) this.target;
                if (ignoreListFrg.getView() != null) {
                    IgnoreListAdapter adapter = ignoreListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(null);
                    }
                }
                return;
            }
            case 16: {
                ManagePinnedAppsListFrg mpaListFrg = (ManagePinnedAppsListFrg) this.target;
                if (mpaListFrg.getView() == null) {
                    KProperty[] properties = ManagePinnedAppsListFrg.viewProperties;
                } else {
                    ((PinnedAppsAdapter2) mpaListFrg.adapter.getValue()).getFilter().filter(null);
                }
                return;
            }
            case 23: {
                UninstalledAppsFragment uninstalledFrg = (UninstalledAppsFragment) this.target;
                UninstalledAppsAdapter adapter = uninstalledFrg.adapter;
                if (!adapter.sectionsDisabled) {
                    adapter.sectionsDisabled = true;
                }
                // The last query is applied again only after search mode is on.
                UninstalledAppsFragment.setSearchQuery(uninstalledFrg, uninstalledFrg.searchQuery);
                uninstalledFrg.searchHelper.showOtherItems(false);
                FragmentActivity activity = uninstalledFrg.getActivity();
                if (activity != null) {
                    ((FragmentToggleCallback) activity).setActive(false);
                }
                SearchView searchView = uninstalledFrg.searchHelper.searchView;
                if (searchView != null) {
                    Context context = searchView.getContext();
                    searchView.setSuggestionsAdapter(new SearchSuggestionAdapter(context, SearchSuggestionAdapter.historyCursor(context)));
                }
                return;
            }
            default: {
                DontTrackAppsFragment appListFrg = (DontTrackAppsFragment) this.target;
                if (appListFrg.getView() != null) {
                    IgnoreListAdapter adapter = appListFrg.adapter;
                    if (adapter != null) {
                        ((SearchFilter) adapter.filter).filter(null);
                    }
                }
                return;
            }
        }
    }

    public void onBillingDisconnected() {
        // Both connection flags are cleared, so the manager no longer counts as ready or
        // connecting.
        BillingManager billingManager = (BillingManager) this.target;
        billingManager.isReady = false;
        billingManager.isConnecting = false;
        billingManager.reconnectDelayMs = 1000L;
        BaseApplication app = BaseApplication.instance;
        // The message is written only when logging is enabled.
        if (DebugLog.isLoggingEnabled()) {
            ((AppBase) BaseApplication.instance).getClass();
            Diagnostics2.logMessage("IAB: disconnected");
        }
    }

    public void onPurchase(BillingResult result) {
        ((BillingManager) this.target).onStartConnectionFinished(result, true);
    }

    public void onLicenseChecked(BillingResult result, List list) {
        // Purchases are logged only for an OK result with a list. The main window is updated in
        // every case.
        if ((result.getResponseCode() == 0) && list != null) {
            Random random = AppBase.random;
            Context context = CoroutineUtils.getAppContext();
            context.getString(R.string.app_build_date);
            context.getString(R.string.app_build_time);
            LicWnd.refreshLicenseState(context, null);
            for (Purchase2 purchase : (List<Purchase2>) list) {
                LicWnd.logPurchaseResult(context, purchase, 1);
            }
        }
        // The target is a weak reference. Nothing is updated if the window has been collected or
        // has no content.
        MainWndBase mainWnd = (MainWndBase) ((WeakReference) this.target).get();
        if (mainWnd != null && mainWnd.findViewById(android.R.id.content) != null) {
            mainWnd.postStep(5);
        }
    }

    @Override
    public void onTimeChanged(long j) {
        switch (this.kind) {
            case 2: {
                UsageLogChartFragment2 chartFrg = (UsageLogChartFragment2) this.target;
                String text = chartFrg.chart.describeAt(j, false);
                Context context = chartFrg.getActivity();
                if (context != null) {
                    String desc;
                    if (chartFrg.getTargetPackage() == null) {
                        desc = context.getString(R.string.usage_apps_time_desc);
                    } else {
                        desc = context.getString(R.string.usage_app_time_desc, context.getString(R.string.app));
                    }
                    // The time goes to a day key and back, so the title shows the day that
                    // contains j.
                    chartFrg.countDesc.setText(TextJoin.concat(DateSizeUtils.formatDay(context, DateSizeUtils.fromDayKey(DateSizeUtils.toDayKey(j))), ", ", desc));
                    chartFrg.countView.setText(text, TextView.BufferType.SPANNABLE);
                    ImageUtils.styleText(chartFrg.countView, true, true);
                }
                // A pending selection is applied once and then cleared, so later time changes do
                // not select it again.
                Long pending = chartFrg.selectedTime;
                if (pending != null) {
                    chartFrg.chart.scrollTo(pending);
                    chartFrg.selectedTime = null;
                }
                String key = UsageLogChartFragment2.FORCE_RELOAD_KEY;
                chartFrg.updateMoreVisibility();
                return;
            }
            case 8: {
                ChartCheckyFragment statsFragment = (ChartCheckyFragment) this.target;
                String text = statsFragment.chartView.describeAt(j, false);
                Context context = statsFragment.getActivity();
                if (context != null) {
                    statsFragment.titleText.setText(TextJoin.concat(DateSizeUtils.formatDay(context, DateSizeUtils.fromDayKey(DateSizeUtils.toDayKey(j))), ", ", context.getString(R.string.checky_times_desc)));
                    statsFragment.subtitleText.setText(text);
                }
                Long pending = statsFragment.savedPosition;
                if (pending != null) {
                    statsFragment.chartView.scrollTo(pending);
                    statsFragment.savedPosition = null;
                }
                return;
            }
            case 19: {
                PercentageChartFrg percentageChartFrg = (PercentageChartFrg) this.target;
                // The old two-chart twin: the fragment's one chart now reports its cursor through
                // Dispatcher kind 19 (PercentageChartFrg.onViewCreated), which this hands on to.
                new Dispatcher(percentageChartFrg, (byte) 19).onCursorMoved(j);
                return;
            }
            case 22: {
                UsageTimeChartFragment dayLogFrg = (UsageTimeChartFragment) this.target;
                ViewFinder descViewRef = dayLogFrg.count;
                ActivityTokenHelper config = UsageTimeChartFragment.defaultFactory;
                ((TimeRangeViewModel) dayLogFrg.viewModel.getValue()).time = j;
                String text = dayLogFrg.getBarChart().describeAt(j, true);
                // Text before the first tab becomes the title and the rest becomes the
                // description. If there is no tab, or the tab is at index 0, both views keep their
                // old text.
                int tabIndex = StringUtils3.indexOf(text, '\t', 0, 4);
                if (tabIndex > 0) {
                    ViewFinder titleViewRef = dayLogFrg.countDesc;
                    ChartColor[] properties = UsageTimeChartFragment.viewProperties;
                    ((TextView) titleViewRef.getValue(dayLogFrg, properties[1])).setText(text.substring(0, tabIndex));
                    ((TextView) descViewRef.getValue(dayLogFrg, properties[4])).setText(text.substring(tabIndex + 1), TextView.BufferType.SPANNABLE);
                    ImageUtils.styleText((TextView) descViewRef.getValue(dayLogFrg, properties[4]), true, true);
                }
                return;
            }
            default: {
                UsageTimeLineChartFrg usageTimeLineChartFrg = (UsageTimeLineChartFrg) this.target;
                // The old two-chart twin: the fragment's one chart now reports its cursor through
                // ProxyDispatcher2 kind 26 (UsageTimeLineChartFrg.onViewCreated), which this hands on to.
                new ProxyDispatcher2(usageTimeLineChartFrg, (byte) 26).onCursorMoved(j);
                return;
            }
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // Kind 10 expects DashboardWnd, kind 11 EditHuaListFragment (results of SettingsFragment, the per-app limit dialog), and any other kind
        // UsageLogOfDayWnd.
        switch (this.kind) {
            case 10: {
                int resultCode = DashboardNav.FLAG_NONE;
                long time = UsageStatsHelper.getPickedTime(str, bundle);
                // A picked time of 0 is ignored.
                if (time != 0L) {
                    DashboardWnd wnd = (DashboardWnd) this.target;
                    wnd.setSelectedTime(time);
                }
                return;
            }
            case 11: {
                // Each value is read only when the request key is the dialog's class name. Any
                // other key yields null and zeros, which the check below rejects.
                String packageName;
                if (str.equals(SettingsFragment.class.getName())) {
                    packageName = bundle.getString("pn");
                } else {
                    packageName = null;
                }
                boolean equals = str.equals(SettingsFragment.class.getName());
                int i = 0;
                boolean dailyEnabled = equals ? bundle.getBoolean("edhut", false) : false;
                long dailyLimit;
                if (str.equals(SettingsFragment.class.getName())) {
                    dailyLimit = bundle.getLong("dhut", 0L);
                } else {
                    dailyLimit = 0L;
                }
                boolean sessionEnabled = str.equals(SettingsFragment.class.getName()) ? bundle.getBoolean("eshut", false) : false;
                long sessionLimit;
                if (str.equals(SettingsFragment.class.getName())) {
                    sessionLimit = bundle.getLong("shut", 0L);
                } else {
                    sessionLimit = 0L;
                }
                // Both limits must be nonzero. A result with a zero daily or session limit is
                // dropped even when that limit is disabled.
                if (!TextUtils.isEmpty(packageName) && dailyLimit != 0L && sessionLimit != 0L) {
                    EditHuaListFragment limitFrg = (EditHuaListFragment) this.target;
                    // The changed flag is set before the lookup, so it stays set even when no item
                    // has this package name.
                    limitFrg.mSelChanged = true;
                    EditHuaListAdapter adapter = limitFrg.adapter;
                    adapter.getClass();
                    if (!TextUtils.isEmpty(packageName)) {
                        Object lock;
                        lock = adapter.lock;
                        synchronized (lock) {
                            // The filtered list is searched when there is one, otherwise all
                            // items. Only the first item with a matching package is updated. The
                            // adapter is notified while the lock is still held.
                            ArrayList list = adapter.filteredItems;
                            if (list == null) {
                                list = adapter.allItems;
                            }
                            int size = list.size();
                            while (i < size) {
                                Object element = list.get(i);
                                i++;
                                CommandEntry item = (CommandEntry) element;
                                if (!item.file.packageName.equals(packageName)) {
                                    continue;
                                }
                                HighUsageReminderRow info = item.file;
                                info.huFlag = dailyEnabled;
                                info.huTime = dailyLimit;
                                info.shuFlag = sessionEnabled;
                                info.shuTime = sessionLimit;
                                item.incl = true;
                                adapter.notifyDataSetChanged();
                                break;
                            }
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                int resultCode = DashboardNav.FLAG_NONE;
                long time = UsageStatsHelper.getPickedTime(str, bundle);
                if (time != 0L) {
                    UsageLogOfDayWnd wnd = (UsageLogOfDayWnd) this.target;
                    wnd.updateTime(time);
                }
                return;
            }
        }
    }

    public void onShown() {
        // Paging is turned on again for the same hosts that onHidden turned it off for.
        switch (this.kind) {
            case 2: {
                FragmentActivity activity = ((UsageLogChartFragment2) this.target).getActivity();
                if (activity instanceof OnResumeCallback) {
                    ((OnResumeCallback) activity).enablePaging();
                }
                return;
            }
            case 8: {
                FragmentActivity activity = ((ChartCheckyFragment) this.target).getActivity();
                if (activity instanceof CheckyLogHost) {
                    MyViewPager pager = ((CheckyLogWnd) ((CheckyLogHost) activity)).pager;
                    if (pager != null) {
                        pager.pagingEnabled = true;
                    }
                }
                return;
            }
            case 19: {
                FragmentActivity activity = ((PercentageChartFrg) this.target).getActivity();
                if (activity instanceof UsageLogHost) {
                    ((CategoryUsageLogWnd) ((UsageLogHost) activity)).getViewPager().pagingEnabled = true;
                }
                return;
            }
            case 22:
                break;
            default: {
                FragmentActivity activity = ((UsageTimeLineChartFrg) this.target).getActivity();
                if (activity instanceof TimeModeLogHost) {
                    ((UserTimeModeUsageLogWnd) ((TimeModeLogHost) activity)).getViewPager().pagingEnabled = true;
                }
                break;
            }
        }
    }

    /** Refreshable's name for reload() (the chart kinds refresh their labels). */
    @Override
    public void refresh() {
        reload();
    }

    // IndexedIntSource's names for the chart data-source methods above (same arities and results).
    @Override
    public ArrayList getItems() {
        return getNonEmptyIds();
    }

    @Override
    public int getNameAt(int i) {
        return getCountAt(i);
    }

    @Override
    public int size() {
        return getCount();
    }
}
