/*
 * Shows usage logs for a day range in a tabbed pager whose pages are reached through a tab strip
 * or an action bar drop-down list, chosen by a resource flag. launch packs the range, page, mode
 * and transition flag into the intent; onCreate reads them back and finishes at once if the range
 * is missing. When the slide flag is set, onCreate restores the page from a stored view type and
 * onPause saves it back with the inverse mapping. A DeferredDialogFragment guide is attached in
 * onCreate and loaded from the menu or after enough app uses.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public abstract class UsageLogWnd extends BaseActivity implements
        ActionBar.OnNavigationListener, FragmentToggleCallback, ListenerHost, OnBackPressCallback, ViewPagerHost, OnResumeCallback, InterstitialListener {
    /**
     * Each extra key is the class name joined to a short suffix through concat2.
     */
    public static final String EXTRA_SHOW_SLIDE = StringUtils2.concat2(UsageLogWnd.class.getName(), ".slp");
    public static final String EXTRA_SELECTED_PAGE = StringUtils2.concat2(UsageLogWnd.class.getName(), ".spo");
    public static final String EXTRA_BEGIN_TIME = StringUtils2.concat2(UsageLogWnd.class.getName(), ".bt");
    public static final String EXTRA_END_TIME = StringUtils2.concat2(UsageLogWnd.class.getName(), ".et");
    public static final String EXTRA_WINDOW_MODE = StringUtils2.concat2(UsageLogWnd.class.getName(), ".wm");
    public static final String EXTRA_SHARED_TRANSITION = StringUtils2.concat2(UsageLogWnd.class.getName(), ".set");
    public boolean windowMode;
    public boolean openedBySlide;
    public boolean showPagerTitle;
    public long startTime;
    public long endTime;
    public int initialPage;
    public long transitionStartTime;
    public PagerAdapter pagerAdapter;
    public MyViewPager viewPager;
    public DeferredDialogFragment functionGuide;

    /**
     * The range is widened to whole days with DateSizeUtils. The slide flag is always set to false
     * here, so activities started this way never read or write the stored view type. The
     * shared-element transition is used only when trans is non-null and
     * app_enable_on_back_invoked_callback is false.
     */
    public static void launch(FragmentActivity from, boolean windowMode, Class clazz, long timeFrom, long timeTo, View trans, int page) {
        Intent intent = new Intent(from, (Class<?>) clazz);
        intent.putExtra(EXTRA_WINDOW_MODE, windowMode);
        intent.putExtra(EXTRA_BEGIN_TIME, DateSizeUtils.startOfDay(timeFrom));
        intent.putExtra(EXTRA_END_TIME, DateSizeUtils.endOfDay(timeTo));
        intent.putExtra(EXTRA_SHOW_SLIDE, false);
        intent.putExtra(EXTRA_SELECTED_PAGE, page);
        if (null != trans && !from.getResources().getBoolean(R.bool.app_enable_on_back_invoked_callback)) {
            intent.putExtra(EXTRA_SHARED_TRANSITION, true);
            Pair<View, String> sharedViews = new Pair<>(trans, from.getString(R.string.trans_pie_chart_days, 7));
            ActivityOptionsCompat opt = ActivityOptionsCompat.makeSceneTransitionAnimation(from, sharedViews);
            from.startActivity(intent, opt.toBundle());
        } else {
            from.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_log_wnd);
        // When the transparent navigation bar is shown, extra-space handling is registered for the
        // ad container and the pager.
        if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
            m_oAddExtraSpaces.add(new InsetsHolder(new ExtraSpace(requireView(R.id.ad_container), 3, false), new ExtraSpace(requireView(R.id.pager), 3, true)));
        }
        SetSupportActionBar(R.id.toolbar_top);
        // A transition is pending only on first creation, so a recreated activity never postpones.
        // A nonzero time is also passed to DeferredDialogFragment.attach (as pendingShow).
        transitionStartTime = getIntent().getBooleanExtra(EXTRA_SHARED_TRANSITION, false) && !IsReCreated()
                ? System.currentTimeMillis() : 0L;
        if (0L != transitionStartTime) {
            postponeEnterTransition();
        }
        windowMode = getIntent().getBooleanExtra(EXTRA_WINDOW_MODE, true);
        // Long.MIN_VALUE marks a missing extra; a missing start or end finishes the activity
        // before any view setup, leaving viewPager and pagerAdapter unset.
        startTime = getIntent().getLongExtra(EXTRA_BEGIN_TIME, Long.MIN_VALUE);
        endTime = getIntent().getLongExtra(EXTRA_END_TIME, Long.MIN_VALUE);
        if ((Long.MIN_VALUE == startTime) || (Long.MIN_VALUE == endTime)) {
            finish();
            return;
        }
        openedBySlide = getIntent().getBooleanExtra(EXTRA_SHOW_SLIDE, false);
        // Without the extra, page 5 is selected.
        initialPage = getIntent().getIntExtra(EXTRA_SELECTED_PAGE, 5);
        showPagerTitle = getResources().getBoolean(R.bool.show_pager_title);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(DateUtils.formatDateRange(this, startTime, endTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
            // Pages are switched through the tab strip when showPagerTitle is true, otherwise
            // through the action bar drop-down list.
            actionBar.setNavigationMode(showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }
        ActionBar navActionBar = getSupportActionBar();

        viewPager = (MyViewPager) requireView(R.id.pager);
        // ViewPager keeps 7 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(7);
        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), windowMode, startTime, endTime);
        viewPager.setAdapter(pagerAdapter);
        MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) requireView(R.id.pager_title);
        // The strip stays bound to the pager and keeps its page-change listener even when hidden.
        if (!showPagerTitle) {
            tabStrip.setVisibility(View.GONE);
        }
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));

        if (null != navActionBar) {
            // The drop-down lists pagerAdapter.titles, and this activity serves as its navigation
            // listener.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(navActionBar.getThemedContext(), R.layout.gab_action_spinner_item,
                    pagerAdapter.titles);
            adapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            navActionBar.setListNavigationCallbacks(adapter, this);
        }
        // Stored value 1, 2, 4, 5, 6 and 7 select pages 6, 2, 0, 4, 1 and 3; any other value,
        // including 3, selects page 5. The default 2 selects page 2. Each page saved by onPause
        // maps back to itself here.
        if (openedBySlide) {
            // Map the saved view type to its page.
            PrefStore prefs = AppPrefs.getInstance();
            switch (prefs.getInt("ulow_vt", 2)) {
                case 1:
                    viewPager.setCurrentItem(6);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    break;
                case 4:
                    viewPager.setCurrentItem(0);
                    break;
                case 5:
                    viewPager.setCurrentItem(4);
                    break;
                case 6:
                    viewPager.setCurrentItem(1);
                    break;
                case 7:
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    viewPager.setCurrentItem(5);
                    break;
            }
        } else {
            viewPager.setCurrentItem(initialPage);
        }
        functionGuide = DeferredDialogFragment.attach(this, false, 0L != transitionStartTime);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The date item is hidden; the range comes only from the intent extras.
        InflateMenu(R.menu.usage_log_of_date_wnd, menu);
        MenuItem item = menu.findItem(R.id.menu_date);
        if (null != item) {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Unregisters this activity from AdHolder before the base teardown.
        AdHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_func_guide == item.getItemId()) {
            // The menu passes true to startLoad, while the automatic load in onPostCreate passes
            // false.
            functionGuide.startLoad(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Runs only when opened by slide; pages 0, 1, 2, 3, 4 and 6 become view types 4, 6, 2, 7,
        // 5 and 1, and page 5 or any other page becomes 3. The value is stored under ulow_vt and
        // the backup agent is told the data changed.
        if (openedBySlide) {
            // Map the current page to its saved view type.
            int viewType;
            switch (viewPager.getCurrentItem()) {
                case 0: {
                    viewType = 4;
                    break;
                }
                case 1: {
                    viewType = 6;
                    break;
                }
                case 2: {
                    viewType = 2;
                    break;
                }
                case 3: {
                    viewType = 7;
                    break;
                }
                case 4: {
                    viewType = 5;
                    break;
                }
                case 6: {
                    viewType = 1;
                    break;
                }
                case 5:
                default: {
                    viewType = 3;
                    break;
                }
            }
            PrefStore prefs = AppPrefs.getInstance();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putInt(viewType, "ulow_vt");
            editor.apply();
            MyBackupAgent.notifyDataChanged(this);
        }
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The guide loads on its own only once the app use count reaches 3.
        if (PrefWnd.getAppUseCount() >= 3) {
            functionGuide.startLoad(false);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The ad is shown and deferred ad work posted only on the first resumeFragments call, so
        // later resumes don't repeat it.
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/UsageLog/Week");
            AdHolder.postDeferred(this);
        }
    }

    @Override
    public final void disablePaging() {
        MyViewPager pager = viewPager;
        if (null != pager) {
            pager.pagingEnabled = false;
        }
    }

    @Override
    public final void enablePaging() {
        MyViewPager pager = viewPager;
        if (null != pager) {
            pager.pagingEnabled = true;
        }
    }

    @Override
    public final boolean matchesFragment(Fragment fragment) {
        return pagerAdapter.containsFragment(fragment);
    }

    @Override
    public final void onCheckChanged(boolean visible) {
    }

    @Override
    public final void setActive(boolean scrolledToTop) {
    }

    public final String getAnalyticsPath() {
        return "/UsageLog/Week";
    }

    @Override
    public final void onPageSelected(int page) {
        goToPage(page);
    }

    @Override
    public final int handleStep(DeferredDialogFragment helper, int action, boolean item) {
        Fragment f = pagerAdapter.currentFragment;
        if (f instanceof MenuFragmentBase) {
            return ((MenuFragmentBase) f).getSpanSize(helper, action, item);
        } else if (f instanceof LazyFragmentBase) {
            return ((LazyFragmentBase) f).getSpan(helper, action, item);
        } else {
            return 1;
        }
    }

    /**
     * Keeps the drop-down (list mode only) and the pager in step; the pager is changed only when
     * the position differs, so calls coming from onPageSelected do not select the same page again.
     */
    public final void goToPage(int position) {
        ActionBar actionBar = getSupportActionBar();
        if (!showPagerTitle && null != actionBar) {
            try {
                actionBar.setSelectedNavigationItem(position);
            } catch (Exception de) {
                // Selecting the navigation item is best effort.
            }
        }
        if (position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        }
    }
}
