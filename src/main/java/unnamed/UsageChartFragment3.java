/*
 * Fragment that shows a usage chart for all apps or, when the "pn" argument holds a package name,
 * for one app. Its view-building method binds the views and the chart, the method taking a View
 * creates the loader callbacks and observes a view model, and loadData hides the chart behind a
 * progress view while a load runs. The page count and chart cursor are saved into a bundle and
 * read back in restoreState. When the "bt" and "et" arguments are both zero or absent the range is
 * open, and only then can the data button request more pages.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.comm.AppPackages;
import com.lorsaza.gphone.uninstaller.comm.ChartView;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class UsageChartFragment3 extends BaseFragment implements View.OnClickListener {
    /**
     * Key of the boolean put into each load bundle; built from UsageLoaderCallbacks' simple name,
     * unlike the two keys below, which use this class's full name.
     */
    public static final String KEY_STATE_TAG = UsageLoaderCallbacks.class.getSimpleName().concat(".stp");
    public static final String KEY_LAST_CHANGE;
    public static final String KEY_PAGE;
    public ChartView chartView;
    public View chartContainer;
    public View contentView;
    public TextView detailText;
    public TextView emptyText;
    public Button dataButton;
    /**
     * Set when the first load starts, so later calls to 鷫 skip loading while 騺(0) still returns a
     * value.
     */
    public boolean loadRequested;
    public Long lastChangeTime;
    public UsageLoaderCallbacks loaderCallbacks;
    /**
     * Number of pages requested; starts at 1, goes back to 1 on reload and feeds the duration
     * check in updateDataButton.
     */
    public int pageIndex = 1;
    public View progressView;
    public TextView summaryText;
    public TextView titleText;
    public UsageStatsSnapshot usageState;

    static {
        String name = UsageChartFragment3.class.getName();
        KEY_LAST_CHANGE = name.concat(".lct");
        KEY_PAGE = name.concat(".page");
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131296621) {
            // Converts the chart cursor to a day key and back, giving the begin time of the
            // cursor's day that the log screens receive.
            long dayBeginTimeMillis = DateUtil.fromDayKey(DateUtil.dayKeyOf(chartView.cursor));
            String targetPackage = getTargetPackage();
            FragmentActivity activity = getHostFragment();
            // Without a target package the day log for all apps opens; otherwise the per-app
            // screen also receives the "an" argument, or null when there are no arguments.
            if (targetPackage == null) {
                UsageLogOfDayWnd.launchRemembered(activity, dayBeginTimeMillis);
            } else {
                UsageLogOfDayOfAppWnd.start(activity, targetPackage, arguments != null ? arguments.getString("an") : null, dayBeginTimeMillis);
            }
        }
    }

    /**
     * Shows only the empty text, after refreshing the data button.
     */
    public final void showEmpty() {
        updateDataButton();
        contentView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void 纙(Menu menu, MenuInflater menuInflater) {
        AdLoaderUtils.enableMenuDividers(menu);
        menuInflater.inflate(2131623939, menu);
        MenuItem item = menu.findItem(2131297546);
        if (item != null) {
            item.setVisible(false);
        }
        MenuItem item2 = menu.findItem(2131297484);
        if (item2 != null) {
            item2.setVisible(false);
        }
    }

    @Override
    public final void 蠯(Bundle bundle) {
        bundle.putInt(KEY_PAGE, pageIndex);
        ChartView view = chartView;
        // A zero cursor is not saved, so restoreState leaves lastChangeTime null in that case.
        if (view != null && view.cursor != 0) {
            bundle.putLong(KEY_LAST_CHANGE, view.cursor);
        }
    }

    @Override
    public final View 衋(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131493153, viewGroup, false);
        contentView = ViewFinder3.find(root, 2131296504);
        emptyText = (TextView) ViewFinder3.find(root, 2131296766);
        progressView = ViewFinder3.find(root, 2131297752);
        summaryText = (TextView) ViewFinder3.find(root, 2131296409);
        dataButton = (Button) ViewFinder3.find(root, 2131297577);
        // The empty text starts hidden; showEmpty and setChartVisible set it later.
        emptyText.setVisibility(View.GONE);
        TextView textView = emptyText;
        textView.setText(驊(2131886983, ObjectUtils.createDefault().toText()));
        ViewFinder3.find(root, 2131296621).setOnClickListener(this);
        chartContainer = ViewFinder3.find(root, 2131296619);
        chartContainer.setElevation(DisplayUtils2.dpToPx(6.0f));
        titleText = (TextView) ViewFinder3.find(root, 2131296654);
        detailText = (TextView) ViewFinder3.find(root, 2131296652);
        View viewById = ViewFinder3.find(root, 2131296656);
        viewById.setVisibility(View.GONE);
        ChartView chartView2 = (ChartView) ViewFinder3.find(root, 2131296503);
        chartView = chartView2;
        // When the smallest screen width is under 400 dp the chart switches to its hour scale.
        if (DisplayUtils2.getSmallestScreenWidthDp(ق()) < 400.0f) {
            chartView2.setHourScale();
        }
        chartView.listener = new PrefixCache(this, (byte) 3);
        // The data button gets its click listener only for an open range, the same condition
        // updateDataButton checks.
        if ((arguments != null ? arguments.getLong("bt", 0) : 0) == 0 && (arguments != null ? arguments.getLong("et", 0) : 0) == 0) {
            dataButton.setOnClickListener(new RetryClickListener(this, (byte) 1));
        }
        return root;
    }

    public final String getTargetPackage() {
        return arguments != null ? arguments.getString("pn") : null;
    }

    @Override
    public final int showTutorialStep(DeferredDialogFragment ba, int i, boolean z) {
        boolean show = false;
        FragmentActivity activity = getHostFragment();
        if (i == 0) {
            show = TutorialHelper.showCircle(activity, z, "bc_circle_day", chartContainer, 鱵(2131887285), 鱵(2131887283), ba);
        } else if (i == 1) {
            show = TutorialHelper.showScroll(activity, z, "bc_hscroll", chartView, 鱵(2131887276), 鱵(2131887275), true, 81, ba);
        } else {
            return 1;
        }
        return !show ? 2 : 3;
    }

    @Override
    public final void 馫(View view) {
        // The empty state stays until data arrives through the observer registered below.
        showEmpty();
        loaderCallbacks = new UsageLoaderCallbacks(this);
        om0 viewModelStore = getViewModelStore();
        ViewModelFactory viewModelFactory = getDefaultViewModelProviderFactory();
        isw creationExtras = getDefaultViewModelCreationExtras();
        nm0 provider = new nm0(viewModelStore, viewModelFactory, creationExtras);
        KClass classRef = Reflection.getOrCreateKotlinClass(StateViewModel.class);
        String simpleName = classRef.getName();
        // The view model is looked up under a key made of the DefaultKey prefix and the class
        // name; a class with no simple name aborts through aov.fail.
        if (simpleName != null) {
            ((StateViewModel) provider.碁(classRef, new StringBuilder("androidx.lifecycle.ViewModelProvider.DefaultKey:").append(simpleName).toString())).observe(玁(), new ObserverCallback(this, (byte) 1));
            showTutorial();
            return;
        }
        aov.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            // Falls back to page 1 when no page was saved; lastChangeTime is set only if a cursor
            // was saved.
            pageIndex = bundle.getInt(KEY_PAGE, 1);
            if (bundle.containsKey(KEY_LAST_CHANGE)) {
                lastChangeTime = Long.valueOf(bundle.getLong(KEY_LAST_CHANGE));
            }
        }
        super.restoreState(bundle);
    }

    @Override
    public final void 鷫() {
        super.鷫();
        // Nothing loads until 讟() is true and the tutorial state is ready.
        if (!讟() || !getTutorialState().ready) {
            return;
        }
        // Loads when no request has been made yet, or when one was made but 騺(0) now returns null.
        if (!loadRequested || il.鷫(this).騺(0) == null) {
            loadRequested = true;
            loadData(false, true);
        }
    }

    public final void loadData(boolean z, boolean z2) {
        Bundle bundle = new Bundle();
        // z2 travels in the bundle under KEY_STATE_TAG, and the chart is hidden behind the
        // progress view before the request goes out.
        bundle.putBoolean(KEY_STATE_TAG, z2);
        setChartVisible(false);
        // z true goes through 覾, as the reload menu action does; otherwise 碁 is called with id 0
        // and the loader callbacks.
        if (z) {
            il.鷫(this).覾(bundle, loaderCallbacks);
        } else {
            il.鷫(this).碁(0, bundle, loaderCallbacks);
        }
    }

    public final void setChartVisible(boolean z) {
        // The content is always shown and the empty text hidden; z only chooses between chart and
        // progress view.
        contentView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        ChartView chartView2 = chartView;
        if (z) {
            chartView2.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            return;
        }
        chartView2.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void updateDataButton() {
        boolean z = true;
        long j = 0;
        long j2 = arguments != null ? arguments.getLong("bt", 0) : 0;
        if (arguments != null) {
            j = arguments.getLong("et", 0);
        }
        // The button is managed only for an open range; with a nonzero "bt" or "et" this method
        // never changes it.
        if (j2 == 0 && j == 0) {
            ChartView chartView2 = this.chartView;
            int visible = chartView2.hasDataUntil(-chartView2.scale.pixels) ? 1 : 0;
            // Wanted visible only when the chart has data up to minus one scale width, the usage
            // duration is at least pageIndex times 7 and the snapshot holds at least one day; for
            // example pageIndex 2 needs a duration of 14 or more.
            boolean z2 = visible != 0 && UsagePrefs.getAppUsageDuration() >= this.pageIndex * 7 && this.usageState != null && this.usageState.durationByDay.size() > 0;
            // Visibility is set only when the wanted state differs from the current one.
            if (z2 == (this.dataButton.getVisibility() == 0)) {
                z = false;
            }
            if (z) {
                this.dataButton.setVisibility(z2 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void 鼷(Menu menu) {
        String targetPkg = getTargetPackage();
        // Without a target package both items that the ignored state toggles below are hidden.
        if (targetPkg == null) {
            MenuItem item = menu.findItem(2131297474);
            if (item != null) {
                item.setVisible(false);
            }
            MenuItem item2 = menu.findItem(2131297535);
            if (item2 != null) {
                item2.setVisible(false);
            }
        } else {
            Context ctx = requireActivityContext();
            // For an installed package exactly one of the two items shows, depending on whether it
            // is ignored, and the reload item's show-as-action mode is set to 0; for a package
            // that is not installed both items are hidden.
            if (AppPackages.isPackageInstalled(ctx.getApplicationContext().getPackageManager(), targetPkg)) {
                boolean isIgnored = IgnoredAppsManager.getInstance(ctx).isIgnored(targetPkg);
                MenuItem item3 = menu.findItem(2131297474);
                if (item3 != null) {
                    item3.setVisible(!isIgnored);
                }
                MenuItem item4 = menu.findItem(2131297535);
                if (item4 != null) {
                    item4.setVisible(isIgnored);
                }
                MenuItem findItem = menu.findItem(2131297534);
                if (findItem != null) {
                    findItem.setShowAsAction(0);
                    return;
                }
                return;
            }
            MenuItem item8 = menu.findItem(2131297474);
            if (item8 != null) {
                item8.setVisible(false);
            }
            MenuItem item9 = menu.findItem(2131297535);
            if (item9 != null) {
                item9.setVisible(false);
            }
        }
    }

    @Override
    public final boolean 齥(MenuItem menuItem) {
        // With no context from ق() no item is handled.
        if (ق() == null) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId == 2131297534) {
            // Reload runs only when the lifecycle check against STARTED passes and 騺(0) returns a
            // value; it restarts from page 1 with the data button hidden.
            if (墻.驂.鷫(LifecycleStateEnum.STARTED) && il.鷫(this).騺(0) != null) {
                pageIndex = 1;
                dataButton.setVisibility(View.GONE);
                loadData(true, true);
            }
        } else if (itemId == 2131297474) {
            String targetPackage = getTargetPackage();
            if (targetPackage != null) {
                IgnoredAppsManager.postAppTask(requireActivityContext(), targetPackage);
            }
        } else if (itemId != 2131297535) {
            return false;
        } else {
            String targetPackage2 = getTargetPackage();
            if (targetPackage2 != null) {
                IgnoredAppsManager.postRemoveApp(requireActivityContext(), targetPackage2);
            }
        }
        return true;
    }
}
