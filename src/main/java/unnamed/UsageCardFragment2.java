/*
 * Runs a dashboard card for one week of app usage: a mini heatmap, an average view, a progress
 * view and a subtitle showing the week's date range. onViewCreated gets a UsageCardViewModel and
 * seeds its weekStartMillis from savedInstanceState or else from the arguments bundle. It then observes
 * the model's stateData and statusLiveData through CardObserver. The model loads the week's stats
 * in loadWeekData and keeps a prefs listener while it lives. A click opens UsageLogOfWeekWnd for
 * that week. Visibility comes from a "dashboard" prefs flag that getVisibilityMode reads and
 * saveVisibility writes.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageHeatmapView;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekWnd;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class UsageCardFragment2 extends BaseFragment4 implements View.OnClickListener {
    /**
     * Descriptors indexed 0 to 3 in the same order as the subtitle, heatmap, average and progress
     * bindings; each getter passes the matching entry, so this order and those indexes must change
     * together.
     */
    public static final KProperty[] propertyRefs = {new PropertyReference1Impl(UsageCardFragment2.class, "m_tvCardSubTitle",
            "getM_tvCardSubTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageCardFragment2.class, "m_vUsageHeatmap",
            "getM_vUsageHeatmap()Lcom/lorsaza/gphone/uninstaller/comm/MiniUsageHeatmapView;", 0),
            new PropertyReference1Impl(UsageCardFragment2.class, "m_tvAverage", "getM_tvAverage()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageCardFragment2.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0)};
    public static final CompanionHolder refKey = new CompanionHolder((byte) 22);

    /**
     * View bindings created through ViewFinder2 for this fragment; each is read with
     * getValue(this, propertyRefs[i]) using the index that matches its place in propertyRefs.
     */
    public final ViewProperty cardSubtitleProp = ViewFinder2.bindView(this, 2131296476), heatmapProp = ViewFinder2.bindView(this, 2131298012),
            averageProp = ViewFinder2.bindView(this, 2131296409), progressProp = ViewFinder2.bindView(this, 2131297752);

    public UsageCardFragment2() {
        super(0);
    }

    /**
     * Assigned only at the end of onViewCreated, after both view models are obtained; onClick and
     * onSaveInstanceState read it and so depend on that setup having finished.
     */
    public UsageCardViewModel viewModel;

    @Override
    public final void onClick(View v) {
        // Range for the log: the end is the end of the day holding weekStartMillis and the start
        // is six days before weekStartMillis. For a week value on the 14th, the range runs from
        // the 8th to the end of the 14th.
        long weekMillis = viewModel.weekStartMillis, arg0 = DateUtil.endOfDayFor(weekMillis);
        long arg1 = DateUtil.addDays(-6, weekMillis);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        int launchFlags = UsageLogOfWeekWnd.launchFlags;
        // The start (arg1) is passed before the end (arg0), the reverse of the order they are
        // declared above.
        UsageLogActivity.launchUsageLog(activity, true, UsageLogOfWeekWnd.class, arg1, arg0, null, 4);
    }

    @Override
    public final String getTitle() {
        // Joins two string resources as "first - second", formatted with the current locale.
        return String.format(LocaleHelper.getCurrentLocale(), "%s - %s", getString(2131887404), getString(2131886561));
    }

    @Override
    public final int getVisibilityMode() {
        // The "sduhc" flag defaults to true, so the card shows (mode 1) until
        // saveVisibility(false) stores false, which gives mode 2.
        if (JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard").getBoolean("sduhc", true)) {
            return 1;
        }
        return 2;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void saveVisibility(boolean visible) {
        JsonPrefsStore prefs = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "dashboard");
        // Writes the same "sduhc" key that getVisibilityMode reads, commits it, then tells
        // MyBackupAgent that data changed.
        SettingsEditor editor = new SettingsEditor(prefs);
        editor.putFlag("sduhc", visible);
        editor.commitAll();
        MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A fragment that skipped the view model setup in onViewCreated (hidden now, or hidden when
        // its view was made) saves nothing and does not touch viewModel.
        if (getVisibilityMode() != 1 || viewModel == null) {
            return;
        }

        long ldt = viewModel.weekStartMillis;
        // onViewCreated reads this key back when the model has no week yet.
        outState.putLong(KEY_WEEK_TIME, ldt);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493265, container, false);
        // Mode 1 shows the inflated view; any other mode inflates it but sets it to GONE.
        int mode = getVisibilityMode();

        if (mode == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        return view;
    }

    public final TextView getAverageView() {
        // Index 2 is averageProp's entry in propertyRefs.
        final int nIdx = 2;
        return (TextView)averageProp.getValue(this, propertyRefs[nIdx]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getVisibilityMode() != 1) {
            return;
        }

        // The model is the fragment's own (ViewModelProvider's default key), so every view
        // creation on the same store gets the same one.
        UsageCardViewModel model = new ViewModelProvider(this).get(UsageCardViewModel.class);
        getViewLifecycleOwner().getLifecycle().addObserver(model.stateHolder);

        // Without saved state, the week is taken from the fragment arguments.
        if (model.weekStartMillis == 0L) {
            // Only a model whose week is still 0 is seeded. The status is reset to null, the week
            // is read from the bundle (0 if absent), and then reload runs. With neither bundle
            // present, the model stays at 0.
            if (savedInstanceState == null) {
                savedInstanceState = getArguments();
            }
            if (savedInstanceState != null) {
                model.statusLiveData.setValue(null);
                model.weekStartMillis = savedInstanceState.getLong(KEY_WEEK_TIME, 0L);
                model.reload();
            }
        }

        // A second view model, keyed the same way, gets a StateObserver that wraps the card's
        // model.
        EventViewModel stateViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        stateViewModel.observeRefresh(getViewLifecycleOwner(), new StateObserver(model, (byte) 3));
        viewModel = model;

        // The subtitle takes its week from the arguments bundle, not from the model.
        updateSubtitle();
        // Clicks on this view and on the heatmap both go to onClick.
        ViewFinder3.requireViewById(view, 2131297577).setOnClickListener(this);

        MiniUsageHeatmapView heatmap = (MiniUsageHeatmapView) heatmapProp.getValue(this, propertyRefs[1]);
        heatmap.setMode(1);
        heatmap.setOnClickListener(this);
        LifecycleOwner owner = getViewLifecycleOwner();
        // Both observers share one owner: CardObserver selector 0 handles stateData and selector 1
        // handles statusLiveData.
        viewModel.stateData.observe(owner, new ObserverAdapter(new CardObserver(this, (byte) 0), (byte) 6));
        viewModel.statusLiveData.observe(owner, new ObserverAdapter(new CardObserver(this, (byte) 1), (byte) 6));

        TextView subtitle = (TextView) cardSubtitleProp.getValue(this, propertyRefs[0]);
        // The binder is built for its effect on the subtitle; the instance is not kept.
        new CheckableItem(this, subtitle, new ClientRequestDispatcher(this, (byte) 21));
    }

    /**
     * Shows the week as an abbreviated month and day with no year. With a week value on the 14th,
     * the range runs from the end of the 7th to the end of the 14th. With no arguments bundle, both ends
     * are 0.
     */
    public final void updateSubtitle() {
        final int nIdx = 0;
        TextView tv = (TextView)cardSubtitleProp.getValue(this, propertyRefs[nIdx]);
        Long[] week = null;
        if (null != getArguments()) {
            long lWeek = getArguments().getLong(KEY_WEEK_TIME, 0);
            lWeek = DateUtil.endOfDayFor(lWeek);
            long t0 = DateUtil.addDays(-7, lWeek);
            week = new Long[] { t0, lWeek };
        }
        else {
            week = new Long[] { 0L, 0L };
        }

        tv.setText(DateUtils.formatDateRange(requireContext(),
                week[0], week[1],
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }

    /**
     * One bundle key, the class name plus ".td", shared by onSaveInstanceState, onViewCreated and
     * updateSubtitle.
     */
    public static final String KEY_WEEK_TIME = UsageCardFragment2.class.getName() + ".td";
    public static final String CLASS_NAME = UsageCardFragment2.class.getName();

    /**
     * Holds the selected week and loads its usage. A weekStartMillis of 0 means no week is chosen,
     * and loadWeekData then does nothing.
     */
    public static final class UsageCardViewModel extends DebouncedRefreshViewModel {
        public long weekStartMillis;
        public final MutableLiveData statusLiveData = new MutableLiveData();
        /** The model's loading flag (DebouncedRefreshViewModel.loading) under the name the card observes (CardObserver selector 0). */
        public final MutableLiveData stateData = loading;

        public final ContentObserverSync stateHolder;
        public final PrefChangeListener prefsListener;

        /**
         * The listener registered here is unregistered in onCleared, so each model removes its own
         * listener when it is cleared.
         */
        public UsageCardViewModel() {
            stateHolder = new ContentObserverSync(this, 246);
            // A settings change reloads the card.
            prefsListener = key -> scheduleRefresh();
            PrefWnd.addPrefListener(prefsListener);
        }

        @Override
        public final void onCleared() {
            PrefWnd.removePrefListener(prefsListener);
            super.onCleared();
        }

        @Override
        public final Object loadData(Continuation completion) {
            long weekStart = weekStartMillis;
            if (weekStart != 0L) {
                // The query window runs from seven days before weekStartMillis to one day after
                // it. For the 14th, that is the 7th to the 15th. It is passed as a single range in
                // one-element arrays.
                long from = DateUtil.addDays(-7, weekStart);
                long to = DateUtil.addDays(1, weekStartMillis);
                long[] starts = { from };
                long[] ends = { to };
                ModalCursorLoader stats = EventLogHelper.createQueryForTypes(appContext, 2, starts, ends, true, false, false, 1);
                // Passes the stats to LoadWeekDataBlock through ox1.騺. COROUTINE_SUSPENDED is
                // returned unchanged so the caller suspends; any other result becomes Unit.
                Object result = CoroutineUtils.withContext(Dispatchers2.IO, new LoadWeekDataBlock(this, stats, null), completion);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
