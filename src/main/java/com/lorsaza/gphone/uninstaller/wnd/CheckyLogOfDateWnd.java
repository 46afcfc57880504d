/*
 * An activity that shows usage logs for one date on a two-page pager. A tab strip switches pages
 * when the show_pager_title resource is true; otherwise the strip is hidden and an action bar list
 * spinner is used. onCreate reads the date, slide flag and start page from the intent, lets a
 * saved date override the intent date, and builds a DatePagerAdapter over that date. setDate keeps
 * the title, the adapter and any date fragments that already exist on one date. handleOperation
 * passes package operations to the current fragment, and slide launches store the chosen page in
 * preferences on pause.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.ActivityTracker;
import unnamed.AppLogOfDateFragment;
import unnamed.AsyncRunner;
import unnamed.BaseWnd;
import unnamed.ChangeNotifier;
import unnamed.CheckyLogOfDayFragment;
import unnamed.DataChangeListener;
import unnamed.DateFormats;
import unnamed.DatePagerAdapter;
import unnamed.DatePickerHelper;
import unnamed.FragmentHost;
import unnamed.IndexedCallback;
import unnamed.IndexedClickListener;
import unnamed.InsetsHelper;
import unnamed.PackageListFragment;
import unnamed.PackageOperation;
import unnamed.PackageOperationHost;
import unnamed.PageChangeListener;
import unnamed.PagerFlingHost;
import unnamed.PrefStore;
import unnamed.PreferencesEditor;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.UidLogOfDateFragment;

public final class CheckyLogOfDateWnd extends BaseWnd implements ActionBar.OnNavigationListener, PackageOperationHost,
		PagerFlingHost, DataChangeListener, FragmentHost {
	/**
	 * Each extra key is the class name plus a short suffix. EXTRA_TIME is also the key for the
	 * date in the saved instance state bundle.
	 */
	public static final String EXTRA_PAGE = StringUtils.concat(CheckyLogOfDateWnd.class.getName(), ".spo"); //$NON-NLS-1$
	public static final String EXTRA_SLIDE = StringUtils.concat(CheckyLogOfDateWnd.class.getName(), ".slp"); //$NON-NLS-1$
	public static final String EXTRA_TIME = StringUtils.concat(CheckyLogOfDateWnd.class.getName(), ".t"); //$NON-NLS-1$
    public MyViewPager mPager;
	/**
	 * Long.MIN_VALUE when neither the intent nor the saved state holds a time.
	 */
	public long mDate;
	public DatePagerAdapter mAdapter;
	/**
	 * Used only when mFromSlide is false.
	 */
	public int mInitialPage;
	public boolean mShowPagerTitle;
	/**
	 * When true, the start page comes from the "pclod_vt" preference instead of EXTRA_PAGE, and
	 * the current page is written back in onPause.
	 */
	public boolean mFromSlide;
	
	@Override
	public final String getScreenName() {
		return "/CheckyLog/Date"; //$NON-NLS-1$
	}
	
	/**
	 * Opens this window for the given date, restoring the last selected page
	 */
	public static void launch(FragmentActivity activity, long date) {
		// Setting EXTRA_SLIDE to true makes onCreate ignore EXTRA_PAGE and pick the page from the
		// stored preference.
		Intent intent = new Intent(activity, CheckyLogOfDateWnd.class);
		intent.putExtra(EXTRA_TIME, date);
		intent.putExtra(EXTRA_SLIDE, true);
		activity.startActivity(intent);
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);
        
        // Only when the transparent navigation bar is applied do the ad container's bottom margin
        // and the pager's bottom padding take the navigation bar insets.
        if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
        	View adContainer = requireView(R.id.ad_container);
			InsetsHelper.applyNavigationBarInsets(this, InsetsHelper.wrapBottomMargin(adContainer),
					InsetsHelper.wrapBottomPadding(requireView(R.id.pager)));
        }
        SetSupportActionBar(R.id.toolbar_top);

		Intent intent = getIntent();
        mDate = intent.getLongExtra(EXTRA_TIME, Long.MIN_VALUE);
        mFromSlide = intent.getBooleanExtra(EXTRA_SLIDE, false);
        mInitialPage = intent.getIntExtra(EXTRA_PAGE, 0);
        // The saved date wins over the intent date, so a date picked after launch survives
        // recreation.
        if (savedInstanceState != null) {
        	mDate = savedInstanceState.getLong(EXTRA_TIME, mDate);
        }
        
        mShowPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	actionBar.鑳(true);
        	View upButton = UiUtils.findUpButton(this);
        	if (upButton != null) {
        		upButton.setOnClickListener(new IndexedClickListener(4, this));
        	}
        	
			actionBar.黫(mShowPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }
        
        // mAdapter is still null here, so this call only sets the action bar title; the adapter
        // gets the date directly a few lines below.
        setDate(mDate);
        actionBar = getSupportActionBar();

        mPager = (MyViewPager) requireView(R.id.pager);
        // With two pages, a limit of 2 keeps both page fragments alive, so setDate can find both
        // by tag.
        mPager.setOffscreenPageLimit(2);
        DatePagerAdapter pagerAdapter = new DatePagerAdapter(this, getSupportFragmentManager(),
        		new String[] {UiUtils.getAllAppsTitle(this), UiUtils.getInstalledAppsTitle(this)}, 0);
        pagerAdapter.date = mDate;
        mAdapter = pagerAdapter;
        mPager.setAdapter(mAdapter);
        MyPagerSlidingTabStrip pagerIndiator = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        if (!mShowPagerTitle) {
        	pagerIndiator.setVisibility(View.GONE);
        }
        pagerIndiator.setViewPager(mPager);
        pagerIndiator.setOnPageChangeListener(new PageChangeListener(this));
        
        if (actionBar != null) {
    		// The spinner uses the adapter's own titles, so spinner positions match pager indices.
    		ArrayAdapter<String> adapter = new ArrayAdapter<>(actionBar.getThemedContext(),
					R.layout.gab_action_spinner_item, mAdapter.titles);
    		adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
			actionBar.setListNavigationCallbacks(adapter, this);
        }
        
        // With the default of 1, or any stored value other than 2, the pager opens on page 0; a
        // stored 2 opens page 1.
        if (mFromSlide) {
        	String prefWndKey = PrefWnd.EXTRA_KEY;
        	int viewType = AppPrefs.getInstance().getInt("pclod_vt", 1); //$NON-NLS-1$
        	//stored view type 2 selects the second page
    		mPager.setCurrentItem(viewType != 2 ? 0 : 1);
        } else {
        	mPager.setCurrentItem(mInitialPage);
        }
        
        IndexedCallback callback = new IndexedCallback(9, this);
        int dialogId = DatePickerHelper.DIALOG_ID;
    	AsyncRunner.post(this, callback);
        // The listener stays registered until onDestroy removes it.
        ChangeNotifier.getInstance().addListener(this);
        String operationTag = PackageOperation.TAG;
    	ActivityTracker.onCreated(this, true, false);
    }

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.checky_log_of_date_wnd, menu);
		return true;
	}
	
	@Override
	public final void onDestroy() {
		ChangeNotifier.getInstance().removeListener(this);
		super.onDestroy();
	}
	
	/**
	 * Keeps the action bar selection and the pager on the same page. The action bar is updated
	 * only in list mode, and any exception it throws is swallowed.
	 */
	public final void setPage(int page) {
		ActionBar ab = getSupportActionBar();
		if (!mShowPagerTitle && ab != null) {
			try {
				ab.齇(page);
			} catch (Exception e) {
				//ignore
			}
		}

		// Skips the switch when the pager already shows the page, so a call that came from the
		// pager does not move it again.
		if (page != mPager.getCurrentItem()) {
			mPager.switchToPage(page);
		}
	}
	
	/**
	 * The adapter date covers pages built later. Pages already built are found by tag and updated
	 * directly. Fragments of any other type, or not found by tag, keep their old date.
	 */
	public final void setDate(long date) {
		mDate = date;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.蘬(DateFormats.getDateFormat().format(mDate));
        }
        
		if (mAdapter != null) {
			mAdapter.date = date;
			
			FragmentManager fm = mAdapter.fragmentManager;
			for (int i = 0, size = mAdapter.titles.length; i < size; ++i) {
				String tag = mAdapter.getFragmentTag(i);
				if (tag != null) {
					Fragment fragment = fm.findFragmentByTag(tag);
					if (fragment != null) {
						if (fragment instanceof AppLogOfDateFragment) {
							AppLogOfDateFragment alcfg = (AppLogOfDateFragment) fragment;
							alcfg.setDate(date);
						} else if (fragment instanceof UidLogOfDateFragment) {
							UidLogOfDateFragment uidlf = (UidLogOfDateFragment) fragment;
							uidlf.setDate(date);
						}
					}
				}
			}
		}
	}

	@Override
	public final int handleOperation(PackageOperation operation, int msgId, boolean forResult) {
		// Returns 1 when the current fragment is neither a PackageListFragment nor a
		// CheckyLogOfDayFragment, for example while no fragment is current.
		Fragment currFragment = mAdapter.currentFragment;
		if (currFragment instanceof PackageListFragment) {
			//send operation to package list fragment
			return ((PackageListFragment) currFragment).handleOperation(operation, msgId, forResult);
		}
		if (currFragment instanceof CheckyLogOfDayFragment) {
			//send operation to checky log whole day
			return ((CheckyLogOfDayFragment) currFragment).handleOperation(operation, msgId, forResult);
		}
		return 1;
	}
	
	@Override
	public final void onRestartRequested(boolean restart) {
		//do nothing
	}

	@Override
	public final void onDataChanged(boolean changed) {
		//do nothing
	}

	@Override
	public final void disableFling() {
		// The guard covers calls made before onCreate assigns mPager.
		if (null != mPager) {
			mPager.flingEnabled = false; //disable left/right fling
		}
		
	}

	@Override
	public final void 鱨(int page) {
		setPage(page);
	}

	@Override
	public final void enableFling() {
		if (null != mPager) {
			mPager.flingEnabled = true; //enable left/right fling
		}
	}

	@Override
	public final boolean isCurrentFragment(Fragment fragment) {
		// Page state is owned by the adapter, so the check is delegated to it.
		return mAdapter.isCurrentFragment(fragment);
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		
		// The ad is set up and the resume is announced only on the first onResumeFragments call,
		// not on later resumes.
		if (1 == GetResumeFragmentsCalledCount()) {
			setupAd("/Ad/CheckyLog/Date"); //$NON-NLS-1$
	        ChangeNotifier.notifyResumed(this);
		}
	}
    
    @Override
	public final void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// This is read back in onCreate, where it takes priority over the intent extra.
    	outState.putLong(EXTRA_TIME, mDate);
	}
    
    @Override
	public final void onPause() {
    	// The inverse of the onCreate mapping: page 1 is stored as 2, page 0 as 1. The backup
    	// agent is told so the new value can be backed up.
    	if (mFromSlide) {
	    	//save selection
    		int viewType = (mPager.getCurrentItem() == 1 ? 2 : 1);
    		String prefWndKey = PrefWnd.EXTRA_KEY;
    		PreferencesEditor editor = new PreferencesEditor(AppPrefs.getInstance());
    		editor.putInt(viewType, "pclod_vt"); //$NON-NLS-1$
    		editor.apply();
    		MyBackupAgent.notifyDataChanged(this);
    	}
		super.onPause();
	}
    
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_date) {
			// The picker opens on the date currently shown.
			DatePickerHelper.showDatePicker(this, mDate);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
