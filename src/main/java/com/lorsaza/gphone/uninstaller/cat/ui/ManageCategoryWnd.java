/*
 * Shows the categories from CategoryRegistry in a RecyclerView together with each category's app
 * count from ChartController's countsLive. refreshList diffs the adapter's current lists against
 * fresh data, swaps the data in, and dispatches only the changes; it runs once from onCreate and
 * again through the observers set up there. pendingCategoryName holds a scroll request that is
 * carried out on the first refresh where a category with that name is present. Action requests are
 * handled only for "show_purchase_dlg", which opens LicWnd.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import unnamed.ImageUtils;

import kotlin.LazyKt;

import kotlin.Lazy;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.PackageSelectionListener;
import unnamed.ManageCategoryAdapter;
import unnamed.InterstitialListener;
import unnamed.CategoryHost;
import unnamed.CategoryEditHost;
import unnamed.CategoryRegistry;
import unnamed.ChartController;
import unnamed.ClickDispatcher;
import unnamed.ContinuationDispatcher;
import unnamed.DiffInput;
import unnamed.ExtraSpace;
import unnamed.HostActivity;
import unnamed.InterstitialAdController;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObservableValue;
import unnamed.ManageCategoryViewProvider;
import unnamed.SortableItem;
import unnamed.SparseArrays;
import unnamed.EventViewModel;
import unnamed.SwitchedTask;
import unnamed.UiUpdateHandler;
import unnamed.ValueProvider;
import kotlin.jvm.internal.Reflection;

public final class ManageCategoryWnd extends HostActivity implements InterstitialListener, PackageSelectionListener, CategoryHost, CategoryEditHost {
    public static final int INVALID_POSITION = 0;
    public final ViewModelLazy appListViewModel;
    public final CategoryRegistry categoryManager = CategoryRegistry.INSTANCE;
    public final ViewModelLazy categoryViewModel;
    public final ValueProvider addButton;
    /**
     * refreshList reads this as a ManageCategoryAdapter and replaces its categories and counts lists
     * in place.
     */
    public final Lazy adapter;
    public final ValueProvider recyclerView;
    /**
     * Matched case-insensitively against category names and cleared only once a match is found. If
     * no match is found it stays set and is tried again on the next refresh.
     */
    public String pendingCategoryName;    

    public ManageCategoryWnd() {
        super();
        
        
        this.categoryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), new ManageCategoryViewProvider(this, 2),
                new unnamed.ManageCategoryFactory(this), new ManageCategoryViewProvider(this, 3));

        this.appListViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartController.class), new ManageCategoryViewProvider(this, 4),
                new unnamed.ManageCategoryFactory(this), new ManageCategoryViewProvider(this, 5));
        // The recycler view and the add button are both lazy; they are first read in onCreate
        // after setContentView.
        this.recyclerView = ImageUtils.createStrategy(3, new ManageCategoryViewProvider(this, 0));
        this.adapter = LazyKt.lazy(new SwitchedTask(this, (byte)14));
        this.addButton = ImageUtils.createStrategy(3, new ManageCategoryViewProvider(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.manage_category);
        ShowTransparentNavigationBar(requireView(R.id.root_container), (RecyclerView) this.recyclerView.getValue());
        SetSupportActionBar(R.id.action_bar);
        ((RecyclerView) this.recyclerView.getValue()).setHasFixedSize(true);
        ((RecyclerView) this.recyclerView.getValue()).setLayoutManager(new blLinearLayoutManager(1));
        ((RecyclerView) this.recyclerView.getValue()).setAdapter(new ManageCategoryAdapter(this));
        ((View) this.addButton.getValue()).setOnClickListener(new ClickDispatcher(this, (byte) 4));
        // Extra space for the add button is added only when a transparent navigation bar is
        // visible at the bottom.
        if (HasVisibleTransparentNavigationBarAtBottom()) {
            m_oAddExtraSpaces.add(new ExtraSpace((View) this.addButton.getValue(), 3, false));
        }
        EventViewModel categoryModel = (EventViewModel) this.categoryViewModel.getValue();
        UiUpdateHandler stateObserver = new UiUpdateHandler(this, (byte) 6);
        categoryModel.observeRefresh(this, stateObserver);
        ObservableValue<SparseIntArray> counts = ((ChartController) this.appListViewModel.getValue()).countsLive;
        ContinuationDispatcher countsHandler = new ContinuationDispatcher(this, (byte) 28);
        counts.observe(this, value -> ((kotlin.jvm.functions.Function1) countsHandler).invoke(value));
        // Fills the list right away; missing counts are handled inside refreshList.
        refreshList();
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/ManageCategory");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    public final String getAnalyticsPath() {
        return "/ManageCategory";
    }

    public final void refreshList() {
        ArrayList<SortableItem> categories = CategoryRegistry.getCategories(true);
        SparseIntArray sparseIntArray = ((ChartController) this.appListViewModel.getValue()).countsLive.getValue();
        // Before counts arrive an empty array is used, so the diff and the copy always have an
        // input.
        if (sparseIntArray == null) {
            sparseIntArray = new SparseIntArray();
        }
        ManageCategoryAdapter listAdapter = (ManageCategoryAdapter) this.adapter.getValue();
        // The diff must be computed before the adapter's lists are overwritten, because DiffInput
        // holds the adapter's own lists as the old side. Clearing them first would diff the new
        // data against itself.
        DiffUtil.DiffResult computeDiff = DiffUtil.calculateDiff(new DiffInput(
            listAdapter.categories, categories, listAdapter.counts,
            sparseIntArray));
        listAdapter.categories.clear();
        listAdapter.categories.addAll(categories);
        listAdapter.counts.clear();
        SparseArrays.copyInto(listAdapter.counts, sparseIntArray);
        // Updates are dispatched after the new data is in place, so the adapter reports changes
        // against its current contents.
        computeDiff.dispatchUpdatesTo(new AdapterListUpdateCallback(listAdapter));
        if (this.pendingCategoryName != null) {
            // scroll to the category that was requested before the list was loaded
            Iterator<SortableItem> it = ((ManageCategoryAdapter) this.adapter.getValue()).categories.iterator();
            // i is the index of the current item, and i2 is precomputed as the next index. On a
            // match the loop breaks with i still on the matched item. For example, names [A, B, C]
            // with pending "b" give i = 1; no match gives -1, which becomes null below.
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                int i2 = i + 1;
                if (pendingCategoryName.equalsIgnoreCase(it.next().label.toString())) {
                    break;
                }
                i = i2;
            }
            Integer valueOf = Integer.valueOf(i);
            if (i < 0) {
                valueOf = null;
            }
            if (valueOf != null) {
                ((RecyclerView) this.recyclerView.getValue()).scrollToPosition(valueOf.intValue());
                this.pendingCategoryName = null;
            }
        }
    }

    @Override
    public final void onExitRequested() {
        
    }

    @Override
    public final void onPackageSelected(String action) {
        // Any other action string is ignored.
        if ("show_purchase_dlg".equals(action)) {
            LicWnd.launch(this);
        }
    }

    @Override
    public final void onPackageDeselected(String query) {
        
    }

    public final void onCheckChanged(boolean isFull) {
        
    }
}
