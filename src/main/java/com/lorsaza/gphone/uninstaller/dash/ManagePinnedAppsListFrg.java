/*
 * Shows a list of pinned apps in a RecyclerView, with separate views for the empty text and
 * progress bar bound by id. The PinnedState view model, the list adapter and the icon loader are
 * all wired in the constructor but obtained through getValue only when a lifecycle callback first
 * needs them. onStart loads the icon loader and starts a background load on the view model, and
 * onDestroyView releases the loader, so the two must stay paired. onViewCreated configures the
 * list and observes the view model's changes against the view lifecycle owner.
 */
package com.lorsaza.gphone.uninstaller.dash;


import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import unnamed.AppScope;
import unnamed.BaseFragment3;
import kotlin.reflect.KClass;
import unnamed.CoroutineAction;
import unnamed.CoroutineLauncher;
import unnamed.DispatcherHolder;
import unnamed.ExtraSpace;
import unnamed.NoIconBitmapCache;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PinnedAppsAdapter2;
import unnamed.ManagePinnedAppsScrollListener;
import unnamed.SearchViewController;
import unnamed.ObservableValue;
import unnamed.ManagePinnedAppsViewModel;
import unnamed.PropertyReference;
import unnamed.ScopeHelper;
import unnamed.ViewFinder2;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ManagePinnedAppsListFrg extends BaseFragment3 {
    /**
     * Entries are matched by position to the bound views below; index 0 is the one passed with
     * recyclerView to read the RecyclerView.
     */
    public static final KProperty[] viewProperties = {new PropertyReference(ManagePinnedAppsListFrg.class, "m_rv",
            "getM_rv()Landroidx/recyclerview/widget/RecyclerView;"),
            new PropertyReference(ManagePinnedAppsListFrg.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"),
            new PropertyReference(ManagePinnedAppsListFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")};
    public SearchViewController optionsMenu;
    /**
     * The id is resolved against the fragment's view by the property, so reading it before
     * onCreateView has run has no view to find.
     */
    public final ViewProperty recyclerView = ViewFinder2.bindView(this, 2131297430);
    public final ViewProperty emptyView = ViewFinder2.bindView(this, 2131296389);
    public final ViewProperty progressView = ViewFinder2.bindView(this, 2131297752);
    /**
     * The store, extras and factory producers all share ownerLazy, so the view model is scoped to
     * that single owner, which is built from the fragment.
     */
    public final ViewModelLazy viewModel$delegate;
    public final Lazy adapter;
    public final Lazy loader;

    public ManagePinnedAppsListFrg() {
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ManagePinnedAppsViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        Function0 adapterInitializer = () -> new PinnedAppsAdapter2(requireContext(), this);
        // The adapter comes from adapterInitializer; onViewCreated reads it through getValue and
        // attaches it to the list.
        adapter = LazyKt.lazy(adapterInitializer);
        // The same loader value is used by onStart and onDestroyView (the app icons of the rows,
        // owned by this fragment).
        loader = LazyKt.lazy(() -> new NoIconBitmapCache(this));
    }

    /** The icon loader of the rows (also paused while the list scrolls). */
    public final NoIconBitmapCache getIconLoadHelper() {
        return (NoIconBitmapCache) loader.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getIconLoadHelper().release();
    }

    @Override
    public final void onStart() {
        getIconLoadHelper().resume();
        ManagePinnedAppsViewModel value = (ManagePinnedAppsViewModel) viewModel$delegate.getValue();
        // The work runs on AppScope with the background dispatcher, not on the view lifecycle
        // scope used in onViewCreated.
        android.content.Context context = requireContext().getApplicationContext();
        CoroutineLauncher.launch(AppScope.INSTANCE, DispatcherHolder.BACKGROUND, 0, (kotlin.jvm.functions.Function2) (scope, continuation) -> ManagePinnedAppsViewModel.Companion.reloadAll(value, context, (kotlin.coroutines.Continuation) continuation), 2);
        super.onStart();
    }

    /**
     * Saves the pinned choice ("apps" in the "pinned_apps" preferences, ManagePinnedAppsViewModel.refreshAppIcons)
     * after each change of a row's check box, on the same scope and dispatcher as onStart's load.
     */
    public final void savePinnedApps() {
        ManagePinnedAppsViewModel value = (ManagePinnedAppsViewModel) viewModel$delegate.getValue();
        android.content.Context context = requireContext().getApplicationContext();
        CoroutineLauncher.launch(AppScope.INSTANCE, DispatcherHolder.BACKGROUND, 0, (kotlin.jvm.functions.Function2) (scope, continuation) -> ManagePinnedAppsViewModel.Companion.refreshAppIcons(value, context, (kotlin.coroutines.Continuation) continuation), 2);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131623965, menu);
        MenuItem item = menu.findItem(2131297539);
        // The search item filters the list as the query changes.
        androidx.appcompat.widget.SearchView.OnQueryTextListener helpAction = new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                ((PinnedAppsAdapter2) adapter.getValue()).getFilter().filter(text);
                return true;
            }
        };
        // A new SearchViewController replaces the previous one each time the menu is created.
        optionsMenu = new SearchViewController(menu, item, helpAction);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The base list setup runs first so the bound views can be read from the created view.
        super.onViewCreated(view, bundle);
        KProperty rvProperty = viewProperties[0];
        RecyclerView rv = (RecyclerView) recyclerView.getValue(this, rvProperty);
        ExtraSpace extraSpace = new ExtraSpace(rv, 3, true);
        // This coroutine is tied to the view lifecycle owner, so it follows the view rather than
        // the fragment.
        ScopeHelper.launchInView(getViewLifecycleOwner(), new CoroutineAction(this, extraSpace, null, (byte) 19));
        // The list's size does not depend on its adapter contents, so item changes need not
        // re-measure the RecyclerView itself.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new blLinearLayoutManager(1));
        rv.setAdapter((RecyclerView.Adapter) adapter.getValue());
        rv.addOnScrollListener(new ManagePinnedAppsScrollListener(this));
        LifecycleOwner owner = getViewLifecycleOwner();
        ObservableValue changes = ((ManagePinnedAppsViewModel) viewModel$delegate.getValue()).busyState;
        // While the model is busy the progress shows; afterwards the list is redrawn and the empty
        // text shows when there is no row.
        // Observing with the view lifecycle owner ties the subscription to this view instance, so
        // a recreated view registers afresh.
        changes.observe(owner, value -> {
            boolean busy = Boolean.TRUE.equals(value);
            ((View) progressView.getValue(this, viewProperties[2])).setVisibility(busy ? View.VISIBLE : View.GONE);
            if (!busy) {
                RecyclerView.Adapter listAdapter = (RecyclerView.Adapter) adapter.getValue();
                listAdapter.notifyDataSetChanged();
                ((View) emptyView.getValue(this, viewProperties[1])).setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(2131493813, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page has an options menu (search); turned on after super.onCreate, before any view is created.
        setHasOptionsMenu(true);
    }
}
