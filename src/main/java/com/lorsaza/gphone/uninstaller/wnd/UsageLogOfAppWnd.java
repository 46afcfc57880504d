/*
 * Hosts the usage log screen for one package as a four-page swipeable pager, with a tab strip or
 * an action bar list spinner as the page picker, chosen by the show_pager_title resource. start()
 * packs the caller's component, package name and app name into the launch intent. onCreate
 * finishes at once when the package name is missing or empty. Otherwise it builds the pager and
 * restores the last page from the "uloa_vt" preference, which onPause writes back. Ads are set up
 * on the first onResumeFragments and shown on load unless the caller was AppOpts2Wnd.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppColor;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import unnamed.AdController;
import unnamed.AppInfoCache;
import unnamed.AppUsageLogFragment;
import unnamed.BaseWnd;
import unnamed.FullScreenAd;
import unnamed.PagingHelper;
import unnamed.PrefStore;
import unnamed.TitledPagerAdapter;
import unnamed.UsageDetailsFragment;
import unnamed.UsageHeatmapFragment;
import unnamed.UsageLogTitles;
import unnamed.UsageStatFragment;

@SuppressWarnings("deprecation")
public final class UsageLogOfAppWnd extends BaseWnd implements ActionBar.OnNavigationListener, FullScreenAd.Listener,
        AppUsageLogFragment.Host, UsageStatFragment.Host, UsageHeatmapFragment.Host, PagingHelper.Listener {
    /**
     * Extra keys are prefixed with this class's name so they cannot clash with other extras on the
     * same intent.
     */
    public static final String EXTRA_PACKAGE_NAME = UsageLogOfAppWnd.class.getName() + ".pn";
    public static final String EXTRA_APP_NAME = UsageLogOfAppWnd.class.getName() + ".an";
    public static final String EXTRA_CALLER = UsageLogOfAppWnd.class.getName() + ".cr";

    /**
     * The four titles are given in page order, and createFragment builds the fragment for the same
     * index, so titles and pages line up by position.
     */
    public static final class UsageLogPagerAdapter extends TitledPagerAdapter {
        public String packageName,appName;

        public UsageLogPagerAdapter(Activity activity, FragmentManager fm, String packageName, String appName) {
            super(activity, fm, new String[] { activity.getResources().getStringArray(R.array.usage_log_view_opts)[0],
                            UsageLogTitles.getStatTitle(activity),
                            activity.getResources().getString(R.string.heatmap_view),
                            UsageLogTitles.getDetailsTitle(activity)
                       });
            this.packageName = packageName;
            this.appName = appName;
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position outside 0 to 3 falls through to null.
            switch (position) {
            case 0: {
                Fragment fragment = new AppUsageLogFragment();
                Bundle args = new Bundle();
                args.putString("pn", packageName);
                args.putString("an", appName);
                fragment.setArguments(args);
                return fragment;
            }
            case 1:
                return UsageStatFragment.newInstance(packageName, 5, appName);
            case 2: {
                Fragment fragment = new UsageHeatmapFragment();
                Bundle args = new Bundle();
                args.putString("pn", packageName);
                args.putString("an", appName);
                fragment.setArguments(args);
                return fragment;
            }
            case 3:
                return UsageDetailsFragment.newInstance(packageName, 0, true, false);
            }
            return null;
        }
    }
    
    public UsageLogPagerAdapter pagerAdapter;
    /**
     * Null when the activity was started without EXTRA_CALLER, which onAdLoaded treats as a
     * non-AppOpts2Wnd caller.
     */
    public ComponentName caller;
    public MyViewPager viewPager;
    public String packageName;
    public String appName;
    public boolean showPagerTitle;
    
    /**
     * Records the calling activity's class as a ComponentName so the new screen can check who
     * opened it.
     */
    public static void start(Activity caller, String packageName, String appName) {
        Intent intent = new Intent(caller, UsageLogOfAppWnd.class);
        ComponentName cn = new ComponentName(caller, caller.getClass());
        intent.putExtra(EXTRA_CALLER, cn);
        // A null package name is simply left out, and onCreate then finishes the activity.
        if (null != packageName) {
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        }
        if (null != appName) {
            intent.putExtra(EXTRA_APP_NAME, appName);
        }
        caller.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);
        SetSupportActionBar(R.id.toolbar_top);

        this.caller = (ComponentName) getIntent().getParcelableExtra(EXTRA_CALLER);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // Returning here leaves viewPager null, which the null checks in onPause and the paging
        // methods rely on.
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.糷(true);
            actionBar.齶(appName);
            actionBar.setNavigationMode(showPagerTitle ? 0 : ActionBar.NAVIGATION_MODE_LIST);
            AppColor.prepare(this, packageName, AppInfoCache.Loader.load(this, packageName));
            Pair<Integer, Integer> pair = AppColor.get(actionBar.getThemedContext(), packageName);
            // The pair holds the two colors AppColor computed for this package after prepare()
            // above, passed straight to the action bar.
            setActionBarColors((int) pair.獿, (int) pair.鑞);
        }

        ActionBar ab = getSupportActionBar();
        viewPager = getView(R.id.pager);
        // With four pages the farthest neighbour is three away, so a limit of 4 keeps every page
        // created while swiping.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new UsageLogPagerAdapter(this, getSupportFragmentManager(), packageName, appName);
        viewPager.setAdapter(pagerAdapter);
        MyPagerSlidingTabStrip pagerTitle = getView(R.id.pager_title);
        // The tab strip is hidden but still bound to the pager below, so its page change listener
        // still fires when the spinner is the visible picker.
        if (!showPagerTitle) {
            pagerTitle.setVisibility(View.GONE);
        }
        pagerTitle.setViewPager(viewPager);
        pagerTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                鰹(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (null != ab) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>
            (ab.getThemedContext(), R.layout.gab_action_spinner_item, pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            ab.setListNavigationCallbacks(adapter, this);
        }

        // stored view type -> page index
        int viewType = PrefWnd.Pref.getPrefs().getInt("uloa_vt", 2);
        // Maps stored codes to pages: 0 to page 0, 5 to page 2, 3 to page 3; 2 and any other value
        // give page 1, which matches the default of 2.
        switch (viewType) {
        case 0:
            viewPager.setCurrentItem(0);
            break;
        case 5:
            viewPager.setCurrentItem(2);
            break;
        case 3:
            viewPager.setCurrentItem(3);
            break;
        default:
            viewPager.setCurrentItem(1);
            break;
        }
    }

	@Override
	public void onDestroy() {
	    // Ad resources are released before the base class tears the activity down.
	    AdController.getInstance().release(this);
		super.onDestroy();
	}

    @Override
    public void onPause() {
    	// Skipped when onCreate finished early, so nothing is saved for an activity that never
    	// built its pager.
    	if (null != viewPager) {
        	int viewType = 2;
        	// The inverse of the mapping in onCreate; any unexpected index keeps the default code
        	// 2, which reopens on page 1.
        	switch (viewPager.getCurrentItem()) {
        	case 0:
        		viewType = 0;
        		break;
        	case 1:
        		viewType = 2;
        		break;
        	case 2:
        		viewType = 5;
        		break;
        	case 3:
        		viewType = 3;
        		break;
        	}
        	PrefStore.Prefs prefs = PrefWnd.Pref.getPrefs();
        	PrefStore.Prefs.Editor editor = prefs.new Editor();
        	editor.putInt(viewType, "uloa_vt");
        	editor.save();
            // Tells the backup agent that preferences changed so the saved page can be included in
            // a backup.
            MyBackupAgent.notifyDataChanged(this);
        }
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Acts only when the count equals 1, so later resumes of the same activity do not set up
        // or preload ads again.
        if (GetResumeFragmentsCalledCount() == 1) {
            initAd("/Ad/UsageLog/App");
            AdController.preload(this);
        }
    }
    
    @Override
    public void disablePaging() {
        if (null != viewPager) {
            viewPager.pagingEnabled = false;
        }
    }
    
    @Override
    public void enablePaging() {
        if (null != viewPager) {
            viewPager.pagingEnabled = true;
        }
    }
    
    @Override
    public String getScreenPath() {
        return "/UsageLog/App";
    }

    @Override
    public boolean isFragmentSelected(Fragment fragment) {
        // The adapter decides whether the given fragment is the one on the current page.
        return pagerAdapter.isCurrentFragment(fragment);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void 鰹(int itemPosition) {
        ActionBar actionBar = getSupportActionBar();
        if (!showPagerTitle && null != actionBar) {
            // Any exception from setting the spinner selection is swallowed so the pager can still
            // be switched below.
            try {
                actionBar.setSelectedNavigationItem(itemPosition);
            }
            catch (Exception e) {
                // ignored
            }
        }
        if (itemPosition != viewPager.getCurrentItem()) {
            viewPager.selectPage(itemPosition);
        }
    }
    
    @Override
    public void onAdLoaded(boolean enable) {
        // Ads are never shown when this screen was opened from AppOpts2Wnd; for any other or
        // unknown caller they are shown only when enable is true.
        if (null == caller || !AppOpts2Wnd.class.getName().equals(caller.getClassName())) {
            if (enable) {
                AdController.getInstance().show(this);
            }
        }
    }
    
    @Override
    public void onAdClosed(boolean anim) {
    }
}
