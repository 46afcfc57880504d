/*
 * Lists apps in a RecyclerView and reorders the rows by the usage recorded for a chosen day.
 * UsageLogModel and UsageLogModel are resolved lazily. The stats loading flag, the selected
 * date and the usage cache are observed on the view's lifecycle. onViewCreated also launches a
 * LoadBlock on the IO dispatcher. selectDay looks the day up in the current cache and submits a
 * sorted copy of the adapter's rows.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelLazy;
import unnamed.BaseFragment3;
import unnamed.CategoryRegistry;
import unnamed.CounterTable;
import unnamed.DateUtil;
import unnamed.MultiKeyComparator;
import unnamed.PropertyReference;
import unnamed.SortableItem;
import unnamed.UsageLogModel;
import unnamed.UsageStatsCache;
import unnamed.ViewFinder2;
import unnamed.ViewProperty;
import unnamed.LoadBlock;

public final class ListFrg extends BaseFragment3 {

    public final ViewModelLazy logViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UsageLogModel.class),
            // shared with the category log window and its other pages (activityViewModels())
            new unnamed.ViewModelStoreSupplier(this, (byte) 0), () -> requireActivity().getDefaultViewModelProviderFactory(),
            new unnamed.ViewModelStoreSupplier(this, (byte) 1));
    public final ViewProperty recyclerView;
    /**
     * Reads the AppRowAdapter of the list: the adapter currently set on the RecyclerView.
     */
    public final Lazy adapter;
    public boolean initialLoad;
    /**
     * The last CounterTable found by selectDay. It is null when the cache had no entry for the
     * requested time.
     */
    public CounterTable selectedDay;

    public ListFrg() {
        recyclerView = ViewFinder2.find(this, R.id.uno_ull_rv);
        adapter = new Lazy<AppRowAdapter>() {
            @Override
            public AppRowAdapter getValue() {
                return (AppRowAdapter) ((RecyclerView) recyclerView.get(ListFrg.this, viewProperties[0])).getAdapter();
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        };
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
            final var cache = getLogViewModel().usageCacheLive.getValue();
            if (cache != null) {
                selectedDay = cache.getUsage(epochMillis);

                // Order list
                final var adpt = (AppRowAdapter) adapter.getValue();
                final CounterTable day = selectedDay;
                adpt.day = day;
                // When the day has no entry, all rows are cleared instead of sorted.
                if (day == null) {
                    adpt.submitRows(new ArrayList<>());
                    return;
                }
                // Sorting a copy leaves adpt.rows unchanged until submitRows receives the new
                // order. Lists of 0 or 1 rows are submitted without sorting.
                ArrayList<SortableItem> sortedRows = new ArrayList<>(adpt.categories);
                if (sortedRows.size() > 1) {
                    Collections.sort(sortedRows, new MultiKeyComparator(day, (byte) 0));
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
        rv.setAdapter(new AppRowAdapter(context, getLogViewModel()));

        getLogViewModel().selectedDate.observe(owner, selected -> selectDay(selected == null ? 0L : selected));
        getLogViewModel().usageCacheLive.observe(owner, cache -> selectDay(getLogViewModel().getSelectedTime()));

        // The category list is read on the IO dispatcher after all observers have been attached;
        // the rows are then ordered for the selected bucket.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> {
            CategoryRegistry.loadCategories();
            // with the uncategorised entry (-1), as the first commit's refresh listed them (getCategories(true))
            final ArrayList<SortableItem> categories = CategoryRegistry.getCategories(true);
            view.post(() -> {
                if (getView() == null) {
                    return;
                }
                final AppRowAdapter adpt = (AppRowAdapter) adapter.getValue();
                adpt.categories = categories;
                initialLoad = false;
                selectDay(getLogViewModel().getSelectedTime());
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uno_usage_log_list, container, false);
    }

    public static final KProperty[] viewProperties = new KProperty[]{
            new PropertyReference(ListFrg.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;")
    };

    /**
     * One row per category: its label, and the usage time with its share of the bucket's total
     * for the selected bucket.
     */
    public static final class AppRowAdapter extends RecyclerView.Adapter<AppRowAdapter.RowHolder> {
        public final LayoutInflater inflater;
        /** All known categories, in name order (the source of every ordering). */
        public List<SortableItem> categories = new ArrayList<>();
        /** The rows as shown. */
        public final ArrayList<SortableItem> rows = new ArrayList<>();
        public CounterTable day;

        /** The log model whose selected category a row tap sets. */
        public final UsageLogModel model;

        public AppRowAdapter(Context context, UsageLogModel model) {
            this.inflater = LayoutInflater.from(context);
            this.model = model;
        }

        public final void submitRows(List<SortableItem> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final SortableItem item = rows.get(position);
            holder.title.setText(item.label);
            // As CategoryListAdapter: a tap selects the row's category, a tap on the selected one
            // selects all categories again.
            holder.itemView.setOnClickListener(v -> model.selectedCategory.setValue(model.getSelectedIndex() == item.id ? Integer.MIN_VALUE : item.id));
            final CounterTable table = day;
            if (table == null) {
                holder.detail.setText("");
                return;
            }
            final long time = table.getCount(item.id);
            final int percent = Math.max(0, Math.round(table.getRatio(item.id) * 100f));
            holder.detail.setText(DateUtil.formatElapsedSpan(holder.itemView.getContext(), time, 1, 2) + " (" + percent + "%)");
        }

        public static final class RowHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView detail;

            public RowHolder(View view) {
                super(view);
                title = view.findViewById(android.R.id.text1);
                detail = view.findViewById(android.R.id.text2);
            }
        }
    }
}
