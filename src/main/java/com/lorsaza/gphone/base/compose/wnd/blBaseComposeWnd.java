/*
 * A base activity that tracks its own lifecycle state, including destroyed, visible, state-saved
 * and recreated, and only posts main-thread tasks while the window is usable. onCreate styles the
 * system bars before the base class creates the activity, then builds the ad manager that pause,
 * resume and destroy drive. A result from onActivityResult is held until onResumeFragments hands
 * it to onActivityResultFragments exactly once. Locale settings are pushed into the configuration
 * when the base context is attached.
 */
package com.lorsaza.gphone.base.compose.wnd;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityMixin;
import unnamed.AdManager;
import unnamed.AppGlobals;
import unnamed.ResourceLookup;
import unnamed.BaseApplication;
import unnamed.BlurCompatActivity;
import unnamed.LocaleHelper;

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
	private AdManager m_mgrAd;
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

	public final AdManager GetAdManager() { return m_mgrAd; }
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

	@Override public void Post(Runnable task) {
		// Tasks offered while posting is not allowed are dropped without running.
		if (CanPost()) m_handler.post(task);
	}

	@Override public void PostDelayed(Runnable task, long delayMillis) {
		if (CanPost()) m_handler.postDelayed(task, delayMillis);
	}

	@Override public void RemovePostedRunnable(Runnable task) {
		// Removal does not check the window state, so callers can always cancel.
		m_handler.removeCallbacks(task);
	}

	public abstract AdManager CreateAdManager();

	@Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// The locale is applied to the override only when it is not already in effect for this
		// activity.
		LocaleHelper.updateConfiguration(overrideConfiguration);
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Sends a copy of the device configuration through applyOverrideConfiguration, which then
		// adds the app's locale.
		applyOverrideConfiguration(new Configuration(ResourceLookup.get().getConfiguration()));
	}

	@Override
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
		// Edge to edge: transparent status bar, navigation bar with the default light/dark scrims.
		// The bar styling is applied before super.onCreate so the window is set up before any
		// content is created.
		EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
			SystemBarStyle.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim()));
		super.onCreate(savedInstanceState);
		m_bIsWndReCreated = savedInstanceState != null;
		// Created after super.onCreate; it may be null, which is why pause, resume and destroy
		// check it.
		m_mgrAd = CreateAdManager();
	}

	@Override public void onDestroy() {
		// The ad manager is released before the base class tears down.
		if (null != m_mgrAd) m_mgrAd.destroyBannerView();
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
			// Restore errors are reported and then swallowed, so the activity keeps running with
			// whatever state was restored.
			AppGlobals.logError("onRestoreInstanceState err:", error);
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
