/*
 * Lists apps in a RecyclerView and reorders the rows by the usage recorded for a chosen day.
 * UsageLogModel and UsageStatsViewModel are resolved lazily. The stats loading flag, the selected
 * date and the usage cache are observed on the view's lifecycle. onViewCreated also launches a
 * LoadBlock on the IO dispatcher. selectDay looks the day up in the current cache and submits a
 * sorted copy of the adapter's rows.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;

import unnamed.ImageUtils;

import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

import unnamed.AppRowAdapter;
import unnamed.BaseFragment3;
import unnamed.Collections2;
import unnamed.ContextResolver;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.CounterTable;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ListObserver;
import unnamed.LoadBlock;
import unnamed.MultiKeyComparator;
import unnamed.ObserverWrapper;
import unnamed.PropertyReference;
import unnamed.ProviderWrapper;
import unnamed.SupplierAdapter;
import unnamed.UsageLogModel;
import unnamed.UsageLogProvider;
import unnamed.UsageStatsCache;
import unnamed.UsageStatsViewModel;
import unnamed.ValueAccessor;
import unnamed.ViewFinder2;
import unnamed.ViewModelBinder;
import unnamed.ViewModelStoreSupplier;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ListFrg extends BaseFragment3 {

    public final ViewModelLazy logViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            new ViewModelStoreSupplier(this, (byte) 0),
            new UsageLogProvider(this, (byte) 0),
            new ViewModelStoreSupplier(this, (byte) 1)
    );
    public final ViewModelLazy usageStatsViewModel;
    public final ViewProperty recyclerView;
    /**
     * Lazily holds the AppRowAdapter that selectDay reads rows from and submits sorted rows to.
     */
    public final Lazy adapter;
    public boolean initialLoad;
    /**
     * The last CounterTable found by selectDay. It is null when the cache had no entry for the
     * requested time.
     */
    public CounterTable selectedDay;

    public ListFrg() {
        // One lazy owner is shared by all parts of the view model
        usageStatsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageStatsViewModel.class),
                // shared with the activity and its other pages (activityViewModels())
                () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
        recyclerView = ViewFinder2.find(this, R.id.uno_ull_rv);
        adapter = LazyKt.lazy(new UsageLogProvider(this, (byte) 2));
        initialLoad = true;
    }

    public final UsageLogModel getLogViewModel() {
        return (UsageLogModel) logViewModel.getValue();
    }

    /**
     * An epoch of 0 or a missing cache leaves both selectedDay and the rows untouched.
     */
    public final void selectDay(long epochMillis) {
        if (epochMillis != 0) {
            final var cache = (UsageStatsCache) getLogViewModel().usageCacheLive.current();
            if (cache != null) {
                selectedDay = cache.getUsage(epochMillis);

                // Order list
                final var adpt = (AppRowAdapter) adapter.getValue();
                final CounterTable day = selectedDay;
                // When the day has no entry, all rows are cleared instead of sorted.
                if (day == null) {
                    ((AppRowAdapter) adpt.fragment.adapter.getValue()).clearRows();
                    return;
                }
                // Sorting a copy leaves adpt.rows unchanged until submitRows receives the new
                // order. Lists of 0 or 1 rows are submitted without sorting.
                ArrayList sortedRows = new ArrayList<>(adpt.rows);
                if (sortedRows.size() > 1) {
                    Collections2.sort(sortedRows, new MultiKeyComparator(day, (byte) 0));
                }
                adpt.submitRows(sortedRows);
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final var context = getContext();
        final var owner = getViewLifecycleOwner();
        var rv = ((RecyclerView) recyclerView.get(this, viewProperties[0]));
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new blLinearLayoutManager(RecyclerView.VERTICAL));
        rv.setAdapter(new AppRowAdapter(this, context));

        ((UsageStatsViewModel) usageStatsViewModel.getValue()).loadingLive.observe(owner, new ObserverWrapper(new ListObserver(this, (byte) 0), (byte) 15));
        getLogViewModel().selectedDate.observe(owner, new ObserverWrapper(new ListObserver(this, (byte) 1), (byte) 15));
        getLogViewModel().usageCacheLive.observe(owner, new ObserverWrapper(new ListObserver(this, (byte) 2), (byte) 15));

        // The load runs on CoroutineDispatchers.IO in a scope resolved from this fragment, after
        // all observers have been attached.
        CoroutineLauncher.launch(ContextResolver.forFragment(this), CoroutineDispatchers.IO, 0, new LoadBlock(this, null, (byte) 22), 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uno_usage_log_list, container, false);
    }

    public static final KProperty[] viewProperties = new KProperty[]{
            new PropertyReference(ListFrg.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;")
    };
}
