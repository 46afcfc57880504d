/*
 * Shows a list of top apps for a period that ends at an anchor time, in an ItemListFragment added
 * once under a tag built from the period and type. When started with EXTRA_ANIMATE, it installs
 * shared-element color transitions before super.onCreate and postpones the enter transition.
 * startTime stays 0 unless a transition is postponed, and that value both goes into the fragment's
 * arguments and decides whether onResumeFragments loads the ad. The title depends on the list
 * type, and updateSubtitle shows the date range with an optional item count.
 */
package com.lorsaza.gphone.uninstaller.dash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import unnamed.CoroutineUtils;
import unnamed.TopAppsCardViewModel;
import unnamed.CountFormatter;
import unnamed.DateUtil;
import unnamed.HostActivity;
import unnamed.ItemListFragment;
import unnamed.MathUtils;
import unnamed.ScopeHelper;
import unnamed.SuspendBlock;
import unnamed.ReviewPrompter;
import unnamed.ThemeUtils;
import unnamed.TransactionCommitter;
import androidx.fragment.app.FragmentTransaction;

public final class TopAppsListWnd extends HostActivity {

    public static final String EXTRA_COLOR;
    public static final String EXTRA_ANIMATE;
    /**
     * Number of days covered, ending at anchorTime; it defaults to 1 when the intent has no period
     * extra.
     */
    public int period;
    /**
     * Stays 0 unless an enter transition was postponed on first creation.
     */
    public long startTime;
    public long anchorTime;

    static {
        // Both keys are built from the class name plus a suffix, so they cannot collide with plain
        // extra names.
        EXTRA_ANIMATE = TopAppsListWnd.class.getName() + ".set";
        EXTRA_COLOR = TopAppsListWnd.class.getName() + ".hvbc";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean extra = getIntent().getBooleanExtra(EXTRA_ANIMATE, false);
        if (extra) {
            int startColor = getIntent().getIntExtra(EXTRA_COLOR, 0);
            Context context = CoroutineUtils.getAppContext();
            // The end color of the enter transition follows the current theme, dark or light.
            int color = context.getColor(ThemeUtils.isDarkTheme(context) ? 2131099975 : 2131099976);
            setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            Window window = getWindow();
            MaterialContainerTransform trans = new MaterialContainerTransform();
            // Enter animates from the caller's color to the theme color over 300 ms; the return
            // transition below reverses the pair over 275 ms.
            trans.setStartContainerColor(startColor);
            trans.setEndContainerColor(color);
            trans.setScrimColor(16777215);
            trans.setFadeMode(MaterialContainerTransform.FADE_MODE_THROUGH);
            trans.addTarget(2131296643);
            trans.setDuration(300L);
            window.setSharedElementEnterTransition(trans);
            Window returnWindow = getWindow();
            MaterialContainerTransform returnTrans = new MaterialContainerTransform();
            returnTrans.setStartContainerColor(color);
            returnTrans.setEndContainerColor(startColor);
            returnTrans.setScrimColor(16777215);
            returnTrans.setFadeMode(MaterialContainerTransform.FADE_MODE_THROUGH);
            returnTrans.addTarget(2131296643);
            returnTrans.setDuration(275L);
            returnWindow.setSharedElementReturnTransition(returnTrans);
        }
        // The window transitions are set before super.onCreate and setContentView, so the window
        // has them before its content exists.
        super.onCreate(savedInstanceState);
        setContentView(2131494422);
        ShowTransparentNavigationBar(getView(2131297957), null);
        SetSupportActionBar(2131297958);
        Intent intent = getIntent();
        String anchorKey = TopAppsCardViewModel.EXTRA_ANCHOR_TIME;
        // anchorTime defaults to 0 when the extra is missing, and period and type both default to
        // 1.
        anchorTime = intent.getLongExtra(anchorKey, 0L);
        Intent periodIntent = getIntent();
        String periodKey = TopAppsCardViewModel.EXTRA_PERIOD;
        period = periodIntent.getIntExtra(periodKey, 1);
        Intent typeIntent = getIntent();
        String typeKey = TopAppsCardViewModel.EXTRA_TYPE;
        int type = typeIntent.getIntExtra(typeKey, 1);
        startTime = 0L;
        if (extra) {
            // On recreation no transition is postponed and startTime stays 0.
            if (!IsReCreated()) {
                startTime = System.currentTimeMillis();
                postponeEnterTransition();
            }
            View view = requireView(2131296643);
            Object[] formatArgs = new Object[2];
            int currentPeriod = period;
            formatArgs[0] = type;
            formatArgs[1] = currentPeriod;
            // Both type and period go into the transition name, so each pair gets its own name.
            view.setTransitionName(getString(2131887389, formatArgs));
        }
        long anchor = anchorTime;
        int periodValue = period;
        long start = startTime;
        // For example, period 7 and type 2 give the tag "h50:7:2", so each period and type pair
        // has its own fragment.
        String tag = "h50:" + periodValue + ":" + type;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // After recreation the existing fragment is reused, and its arguments, including the start
        // time, are not rebuilt.
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = new ItemListFragment();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putLong(anchorKey, anchor);
            fragmentArgs.putInt(periodKey, periodValue);
            fragmentArgs.putInt(typeKey, type);
            // Integer.MAX_VALUE is passed as the limit, so the list is not capped.
            fragmentArgs.putInt(TopAppsCardViewModel.EXTRA_LIMIT, Integer.MAX_VALUE);
            fragmentArgs.putLong("pett", start);
            fragment.setArguments(fragmentArgs);
            transaction.add(2131296643, fragment, tag);
            TransactionCommitter.commit(this, transaction);
        }
        ItemListFragment listFragment = (ItemListFragment) fragment;
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            // Type 2 and type 3 each get their own title, and every other type gets the default
            // title.
            bar.setTitle(type != 2 ? type != 3 ? 2131887151 : 2131887400 : 2131886851);
        }
        // -1 leaves the count out, so only the date range shows until a count is known.
        updateSubtitle(-1);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The ad loads only on the first resume, and only when no enter transition was postponed.
        if (GetResumeFragmentsCalledCount() == 1 && startTime == 0L) {
            showAd("/Ad/TopAppsList");
        }
    }

    @Override
    public final void startPostponedEnterTransition() {
        super.startPostponedEnterTransition();
        // Once the postponed transition starts, a task is launched in the activity's scope.
        ScopeHelper.launchIn(this, new SuspendBlock(this, null, (byte) 5));
    }

    /**
     * A negative count shows the date range alone; a count of zero or more is appended after ", ".
     */
    /** Reports this screen to analytics under the path (the ad screen's view, SuspendBlock label 5). */
    public final void sendScreen(String path) {
        ReviewPrompter.trackScreen(this, path);
    }

    public final void updateSubtitle(int count) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            long anchor = anchorTime;
            // The range starts period − 1 days before anchor, so it covers period days including
            // the anchor day; for period 7 it starts 6 days earlier.
            String range = DateUtils.formatDateRange(this, DateUtil.addDays(-(period - 1), anchor), anchor, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            bar.setSubtitle(count >= 0 ? MathUtils.concat(range, ", ", CountFormatter.format(this, count)) : range);
        }
    }

    public final String getScreenName() {
        return "/TopAppsList";
    }
}
