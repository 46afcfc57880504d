/*
 * Hosts the find-apps screen: a toolbar with a menu, a toggle group, a search view, a progress
 * bar, a list and an empty view, each bound lazily through ViewFinder2. The constructor wires a
 * lazily created SearchViewModel. onViewCreated reads the starting text from the host activity's
 * intent, sets up the toolbar and launches a coroutine tied to the CREATED lifecycle state. The
 * IconLoader behind controller is started in onStart and released in onDestroyView, onStop cancels
 * the current job, and both onStart and onStop set refreshNeeded.
 */
package com.lorsaza.gphone.uninstaller.widget41.FindApps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ValueProvider;
import unnamed.IconLoader;
import unnamed.ViewModelSupplier;
import unnamed.ClassRef;
import unnamed.AppListAdapter;
import unnamed.ToolbarMenuListener;
import unnamed.LazyViewModel;
import unnamed.SearchViewModel;
import unnamed.ChartSeriesArray;
import unnamed.LifecycleStateEnum;
import unnamed.ViewProperty;
import unnamed.BaseFragment3;
import unnamed.LambdaProvider;
import unnamed.JobRef;
import unnamed.ViewFinder2;
import unnamed.PropertyReference;
import unnamed.ViewModelInit;
import unnamed.CoroutineDispatchLambda;
import unnamed.JobHandle;
import unnamed.ActivityWindowHelper;
import unnamed.MessagePriority;
import unnamed.DispatchLambda2;
import unnamed.LazyFactory;
import unnamed.ScopeHelper;
import unnamed.ClassRef2;

public final class FindAppsFrg extends BaseFragment3 {
    /**
     * Descriptors passed to ViewProperty.getValue, in field order: index 0 is tbTop and index 4 is
     * rvList, which onViewCreated and getRvList depend on, so reordering this array breaks those
     * lookups.
     */
    public static final ChartSeriesArray[] viewProperties;
    public static final ActivityWindowHelper Companion;
    public static final int navBarViewId;
    public static final int emptyViewId;
    public static final int progressViewId;
    public String initText;
    /**
     * Handle of the running work, cancelled in onStop; it may still be null if no work was ever
     * assigned.
     */
    public JobRef job;
    public AppListAdapter listAdapter;
    public final LazyViewModel viewModel;
    public final ViewProperty tbTop = ViewFinder2.find(this, 2131297958);
    public final ViewProperty rgType =
            ViewFinder2.find(this, 2131297981);
    public final ViewProperty vSearch =
            ViewFinder2.find(this, 2131297814);
    public final ViewProperty vProgress =
            ViewFinder2.find(this, 2131297752);
    /**
     * The list is found by navBarViewId, the same constant FindAppsWnd uses to set up its
     * transparent navigation bar.
     */
    public final ViewProperty rvList =
            ViewFinder2.find(this, navBarViewId);
    public final ViewProperty vEmpty =
            ViewFinder2.find(this, 2131296766);
    /**
     * getValue on this yields the IconLoader that onStart starts and onDestroyView releases.
     */
    public final MessagePriority controller =
            new MessagePriority(new DispatchLambda2(this, (byte) 29));

    static {
        viewProperties = new ChartSeriesArray[]{new PropertyReference(FindAppsFrg.class, "m_tbTop", "getM_tbTop()Landroidx/appcompat/widget/Toolbar;"), new PropertyReference(FindAppsFrg.class, "m_rgType", "getM_rgType()Lcom/google/android/material/button/MaterialButtonToggleGroup;"), new PropertyReference(FindAppsFrg.class, "m_vSearch", "getM_vSearch()Landroidx/appcompat/widget/SearchView;"), new PropertyReference(FindAppsFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new PropertyReference(FindAppsFrg.class, "m_rvList", "getM_rvList()Landroidx/recyclerview/widget/RecyclerView;"), new PropertyReference(FindAppsFrg.class, "m_vEmpty", "getM_vEmpty()Landroid/view/View;")};
        Companion = new ActivityWindowHelper();
        navBarViewId = 2131297430;
        emptyViewId = 2131296355;
        progressViewId = 2131297617;
    }

    public FindAppsFrg() {
        // View model scoped to a lazily resolved owner
        LambdaProvider ownerProducer = new LambdaProvider(this, (byte) 18);
        // The owner is resolved only on first use, and the store and extras suppliers both read
        // that same owner, so the view model lives in the owner's store.
        ValueProvider owner = LazyFactory.lazy(3, new LambdaProvider(ownerProducer, (byte) 19));
        ClassRef2 viewModelClass = ClassRef.of(SearchViewModel.class);
        ViewModelSupplier storeSupplier = new ViewModelSupplier(owner, (byte) 24);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(owner, (byte) 25);
        ViewModelInit factory = new ViewModelInit(this, owner, (byte) 8);
        viewModel = new LazyViewModel(viewModelClass, storeSupplier, factory, extrasSupplier);
    }

    /**
     * Releases the icon loader along with the view; onStart starts it again when the fragment
     * becomes visible.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((IconLoader) this.controller.getValue()).release();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((IconLoader) this.controller.getValue()).start();
        refreshNeeded = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Read into a local and null-checked, because no job exists until work has been launched.
        JobHandle handle = job;
        if (handle != null) {
            handle.cancel(null);
        }

        refreshNeeded = true;
    }

    public final RecyclerView getRvList() {
        return (RecyclerView) this.rvList.getValue(this, viewProperties[4]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        Intent intent;
        String text;
        // Any missing link (no activity, no intent, no "init_txt" extra) falls back to an empty
        // starting text.
        if (activity == null || (intent = activity.getIntent()) == null
                || (text = intent.getStringExtra("init_txt")) == null) {
            text = "";
        }
        initText = text;
        Context context = this.getContext();
        Toolbar toolbar = (Toolbar) this.tbTop.getValue(this, viewProperties[0]);
        toolbar.inflateMenu(2131623959);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(context));
        // The launched work gets the context and is bound through ScopeHelper to the CREATED state
        // of this fragment.
        ScopeHelper.launchOnState(this, LifecycleStateEnum.CREATED, new CoroutineDispatchLambda(this, context, null, (byte) 3));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(2131493318, container, false);
    }
}
