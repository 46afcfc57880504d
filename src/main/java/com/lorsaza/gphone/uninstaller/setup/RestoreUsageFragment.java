/*
 * Asks how many days of app usage to restore, starts the activity-database init, and shows its
 * progress until it reports done. The view model holds the finished, progress and message
 * LiveData; its DbStatusReceiver fills them from the constructor until onCleared. proceed either
 * moves on once the restore has been scheduled, or reads the spinner, schedules the restore and
 * sets finished. showPanels runs on each finished or progress change, switches between the options
 * panel and the restoring panel, and decides whether Next is enabled.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import unnamed.ActivityTokenHelper;
import unnamed.AppUtils;
import unnamed.BaseViewModel;
import kotlin.reflect.KClass;
import unnamed.UsageDb;
import unnamed.ReceiverHelper;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty;
import unnamed.ReflectionProvider;
import unnamed.ViewFinder;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class RestoreUsageFragment extends BaseSetupFragment {
    public static final String TAG = RestoreUsageFragment.class.getName();
    /**
     * The order matters: index 0 options panel, 1 spinner, 2 restoring panel, 3 message view, as
     * used by proceed, showPanels and onViewCreated.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(RestoreUsageFragment.class, "m_vOptionsPanel", "getM_vOptionsPanel()Landroidx/constraintlayout/widget/Group;", 0),
            new PropertyReference1Impl(RestoreUsageFragment.class, "m_spOptions", "getM_spOptions()Landroid/widget/Spinner;", 0),
            new PropertyReference1Impl(RestoreUsageFragment.class, "m_vRestoringPanel", "getM_vRestoringPanel()Landroidx/constraintlayout/widget/Group;", 0),
            new PropertyReference1Impl(RestoreUsageFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;", 0)};
    public final static ActivityTokenHelper restoreHelper = new ActivityTokenHelper(11);
    public static final class RestoreUsageViewModel extends BaseViewModel {
        /**
         * Stays 0 until a broadcast arrives; DbStatusReceiver sets 1 or 2, and only 2 lets Next
         * back on after scheduling.
         */
        public final MutableLiveData<Integer> progress = new MutableLiveData<>(Integer.valueOf(0));
        /**
         * Becomes true as soon as proceed schedules the restore, not when the restore completes;
         * completion is shown by progress 2.
         */
        public final MutableLiveData<Boolean> finished = new MutableLiveData<>(Boolean.FALSE);
        public final MutableLiveData<String> message = new MutableLiveData<>();
        public final DbStatusReceiver statusReceiver = new DbStatusReceiver(this);

        public RestoreUsageViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
            var filter = new IntentFilter("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate");
            ReceiverHelper.registerReceiverCompat(AppUtils.getApp(), statusReceiver, filter);
            // Seeds the text, so the restoring panel has a message before any broadcast comes in.
            message.setValue(AppUtils.getApp().getString(R.string.bl_waiting));
        }

        @Override
        public final void onCleared() {
            ReceiverHelper.unregisterReceiverSafely(AppUtils.getApp(), statusReceiver);
        }
    }

    public final ViewModelLazy<RestoreUsageViewModel> viewModel;
    public final ViewFinder optionsPanel;
    public final ViewFinder optionsSpinner;
    public final ViewFinder restoringPanel;
    public final ViewFinder msgView;

    public RestoreUsageFragment() {
        // viewModels(): fragment-scoped, made by the fragment's SavedStateHandle-aware default factory.
        KClass vmClass = Reflection.getOrCreateKotlinClass(RestoreUsageViewModel.class);
        viewModel = new ViewModelLazy<>(vmClass, this::getViewModelStore, this::getDefaultViewModelProviderFactory,
                this::getDefaultViewModelCreationExtras);
        optionsPanel = ViewFinder.findView(this, R.id.options_panel);
        optionsSpinner = ViewFinder.findView(this, R.id.options);
        restoringPanel = ViewFinder.findView(this, R.id.restoring_panel);
        msgView = ViewFinder.findView(this, R.id.msg);
    }

    public final RestoreUsageViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final boolean proceed() {
        Boolean finished = getViewModel().finished.getValue();
        Boolean yes = Boolean.TRUE;
        // Once the restore has been scheduled, a further press moves on to the next page and
        // returns false; the scheduling path returns true.
        if (yes.equals(finished)) {
            goNext();
            return false;
        }
        Context ctx = requireContext();
        // Next stays off until showPanels sees progress 2.
        setNextButtonEnabled(false);
        if (!PrefWnd.isAppUsageV2Enabled()) {
            PrefWnd.setAppUsageEnabled(ctx, true, false);
        }
        var viewModel = getViewModel();
        int days;
        // Spinner positions map to days: 1 gives 7, 2 gives 15, 3 gives 31, and position 0 or any
        // other gives 0. For example, picking the third entry (position 2) passes 15 to
        // initActivityDb.
        switch (((Spinner) optionsSpinner.getValue(this, viewProperties[1])).getSelectedItemPosition()) {
            case 1:
                days = 7;
                break;
            case 2:
                days = 15;
                break;
            case 3:
                days = 31;
                break;
            default:
                days = 0;
        }
        // The message is reset and finished is set before the init call. The finished observer
        // then shows the restoring panel with the waiting text, and Next stays off while progress
        // is 0.
        viewModel.message.setValue(AppUtils.getApp().getString(R.string.bl_waiting));
        viewModel.finished.setValue(yes);
        BgRecv.initActivityDb(ctx, days);
        UsageDb.markActDbInitialized(ctx);
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData<Boolean> finished = getViewModel().finished;
        // Finished, progress and message each get their own observer on the view lifecycle.
        finished.observe(owner, value -> showPanels());
        LiveData<Integer> progress = getViewModel().progress;
        progress.observe(owner, value -> showPanels());
        LiveData<String> message = getViewModel().message;
        message.observe(owner, text -> ((TextView) msgView.getValue(this, viewProperties[3])).setText(text));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_setup_restore_usage_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getViewModel().isRestored()) {
            // When the view model is restored, Next stays disabled until its observers show the state.
            setNextButtonEnabled(false);
        }
    }

    /**
     * Options (how many days to restore) until the restore is scheduled, then the restoring panel
     * with its status text; Next comes back once the restore reports it is done (progress 2).
     */
    public final void showPanels() {
        // Without a view, the method returns before looking up any panels.
        if (getView() == null) {
            return;
        }
        boolean scheduled = Boolean.TRUE.equals(getViewModel().finished.getValue());
        ((View) optionsPanel.getValue(this, viewProperties[0])).setVisibility(scheduled ? View.GONE : View.VISIBLE);
        ((View) restoringPanel.getValue(this, viewProperties[2])).setVisibility(scheduled ? View.VISIBLE : View.GONE);
        Integer progress = getViewModel().progress.getValue();
        // Trace: before scheduling, finished is false, so Next is on. After proceed, finished is
        // true with progress 0 or 1, so Next is off. A status-2 broadcast sets progress 2 and
        // turns Next back on, and the next proceed calls goNext. A null progress counts as not
        // done.
        setNextButtonEnabled(!scheduled || (progress != null && progress.intValue() == 2));
    }
}
