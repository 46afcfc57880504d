/*
 * Shows the details of one app record passed in as a parcelable PseudoAppObj extra: its label,
 * package, install or uninstall state with time, first install time, installer and category. The
 * window is closed at once if that record is missing. It loads the app icon and takes a bar color
 * and an accent color keyed by package name. On Lollipop and later, when the window is first
 * created rather than recreated, the bars start in the theme's default color and a
 * TransitionWatcher and an enter-transition listener are attached; startCircularReveal later
 * animates to the app colors. A saved finishOnResume flag lets the window close itself, or show a
 * popup, on its next resume, and a refresh is posted 150 ms after the transition ends or a delayed
 * resume.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.transition.Transition;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import unnamed.AppUtils;
import unnamed.BaseWnd;
import unnamed.CategoryUtils;
import unnamed.DelayedResumeCallback;
import unnamed.DisplayUtils;
import unnamed.EnterTransitionListener;
import unnamed.IconLaidOutCallback;
import unnamed.IconLoader;
import unnamed.IconLoaders;
import unnamed.IconOffsetListener;
import unnamed.PopupController;
import unnamed.PopupListener;
import unnamed.PopupMgr;
import unnamed.RefreshRunnable;
import unnamed.RevealColorListener;
import unnamed.ThemeUtils;
import unnamed.TransitionCallback;
import unnamed.TransitionWatcher;
import unnamed.ViewHelper;
import unnamed.WndCleanup;
import unnamed.WndSetup;

public final class AppOptsWnd extends BaseWnd implements PopupListener, TransitionCallback, DelayedResumeCallback {
	private static final String CLASS_NAME = AppOptsWnd.class.getName();
	/**
	 * Extra and state keys are prefixed with the class name so they do not collide with keys from
	 * other screens.
	 */
	private static final String EXTRA_APP_OBJ = CLASS_NAME + ".pao";
	private static final String EXTRA_SDM = CLASS_NAME + ".sdm";
	private static final String EXTRA_NCV = CLASS_NAME + ".ncv";
	private static final String STATE_FINISH_ON_RESUME = CLASS_NAME + ".cwwor";

	/**
	 * When true, the next onResumeFragments or finishIfNeeded ends the window; it is written to
	 * the saved state so it survives recreation.
	 */
	public boolean finishOnResume;
	/**
	 * Stays non-null once a reveal has been started, which stops startCircularReveal from running
	 * twice; onDestroy cancels it if still running.
	 */
	private AnimatorSet revealAnimator;
	private TransitionWatcher transitionHelper;
	/**
	 * Holds the icon bitmap only when the icon was reported dark, so onDestroy recycles only that
	 * bitmap.
	 */
	private Bitmap iconBitmap;
	private IconLoader iconLoader;
	private int defaultColor;
	private int accentColor;
	private int appColor;
	public PseudoAppObj appObj;
	public boolean fromSdm;
	public boolean ncvMode;

	public static void waitForIconLayout(AppOptsWnd wnd) {
		ViewHelper.whenLaidOut(wnd.getView(R.id.icon), new IconLaidOutCallback(wnd));
	}

	public static int appColorOf(AppOptsWnd wnd) {
		return wnd.appColor;
	}

	public static int accentColorOf(AppOptsWnd wnd) {
		return wnd.accentColor;
	}

	public static void applyBarColors(AppOptsWnd wnd, int barColor, int statusColor) {
		wnd.setBarColors(barColor, statusColor);
	}

	/**
	 * Runs only on Lollipop and later, and only once per window. The bars are set to the app color
	 * with the default status color, while the color animation runs from the default color to the
	 * accent color. The circle grows from the source view's center. Its start radius is a third of
	 * that view's shorter side, and its end radius is the distance from the container's top-left
	 * corner to that center. For example, a 90x60 rect centered at (200,300) gives a start radius
	 * of 20 and an end radius of about 360.6.
	 */
	public static void startCircularReveal(AppOptsWnd wnd, ViewGroup container, View srcView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && wnd.revealAnimator == null) {
			wnd.setBarColors(wnd.appColor, wnd.defaultColor);
			ValueAnimator colorAnim = ValueAnimator.ofArgb(wnd.defaultColor, wnd.accentColor);
			colorAnim.addUpdateListener(new RevealColorListener(wnd));

			// reveal from the center of the source view
			Rect rect = new Rect();
			ViewHelper.getChildRect(container, srcView, rect);
			int cx = rect.centerX();
			int cy = rect.centerY();
			Animator revealAnim = ViewAnimationUtils.createCircularReveal(container, cx, cy,
					Math.min(rect.width(), rect.height()) / 3, (float) Math.hypot(cx, cy));

			// Both animations get the same short duration, so the color change and the reveal
			// finish together.
			int duration = wnd.getResources().getInteger(android.R.integer.config_shortAnimTime);
			wnd.revealAnimator = new AnimatorSet();
			revealAnim.setDuration(duration);
			colorAnim.setDuration(duration);
			// The interpolator is set on the set, which applies it to both child animators.
			wnd.revealAnimator.setInterpolator(new AccelerateInterpolator());
			wnd.revealAnimator.playTogether(revealAnim, colorAnim);
			wnd.revealAnimator.start();
		}
	}

	public static void openAppOpts2(Activity activity, PseudoAppObj pao,
			boolean fromSdm, View srcView) {
		AppOpts2Wnd.open(activity, pao, fromSdm, srcView);
	}

	public static void openAppOpts2ByPkg(Activity activity, String pkg,
			String sharedViewId, View srcView) {
		AppOpts2Wnd.openByPkg(activity, pkg, sharedViewId, srcView);
	}

	@Override
	public final void finishIfNeeded() {
		if (this.finishOnResume) {
			this.finish();
		}
	}

	@Override
	public final String getTrackingPath() {
		return "/AppOpts2";
	}

	/**
	 * Runs only on Lollipop and later for a window that was not recreated. The transition watcher
	 * exists only if onCreate created it, hence the null check before restarting it.
	 */
	@Override
	public final void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (!this.IsReCreated()) {
				ActivityCompat.タ(this);
				if (this.transitionHelper != null) {
					this.transitionHelper.start();
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// This is assigned before super.onCreate so that it is already set while the base onCreate
		// runs.
		customWindowSetup = true;
		super.onCreate(savedInstanceState);

		// true marks an animated entry: Lollipop or later and not recreated. It decides the
		// initial bar colors and whether the transition watcher is attached.
		boolean in = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (!this.IsReCreated()) {
				in = true;
			}
		}
		this.fromSdm = this.getIntent().getBooleanExtra(AppOptsWnd.EXTRA_SDM, false);
		this.ncvMode = this.getIntent().getBooleanExtra(AppOptsWnd.EXTRA_NCV, false);
		if (savedInstanceState != null) {
			this.finishOnResume = savedInstanceState.getBoolean(AppOptsWnd.STATE_FINISH_ON_RESUME, false);
		}
		this.setContentView(R.layout.app_opts_wnd);

		PseudoAppObj pao = null;
		if (this.getIntent().hasExtra(EXTRA_APP_OBJ)) {
			pao = this.getIntent().getParcelableExtra(EXTRA_APP_OBJ);
		}
		// A missing or null record ends the window here, before any view or color setup.
		if (pao == null) {
			this.finish();
			return;
		} else {
			this.appObj = pao;
		}

		if (in) {
			ActivityCompat.タ(this);
		}

		this.SetSupportActionBar(R.id.toolbar_top);

		CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) this
				.getView(R.id.collapsing_app_bar);
		toolbar.setTitle(pao.label);

		AppBarLayout appBar = (AppBarLayout) this.getView(R.id.toolbar_container);
		View iconView = this.getView(R.id.icon);
		appBar.灦(new IconOffsetListener(this, iconView));

		String pkg = this.appObj.packageName;

		// icon
		ImageView iconView2 = (ImageView) this.getView(R.id.icon);
		ViewGroup.LayoutParams lp = iconView2.getLayoutParams();
		// The target icon size comes from the icon view's layout width.
		int iconSize = DisplayUtils.toIconSize(lp.width);
		boolean darkIcon = false;
		this.iconLoader = IconLoaders.getDefault();
		Drawable icon = this.iconLoader.loadIcon(this, pkg);
		final Bitmap iconBitmap;
		if (icon != null) {
			// The returned array holds the bitmap at index 0 and a Boolean dark flag at index 1. A
			// null array leaves the bitmap null and darkIcon false.
			Object[] objs = AppUtils.toBitmap(icon, true, iconSize);
			iconBitmap = objs != null ? (Bitmap) objs[0] : null;
			if (objs != null) {
				darkIcon = (Boolean) objs[1];
			}
			iconView2.setImageBitmap(iconBitmap);
		} else {
			iconView2.setVisibility(View.GONE);
			iconBitmap = null;
		}
		// This runs before the color lookups for the same package, even with a null bitmap when no
		// icon was loaded.
		PseudoAppObj.saveIconColors(this, pkg, iconBitmap);

		// toolbar color
		this.appColor = PseudoAppObj.getBarColor(pkg);
		this.defaultColor = ThemeUtils.getDefaultBarColor(this);
		this.accentColor = PseudoAppObj.getAccentColor(pkg);

		// On an animated entry both bars begin in the default color until startCircularReveal
		// switches them. Otherwise the app and accent colors apply at once.
		if (in) {
			this.setBarColors(this.defaultColor, this.defaultColor);
		} else {
			this.setBarColors(this.appColor, this.accentColor);
		}

		if (darkIcon) {
			this.iconBitmap = iconBitmap;
		}

		// info
		int st = pao.state;
		((TextView) this.getView(R.id.pkg)).setText(pao.packageName);
		String time = DateUtils.formatDateTime(this, pao.time,
				DateUtils.FORMAT_ABBREV_ALL
						| DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_WEEKDAY
						| DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_DATE);
		String info;
		// State 2 shows only the uninstall label and time. State 1 shows the version with the
		// installed label, and any other value shows it with the replaced label.
		if (st == 2) {
			info = String.format(
					"%s - %s", this.getString(R.string.uninstalled), time);
		} else {
			String state = st == 1 ? this.getString(R.string.installed) : this.getString(R.string.replaced);
			info = String.format("%s - %s", this.getString(R.string.install_info, pao.version, state), time);
		}
		((TextView) this.getView(R.id.info)).setText(info);

		TextView v = (TextView) this.getView(R.id.first_install_time);
		// Long.MIN_VALUE marks an unknown first install time and hides the row. The row's label is
		// the third entry of app_list_sort_opts.
		if (pao.firstInstallTime != Long.MIN_VALUE) {
			time = DateUtils.formatDateTime(this, pao.firstInstallTime,
					DateUtils.FORMAT_ABBREV_ALL
							| DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_WEEKDAY
							| DateUtils.FORMAT_SHOW_YEAR
							| DateUtils.FORMAT_SHOW_DATE);
			info = String.format(
					"%s - %s", this.getResources().getStringArray(R.array.app_list_sort_opts)[2], time);
			v.setText(info);
		} else {
			v.setVisibility(View.GONE);
		}

		String installer = null;
		// The installer is looked up only for apps not marked uninstalled. Any exception leaves it
		// null, which hides the installer row.
		if (st != 2) {
			try {
				installer = this.getPackageManager().getInstallerPackageName(pao.packageName);
			} catch (Exception ignored) {
			}
		}

		v = (TextView) this.getView(R.id.installer);
		if (TextUtils.isEmpty(installer)) {
			v.setVisibility(View.GONE);
		} else {
			String installer2 = AppUtils.getAppName(this, installer);
			v.setText(this.getString(R.string.installer_name, installer2));
		}

		v = (TextView) this.getView(R.id.category);
		// The category row stays hidden unless the app is not uninstalled and its category is not
		// -1.
		v.setVisibility(View.GONE);
		if (st != 2) {
			int category = pao.category;
			if (category != -1) {
				String name = CategoryUtils.getName(this, category);
				v.setText(name);
				v.setVisibility(View.VISIBLE);
			}
		}

		WndSetup.run(this);

		// enter transition
		if (in && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
			if (!this.IsReCreated()) {
				Transition tr = this.getWindow().getSharedElementEnterTransition();
				if (tr != null) {
					tr.addListener(new EnterTransitionListener(this));
				}

				this.transitionHelper = new TransitionWatcher(this);
				this.transitionHelper.start();
			}
		}
	}

	/**
	 * The watcher is stopped and the dark icon bitmap recycled before the base teardown; the
	 * reveal animator is cancelled after it.
	 */
	@Override
	public final void onDestroy() {
		if (this.transitionHelper != null) {
			this.transitionHelper.stop();
		}
		if (this.iconBitmap != null) {
			this.iconBitmap.recycle();
			this.iconBitmap = null;
		}
		PopupMgr.getInstance().removeListener(this);
		WndCleanup.run(this);
		super.onDestroy();

		if (this.revealAnimator != null) {
			if (this.revealAnimator.isRunning()) {
				this.revealAnimator.cancel();
			}
			this.revealAnimator = null;
		}
	}

	@Override
	public final void onPageVisible(boolean visible) {
	}

	@Override
	public final void onResumeDelayed() {
		this.scheduleRefresh();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();

		// With finishOnResume set, the window stays only if PopupMgr is ready and show returns
		// true; otherwise it finishes. Without the flag, PopupMgr is told about the first resume
		// only.
		if (this.finishOnResume) {
			PopupController sm = PopupMgr.getInstance();
			if (!PopupMgr.isReady(this) || !sm.show(this, true)) {
				this.finish();
			}
		} else if (this.GetResumeFragmentsCalledCount() == 1) {
			PopupMgr.onFirstResume(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(STATE_FINISH_ON_RESUME, this.finishOnResume);
	}

	@Override
	public final void onTransitionEnd() {
		this.scheduleRefresh();
	}

	/**
	 * Each call posts a new RefreshRunnable on a Handler bound to the calling thread's looper.
	 * Both a transition end and a delayed resume call it, so a refresh can run more than once.
	 */
	public final void scheduleRefresh() {
		new Handler().postDelayed(new RefreshRunnable(this), 150);
	}
}
