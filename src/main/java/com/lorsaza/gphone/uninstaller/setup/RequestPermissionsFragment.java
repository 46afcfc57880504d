/*
 * Holds the current PermissionStep in the view model's state LiveData and moves it forward through
 * QUERY_ALL_PKGS, ACCESS_USAGE_STATS, POST_NOTIFICATIONS and DOZE_WHITE_LIST to DONE. computeStep
 * passes over steps that are already met, and skipStep moves past the current step. proceed either
 * starts the request for the current step and waits, or advances at once. Results come back
 * through onActivityResult for usage access and battery optimization, and through
 * permissionLauncher for notifications; each advances the state, which the observer attached in
 * onViewCreated receives.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import unnamed.AppUtils;
import unnamed.AppBase;
import unnamed.BaseViewModel;
import kotlin.reflect.KClass;
import unnamed.Dispatchers2;
import unnamed.ObserverWrapper;
import unnamed.PowerUtils;
import unnamed.PrefsEditor;
import unnamed.PrefStore;
import unnamed.ViewFinder;
import unnamed.ActionDispatcher;
import unnamed.CoroutineUtils;
import unnamed.DeviceFeatures2;
import unnamed.PermissionChecker;
import unnamed.PermissionStep;
import unnamed.UsageAccessHelper;
import unnamed.UsageDb;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Setup page that walks through the PermissionStep permission steps in order and passes over any step
 * whose requirement is already met.
 */
public final class RequestPermissionsFragment extends BaseSetupFragment {
    public static final String TAG = RequestPermissionsFragment.class.getName();
    /**
     * Index 0 backs getTitleView and index 1 backs getMsgView.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(RequestPermissionsFragment.class, "m_tvTitle", "getM_tvTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(RequestPermissionsFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;", 0)};
    /** The page's Kotlin companion (no members; callers only touch it). */
    public static final Object permissionsHelper = new Object();
    /** The usage-access helper, read by CallbackDispatcher2 kind 1 (the permission screen's result) before it proceeds. */
    public static final unnamed.UsageStatsHelper helper = unnamed.UsageStatsHelper.INSTANCE;
    public static final class RequestPermissionsViewModel extends BaseViewModel {
        /**
         * The first step is worked out when the view model is built, so a first launch already
         * passes over steps that are met.
         */
        public final MutableLiveData<PermissionStep> state = new MutableLiveData<>(computeStep(PermissionStep.QUERY_ALL_PKGS));
        public RequestPermissionsViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
        }
        // advances past every step whose requirement is already fulfilled
        public static PermissionStep computeStep(PermissionStep step) {
            // Each pass checks only the current step and moves one step ahead if it is met,
            // looping until a check fails. Example: with agree stored and usage access granted,
            // but notifications off on Android 13 or later, QUERY_ALL_PKGS becomes
            // ACCESS_USAGE_STATS, then POST_NOTIFICATIONS, which is returned. DONE ends the loop
            // at once.
            for (AppBase ctx = AppUtils.getApp();;) {
                var newStep = step;
                switch (step) {
                    case QUERY_ALL_PKGS: {
                        PrefStore store = MultiProcessPreferencesManager.getPreferences(ctx, "allow_query_all_pkgs_perm");
                        if (store.getBoolean("agree", false)) {
                            newStep = PermissionStep.ACCESS_USAGE_STATS;
                        }
                        break;
                    }
                    case ACCESS_USAGE_STATS:
                        if (UsageAccessHelper.hasUsageStatsPermission(ctx)) {
                            newStep = PermissionStep.POST_NOTIFICATIONS;
                        }
                        break;
                    case POST_NOTIFICATIONS:
                        // Before Android 13 there is no runtime notification permission, so the
                        // step counts as met.
                        if (!DeviceFeatures2.isTiramisuOrLater() || PermissionChecker.areNotificationsEnabled(ctx)) {
                            newStep = PermissionStep.DOZE_WHITE_LIST;
                        }
                        break;
                    case DOZE_WHITE_LIST:
                        if (PowerUtils.isIgnoringBatteryOptimizations(AppUtils.getApp())) {
                            newStep = PermissionStep.DONE;
                        }
                        break;
                    case DONE:
                        return step;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // An unchanged step still needs the user, so it is returned.
                if (newStep == step) {
                    return step;
                }
                step = newStep;
            }
        }
        /**
         * Moves to the step after the current one and re-runs computeStep, so any later steps that
         * are already met are passed over too. Returns false only at DONE, where there is nothing
         * left to skip.
         */
        public final boolean skipStep() {
            switch (state.getValue()) {
                case QUERY_ALL_PKGS:
                    state.setValue(computeStep(PermissionStep.ACCESS_USAGE_STATS));
                    return true;
                case ACCESS_USAGE_STATS:
                    state.setValue(computeStep(PermissionStep.POST_NOTIFICATIONS));
                    return true;
                case POST_NOTIFICATIONS:
                    state.setValue(computeStep(PermissionStep.DOZE_WHITE_LIST));
                    return true;
                case DOZE_WHITE_LIST:
                    state.setValue(computeStep(PermissionStep.DONE));
                    return true;
                case DONE:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return false;
        }
    }

    public final ViewModelLazy<RequestPermissionsViewModel> viewModel;
    public final ViewFinder titleView;
    public final ViewFinder msgView;
    /**
     * Must be registered while the fragment is being created, before it reaches STARTED, as the
     * activity-result API requires; that is why this happens in the constructor.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher;

    public RequestPermissionsFragment() {
        // viewModels(): fragment-scoped, made by the fragment's SavedStateHandle-aware default factory.
        // The view model is not created until the first getViewModel() call.
        KClass vmClass = Reflection.getOrCreateKotlinClass(RequestPermissionsViewModel.class);
        viewModel = new ViewModelLazy<>(vmClass, this::getViewModelStore, this::getDefaultViewModelProviderFactory,
                this::getDefaultViewModelCreationExtras);
        titleView = ViewFinder.findView(this, R.id.title);
        msgView = ViewFinder.findView(this, R.id.msg);
        // The notification permission request: the page moves on only when it came back OK.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                getViewModel().skipStep();
            }
        });
    }

    public final RequestPermissionsViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final TextView getTitleView() {
        return (TextView) titleView.getValue(this, viewProperties[0]);
    }

    public final TextView getMsgView() {
        return (TextView) msgView.getValue(this, viewProperties[1]);
    }

    @Override
    public final boolean goBack() {
        // Back during the first three steps cancels the whole activity with RESULT_CANCELED.
        // During DOZE_WHITE_LIST, Back skips that step and moves to DONE; at DONE it returns
        // false.
        switch (getViewModel().state.getValue()) {
            case QUERY_ALL_PKGS:
            case ACCESS_USAGE_STATS:
            case POST_NOTIFICATIONS: {
                Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return true;
            }
            case DOZE_WHITE_LIST:
            case DONE:
                return getViewModel().skipStep();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean proceed() {
        // True means a screen or request was opened and the step waits for its result; false means
        // the step is skipped at once through skipStep.
        boolean enablePromise = false;
        switch (getViewModel().state.getValue()) {
            case QUERY_ALL_PKGS: {
                // remember that the user agreed to the query-all-packages permission
                PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(requireContext(), "allow_query_all_pkgs_perm"));
                editor.putBoolean("agree", true);
                editor.save(false);
                // After the agreement is stored, enablePromise stays false, so this step is
                // skipped right away.
                break;
            }
            case ACCESS_USAGE_STATS:
                // Request code 65029 must match the check in onActivityResult.
                // The settings screen (or, when none opens, an alert) is shown either way.
                UsageAccessHelper.openUsageAccessSettings(65029, this);
                enablePromise = true;
                break;
            case POST_NOTIFICATIONS:
                // The result is inverted: when launchPermissionRequest returns false the page
                // waits for the launcher callback, and when it returns true the step is skipped at
                // once.
                enablePromise = !RuntimePermissionsWnd.launchPermissionRequest(this, 0, permissionLauncher, false,
                        new String[]{"android.permission.POST_NOTIFICATIONS"});
                break;
            case DOZE_WHITE_LIST:
                // When this reports true the page waits, and the outcome arrives in
                // onActivityResult with request code 100.
                enablePromise = UsageDb.requestIgnoreBatteryOptimization(100, this);
                break;
            case DONE:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (enablePromise) {
            return true;
        }
        // Reached whenever nothing is pending, including at DONE, where skipStep returns false.
        return getViewModel().skipStep();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData<PermissionStep> liveData = getViewModel().state;
        ActionDispatcher callback = new ActionDispatcher(4, this);
        // Bound to the view lifecycle, so the observer goes away with the view and gets the
        // current step again when a new view attaches.
        liveData.observe(owner, new ObserverWrapper(callback, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_setup_request_permissions_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getViewModel().isRestored()) {
            // A kept model re-checks its step: a permission may have been granted meanwhile.
            RequestPermissionsViewModel model = getViewModel();
            model.state.setValue(RequestPermissionsViewModel.computeStep(model.state.getValue()));
        }
    }

    /** The permission steps are through (DONE): the wizard moves on. */
    public final void refresh() {
        goNext();
    }

    // 100: battery optimization settings, 65029: usage access settings
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 100 and 65029 are handled. For 65029 the resultCode is not checked; the step
        // advances only if usage access is now actually granted.
        if (requestCode != 100) {
            if (requestCode == 65029 && UsageAccessHelper.hasUsageStatsPermission(requireContext())) {
                getViewModel().skipStep();
            }
            return;
        }
        // For code 100, Next is turned off before ActivityResultTask starts on the main dispatcher
        // in the lifecycle scope.
        setNextButtonEnabled(false);
        CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers2.main, 0, new ActivityResultTask(this, null), 2);
    }
}
