/*
 * A base activity that tracks its own lifecycle state, including destroyed, visible, state-saved
 * and recreated, and only posts main-thread tasks while the window is usable. onCreate styles the
 * system bars before the base class creates the activity, then builds the ad manager that pause,
 * resume and destroy drive. A result from onActivityResult is held until onResumeFragments hands
 * it to onActivityResultFragments exactly once. Locale settings are pushed into the configuration
 * when the base context is attached.
 */
package com.lorsaza.gphone.base.compose.wnd;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityMixin;
import unnamed.BarStyle;
import unnamed.BarStyleCallback;
import unnamed.BaseApplication;
import unnamed.BlurCompatActivity;
import unnamed.LocaleHelper;
import unnamed.OverrideMarker;
import unnamed.PlaceUtils;
import unnamed.PlatformCompat2;
import unnamed.PurchaseHelper;
import unnamed.SystemBarApplier;
import unnamed.SystemBarDefaults;
import unnamed.SystemBarHelperView;
import unnamed.WindowInsetsStyler;
import unnamed.WindowInsetsStylerApi26;
import unnamed.WindowInsetsStylerApi28;
import unnamed.WindowInsetsStylerApi29;
import unnamed.WindowInsetsStylerApi30;
import unnamed.WindowInsetsStylerApi35;
import unnamed.WindowInsetsStylerBase;
import unnamed.WndRunnable;

public abstract class blBaseComposeWnd extends AppCompatActivity implements ActivityMixin {
	private boolean m_bDestroyed;
	private boolean m_bIsInstanceStateSaved;
	/**
	 * A request code of -1 means no result is waiting.
	 */
	private int m_nLastActivityResultRequestCode = -1, m_nLastActivityResultResultCode;
	private Intent m_itLastActivityResultIntentData;
	private boolean m_bVisible;
	private boolean m_bIsWndReCreated;
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private PurchaseHelper m_mgrAd;
	private int m_nResumeCalledCount;
	private int m_nResumeFragmentsCalledCount;

	/**
	 * The window counts as unusable once it is finishing, has no window, or the platform reports
	 * it destroyed.
	 */
	private boolean _IsWndInvalid() {
		if (isFinishing()) return true;
		if (getWindow() == null) return true;
		return isDestroyed();
	}

	public final PurchaseHelper GetAdManager() { return m_mgrAd; }
	public final int GetResumeCalledCount() { return m_nResumeCalledCount; }
	public final int GetResumeFragmentsCalledCount() { return m_nResumeFragmentsCalledCount; }
	public final boolean IsDestroyed() { return m_bDestroyed; }
	public final boolean IsInstanceStateSaved() { return m_bIsInstanceStateSaved; }
	public final boolean IsReCreated() { return m_bIsWndReCreated; }
	public final boolean IsVisible() { return m_bVisible; }
	public final boolean IsWndInvalid() { return _IsWndInvalid(); }

	public blBaseComposeWnd() {}

	/**
	 * Combines the flag set at the end of onDestroy with the platform checks.
	 */
	public boolean CanPost() {
		return !IsDestroyed() && !IsWndInvalid();
	}

	@Override public void Post(WndRunnable task) {
		// Tasks offered while posting is not allowed are dropped without running.
		if (CanPost()) m_handler.post(task);
	}

	@Override public void PostDelayed(WndRunnable task, long delayMillis) {
		if (CanPost()) m_handler.postDelayed(task, delayMillis);
	}

	@Override public void RemovePostedRunnable(WndRunnable task) {
		// Removal does not check the window state, so callers can always cancel.
		m_handler.removeCallbacks(task);
	}

	public abstract PurchaseHelper CreateAdManager();

	@Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// The locale is applied to the override only when it is not already in effect for this
		// activity.
		if (!PlatformCompat2.isLocaleApplied(this)) {
			LocaleHelper.updateConfiguration(overrideConfiguration);
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		if (!PlatformCompat2.isLocaleApplied(base)) {
			// Sends a copy of the application configuration through applyOverrideConfiguration,
			// which then adds the locale.
			applyOverrideConfiguration(new Configuration(PlatformCompat2.getAppResources().getConfiguration()));
		}
	}

	@Override
	@OverrideMarker
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// kept until onResumeFragments, which hands it to onActivityResultFragments
		m_nLastActivityResultRequestCode = requestCode;
		m_nLastActivityResultResultCode = resultCode;
		m_itLastActivityResultIntentData = data;
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		BarStyleCallback transparentCallback = new BarStyleCallback((byte) 14);
		BarStyle transparentStyle = new BarStyle(0, 0, transparentCallback);
		int scrimColor = SystemBarDefaults.scrimColor;
		int darkScrimColor = SystemBarDefaults.darkScrimColor;
		BarStyleCallback scrimCallback = new BarStyleCallback((byte) 14);
		BarStyle scrimStyle = new BarStyle(scrimColor, darkScrimColor, scrimCallback);
		View decorView = getWindow().getDecorView();
		WindowInsetsStyler styler = SystemBarDefaults.styler;
		// The styler is chosen once by SDK level and cached for every later window; for example,
		// SDK 33 gets the API 30 variant.
		if (styler == null) {
			int sdk = Build.VERSION.SDK_INT;
			if (sdk >= 35) {
				styler = new WindowInsetsStylerApi35();
			} else if (sdk >= 30) {
				styler = new WindowInsetsStylerApi30();
			} else if (sdk >= 29) {
				styler = new WindowInsetsStylerApi29();
			} else if (sdk >= 28) {
				styler = new WindowInsetsStylerApi28();
			} else if (sdk >= 26) {
				styler = new WindowInsetsStylerApi26();
			} else {
				styler = new WindowInsetsStylerBase();
			}
			SystemBarDefaults.styler = styler;
		}
		// scrimStyle was just created, so it is never null here and the transparent style is
		// always passed.
		SystemBarApplier applier = new SystemBarApplier(styler, scrimStyle == null ? null : transparentStyle, scrimStyle, this, decorView);
		ViewGroup decorGroup = (ViewGroup) decorView;
		// add a hidden helper view, tagged with the styler, unless one is already there
		int index = 0;
		while (true) {
			if (index >= decorGroup.getChildCount()) {
				Context context = decorGroup.getContext();
				View helperView = new SystemBarHelperView(applier, context);
				helperView.setTag(styler);
				helperView.setVisibility(View.GONE);
				helperView.setWillNotDraw(true);
				decorGroup.addView(helperView);
				break;
			}
			View child = decorGroup.getChildAt(index++);
			if (child == null) {
				// A null child inside the child count is treated as an out-of-bounds error.
				throw new IndexOutOfBoundsException();
			}
			// A child tagged with any styler shows that a helper view is already attached, so at
			// most one is added per decor view.
			if (child.getTag() instanceof WindowInsetsStyler) {
				break;
			}
		}
		// The bar styling is applied before super.onCreate so the window is set up before any
		// content is created.
		applier.run();
		styler.applyToWindow(getWindow());
		super.onCreate(savedInstanceState);
		m_bIsWndReCreated = savedInstanceState != null;
		// Created after super.onCreate; it may be null, which is why pause, resume and destroy
		// check it.
		m_mgrAd = CreateAdManager();
	}

	@Override public void onDestroy() {
		// The ad manager is released before the base class tears down.
		if (null != m_mgrAd) m_mgrAd.destroy();
		m_mgrAd = null;
		super.onDestroy();
		m_bDestroyed = true;
		// The null token removes every pending task and message for this handler.
		m_handler.removeCallbacksAndMessages(null);
		BlurCompatActivity.applyCompatFix(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events on an unusable window are reported as unhandled, while an
		// IllegalStateException from the base class counts as handled.
		if (IsWndInvalid()) return false;
		try {
			return super.onKeyDown(keyCode, event);
		} catch (IllegalStateException ignored) { return true; }
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (IsWndInvalid()) return false;
		try {
			return super.onKeyUp(keyCode, event);
		} catch (IllegalStateException ignored) { return true; }
	}

	@Override
	public void onPause() {
		// Marked hidden before the ad pauses and before the base class pauses.
		m_bVisible = false;
		if (m_mgrAd != null) m_mgrAd.pause();
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// The saved flag is cleared here and in onStart and onResume, and set only in
		// onSaveInstanceState.
		m_bIsInstanceStateSaved = false;
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Throwable error) {
			PlaceUtils placeUtils = PlaceUtils.INSTANCE;
			// Restore errors are reported and then swallowed, so the activity keeps running with
			// whatever state was restored.
			BaseApplication.onHandleError("onRestoreInstanceState err:", error);
		}
	}

	@Override
	public void onResume() {
	    // Counts every resume, including those where the base call throws.
	    m_nResumeCalledCount++;
		m_bIsInstanceStateSaved = false;
		try {
			// Errors from the base resume are swallowed, so the window is still marked visible and
			// the ad still resumes.
			super.onResume();
		} catch (Throwable ignored) {}
		m_bVisible = true;
		if (m_mgrAd != null) m_mgrAd.resume();
	}

	@Override public void onResumeFragments() {
        m_nResumeFragmentsCalledCount++;
		// The pending result is delivered once and then cleared; the result code is left as it is,
		// since the -1 request code already blocks a second delivery.
		if (-1 != m_nLastActivityResultRequestCode) {
			onActivityResultFragments(m_nLastActivityResultRequestCode, m_nLastActivityResultResultCode, m_itLastActivityResultIntentData);
			m_nLastActivityResultRequestCode = -1;
			m_itLastActivityResultIntentData = null;
		}
		super.onResumeFragments();
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		m_bIsInstanceStateSaved = true;
		try {
			super.onSaveInstanceState(outState);
		} catch (Throwable ignored) {}
	}

	@Override
	public void onStart() {
		m_bIsInstanceStateSaved = false;
		super.onStart();
	}

}
