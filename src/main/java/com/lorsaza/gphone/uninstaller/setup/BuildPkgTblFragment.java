/*
 * Setup page that waits for a package-table build. onCreate launches BuildPkgTblCollector only for
 * a newly made view model, and the collector starts the build job. The view model's
 * BuildStatusReceiver listens for local status broadcasts from view model creation until onCleared
 * and writes each status into the status LiveData. onViewCreated shows a waiting text, disables
 * Next and observes that status through a StateHandler on the view lifecycle.
 */
package com.lorsaza.gphone.uninstaller.setup;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.AppScanner;
import unnamed.AppUtils;
import unnamed.BaseViewModel;
import kotlin.reflect.KClass;
import unnamed.CoroutineUtils;
import unnamed.ObserverWrapper;
import unnamed.SocketPlatform;
import unnamed.StateHandler;
import kotlin.reflect.KProperty;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.ViewFinder;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class BuildPkgTblFragment extends BaseSetupFragment {
    public static final String TAG = BuildPkgTblFragment.class.getName();
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(BuildPkgTblFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;", 0)};
    public static final SocketPlatform buildHelper = new SocketPlatform(10);
    public static final class BuildPkgTblViewModel extends BaseViewModel {
        /**
         * Starts at 0; BuildStatusReceiver replaces it with the status extra of each matching
         * broadcast.
         */
        public final MutableLiveData<Integer> status = new MutableLiveData<>(Integer.valueOf(0));
        public final BuildStatusReceiver statusReceiver = new BuildStatusReceiver(this);
        /**
         * Set only from a broadcast with status 2; it stays null until one arrives.
         */
        public String message;
        public BuildPkgTblViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
            var filter = new IntentFilter(AppScanner.ACTION_STATUS);
            // Registered with the app-wide LocalBroadcastManager, so delivery does not depend on a
            // live view; onCleared must unregister the same receiver instance.
            LocalBroadcastManager.getInstance(AppUtils.getApp()).registerReceiver(statusReceiver, filter);
        }
        @Override
        public final void onCleared() {
            LocalBroadcastManager.getInstance(AppUtils.getApp()).unregisterReceiver(statusReceiver);
        }
    }

    public final ViewModelLazy<BuildPkgTblViewModel> viewModel;
    public final ViewFinder msgView;

    public BuildPkgTblFragment() {
        // viewModels(): fragment-scoped, made by the fragment's SavedStateHandle-aware default factory.
        KClass vmClass = Reflection.getOrCreateKotlinClass(BuildPkgTblViewModel.class);
        viewModel = new ViewModelLazy<>(vmClass, this::getViewModelStore, this::getDefaultViewModelProviderFactory,
                this::getDefaultViewModelCreationExtras);
        msgView = ViewFinder.findView(this, R.id.msg);
    }

    public final TextView getMsgView() {
        // The index into viewProperties must match the message view's entry, which is index 0.
        return (TextView) msgView.getValue(this, viewProperties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getMsgView().setText(R.string.bl_waiting);
        // Next starts disabled while the build is pending.
        setNextButtonEnabled(false);
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData<Integer> status = viewModel.getValue().status;
        // Bound to the view lifecycle, so the observer is removed with the view, and LiveData
        // hands the latest status to a recreated view at once.
        status.observe(owner, new ObserverWrapper(new StateHandler(this, 0), 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_setup_build_pkg_tbl_frg, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The build is launched only for a view model that was not restored, so the same view
        // model never starts it twice. A restored one only brings its status up to date.
        if (viewModel.getValue().isRestored()) {
            new StateHandler(this, 1).invoke(null);
            return;
        }
        // Runs in the fragment's lifecycle scope, but the collector hands the build itself to the
        // view model scope.
        CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new BuildPkgTblCollector(this, null), 3);
    }
}
