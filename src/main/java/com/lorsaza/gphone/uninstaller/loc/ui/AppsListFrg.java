/*
 * Fragment showing a list backed by a shared PlaceListViewModel, which is created lazily through
 * three fragment-bound suppliers. Once its view exists, it launches a coroutine action on the list
 * and reacts to the model's selectedIndex. Its data is always reported ready.
 */
package com.lorsaza.gphone.uninstaller.loc.ui;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseListFragment;
import unnamed.CoroutineAction;
import unnamed.ExtraSpace;
import unnamed.FragmentAction;
import unnamed.FragmentViewModelSupplier;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObserverAdapter;
import unnamed.PlaceListViewModel;
import unnamed.ScopeHelper;

public final class AppsListFrg extends BaseListFragment {

    public final ViewModelLazy viewModel;

    public AppsListFrg() {
        FragmentViewModelSupplier storeSupplier = new FragmentViewModelSupplier(this, (byte) 0);
        FragmentViewModelSupplier extrasSupplier = new FragmentViewModelSupplier(this, (byte) 1);
        FragmentViewModelSupplier factorySupplier = new FragmentViewModelSupplier(this, (byte) 2);
        // LazyViewModel receives the suppliers in the order store, factory, extras, which is not
        // the order they are built in above.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceListViewModel.class), storeSupplier, factorySupplier, extrasSupplier);
    }

    @Override
    public final boolean isDataReady() {
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = this.recyclerView;
        ExtraSpace extraSpace = new ExtraSpace(list, 3, true);

        // Both the launch and the observer use the view lifecycle owner rather than the fragment,
        // so they end with the view instead of outliving it when the view is recreated.
        ScopeHelper.launch(getViewLifecycleOwner(), new CoroutineAction(this, extraSpace, null, (byte) 19));

        ((PlaceListViewModel) viewModel.getValue()).selectedIndex.observe(getViewLifecycleOwner(),
                new ObserverAdapter(new FragmentAction(this, (byte) 14), (byte) 2));
    }

    public static final int REQUEST_CODE = 0;
}
