/*
 * Dashboard card that shows app usage for one day or a seven-day window, with a pie chart, a
 * date-range label and three clickable rows. newInstance reuses or adds the fragment under a tag
 * built from the period, with the date, period and mode in its arguments. onViewCreated copies
 * these into a shared UsageDashboardViewModel once and wires the views. It then observes that
 * model and a EventViewModel through DashboardObserver selectors. A per-period preference decides
 * visibility, and clicks open the day or week usage log.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;

public final class UsageDashboardFragment extends BaseFragment4 implements View.OnClickListener{
    public UsageDashboardViewModel viewModel;
    public ViewGroup[] dayContainers;
    public TextView[] primaryLabels;
    public TextView[] secondaryLabels;
    public ProgressBar progressBar;
    public PieChartView pieChart;
    public TextView dateRangeView;
    public View rootView;

    public static final String ARG_DATE = UsageDashboardViewModel.KEY_DATE;
    public static final String ARG_PERIOD = UsageDashboardViewModel.KEY_PERIOD;
    public static final String ARG_MODE = UsageDashboardViewModel.KEY_MODE;

    public static UsageDashboardFragment newInstance(DashboardWnd wnd, int containerId, long date, int period) {
        // The tag depends only on the period, so a second call with the same period returns the
        // existing fragment and ignores the new date and container.
        String tag = "l50:"+period+":1";
        FragmentManager fm = wnd.getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = new UsageDashboardFragment();
            Bundle args = new Bundle();
            args.putLong(ARG_DATE, date);
            args.putInt(ARG_PERIOD, period);
            // Fragments created here always start in mode 1.
            args.putInt(ARG_MODE, 1);
            fragment.setArguments(args);
            transaction.add(containerId, fragment, tag);
            TransactionCommitter.commit(wnd, transaction);
        }

        return (UsageDashboardFragment) fragment;
    }

    @Override
    public final String getTitle() {
        // The title is the fixed string resource followed by the date range in parentheses,
        // computed from the arguments rather than from the view model.
        return getString(2131886379) + " (" + getDateRangeText() + ")";
    }

    @Override
    public final boolean showsTitle() {
        return true;
    }

    @Override
    public final int getVisibilityMode() {
        Bundle args = getArguments();
        // Period 1 reads the "stmucc" preference and any other period reads "swmucc", both
        // defaulting to true. True maps to status 1, false to 2.
        int period = (args != null) ? args.getInt(ARG_PERIOD, 1) : 1;
        boolean visible;
        if (period == 1) {
            boolean flag = AppFlags.ENABLED;
            visible = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("stmucc", true);
        } else {
            boolean flag = AppFlags.ENABLED;
            visible = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("swmucc", true);
        }
        return visible ? 1 : 2;
    }

    @Override
    public final void saveVisibility(boolean enabled) {
        Bundle args = getArguments();
        int period = (args != null) ? args.getInt(ARG_PERIOD, 1) : 1;
        if (period == 1) {
            boolean flag = AppFlags.ENABLED;
            SettingsEditor editor = new SettingsEditor(JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard"));
            editor.putFlag("stmucc", enabled);
            editor.commitAll();
            MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
        } else {
            boolean flag = AppFlags.ENABLED;
            SettingsEditor editor = new SettingsEditor(JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard"));
            editor.putFlag("swmucc", enabled);
            editor.commitAll();
            MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
        }

    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = requireActivity();
        UsageDashboardViewModel vm = viewModel;
        int currentPeriod = vm.period;
        // For a week, the start is six days before the stored time (period 7 gives addDays(-6,
        // time)) and the end is the end of the stored day. Any other period opens the single-day
        // log at vm.time. The pie chart goes along as the transition view.
        if (currentPeriod == 7) {

            long dayAdjusted = DateUtil.addDays(-(currentPeriod - 1), vm.time);
            long dayEnd = DateUtil.endOfDayFor(viewModel.time);
            int modeId = UsageLogOfWeekWnd.modeId;
            UsageLogActivity.launchUsageLog(host, true, UsageLogOfWeekWnd.class, dayAdjusted, dayEnd, pieChart, 1);
        } else {

            UsageLogOfDayWnd.launchWithTransition(host, vm.time, Integer.MIN_VALUE, pieChart);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493279, container, false);
        rootView = view;
        // Status 1 shows the card; any other value hides it with GONE, so it takes no space.
        rootView.setVisibility((getVisibilityMode() == 1) ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A hidden card has no view model, so nothing is written. Otherwise the view model's
        // current values go under the same keys the arguments use, so onViewCreated can read
        // either bundle.
        if (isViewDestroyed()) {
            return;
        }

        long time = viewModel.time;
        outState.putLong(ARG_DATE, time);

        int period = viewModel.period;
        outState.putInt(ARG_PERIOD, period);

        int mode = viewModel.mode;
        outState.putInt(ARG_MODE, mode);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A card the user hid binds nothing, leaving viewModel and the view fields unset.
        if (isViewDestroyed()) {
            return;
        }

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider vmProvider = new ViewModelProvider(store, factory, extras);
        KClass classRef = Reflection.getOrCreateKotlinClass(UsageDashboardViewModel.class);
        String viewModelName = classRef.getQualifiedName();
        if (viewModelName == null) {
            Preconditions.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Uses the same key format as the default ViewModelProvider lookup, so any other default
        // lookup of this class in this store gets the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelName;
        UsageDashboardViewModel vm = (UsageDashboardViewModel) vmProvider.get(key, JvmClassMappingKt.getJavaClass(classRef));
        ContentObserverSync observer = vm.observer;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The view model's ContentObserverSync follows the view lifecycle, not the fragment's.
        viewLifecycleOwner.getLifecycle().addObserver(observer);

        // A time of 0 marks a view model that is not yet initialised; a retained model keeps its
        // values and does not reload. Saved state wins over arguments, with defaults 0, 1 and 1.
        // loadData runs only when one of these bundles exists.
        if (vm.time == 0L) {

            Bundle stateArgs;
            if (savedInstanceState != null) {
                stateArgs = savedInstanceState;
            } else {
                stateArgs = getArguments();
            }
            if (stateArgs != null) {
                long time = stateArgs.getLong(UsageDashboardViewModel.KEY_DATE, 0);
                int period = stateArgs.getInt(UsageDashboardViewModel.KEY_PERIOD, 1);
                int mode = stateArgs.getInt(UsageDashboardViewModel.KEY_MODE, 1);

                vm.time = time;
                vm.period = period;
                vm.mode = mode;

                vm.loadData();
            }
        }

        viewModel = vm;

        findView(2131296475).setOnClickListener(this);
        progressBar = (ProgressBar) findView(2131297752);
        findView(2131297577).setOnClickListener(this);
        pieChart = (PieChartView) findView(2131297723);


        pieChart.touchLocked = true;
        pieChart.usePathRendering = false;

        // The transition name includes the period, so day and week charts get distinct names for
        // the launch in onClick.
        pieChart.setTransitionName(getString(2131887390, viewModel.period));

        TextView titleView = (TextView) findView(2131296477);
        titleView.setText(2131886379);
        dateRangeView = (TextView) findView(2131296476);
        dateRangeView.setText(getDateRangeText());

        dayContainers = new ViewGroup[3];
        primaryLabels = new TextView[3];
        secondaryLabels = new TextView[3];

        // Each of the three rows is tagged with its index 0–2 and routed to onClick. Its two
        // labels are cached in the arrays at the same index.
        int[] containerIds = {2131297403, 2131297404, 2131297405};
        for (int i = 0; i < 3; i++) {
            ViewGroup container = (ViewGroup) findView(containerIds[i]);
            dayContainers[i] = container;
            container.setTag(i);
            container.setOnClickListener(this);
            primaryLabels[i] = (TextView) ViewFinder3.find(container, 2131297945);
            secondaryLabels[i] = (TextView) ViewFinder3.find(container, 2131296705);
        }

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // DashboardObserver selector 0 handles primaryData and 1 handles secondaryData; 2 and 3
        // below handle the EventViewModel and its events.
        viewModel.primaryData.observe(viewLifecycleOwner2, new DashboardObserver(this, (byte)0));
        viewModel.secondaryData.observe(viewLifecycleOwner2, new DashboardObserver(this, (byte)1));

        ViewModelStore store2 = getViewModelStore();
        ViewModelProvider.Factory factory2 = getDefaultViewModelProviderFactory();
        CreationExtras extras2 = getDefaultViewModelCreationExtras();
        ViewModelProvider vmProvider2 = new ViewModelProvider(store2, factory2, extras2);
        KClass classRef2 = Reflection.getOrCreateKotlinClass(EventViewModel.class);
        String viewModelName2 = classRef2.getQualifiedName();
        if (viewModelName2 == null) {
            Preconditions.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        String key2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelName2;
        EventViewModel vm2 = (EventViewModel) vmProvider2.get(key2, JvmClassMappingKt.getJavaClass(classRef2));

        vm2.observeRefresh(viewLifecycleOwner2, new DashboardObserver(this, (byte)2));

        DashboardObserver eventObserver = new DashboardObserver(this, (byte)3);
        vm2.refreshFlag.observe(viewLifecycleOwner2, eventObserver);

        // CheckableItem is built on the title view; no reference to it is kept. Once the title is on
        // screen the card loads again and the watcher ends (as the dashboard's day card does).
        new CheckableItem(this, titleView, (item, visible) -> {
            if (visible) {
                viewModel.loadData();
                item.dispose();
            }
        });
    }

    public final String getDateRangeText(){
        // Without arguments the range stays (0, 0). Otherwise the end is the end of the stored day
        // and the start is period−1 days earlier. Period 1 gives a single day; period 7 spans the
        // six days before the end day plus the end day.
        Pair<Long, Long> range = new Pair<>(0L, 0L);

        Bundle args = getArguments();
        if (args != null) {
            long endDate = DateUtil.endOfDayFor(args.getLong(ARG_DATE, 0));

            Bundle args2 = getArguments();
            int periodDays = (args2 != null) ? args2.getInt(ARG_PERIOD, 1) : 1;
            long startDate = DateUtil.addDays(-(periodDays - 1), endDate);
            range = Pair.create(Long.valueOf(startDate), Long.valueOf(endDate));
        }
        return DateUtils.formatDateRange(getContext(), range.first, range.second, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }
}
