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
import unnamed.FragmentViewModelSupplier;
import androidx.lifecycle.ViewModelLazy;
import unnamed.PlaceListViewModel;
import unnamed.ScopeHelper;

public final class AppsListFrg extends BaseListFragment {

    public final ViewModelLazy viewModel;

    public AppsListFrg() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceListViewModel.class),
                // shared with the activity and its other pages (activityViewModels())
                new FragmentViewModelSupplier(this, (byte) 0), new FragmentViewModelSupplier(this, (byte) 2),
                new FragmentViewModelSupplier(this, (byte) 1));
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

        // A place selected on the timeline loads the apps used while there.
        ItemCountHandler showApps = new ItemCountHandler(this);
        ((PlaceListViewModel) viewModel.getValue()).selectedIndex.observe(getViewLifecycleOwner(), index -> showApps.invoke(index));
    }

    public static final int REQUEST_CODE = 0;
}
