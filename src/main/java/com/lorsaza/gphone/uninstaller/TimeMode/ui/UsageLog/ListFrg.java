/*
 * Shows usage-log entries in a RecyclerView and keeps that list in step with two view models.
 * onViewCreated sets up the list and subscribes to the TimestampHolder's endValue and to
 * DayStatsViewModel's selectedTime and loadState. It then calls loadLogs, which copies the visible
 * records out of RecordRegistry under its lock and passes the copy to a background coroutine.
 * selectDate takes a time, looks it up in the current load result, moves the adapter's range
 * start, and then either refreshes the adapter or re-sorts its items.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog;


import kotlin.LazyKt;
import unnamed.PropertyReference;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;

import unnamed.BaseFragment3;
import unnamed.CollectionUtils;
import unnamed.ComparatorByName;
import unnamed.ContextResolver;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DayStatsViewModel;
import unnamed.TimeModeConfig;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadResult;
import unnamed.ObserverLambda;
import unnamed.ObserverWrapper;
import unnamed.PrefsEditor;
import unnamed.DayUsageEntry;
import unnamed.WeekdayMapper;
import unnamed.TaskCoroutine;
import unnamed.TimestampHolder;
import unnamed.UsageLogAdapter;
import unnamed.ViewFinder2;
import unnamed.ViewModelProducer;
import unnamed.ViewProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ListFrg extends BaseFragment3 {
    /**
     * Key passed with rvList$delegate when reading the RecyclerView; it is the only entry, so
     * index 0 is always used.
     */
    public static final KProperty[] viewProperties = {new PropertyReference(ListFrg.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;")};
    public final Lazy adapterLazy$delegate;
    public final ViewModelLazy logViewModelLazy$delegate;
    public final ViewModelLazy viewModelLazy$delegate;
    /**
     * Looked up in the fragment's view, so it may only be read after onCreateView has returned
     * that view.
     */
    public final ViewProperty rvList$delegate = ViewFinder2.findView(this, 2131297430);
    /** The same delegate under the name UsageLogAdapter reads. */
    public final ViewProperty rvList = rvList$delegate;
    /**
     * Entry found for the last time handled by selectDate; null when the load result had none for
     * it.
     */
    public DayUsageEntry selectedItem;

    public ListFrg() {
        // Nothing is created here: the lambdas receive this fragment and build DayStatsViewModel
        // on the first getValue.
        this.viewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DayStatsViewModel.class), new ViewModelProducer(this, 0), () -> requireActivity().getDefaultViewModelProviderFactory(), new ViewModelProducer(this, 1));
        this.logViewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimestampHolder.class),
                // shared with the activity and its other pages (activityViewModels())
                () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
        this.adapterLazy$delegate = new Lazy() {
            @Override
            public Object getValue() {
                return ((RecyclerView) ListFrg.this.rvList$delegate.getValue(ListFrg.this, viewProperties[0])).getAdapter();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        };
    }

    public final DayStatsViewModel getViewModel() {
        return (DayStatsViewModel) this.viewModelLazy$delegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Context requireContext = requireContext();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        RecyclerView m_rv = (RecyclerView) this.rvList$delegate.getValue(this, viewProperties[0]);
        // Fixed size lets the RecyclerView skip re-measuring itself when only its items change.
        m_rv.setHasFixedSize(true);
        m_rv.setLayoutManager(new blLinearLayoutManager(1));
        m_rv.setAdapter(new UsageLogAdapter(this, requireContext));
        ((TimestampHolder) this.logViewModelLazy$delegate.getValue()).endValue.observe(viewLifecycleOwner, new ObserverWrapper(new ObserverLambda(this, (byte) 0), (byte) 16));
        getViewModel().selectedTime.observe(viewLifecycleOwner, new ObserverWrapper(new ObserverLambda(this, (byte) 1), (byte) 16));
        getViewModel().loadState.observe(viewLifecycleOwner, new ObserverWrapper(new ObserverLambda(this, (byte) 2), (byte) 16));
        // Called after the observers are registered, so state that the load publishes reaches
        // them.
        loadLogs();
    }

    public final void selectDate(long time) {
        // A time of 0 is ignored, and so is any time that arrives before loadState has a value.
        if (time != 0) {
            LoadResult result = getViewModel().loadState.getValue();
            if (result != null) {
                this.selectedItem = result.getEntry(time);
                UsageLogAdapter usageLogAdapter = (UsageLogAdapter) this.adapterLazy$delegate.getValue();
                DayUsageEntry entry = this.selectedItem;
                // Set before the branch so that both the refresh path and the re-sort path see the
                // new range start.
                usageLogAdapter.rangeStart = time;
                // No entry for this time means the adapter is refreshed rather than re-sorted.
                if (entry == null) {
                    ((UsageLogAdapter) usageLogAdapter.fragment.adapterLazy$delegate.getValue()).notifyDataSetChanged();
                    return;
                }
                ArrayList list = usageLogAdapter.items;
                // The sort runs on a copy, so the adapter's current list is not reordered before
                // setItems receives the new one.
                ArrayList sorted = new ArrayList<>(list);
                CollectionUtils.sort(sorted, new ComparatorByName((byte) 25));
                usageLogAdapter.setItems(sorted);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131494445, viewGroup, false);
    }

    public final void loadLogs() {
        ArrayList arrayList = new ArrayList<>();
        ArrayList list = WeekdayMapper.configs;
        // Holding the lock on the shared list stops it from changing during the scan; only the
        // filtered copy leaves the block.
        synchronized (list) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TimeModeConfig event = (TimeModeConfig) list.get(i);
                if (event.isEnabled()) {
                    arrayList.add(event);
                }
            }
        }
        // Runs on the background dispatcher in the scope resolved from this fragment; the task
        // receives the fragment and the filtered records.
        CoroutineLauncher.launch(ContextResolver.resolve(this), CoroutineDispatchers.background, 0, new TaskCoroutine(this, arrayList, null, (byte) 25), 2);
    }
}
