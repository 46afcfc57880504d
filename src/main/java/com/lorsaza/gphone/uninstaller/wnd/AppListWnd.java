/*
 * Main app-list screen that hosts a tabbed ViewPager of app pages, a sort spinner, a
 * memory/storage summary and a collapsible selection panel. onCreate wires the views, view models,
 * spinner, action-bar navigation and pager, then starts the repository load if nothing is loaded
 * yet. Page changes flow through selectPage, which keeps the action-bar drop-down and the pager in
 * step, and updateMemInfoVisibility, which decides from the page type whether the storage summary
 * shows. The editMode flag is shared state: setSelectMode writes it, and onResumeFragments and
 * setSelectMode both apply it to pager paging, tab touches, the spinner and the search view.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.widget.MemInfoView;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ValueProvider;
import unnamed.ClickListener;
import unnamed.ContinuationWrapperB;
import unnamed.LocaleHelper;
import unnamed.DeferredDialogFragment;
import unnamed.ChartController;
import unnamed.ActionBarOwner;
import unnamed.ListHelperBase;
import unnamed.CategoryRegistry;
import unnamed.MainWnd2;
import unnamed.ChangeEvent;
import unnamed.ScaleInterpolator;
import unnamed.StorageUtils;
import unnamed.AdManager;
import unnamed.LazyViewModel;
import unnamed.SortableItem;
import unnamed.UiUpdateHandler;
import unnamed.StorageHelper;
import unnamed.LazyInit;
import unnamed.GridFragment;
import unnamed.ContinuationWrapper;
import unnamed.AsyncLoader;
import unnamed.BaseFragment3;
import unnamed.SelectionListener;
import unnamed.AppListActionSupplier;
import unnamed.AppUsageSettings;
import unnamed.ReviewPrompter;
import unnamed.ViewPagerHost;
import unnamed.ThemeAttrs;
import unnamed.ViewFinder3;
import unnamed.LazyFactory;
import unnamed.StringUtils3;
import unnamed.ActionBarUtils;
import unnamed.ObservableValue;
import unnamed.PageChangeListener;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelLazy;
import unnamed.AppObjCache;
import unnamed.BasePagerAdapter;
import unnamed.EventViewModel;
import unnamed.TabPageListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class AppListWnd extends MainWnd2 implements ActionBarOwner {

	/**
	 * Starts true in onCreate and is rewritten by setSelectMode; while false the pager and tab
	 * strip stop accepting swipes and touches.
	 */
	public boolean editMode;
	public final Lazy viewPager = LazyFactory.create(3, new LazyInit(this, (byte) 0));

	public final Lazy tabStrip = LazyFactory.create(3, new LazyInit(this, (byte) 1));

	public final Lazy pagerAdapter = LazyKt.lazy(new AppListActionSupplier(this, (byte) 0));

	public final Lazy countText = LazyFactory.create(3, new LazyInit(this, (byte) 2));


	public final Lazy emptyView = LazyFactory.create(3, new LazyInit(this, (byte) 3));

	public final Lazy listContainer = LazyFactory.create(3, new LazyInit(this, (byte) 4));


	public final Lazy actionButton = LazyKt.lazy(new AppListActionSupplier(this, (byte) 1));

	public final Lazy memInfoView = LazyFactory.create(3, new LazyInit(this, (byte) 5));


	/**
	 * Read from the platform medium animation duration in onCreate.
	 */
	public int animTime;

	public final ViewModelLazy filterViewModel = new ViewModelLazy(
			Reflection.getOrCreateKotlinClass(EventViewModel.class),
			new LazyInit(this, (byte) 9),
			new LazyInit(this, (byte) 8),
			new LazyInit(this, (byte) 10)
	);
	public final ViewModelLazy sortViewModel = new ViewModelLazy(
			Reflection.getOrCreateKotlinClass(ChartController.class),
			new LazyInit(this, (byte) 12),
			new LazyInit(this, (byte) 11),
			new LazyInit(this, (byte) 13)
	);

	/**
	 * Count shown in the count text whenever the panel is hidden.
	 */
	public int selectedCount;
	public static final int DEFAULT_COUNT = 0;

	/**
	 * Comes from a boolean resource; on non-tablets the tab strip is hidden and action-bar list
	 * navigation is used instead.
	 */
	public boolean isTablet;


	/**
	 * Parallel to the spinner adapter's entries, so spinner position i describes items.get(i);
	 * rebuilt by reloadSortItems.
	 */
	public final ArrayList<SortableItem> items = new ArrayList();
	public final Lazy spinner = LazyFactory.create(3, new LazyInit(this, (byte) 7));


	public final Lazy searchView = LazyFactory.create(3, new LazyInit(this, (byte) 6));

	public final Lazy spinnerAdapter = LazyKt.lazy(new AppListActionSupplier(this, (byte) 2));

	public final Lazy toolbarItem = LazyKt.lazy(new AppListActionSupplier(this, (byte) 3));

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// The layout must be set before requireView and the lazy view lookups below can find
		// anything.
		setContentView(2131492925);

		setTransparentNavBar(ThemeAttrs.getBoolean(this, 2130968586, true),
				this.requireView(2131297957), this.requireView(2131297959));

		this.SetSupportActionBar(2131297958);

		animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		isTablet = getResources().getBoolean(2131034133);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(false);
			ActionBarUtils.setCustomLayout(actionBar, 2131492864,
					Gravity.CENTER_VERTICAL | Gravity.START);
			actionBar.show();
		}

		final EventViewModel filterVM = (EventViewModel) filterViewModel.getValue();
		// Both observers are bound to this activity's lifecycle, so they stop delivering once it
		// is destroyed.
		filterVM.state.observe(this, new UiUpdateHandler(this, (byte) 0));
		final ChartController sViewModel = (ChartController) sortViewModel.getValue();
		final ObservableValue changes = sViewModel.changes;
		changes.observe(this, new ContinuationWrapperB(new ContinuationWrapper(this, (byte) 11), (byte) 1));

		final Spinner spinner = getSpinner();
		final ArrayAdapter adapter = new ArrayAdapter(getSpinner().getContext(),
				2131493328, new ArrayList<>());
		adapter.setDropDownViewResource(2131493327);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new SelectionListener(this, (byte) 0));
		// Fills the spinner and restores the selection from the sort view model, so it must run
		// after the adapter is attached.
		reloadSortItems();

		// try to set drop down adapter for smartphone
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			if (!isTablet) {
				ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			}
			final ArrayAdapter<String> listAdapter = new ArrayAdapter(
					ab.getThemedContext(), 2131493328,
					getPagerAdapter().upperLabels);
			listAdapter.setDropDownViewResource(2131493327);
			ab.setListNavigationCallbacks(listAdapter, this);
		}

		editMode = true;

		final ViewPager viewPager = getViewPager();
		// Keeps up to five pages on each side of the current one alive instead of rebuilding them
		// on swipe.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(getPagerAdapter());

		final MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) this.tabStrip.getValue();
		if (!isTablet) {
			tabStrip.setVisibility(View.GONE);
		}
		// The strip is still bound on phones, where it is hidden, so its state keeps tracking the
		// pager.
		tabStrip.setViewPager(getViewPager());
		tabStrip.setOnPageChangeListener(new TabPageListener(this));

		// Starting hidden also refreshes the storage-summary visibility and the count text through
		// setPanelVisible.
		setPanelVisible(false);

		((Button) actionButton.getValue()).setOnClickListener(new ClickListener(this, (byte) 0));
		ViewFinder3.find(getListContainer(), 2131296472).setOnClickListener(new ClickListener(this, (byte) 1));

		final AppObjCache repository = AppObjCache.getInstance();
		// Both the isLoaded() result and the loaded field must be false before a load starts, so
		// an existing load is not repeated on recreation.
		if (!repository.isLoaded() && !repository.mbLoadBusy) {
			// load (off the main thread, through the retained RefreshTask)
			getSupportFragmentManager().beginTransaction().add(new RefreshTask(), RefreshTask.TAG).commitAllowingStateLoss();
		}

		// Runs only on a fresh start, not when the activity is restored from saved state; each
		// block formats a label from a stored setting with Locale.US and then calls
		// ReviewPrompter.prompt.
		if (state == null) {
			final Locale locale = Locale.US;
			{// column width
				final String label = String.format(locale, "ColWidth/AppList/%d",
						AppUsageSettings.getColWidth());
				ReviewPrompter.prompt(this);
			}
			{// sort info
				final String label = String.format(locale, "Sort/AppList/%d",
						AppUsageSettings.getSortV3());
				ReviewPrompter.prompt(this);
			}
			{// column width
				final String label = String.format(locale, "ColWidth/InstallLog/%d",
						AppUsageSettings.getIlColWidth());
				ReviewPrompter.prompt(this);
			}
			{// sort info
				final String label = String.format(locale, "Sort/InstallLog/%d",
						AppUsageSettings.getIlSortOrder());
				ReviewPrompter.prompt(this);
			}
			{// column width
				final String label = String.format(locale, "ColWidth/UsageLog/%d",
						AppUsageSettings.getUlColWidth());
				ReviewPrompter.prompt(this);
			}
			{// sort info
				final String label = String.format(locale, "Sort/UsageLog/%d",
						AppUsageSettings.getUlSortOrder());
				ReviewPrompter.prompt(this);
			}
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem anItem) {
		// Only one item id is handled here; every other item falls through to the superclass.
		switch (anItem.getItemId()) {
			case 2131297510: {
				ScaleInterpolator.launch(this, 11);
				return true;
			}
		}
		return super.onOptionsItemSelected(anItem);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();

		// update memory/sdcard information
		long totalSpace = StorageUtils.getAvailableBytes(true);
		final ArrayList<VolumeInfo> volumes = StorageHelper.getVolumes((StorageManager)getSystemService(
				STORAGE_SERVICE));
		for (final VolumeInfo volume : volumes) {
			final File path = volume.getPath();
			if (path != null) {
				totalSpace += path.getTotalSpace();
			}
		}
		// Free space is summed the same way, starting from getAvailableBytes(false) and adding
		// each volume's free space.
		long freeSpace = StorageUtils.getAvailableBytes(false);
		final ArrayList<VolumeInfo> volumes2 = StorageHelper.getVolumes((StorageManager)getSystemService(
				STORAGE_SERVICE));
		for (final VolumeInfo volume : volumes2) {
			final File path = volume.getPath();
			if (path != null) {
				freeSpace += path.getFreeSpace();
			}
		}
		((MemInfoView) memInfoView.getValue()).setMemory(totalSpace, freeSpace);

		final int currentItem = getViewPager().getCurrentItem();
		// Reapplies editMode on every resume so paging matches the current select mode.
		getViewPager().pagingEnabled = editMode;

		// The ad is requested only on the first resume, not on later returns to this screen.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/AppList");
		}
	}

	/**
	 * On phones the action-bar drop-down is moved first; any exception from it is ignored so the
	 * pager still changes page.
	 */
	public final void selectPage(final int position) {
		if (!isTablet) {
			try {
				final ActionBar ab = this.getSupportActionBar();
				if (ab != null) {
					ab.setSelectedNavigationItem(position);
				}
			} catch (Exception e) {
			}
		}
		// The guard stops the loop onPageChanged would otherwise start, since the pager's own
		// change calls back into selectPage.
		if (position != getViewPager().getCurrentItem()) {
			getViewPager().setCurrentItem(position);
		}
	}

	public final View getListContainer() {
		return (View) listContainer.getValue();
	}

	/**
	 * Returns the fragment of the first page whose type is 0, or of page 0 if no type is 0. With
	 * PAGE_TYPES {3, 0, 4} it looks up page 1's tag. It returns null when that fragment does not
	 * exist yet or is not a ListFragment.
	 */
	public final ListFragment getCurrentFragment() {
		final BasePagerAdapter adapter = getPagerAdapter();
		// the page holding page type 0, or the first page
		final int length = WndPagerAdapter.pageIndexes.length;
		int page = 0;
		for (int i = 0; i < length; i++) {
			if (WndPagerAdapter.pageIndexes[i] == 0) {
				page = i;
				break;
			}
		}
		final Fragment fragment = adapter.getPage(page);
		if (fragment instanceof ListFragment) {
			return (ListFragment) fragment;
		}
		return null;
	}

	/**
	 * An out-of-range index counts as page type 0. Type 0 hides the summary while the panel is
	 * visible and shows it while the panel is hidden; type 4 always hides it; any other type shows
	 * it.
	 */
	public final void updateMemInfoVisibility(final int item) {
		final int pageType;
		if (item >= 0 && item < WndPagerAdapter.pageIndexes.length) {
			pageType = WndPagerAdapter.pageIndexes[item];
		} else {
			pageType = 0;
		}
		// page type 0 follows the panel, page type 4 always hides it
		((MemInfoView) memInfoView.getValue()).setVisibility((pageType != 0 ? pageType == 4 : isPanelVisible())
				? View.GONE : View.VISIBLE);
	}

	/**
	 * Rebuilds the sort list: a leading entry with id Integer.MIN_VALUE, labelled with a "* "
	 * prefix, and then the registry categories, so category k lands at position k + 1.
	 */
	public final void reloadSortItems() {
		items.clear();
		items.add(new SortableItem(Integer.MIN_VALUE, StringUtils3.concat("* ", getString(2131886222))));
		items.addAll(CategoryRegistry.getCategories(true));
		final ArrayAdapter adapter = (ArrayAdapter) spinnerAdapter.getValue();
		adapter.clear();
		for (final SortableItem item : items) {
			adapter.add(item.label);
		}
		adapter.notifyDataSetChanged();
		final int currSelected = getSpinner().getSelectedItemPosition();
		final int selectedId = ((ChartController) sortViewModel.getValue()).getSelectedId();
		// If no entry has the selected id, the spinner is given position -1; setSelection runs
		// only when the position differs from the current one.
		int newSelected = -1;
		int i = 0;
		for (final SortableItem item : this.items) {
			if (selectedId == item.id) {
				newSelected = i;
				break;
			}
			++i;
		}
		if (newSelected != currSelected) {
			getSpinner().setSelection(newSelected);
		}
	}

	/** The list's select mode shown in the window: the drawer is locked while it lasts (setDrawerEnabled). */
	public final void updateSelectionUi(boolean editMode) {
		setDrawerEnabled(editMode);
	}

	public final boolean isPanelVisible() {
		return getListContainer().getVisibility() == View.VISIBLE;
	}

	/**
	 * Showing sets the container's height to WRAP_CONTENT and makes it visible; hiding sets the
	 * height to 0 and makes it INVISIBLE, so it takes no space, and shows the empty view instead.
	 */
	public final void setPanelVisible(final boolean show) {
		if (show) {
			{
				final View listContainer = getListContainer();
				listContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				listContainer.requestLayout();
			}
			getListContainer().setVisibility(View.VISIBLE);
			((View) emptyView.getValue()).setVisibility(View.GONE);
		} else {
			{
				final View listContainer = getListContainer();
				listContainer.getLayoutParams().height = 0;
				listContainer.requestLayout();
			}
			getListContainer().setVisibility(View.INVISIBLE);
			((View) emptyView.getValue()).setVisibility(View.VISIBLE);
			// Runs after the visibility change because updateMemInfoVisibility reads
			// isPanelVisible.
			updateMemInfoVisibility(getViewPager().getCurrentItem());
			showCount(selectedCount);
		}
		((OnBackPressedCallback) toolbarItem.getValue()).setEnabled(isPanelVisible());
	}

	/**
	 * Reloads the repository off the main thread; the static running flag is set from onPreExecute
	 * until onPostExecute, is shared by every instance and can be read from any thread.
	 */
	public static final class RefreshTask extends AsyncLoader<Void, Void, Void> {
		public static final AtomicBoolean running = new AtomicBoolean(false);
		public static final String TAG = RefreshTask.class.getName();

		@Override
		public final void onPreExecute() {
			running.set(true);
		}

		@Override
		public final Object doInBackground(Object[] params) {
			AppObjCache.getInstance().reload((android.content.Context) getHost());
			return null;
		}

		@Override
		public final void onPostExecute(Object result) {
			running.set(false);
		}

		@Override
		public final void startLoading() {
			// Starts the task with no parameters.
			execute(new Void[0]);
		}
	}

	public static final class ListHelper extends ListHelperBase {
		@Override
		public final void onAdRefresh() {
			// Refreshes ads only when the host is present and has an ad manager.
			final blBaseGgFrgWnd wnd = (blBaseGgFrgWnd) getHost();
			if (wnd != null && wnd.GetAdManager() != null) {
				AdManager.refresh(wnd);
			}
		}

		@Override
		public final void onReset() {
			super.onReset();
			final AppListWnd wnd = (AppListWnd) getHost();
			if (wnd != null) {
				// After the base reset, the count text returns to 0 if the host is still attached.
				wnd.showCount(0);
			}
		}
	}

	@Override
	public final String getDefaultPath() {
		return "/AppList";
	}

	public final void showCount(final int count) {
		((TextView) countText.getValue()).setText(String.format(LocaleHelper.getCurrentLocale(),
				"%d", count));
	}

	public final WndPagerAdapter getPagerAdapter() {
		return (WndPagerAdapter) pagerAdapter.getValue();
	}

	/**
	 * Stores the flag and applies it to paging, tab touches, the action-bar navigation mode, the
	 * selection UI and the search and sort controls. List navigation (the page drop-down) is set
	 * only on phones while editMode is on; otherwise standard navigation is set.
	 */
	@Override
	public final void setActive(final boolean selectMode) {
		editMode = selectMode;
		final int currentItem = getViewPager().getCurrentItem();
		getViewPager().pagingEnabled = editMode;
		final MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) this.tabStrip.getValue();
		tabStrip.setTouchEnabled(editMode);
		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setNavigationMode(editMode && !isTablet ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD);
		}

		updateSelectionUi(editMode);
		// search & sort
		getSpinner().setEnabled(selectMode);
		if (searchView.getValue() != null) ((View) searchView.getValue()).setEnabled(selectMode);
	}

	@Override
	public final int handleStep(DeferredDialogFragment dialog, int which, boolean checked) {
		final int result = super.handleStep(dialog, which, checked);
		if (result != 1) {
			return result;
		}
		// forward to the current page, shifted by one
		final int pageWhich = which - 1;
		final Fragment fragment = getPagerAdapter().currentFragment;
		if (fragment instanceof BaseFragment3) {
			return ((BaseFragment3) fragment).handleStep(dialog, pageWhich, checked);
		}
		if (fragment instanceof GridFragment) {
			return ((GridFragment) fragment).handleStep(dialog, pageWhich, checked);
		}
		return 1;
	}

	@Override
	public final boolean matchesFragment(final Fragment fragment) {
		// the page on show: every page's load reports its count, only the shown one's is displayed
		return fragment != null && fragment == getPagerAdapter().currentFragment;
	}

	@Override
	public final void onPageSelected(int i) {
		selectPage(i);
	}

	@Override
	public final void inflateMenu(final MenuInflater inflater, final MenuBuilder contextMenu) {
		// After inflating, one fixed item is always shown as checked.
		inflater.inflate(2131623972, contextMenu);

		contextMenu.findItem(2131297520).setChecked(true);
	}

	public final MyViewPager getViewPager() {
		return (MyViewPager) viewPager.getValue();
	}

	public final Spinner getSpinner() {
		return (Spinner) spinner.getValue();
	}
}
