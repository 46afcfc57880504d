/*
 * Lets the user browse apps by category: an action-bar spinner lists categories with their app
 * counts, and an AppSelectionFragment shows the apps. Two view models back it: EventViewModel
 * supplies state, and ChartController supplies the selected category id and a SparseIntArray of
 * app counts keyed by category id. Observers registered in onCreate react to changes in both.
 * reloadCategories rebuilds the category list and spinner labels, then moves the spinner to
 * ChartController's selected category. The spinner is enabled only while displayMode is 0 and no
 * action mode runs, so the enabled state is recomputed on every action-mode transition.
 */
package com.lorsaza.gphone.uninstaller.cat.ui;

import androidx.appcompat.view.ActionMode;


import kotlin.LazyKt;

import kotlin.Lazy;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.io.ui.ImportExportCategoryCsvWnd;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import unnamed.AppSelectionFragment;
import unnamed.AppSelectionHost;
import unnamed.InterstitialListener;
import unnamed.CategoryRegistry;
import unnamed.ChartController;
import unnamed.ContinuationDispatcher;
import unnamed.DispatchLambda2;
import unnamed.ExtraSpace;
import unnamed.InsetsHolder;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HostActivity;
import unnamed.InsetsItem;
import unnamed.InterstitialAdController;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObservableValue;
import unnamed.SelectionListener;
import unnamed.SortableItem;
import unnamed.EventViewModel;
import unnamed.StringUtils3;
import unnamed.TransactionCommitter;
import unnamed.UiUpdateHandler;
import kotlin.jvm.internal.Reflection;
import unnamed.ImageLoader;
import unnamed.LazyViewModel;

public final class EditAppCategory2Wnd extends HostActivity implements InterstitialListener, AppSelectionHost {
    /**
     * Key for an optional package-name extra. It is applied as the fragment's search query only on
     * a fresh start, not after recreation.
     */
    public static final String EXTRA_PACKAGE_NAME = EditAppCategory2Wnd.class.getName() + ".pk";
    public final ViewModelLazy appListViewModel;
    public final ViewModelLazy categoryViewModel;
    /**
     * Filled in the same order as the spinner labels in reloadCategories, so a spinner position
     * indexes straight into this list.
     */
    public final ArrayList<SortableItem> categoryItems = new ArrayList<>();
    public final Lazy categorySpinner = LazyKt.lazy(new unnamed.EditAppCategoryAccessor(this, 0));
    /**
     * Only the value 0 allows the category spinner to be enabled; see updateSpinnerEnabled.
     */
    public int displayMode;
    public final Lazy spinnerAdapter;
    public AppSelectionFragment categoryFragment;

    /**
     * Each LazyViewModel gets three StoreFactory callbacks, each with its own byte tag. Both view
     * models are first read through getValue in onCreate.
     */
    public EditAppCategory2Wnd() {
        super();
        
        this.categoryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), new unnamed.EditAppCategoryAccessor(this, 1),
                new unnamed.ViewModelFactoryProvider(this), new unnamed.EditAppCategoryAccessor(this, 2));
        
        this.appListViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartController.class), new unnamed.EditAppCategoryAccessor(this, 3),
                new unnamed.WndFactoryLambda(this), new unnamed.EditAppCategoryAccessor(this, 4));
        this.spinnerAdapter = LazyKt.lazy(new DispatchLambda2(this, (byte)27));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_app_category_grid_list);
        // The scan below adds a group only if none exists yet, so a second onCreate on the same
        // list does not stack duplicate top and bottom spaces.
        if (ShowTransparentNavigationBar(requireView(R.id.root_container), null)) {
            ExtraSpace topSpace = new ExtraSpace(requireView(R.id.app_bar_layout), 3, false);
            InsetsItem[] bottomSpaces = {new ExtraSpace(requireView(R.id.content_frame), 3, true)};
            // the spaces are only registered when no group has been added yet
            InsetsHolder group = null;
            Iterator iterator = m_oAddExtraSpaces.iterator();
            while (iterator.hasNext()) {
                InsetsItem item = (InsetsItem) iterator.next();
                if (item instanceof InsetsHolder) {
                    group = (InsetsHolder) item;
                    break;
                }
            }
            if (group == null) {
                // The group pairs the app bar as the top space with the content frame as the
                // bottom space; copyOf with length 1 passes a fresh one-element array.
                m_oAddExtraSpaces.add(new InsetsHolder(topSpace, Arrays.copyOf(bottomSpaces, 1)));
            }
        }
        SetSupportActionBar(R.id.action_bar);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The adapter starts with no items. The selection listener is attached only after the
            // adapter is set.
            ArrayAdapter arrayAdapter = new ArrayAdapter(
                ((Spinner) this.categorySpinner.getValue()).getContext(),
                R.layout.simple_spinner_item, new ArrayList());
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            ((Spinner) this.categorySpinner.getValue()).setAdapter(arrayAdapter);
            ((Spinner) this.categorySpinner.getValue()).setOnItemSelectedListener(new SelectionListener(this, (byte) 3));
        }
        // Runs before the first reload so the spinner's enabled state matches displayMode and
        // action mode from the start.
        updateSpinnerEnabled();
        // At this point counts may not be loaded yet; reloadCategories then shows bare names and
        // the counts observer below can refresh later.
        reloadCategories();
        EventViewModel categoryModel = (EventViewModel) this.categoryViewModel.getValue();
        UiUpdateHandler stateObserver = new UiUpdateHandler(this, (byte) 4);
        categoryModel.observeRefresh(this, stateObserver);

        ObservableValue<SparseIntArray> counts = ((ChartController) this.appListViewModel.getValue()).countsLive;
        ContinuationDispatcher countsHandler = new ContinuationDispatcher(this, (byte) 9);
        counts.observe(this, value -> ((kotlin.jvm.functions.Function1) countsHandler).invoke(value));
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag = AppSelectionFragment.CLASS_NAME;
        // After recreation the fragment manager already holds the fragment under its class-name
        // tag; reusing it avoids adding a second copy to fragment_holder.
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
        AppSelectionFragment fragment;
        if (existingFragment instanceof AppSelectionFragment) {
            fragment = (AppSelectionFragment) existingFragment;
        } else {
            fragment = new AppSelectionFragment();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_holder, fragment, fragmentTag);
            TransactionCommitter.commit(this, beginTransaction);
        }
        this.categoryFragment = fragment;
        // Only on first creation, so a recreated activity keeps the fragment's current search
        // instead of resetting it to the intent value.
        if (!IsReCreated()) {
            String pkg = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
            if (null != pkg) {
                this.categoryFragment.searchQuery = pkg;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.manage_category_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // While not visible the selection is consumed with no action.
        if (!IsVisible()) {
            return true;
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_manage_category) {
            startActivity(new Intent(this, ManageCategoryWnd.class));
            return true;
        } else if (itemId == R.id.action_import_csv) {
            
            // Import passes 2 and export passes 1 to ImageLoader.start; both branches return true
            // to consume the item.
            startActivity(new Intent(this, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 2));
            return true;
        } else if (itemId == R.id.action_export_csv) {
            
            startActivity(new Intent(this, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 1));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Screen tracking and the ad post happen only on the first onResumeFragments of this
        // instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/EditAppCategory");
            AdInterstitialManager.Companion.postAdDisplay(this);
        }
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    /**
     * Enabled only when displayMode is 0 and no action mode is active. Starting an action mode
     * therefore disables the spinner until the mode finishes.
     */
    public final void updateSpinnerEnabled() {
        ((Spinner) this.categorySpinner.getValue()).setEnabled(displayMode == 0 && !IsActionModeStarted());
    }

    @Override
    public final void onSupportActionModeStarted(ActionMode actionMode) {
        super.onSupportActionModeStarted(actionMode);
        updateSpinnerEnabled();
    }

    @Override
    public final void onSupportActionModeFinished(ActionMode actionMode) {
        super.onSupportActionModeFinished(actionMode);
        updateSpinnerEnabled();
    }

    public final String getAnalyticsPath() {
        return "/EditAppCategory";
    }

    @Override
    public final void onExitRequested() {
        
    }

    public final void onCheckChanged(boolean isFull) {
        
    }

    public final void reloadCategories() {
        this.categoryItems.clear();
        // A pseudo entry for uncategorized apps is always first. Its id is Integer.MIN_VALUE and
        // its name is prefixed with "* ".
        this.categoryItems.add(new SortableItem(Integer.MIN_VALUE, StringUtils3.prefixed("* ", getString(R.string.uncategorized))));
        // Registry categories follow the pseudo entry, so their positions are shifted by one.
        this.categoryItems.addAll(CategoryRegistry.getCategories(true));
        ArrayAdapter arrayAdapter = (ArrayAdapter) this.spinnerAdapter.getValue();
        arrayAdapter.clear();
        // This value is null until the counts have been produced; every label then falls to the
        // bare-name branch.
        SparseIntArray value = ((ChartController) this.appListViewModel.getValue()).countsLive.getValue();
        int i = 0;
        for (SortableItem item : this.categoryItems) {
            // SparseIntArray.get returns 0 for a missing key, so once counts exist every category
            // gets a number. For example, counts {5→3}: id 5 shows "Name (3)", id 7 shows "Name
            // (0)"; with null counts both show "Name".
            int count = value != null ? value.get(item.id) : -1;
            if (count >= 0) {
                arrayAdapter.add(item.label + " (" + count + ")");
            } else {
                arrayAdapter.add(item.label);
            }
        }
        arrayAdapter.notifyDataSetChanged();
        int selectedItemPosition = ((Spinner) this.categorySpinner.getValue()).getSelectedItemPosition();
        // The loop below turns this id into a list position; i ends as the matching index, or -1
        // when no item has that id.
        int selectedCategoryId = ((ChartController) this.appListViewModel.getValue()).getSelectedId();
        Iterator<SortableItem> it = this.categoryItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (selectedCategoryId == it.next().id) {
                break;
            } else {
                i++;
            }
        }
        // setSelection is skipped when the spinner is already there, which avoids a redundant
        // selection callback.
        if (i != selectedItemPosition) {
            ((Spinner) this.categorySpinner.getValue()).setSelection(i);
        }
    }
}
