/*
 * Shows an options screen for one PseudoAppObj carried in the launching Intent. startAppOpts
 * builds that Intent and, when the caller supplies an icon or usage chart view, a shared-element
 * scene transition from it. onCreate reads the extras, fills the header with the app's icon, label
 * and package name, and derives header colors from the icon. It adds a series of fragments to one
 * container, each guarded by a tag lookup so a recreated activity reuses the restored ones. The
 * header then either follows the shared-element enter transition or plays a circular reveal from
 * the icon. needsFinish is kept across recreation and decides whether resuming or an exit request
 * closes the screen, possibly after an interstitial.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.OneShotPreDrawListener;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.MiniUsageBarChartView;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.util.ArrayList;

import unnamed.AdManager2;
import unnamed.AppOptsMenuFragment;
import unnamed.NotyHistoryCardFragment;
import unnamed.AppOptsInfoFragment;
import unnamed.AppOpts2TransitionListener;
import unnamed.AppUsageFragment;
import unnamed.AppUsageSettings;
import unnamed.InstallerHelper;
import unnamed.LicenseState;
import unnamed.DateFormatHelper;
import unnamed.DeferredDialogFragment;
import unnamed.InterstitialListener;
import unnamed.ListenerHost;
import unnamed.AppCategoryInfoFragment;
import unnamed.Hashing;
import unnamed.HostActivity;
import unnamed.UiHelpers;
import unnamed.IgnoredAppsManager;
import unnamed.InterstitialAdController;
import unnamed.NotyIgnoredAppsStore;
import unnamed.PackageManagerHelper;
import unnamed.Pair2;
import unnamed.SavedViewFragment;
import unnamed.StepCallback;
import unnamed.ThemeUtils;
import unnamed.TipHelper;
import unnamed.TransactionCommitter;
import unnamed.ViewFinder3;
import unnamed.NameChecker;

public final class AppOpts2Wnd extends HostActivity implements
        StepCallback, ListenerHost, InterstitialListener {

    /**
     * Extra keys are the class name plus a short suffix, which keeps them apart from extras that
     * other classes put in the same Intent.
     */
    public static final String EXTRA_APP_OBJ_KEY =
            AppOpts2Wnd.class.getName() + ".pao"; //$NON-NLS-1$
    public static final String EXTRA_SHARED_ELEMENT_FLAG =
            AppOpts2Wnd.class.getName() + ".sdm"; //$NON-NLS-1$
    public static final String EXTRA_NO_CHART_VIEW =
            AppOpts2Wnd.class.getName() + ".ncv"; //$NON-NLS-1$
    public static final String EXTRA_USE_TRANSITION =
            AppOpts2Wnd.class.getName() + ".set"; //$NON-NLS-1$

    /**
     * Saved-state key for needsFinish, so the pending-finish decision survives recreation.
     */
    public static final String STATE_NEEDS_FINISH_KEY =
            AppOpts2Wnd.class.getName() + ".cwwor"; //$NON-NLS-1$

    /**
     * Non-null from the moment startCircularReveal builds it until onDestroy clears it; a non-null
     * value is what stops a second reveal from starting.
     */
    public AnimatorSet revealAnimatorSet;
    /**
     * startColor is the theme's colorPrimary, while primaryColor and endColor are the first and
     * second values of the colors cached for this package; applyColors always receives two of
     * them.
     */
    public int endColor, startColor, primaryColor;
    public boolean shouldShowEnter;
    public boolean needsFinish;
    /**
     * True only on the first creation, not after recreation; it selects the starting header colors
     * and whether the reveal runs.
     */
    public boolean freshCreate;
    public ImageView iconView;
    public ViewGroup rootView;
    public boolean isSharedTransition; // Entering or exiting a screen with shared element transition?
    public PseudoAppObj appObj;

    /**
     * Builds the app object from the name and label and loads its package info before launching.
     * The shared-element flag it sends is always false and no chart view is passed, so any
     * transition uses the icon alone.
     */
    public static void launchByPackage(FragmentActivity activity,
                                       String packageName, String appLabel,
                                       View iconView,
                                       boolean shouldShowEnter) {
        final PseudoAppObj appObj = new PseudoAppObj(packageName, appLabel);
        appObj.loadPackageInfo(activity, activity.getPackageManager());
        startAppOpts(activity, appObj, false, iconView, null, shouldShowEnter);
    }

    /** launchByPackage under the name the list pages call it by. */
    public static void launchFromPackage(FragmentActivity activity, String packageName, String appLabel,
                                         View iconView, boolean shouldShowEnter) {
        launchByPackage(activity, packageName, appLabel, iconView, shouldShowEnter);
    }

    /** startAppOpts under the name the log pages call it by. */
    public static void startWithTransition(Activity activity, PseudoAppObj appObj, boolean shouldShowEnter,
                                           View iconView, MiniUsageBarChartView usageChartView, boolean noChartView) {
        startAppOpts(activity, appObj, shouldShowEnter, iconView, usageChartView, noChartView);
    }

    public static void startAppOpts(Activity activity, PseudoAppObj appObj,
                                    boolean shouldShowEnter,
                                    View iconView,
                                    MiniUsageBarChartView usageChartView,
                                    boolean noChartView) {
        // A transition needs at least one shared view. Example: an icon with no chart gives true
        // here; if the block_activity_transition resource is false, the launch then uses one
        // shared pair.
        final boolean doTrans = (null != iconView) || (null != usageChartView);
        final Context ctx = activity;
        final Intent it = new Intent(ctx, AppOpts2Wnd.class);

        boolean doTrans_ = (doTrans && !ctx.getResources().getBoolean(
                R.bool.block_activity_transition));

        it.putExtra(EXTRA_APP_OBJ_KEY, appObj);
        it.putExtra(EXTRA_SHARED_ELEMENT_FLAG, shouldShowEnter);
        it.putExtra(EXTRA_NO_CHART_VIEW, noChartView);
        if (!doTrans_)
            activity.startActivity(it);
        else {
            // Set only on this branch, so onCreate reads false for plain launches through the
            // default value.
            it.putExtra(EXTRA_USE_TRANSITION, true);
            final ArrayList<androidx.core.util.Pair<View, String>> pairList = new ArrayList<>();

            if (null != iconView) {
                String appObjIconName = ctx.getString(R.string.app_obj_icon_name);
                pairList.add(androidx.core.util.Pair.create(iconView, appObjIconName));
            }
            if (null != usageChartView) {
                String appObjChartName = ctx.getString(R.string.app_obj_chart_name);
                pairList.add(androidx.core.util.Pair.create((View) usageChartView, appObjChartName));
            }

            // doTrans_ guarantees at least one entry. With two entries the icon always comes first
            // and the chart second, because of the order they were added.
            final Bundle opts = (pairList.size() == 2
                    ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.get(0), pairList.get(1))
                    : ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairList.get(0)))
                    .toBundle();
            // The options bundle carries the shared-element pairs to the started activity.
            activity.startActivity(it, opts);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // isSharedTransition needs both the launch flag and a first creation, so a recreated
        // screen never waits for or replays the enter transition.
        final boolean isUseTransition = getIntent().getBooleanExtra(EXTRA_USE_TRANSITION, false);
        super.onCreate(savedInstanceState);
        isSharedTransition = isUseTransition && !IsReCreated();
        freshCreate = !IsReCreated();

        final Intent it = getIntent();
        shouldShowEnter = it.getBooleanExtra(EXTRA_SHARED_ELEMENT_FLAG, false);
        it.getBooleanExtra(EXTRA_NO_CHART_VIEW, false);

        // needsFinish keeps its default of false unless a saved state is present.
        if (null != savedInstanceState)
            needsFinish = savedInstanceState.getBoolean(STATE_NEEDS_FINISH_KEY, false);

        setContentView(R.layout.ao2);
        ShowTransparentNavigationBar(
                requireView(R.id.rootView),
                requireView(R.id.container));

        PseudoAppObj appObj = null;
        if (it.hasExtra(EXTRA_APP_OBJ_KEY)) {
            appObj = (PseudoAppObj) DateFormatHelper.getParcelableExtraCompat(
                    getIntent(), EXTRA_APP_OBJ_KEY, PseudoAppObj.class);
        }
        // A missing or unreadable app object ends the screen at once; the return keeps the rest of
        // onCreate from dereferencing null.
        if (null == appObj) {
            finish();
            return;
        }
        this.appObj = appObj;
        // Postponing keeps the window from starting the shared-element animation before the header
        // views and colors are set up.
        if (isSharedTransition)
            postponeEnterTransition();

        SetSupportActionBar(R.id.toolbar);

        final Context ctx = this;
        rootView = (ViewGroup) requireView(R.id.rootView);
        iconView = (ImageView) requireView(R.id.iconView);
        ((TextView) requireView(R.id.appName)).setText(appObj.label);

        setTitle(null); // do not show App Name in Action Bar

        final String packageName = this.appObj.packageName;
        // load icon
        Bitmap iconBmp = null;
        Drawable iconDrawable = null;
        boolean needRecycle = false;
        {
            // With no icon the view is hidden and iconBmp stays null, so cacheColors receives null
            // for this package.
            iconDrawable = UiHelpers.loadAppIcon(this, packageName);
            if (null == iconDrawable)
                iconView.setVisibility(View.GONE);
            else { // build bitmap object out of icon, and get needRecycle flag
                iconView.setImageDrawable(iconDrawable);
                // The returned array holds the Bitmap at index 0 and a Boolean at index 1; when
                // that flag is true the bitmap is recycled once colors are cached.
                Object objs[] = InstallerHelper.toBitmapWithSize(iconDrawable, false, 16);
                if (null != objs) {
                    iconBmp = (Bitmap) objs[0];
                }
                if (null != objs && (Boolean) objs[1])
                    needRecycle = true;
            }
        }

        // Colors must be cached here before getCachedColors reads them back for this package.
        PackageHelper.cacheColors(this, packageName, iconBmp);
        ActionBar actionBar = getSupportActionBar();
        Context cobj;
        // Prefers the action bar's themed context when there is one, so the cached colors are
        // resolved against the toolbar theme.
        if (actionBar != null) cobj = actionBar.getThemedContext(); else cobj = ctx;
        Pair2 cp = PackageHelper.getCachedColors(cobj, packageName);
        primaryColor = (Integer) cp.first;
        startColor = ThemeUtils.resolveColor(ctx, R.attr.colorPrimary, 0);
        endColor = (Integer) cp.second;

        // On a first creation or a shared transition the header starts in the theme color, so the
        // reveal or transition can move it to the app colors. A recreated screen jumps straight to
        // the final colors.
        if (isSharedTransition || freshCreate)
            applyColors(startColor, startColor);
        else
            applyColors(primaryColor, endColor);
        // Recycling waits until cacheColors has used the bitmap; iconView shows the drawable, not
        // this bitmap.
        if (needRecycle && null != iconBmp)
            iconBmp.recycle();

        // Clicking the icon is wired only for installed apps that have a launch intent.
        if (this.appObj.installed
                && PackageHelper.hasLaunchIntent(getPackageManager(), this.appObj.packageName)) {
            iconView.setOnClickListener(v -> InstallerHelper.launchApp(this, this.appObj.packageName));
        }

        ((TextView) requireView(R.id.packageName)).setText(this.appObj.packageName);

        // Each fragment block first looks up its tag. After recreation the FragmentManager has
        // restored the fragments, and adding them again would duplicate them. All blocks add to
        // the same container in this order: usage, options, info, exported activities, saved view,
        // actions. Usage is skipped for ignored packages and gets the current time as its start
        // time.
        if (!IgnoredAppsManager.getInstance(this).isIgnored(this.appObj.packageName)) {
            final long nowMillis = System.currentTimeMillis();
            final FragmentManager fm = getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag("a40");
            if (null == frag) {
                final FragmentTransaction tr = fm.beginTransaction();
                frag = new AppUsageFragment();
                final Bundle args = new Bundle();
                args.putLong(AppUsageFragment.ARG_START_TIME, nowMillis);
                args.putParcelable(AppUsageFragment.ARG_APP_OBJ, this.appObj);
                frag.setArguments(args);
                tr.add(2131296484, frag, "a40");
                TransactionCommitter.commit(this, tr);
            }
        }
        // The notification card is added only when the notification log is on and the package is
        // not left out of notification tracking.
        if (AppUsageSettings.isNotyLogEnabled() &&
                !NotyIgnoredAppsStore.getInstance(this).isIgnored(this.appObj.packageName)
        ) {
            final FragmentManager fm = getSupportFragmentManager();
            final String tag = NotyHistoryCardFragment.TAG;
            Fragment frag = fm.findFragmentByTag(tag);
            if (null == frag) {
                final FragmentTransaction tr = fm.beginTransaction();
                frag = new NotyHistoryCardFragment();
                final Bundle args = new Bundle();
                args.putParcelable(NotyHistoryCardFragment.ARG_APP, this.appObj);
                frag.setArguments(args);
                tr.add(2131296484, frag, tag);
                TransactionCommitter.commit(this, tr);
            }
        }
        {
            final FragmentManager fm = getSupportFragmentManager();
            final String tag = AppOptsInfoFragment.TAG;
            Fragment frag = fm.findFragmentByTag(tag);
            if (null == frag) {
                final FragmentTransaction tr = fm.beginTransaction();
                frag = new AppOptsInfoFragment();
                final Bundle args = new Bundle();
                args.putParcelable(AppOptsInfoFragment.APP_KEY, this.appObj);
                frag.setArguments(args);
                tr.add(2131296484, frag, tag);
                TransactionCommitter.commit(this, tr);
            }
        }
        // Exported-activity listing applies only to installed apps that have an exported activity.
        if (this.appObj.installed && PackageHelper.hasExportedActivity(getPackageManager(), this.appObj.packageName)) {
            final FragmentManager fm = getSupportFragmentManager();
            final String tag = AppCategoryInfoFragment.TAG;
            Fragment frag = fm.findFragmentByTag(tag);
            if (null == frag) {
                final FragmentTransaction tr = fm.beginTransaction();
                frag = new AppCategoryInfoFragment();
                final Bundle args = new Bundle();
                args.putParcelable(AppCategoryInfoFragment.ARG_APP, this.appObj);
                frag.setArguments(args);
                tr.add(2131296484, frag, tag);
                TransactionCommitter.commit(this, tr);
            }
        }
        if (null != GetAdManager() && AdManager2.canShowAds(this)) {
            final FragmentManager fm = getSupportFragmentManager();
            final String tag = SavedViewFragment.TAG;
            // This check uses instanceof rather than a null test, so any other fragment under this
            // tag still leads to a new SavedViewFragment being added.
            if (!(fm.findFragmentByTag(tag) instanceof SavedViewFragment)) {
                final Fragment frag = new SavedViewFragment();
                final Integer viewId = 2131297691;
                frag.setArguments(BundleKt.bundleOf(new kotlin.Pair(SavedViewFragment.SAVED_VIEW_KEY, viewId)));
                final FragmentTransaction tr = fm.beginTransaction();
                tr.add(2131296484, frag, tag);
                TransactionCommitter.commit(this, tr);
            }
        }
        {
            final FragmentManager fm = getSupportFragmentManager();
            final String tag = AppOptsMenuFragment.TAG;
            Fragment frag = fm.findFragmentByTag(tag);
            if (null == frag) {
                final FragmentTransaction tr = fm.beginTransaction();
                frag = new AppOptsMenuFragment();
                final Bundle args = new Bundle();
                args.putParcelable(AppOptsMenuFragment.APP_OBJ_KEY, this.appObj);
                frag.setArguments(args);
                tr.add(2131296484, frag, tag);
                TransactionCommitter.commit(this, tr);
            }
        }

        // Shared path: a listener joins the enter transition, and the layout task runs at once if
        // the icon already has a valid layout, otherwise after its next layout change.
        if (isSharedTransition) {
            if (!IsReCreated()) {
                Transition enterTrans = getWindow().getSharedElementEnterTransition();
                if (null != enterTrans) {
                    enterTrans.addListener(new AppOpts2TransitionListener(this));
                    // run once the icon view has been laid out
                    final View target = iconView;
                    final Runnable task = this::startPostponedEnterTransition;
                    if (target.isLaidOut() && !target.isLayoutRequested())
                        task.run();
                    else
                        OneShotPreDrawListener.add(target, task);
                }
            }
        } else if (freshCreate) {
            // createCircularReveal needs an attached view, so the reveal runs now only when the
            // icon is laid out and attached; otherwise it is deferred to a layout listener.
            if (iconView.isLaidOut() && iconView.isAttachedToWindow()) {
                tryReveal();
            } else {
                final View target = iconView;
                final Runnable task = this::tryReveal;
                OneShotPreDrawListener.add(target, task);
            }
        }

        // Tips are shown directly only in the shared-transition case.
        boolean showTipDirectly = isSharedTransition;
        DeferredDialogFragment.attach(this, true, showTipDirectly);
    }

    @Override
    public final void onDestroy() {
        // The interstitial controller is released before the rest of teardown.
        InterstitialAdController.removeListener(this);
        // When the provider is available, a hash of the package signature digest is compared with
        // a fixed value. On a mismatch all three DataState flags are changed while holding the
        // DataState class lock, so code synchronizing on it sees them change together.
        if (PackageManagerHelper.isAvailable()) {
            // reset the data state when the hash check fails
            if (Hashing.digest(PackageManagerHelper.getPackageSignature(this)).hashCode() != 559284713) {
                synchronized (LicenseState.class) {
                    final LicenseState state = LicenseState.INSTANCE;
                    state.proActive.set(false);
                    state.proFlag.set(false);
                    state.proOverride.set(true);
                }
            }
        }
        super.onDestroy();
        // A running reveal is cancelled so its color updates stop after destruction; clearing the
        // field drops the reference.
        if (null != revealAnimatorSet) {
            if (revealAnimatorSet.isRunning()) {
                revealAnimatorSet.cancel();
            }
            revealAnimatorSet = null;
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // With needsFinish set, the screen finishes at once if no interstitial is ready or showing
        // it fails. After a successful show it stays open until onExitRequested.
        if (needsFinish) {
            AdInterstitialManager.GetInstance();
            if (!InterstitialAdController.shouldShowInterstitial(this) || !InterstitialAdController.tryShow(this))
                finish();
        } else {
            // Post-ad display is scheduled only on the first onResumeFragments call, not on later
            // resumes.
            if (GetResumeFragmentsCalledCount() == 1) {
                AdInterstitialManager.Companion.postAdDisplay(this);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_NEEDS_FINISH_KEY, needsFinish);
    }

    public final void tryReveal() {
        // A reveal on an invalid window is skipped. Any exception from the reveal falls back to
        // the final colors with no animation, so the header never stays in the start color.
        if (IsWndInvalid()) return;
        try {
            startCircularReveal(rootView, iconView);
        } catch (Exception e) {
            applyColors(primaryColor, endColor);
        }
    }

    public final void scheduleDelayedTask() {
        // Posts the delayed task to run after 150 milliseconds.
        // An ignore list changed (usage or notification log): the screen is rebuilt, which adds or
        // drops the cards that depend on those lists.
        PostDelayed(() -> {
            if (!IsWndInvalid()) {
                recreate();
            }
        }, 150L);
    }

    @Override
    public final void onCheckChanged(boolean isChecked) {
    }

    public final void startCircularReveal(ViewGroup container, View centerView) {
        if (null != revealAnimatorSet)
            return; // already started

        // The header is set to primaryColor and startColor, then bgAnim moves the background from
        // startColor to endColor while the circle grows.
        applyColors(primaryColor, startColor);

        ValueAnimator bgAnim = ValueAnimator.ofArgb(startColor, endColor);
        bgAnim.addUpdateListener(animation -> applyColors(primaryColor, (Integer) animation.getAnimatedValue()));

        // reveal from the center of the view
        final Rect rect = new Rect();
        // Gets the icon's bounds in the container's coordinates. Example: bounds 96 by 96 centred
        // at (60, 80) give a start radius of 32 and an end radius of hypot(60, 80) = 100, the
        // distance from the centre to the container's top-left corner.
        ViewFinder3.getDescendantRect(container, centerView, rect);
        final int cX = rect.centerX();
        final int cY = rect.centerY();
        final float startRadius = Math.min(rect.width(), rect.height()) / 3.0F;
        final float endRadius = (float) Math.hypot(cX, cY);
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(
                container, cX, cY, startRadius, endRadius);

        // A shared transition already animates the icon, so the reveal uses the shorter system
        // duration; otherwise it uses the medium one.
        int duration = 0;
        if (isSharedTransition)
            duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        else
            duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        revealAnimatorSet = new AnimatorSet();
        revealAnim.setDuration(duration);
        bgAnim.setDuration(duration);
        Interpolator interpolator = new AccelerateInterpolator();
        // The interpolator is set on the set, so both the reveal and the color animation
        // accelerate together.
        revealAnimatorSet.setInterpolator(interpolator);
        revealAnimatorSet.playTogether(revealAnim, bgAnim);
        revealAnimatorSet.start();
    }

    @Override
    public final int handleStep(DeferredDialogFragment queryFrag, int req, boolean elseShowDirectly) {
        boolean bFoundGuest;
        final Context ctx = this;
        View target;
        String hintMsg, key;
        if (0 == req) {
            if (null == iconView || !iconView.isShown())
                return 2;
            target = iconView;
            final String msgs[] = getResources().getStringArray(R.array.ao_steps);
            // The icon tip text is the third entry of the ao_steps string array.
            hintMsg = msgs[2];
            key = "ao_icon";
            bFoundGuest = TipHelper.showTip(this, elseShowDirectly, key, target, hintMsg, "", true, Gravity.CENTER, queryFrag);
        } else {
            if (1 != req)
                return 1;
            // The refresh view may be missing, for example when the usage fragment was skipped for
            // an ignored package; its tip then reports 2.
            target = getView(R.id.appUsageRefresh);
            if (null == target) {
                bFoundGuest = false;
            } else {
                hintMsg = getString(R.string.tip_au_useCached);
                key = "ao_usage";
                bFoundGuest = TipHelper.showTip(this, elseShowDirectly, key, target, hintMsg, "", true, Gravity.CENTER, queryFrag);
            }
        }
        return bFoundGuest ? 3 : 2;
    }

    @Override
    public final void onExitRequested() {
        // An exit request closes the screen only while a finish is pending, such as after an
        // interstitial was shown from onResumeFragments.
        if (needsFinish)
            finish();
    }

    public final String getScreenPath() {
        // Fixed path string identifying this screen.
        return "/AppOpts2";
    }
}
