/*
 * Activity showing one app's usage log over a date range. Intent extras set the package, name,
 * range and start page. A ViewPager holds the log pages, with a tab strip or an action-bar
 * spinner, depending on a boolean resource, to switch between them. When restoreLastTab is set,
 * the page is saved to the "ulowoa_vt" preference on pause and read back on create. Ads are
 * attached only when eligible and when the app-options component is not AppOpts2Wnd.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.widget.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.uninstaller.widget.MyViewPager;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Usage events for specific app.
 */
public abstract class UsageAppExtras extends BaseActivity implements ActionBar.OnNavigationListener, FragmentToggleCallback, OnMenuCallback, OnBackPressCallback, LoadingHost, OnResumeCallback, ViewPagerHost {
    /**
     * Extra keys are the class name plus a short suffix; for example EXTRA_PACKAGE_NAME is the
     * class name followed by ".pn".
     */
    public static final String EXTRA_RESTORE_TAB;
    public static final String EXTRA_PAGE_INDEX;
    public static final String EXTRA_PACKAGE_NAME;
    public static final String EXTRA_APP_NAME;
    public static final String EXTRA_BEGIN_TIME;
    public static final String EXTRA_END_TIME;
    public static final String EXTRA_CATEGORY;
    /** The ComponentName extra (the window that opened this one); the same key as EXTRA_CATEGORY. */
    public static final String EXTRA_COMPONENT_NAME = UsageAppExtras.class.getName() + ".cr";
    /**
     * True in the constructor, then replaced by R.bool.show_pager_title in onCreate. It decides
     * between the tab strip and the spinner.
     */
    public boolean showPagerTitle;
    public boolean restoreLastTab;
    public String packageName;
    public String appName;
    public long beginTime;
    public long endTime;
    /**
     * Start page, used only when restoreLastTab is false.
     */
    public int pageIndex;
    public UsageLogPagerAdapter pagerAdapter;
    public final Lazy pager = LazyFactory.create(3, () -> requireView(R.id.pager));
    public final Lazy appOptsComponent = LazyKt.lazy(new ScopeSpec(4, this));

    static {
        String name = UsageAppExtras.class.getName();
        EXTRA_RESTORE_TAB = name + ".slp";
        EXTRA_PAGE_INDEX = name + ".spo";
        EXTRA_PACKAGE_NAME = name + ".pn";
        EXTRA_APP_NAME = name + ".an";
        EXTRA_BEGIN_TIME = name + ".bt";
        EXTRA_END_TIME = name + ".et";
        EXTRA_CATEGORY = name + ".cr";
    }

    public UsageAppExtras() {
        this.showPagerTitle = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.usage_log_wnd);
        // Reserves space for the ad container and the pager, adding an ExtraSpaceGroup only if
        // none is in m_oAddExtraSpaces yet.
        if (ShowTransparentNavigationBar(this.requireView(R.id.toolbar_container), null)) {
            View adContainer = this.requireView(R.id.ad_container);
            ExtraSpace adSpace = new ExtraSpace(adContainer, 3, false);
            View pagerView = this.requireView(R.id.pager);
            InsetsItem[] otherSpaces = {new ExtraSpace(pagerView, 3, true)};
            Iterator iterator = this.m_oAddExtraSpaces.iterator();

            InsetsHolder existing;
            while (true) {
                if (!iterator.hasNext()) {
                    existing = null;
                    break;
                }
                InsetsItem item = (InsetsItem) iterator.next();
                if (item instanceof InsetsHolder) {
                    existing = (InsetsHolder) item;
                    break;
                }
            }

            if (existing == null) {
                this.m_oAddExtraSpaces.add(new InsetsHolder(adSpace, Arrays.copyOf(otherSpaces, 1)));
            }
        }

        this.SetSupportActionBar(R.id.toolbar_top);
        Intent intent = this.getIntent();
        this.packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        this.appName = intent.getStringExtra(EXTRA_APP_NAME);
        // A missing begin or end time reads as Long.MIN_VALUE.
        this.beginTime = intent.getLongExtra(EXTRA_BEGIN_TIME, Long.MIN_VALUE);
        this.endTime = intent.getLongExtra(EXTRA_END_TIME, Long.MIN_VALUE);
        this.restoreLastTab = intent.getBooleanExtra(EXTRA_RESTORE_TAB, false);
        this.pageIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0);
        this.showPagerTitle = this.getResources().getBoolean(R.bool.show_pager_title);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(DateUtils.formatDateRange(this, this.beginTime, this.endTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
            actionBar.setTitle(intent.getStringExtra(EXTRA_APP_NAME));
            // Passes 0 when the tab strip is shown and 1 when it is hidden.
            actionBar.setNavigationMode(this.showPagerTitle ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
            String pkg = this.packageName;
            // The palette is cached from the app icon before the accent colours are read back for
            // the same package.
            AppIconHelper.cachePaletteFromDrawable(this, pkg, UiHelpers.loadAppIcon(this, pkg));
            Context context = actionBar.getThemedContext();
            Pair colors = AppIconHelper.getCachedAccentColors(context, this.packageName);
            this.applyColors((Integer) colors.first, (Integer) colors.second);
        }

        ViewPager viewPager = this.getPager();
        // With a limit of 4, up to four pages on each side of the current one stay built.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(this.pagerAdapter = new UsageLogPagerAdapter(this, this.getSupportFragmentManager(), this.packageName, this.appName, this.beginTime, this.endTime));
        MyPagerSlidingTabStrip tabStrip = (MyPagerSlidingTabStrip) this.requireView(R.id.pager_title);
        if (!this.showPagerTitle) {
            // 8 is View.GONE; the strip is still bound to the pager below.
            tabStrip.setVisibility(View.GONE);
        }

        tabStrip.setViewPager(this.getPager());
        tabStrip.setOnPageChangeListener(new UsagePageChangeListener(this));
        ActionBar navigationBar = this.getSupportActionBar();
        if (navigationBar != null) {
            // The spinner shows the adapter's titles and reports picks through ي.
            ArrayAdapter spinnerAdapter = new ArrayAdapter<>(navigationBar.getThemedContext(), R.layout.gab_action_spinner_item, this.pagerAdapter.titles);
            spinnerAdapter.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
            navigationBar.setListNavigationCallbacks(spinnerAdapter, this);
        }

        ViewPager currentPager = this.getPager();
        int page;
        if (this.restoreLastTab) {
            // Maps the saved view type to a page: 2 to 0, 7 to 1, 5 to 2 and 3 to 3; any other
            // value opens page 0.
            int viewType = AppPrefs.getInstance().getInt("ulowoa_vt", 2);
            if (viewType == 2) {
                page = 0;
            } else if (viewType == 3) {
                page = 3;
            } else if (viewType == 5) {
                page = 2;
            } else if (viewType == 7) {
                page = 1;
            } else {
                page = 0;
            }
        } else {
            page = this.pageIndex;
        }

        currentPager.setCurrentItem(page);
        ScopeHelper.launch(this, new UiCoroutineLambda(this, null, 20));
    }

    @Override
    public final void onDestroy() {
        // Ads are detached before the superclass tears the activity down.
        AdHolder.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Writes the inverse of the mapping in onCreate: page 0 stores 2, 1 stores 7, 2 stores 5,
        // 3 stores 3, and a higher page stores 2. Leaving on page 2 saves 5, which restores page 2
        // next time.
        if (this.restoreLastTab) {
            int currentItem = this.getPager().getCurrentItem();
            int viewType = 2;
            if (currentItem != 0) {
                if (currentItem != 1) {
                    if (currentItem != 2) {
                        if (currentItem == 3) {
                            viewType = 3;
                        }
                    } else {
                        viewType = 5;
                    }
                } else {
                    viewType = 7;
                }
            }

            PrefStore prefs = AppPrefs.getInstance();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putInt(viewType, "ulowoa_vt");
            editor.apply();
            // A backup is requested after the preference change is applied.
            MyBackupAgent.notifyDataChanged(this);
        }

        super.onPause();
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.selectPage(position);
    }

    public final MyViewPager getPager() {
        return (MyViewPager) this.pager.getValue();
    }

    @Override
    public final void onAdEligibilityChanged(boolean showAd) {
        String optsClassName = AppOpts2Wnd.class.getName();
        ComponentName component = (ComponentName) this.appOptsComponent.getValue();
        // A null component counts as different from AppOpts2Wnd, so ads attach whenever showAd is
        // true.
        if (!optsClassName.equals(component != null ? component.getClassName() : null) && showAd) {
            AdHolder.getInstance().register(this);
        }
    }

    public final void selectPage(int position) {
        ActionBar actionBar = this.getSupportActionBar();
        // The action-bar selection is synced only when the spinner is used, and any exception from
        // it is ignored.
        if (actionBar != null && !this.showPagerTitle) {
            try {
                actionBar.setSelectedNavigationItem(position);
            } catch (Exception e) {
            }
        }

        // The pager moves only when position differs from the current item.
        if (position != this.getPager().getCurrentItem()) {
            this.getPager().setCurrentItem(position);
        }
    }

    @Override
    public final void onPageReselected() {
    }

    @Override
    public final void onOpened() {
        // Swiping between pages is allowed only while onOpened is in effect, until onClosed turns
        // it off.
        this.getPager().pagingEnabled = true;
    }

    @Override
    public final void onClosed() {
        this.getPager().pagingEnabled = false;
    }

    @Override
    public final boolean matchesFragment(Fragment fragment) {
        return this.pagerAdapter.hasFragment(fragment);
    }
}
