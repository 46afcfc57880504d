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
import unnamed.BuildExtrasProducer;
import unnamed.BuildHelper;
import unnamed.BuildPkgTblCallback;
import unnamed.BuildViewModelFactory;
import kotlin.reflect.KClass;
import unnamed.LifecycleUtils;
import unnamed.ObserverWrapper;
import unnamed.Producer;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty;
import unnamed.ReflectionProvider;
import unnamed.StoreSupplier;
import unnamed.ViewFinder;
import unnamed.ViewUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Setup page that builds the package table and shows the scanner's status.
 */
public final class BuildPkgTblFragment extends BaseSetupFragment {
    public static final String TAG = BuildPkgTblFragment.class.getName();
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(BuildPkgTblFragment.class, "m_tvMsg", "getM_tvMsg()Landroid/widget/TextView;", 0)};
    public static final BuildHelper buildHelper = new BuildHelper(10);
    public static final class BuildPkgTblViewModel extends BaseViewModel {
        public final MutableLiveData<Integer> status = new MutableLiveData<>(Integer.valueOf(0));
        public final BuildStatusReceiver statusReceiver = new BuildStatusReceiver(this);
        public String message;
        public BuildPkgTblViewModel(SavedStateHandle savedStateHandle) {
            super(savedStateHandle);
            var filter = new IntentFilter(AppScanner.ACTION_STATUS);
            // Only local broadcasts reach this receiver, so AppScanner status has to be sent
            // through LocalBroadcastManager. It is unregistered in onCleared.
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
        Producer ownerProducer = new Producer(0, this);
        Lazy storeOwner = LazyFactory.lazy(3, new Producer(1, ownerProducer));
        KClass vmClass = Reflection.getOrCreateKotlinClass(BuildPkgTblViewModel.class);
        StoreSupplier storeProducer = new StoreSupplier(storeOwner, 0);
        BuildExtrasProducer extrasProducer = new BuildExtrasProducer(storeOwner);
        BuildViewModelFactory factoryProducer = new BuildViewModelFactory(this, storeOwner);
        viewModel = new ViewModelLazy<>(vmClass, storeProducer, factoryProducer, extrasProducer);
        msgView = ViewUtils.viewFinder(this, R.id.msg);
    }

    public final TextView getMsgView() {
        return (TextView) msgView.getValue(this, viewProperties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getMsgView().setText(R.string.bl_waiting);
        // Next starts disabled while the build runs.
        setNextButtonEnabled(false);
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData<Integer> status = viewModel.getValue().status;
        status.observe(owner, new ObserverWrapper(new BuildPkgTblCallback(this, 0), 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_setup_build_pkg_tbl_frg, container, false);
    }

    @Override
    public final void セ(Bundle savedInstanceState) {
        super.セ(savedInstanceState);
        // The build is launched only for a view model that was not restored, so the same view
        // model never starts it twice. A restored one gets only the posted action.
        if (viewModel.getValue().isRestored()) {
            postAction(new BuildPkgTblCallback(this, 1));
            return;
        }
        LifecycleUtils.launch(this, new BuildPkgTblCollector(this, null));
    }
}
