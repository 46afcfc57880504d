/*
 * An abstract AppCompat base activity that the app's windows extend. It keeps lifecycle
 * bookkeeping (resume counts, visibility, saved-state and destroyed flags) and posts to the main
 * thread only while the window is still usable. It applies the app locale to the configuration. On
 * API 35+ it wraps content in an edge-to-edge layout and colors the status bar, navigation bar and
 * side edges. ShowTransparentNavigationBar fills m_oAddExtraSpaces, and the insets listener
 * installed on the first onResumeFragments applies that list. onActivityResult stores a result
 * that onResumeFragments later passes to onActivityResultFragments. The ad manager is created in
 * onCreate, so SetSupportActionBar can only show ads after that.
 */
package com.lorsaza.gphone.base.gab.wnd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.app.SharedElementCallback;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.window.core.layout.WindowSizeClass;
import androidx.window.layout.WindowMetricsCalculator;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;
import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BaseApplication;
import unnamed.BannerHolder;
import unnamed.BackPressedHandler;
import unnamed.ResourceLookup;
import unnamed.ExtraSpace;
import unnamed.SplitToolbar;
import unnamed.ActivityMixin;
import unnamed.ViewUtils;
import unnamed.ViewBinder;
import unnamed.StartupCallback;
import unnamed.DeviceUtils2;
import unnamed.StateCheck;
import unnamed.ThemeUtils;
import unnamed.LocaleHelper;
import unnamed.RotationUtils;
import unnamed.InsetsItem;
import unnamed.AppIconCache;
import unnamed.UsageHistoryUtil;
import unnamed.NavigationBarUtils;
import unnamed.PackageManagerHelper;
import unnamed.WindowSizeWatcher;
import unnamed.ViewSpacer;
import unnamed.EdgeSpacer;
import unnamed.WindowCompanion;

public abstract class blBaseGgFrgWnd extends unnamed.InAppUpdateBaseActivity
	implements Toolbar.OnMenuItemClickListener, ActivityMixin
{
	public final static WindowCompanion Companion = new WindowCompanion();
	/** The same companion under the name DeviceUtils reads. */
	public final static WindowCompanion BaseCompanion = Companion;

	/**
	 * Static form of the window check, so callers that only hold a Context can test validity
	 * through WindowCompanion.
	 */
	public static boolean IsWndInvalid(Context context) {
		return WindowCompanion.isWndInvalid(context);
	}

	public static View SetActionBarCustomView(ActionBar bar, int resource, int gravity) {
		return WindowCompanion.setActionBarCustomView(bar, resource, gravity);
	}

	public static void SetDefaultNightMode() {
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
	}

	/**
	 * true selects follow-system night mode and false selects AppCompat's time-based auto mode;
	 * the no-argument overload is the same as passing true.
	 */
	public static void SetDefaultNightMode(boolean bFollowSystem) {
		AppCompatDelegate.setDefaultNightMode(bFollowSystem ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
	}

	/**
	 * Reads the current size class and window bounds, then calls OnWindowSizeClassChanged with
	 * width and height passed through DeviceUtils2.pxToDp. _SetupWindowSizeClassChangedListener
	 * calls it once right after adding the watcher, so subclasses get an initial report without
	 * waiting for a size change.
	 */
	public static void _SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(blBaseGgFrgWnd wnd) {
		WindowSizeClass sizeClass = ViewBinder.computeSizeClass(wnd);
		Rect bounds = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(wnd).getBounds();
		wnd.OnWindowSizeClassChanged(sizeClass, DeviceUtils2.pxToDp(bounds.width()), DeviceUtils2.pxToDp(bounds.height()));
	}


	/**
	 * Created on first use by GetActivityMenuInflater and reused after that; it is separate from
	 * the inflater InflateMenu uses.
	 */
	private MenuInflater m_mi;

	/**
	 * Set by onSupportActionModeStarted and cleared by onSupportActionModeFinished; it is non-null
	 * exactly while IsActionModeStarted reports true.
	 */
	@Nullable
	private ActionMode m_oActionMode;

	/**
	 * Main-looper handler behind Post and PostDelayed; onDestroy removes everything still queued
	 * on it.
	 */
	private final Handler m_handler;

	/**
	 * Set only at the end of onDestroy, after super has returned or failed, and read by CanPost.
	 */
	private boolean m_bDestroyed;
	/**
	 * Set by onSaveInstanceState and reset by onStart, onResume and onRestoreInstanceState.
	 */
	private boolean m_bIsInstanceStateSaved;
	/**
	 * True when onCreate received a non-null saved-state bundle; onResume then treats the enter
	 * animation as already complete.
	 */
	private boolean m_bIsWndReCreated;
	private boolean m_bIsTopWnd;
	/**
	 * Cached result of the last ShowTransparentNavigationBar call; false until it runs.
	 */
	private boolean m_bShowTransparentNavigationBarResult;
	private boolean m_bShowTransparentNavigationBarCalled;
	/**
	 * Last color asked for the edge-to-edge status bar. It stays 0 until set, and the edge-to-edge
	 * layout setup repaints it with force.
	 */
	private int m_nEdge2EdgeStatusBarColor;
	/**
	 * Theme id last passed to setTheme, recorded even when super.setTheme throws.
	 */
	private int m_nThemeResId;

	private int m_nResumeCalledCount;
	/**
	 * The value 1 marks the first onResumeFragments, the only pass that installs the insets
	 * listener.
	 */
	private int m_nResumeFragmentsCalledCount;
	private boolean m_bOnCreateOptionsMenuCalled;
	private boolean m_bOnEnterAnimationCompleteCalled;
	private boolean m_bVisible;

	/**
	 * Inset consumers that _ShowTransparentNavigationBar appends and OnApplyWindowInsetsToRootView
	 * applies in insertion order. Each call appends again, and nothing removes entries until
	 * onDestroy clears the list.
	 */
	public final List<InsetsItem> m_oAddExtraSpaces;

	/**
	 * Three states: null until first read, then fixed for this instance to whether the theme
	 * resolves as Material 3.
	 */
	private Boolean m_bGetUseNewEdge2EdgeFrgWndFlag;

	/**
	 * Toolbar found by SetSupportActionBar; it stays null when that id is not in the layout.
	 */
	@Nullable
	private Toolbar m_tbTop;

	@Nullable
	private AdManager m_mgrAd;

	/**
	 * Set only on API 35+ when content is wrapped in the edge-to-edge layout; until then status
	 * bar colors are stored but not painted.
	 */
	@Nullable
	private View m_vEdge2EdgeStatusBar;

	/**
	 * Set, with the right edge, only when the new edge-to-edge layout is used; the alpha branch of
	 * _SetStatusBarAndEdgesColorForEdge2EdgeWnd depends on both.
	 */
	@Nullable
	private View m_vEdge2EdgeLeftEdge;

	@Nullable
	private View m_vEdge2EdgeRightEdge;

	@Nullable
	private SplitToolbar m_tbSplit;

	/**
	 * Registered at the end of onCreate and stays null if super.onCreate failed; its enabled state
	 * tracks m_bDisableBackPressCloseWnd.
	 */
	private OnBackPressedCallback m_cbOnBackPressed;

	/**
	 * -1 means no result is waiting; onActivityResult sets it and onResumeFragments replays it and
	 * resets it to -1.
	 */
	private int m_nLastActivityResultRequestCode = -1;
	private int m_nLastActivityResultResultCode;
	@Nullable
	private Intent m_itLastActivityResultIntentData;

	/**
	 * While true, the back callback is enabled; while false it is disabled.
	 */
	private boolean m_bDisableBackPressCloseWnd;


	public blBaseGgFrgWnd()
	{
		// Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
		// Post.
		m_handler = new Handler(Looper.getMainLooper());
		m_oAddExtraSpaces = new ArrayList<>();
	}

	public final OnBackPressedCallback AddOnBackPressedCallback(StateCheck oEnabledChecker) {
		// Same as the two-argument overload with its first argument set to true.
		return AppGlobals.addOnBackPressedCallback(this, true, oEnabledChecker);
	}

	public final OnBackPressedCallback AddOnBackPressedCallback(boolean nRegisterForChanged, StateCheck oEnabledChecker) {
		return AppGlobals.addOnBackPressedCallback(this, nRegisterForChanged, oEnabledChecker);
	}

	public final Spinner AddSpinnerToToolBar(Toolbar toolbar, int resource,
								 ThemedSpinnerAdapter adapter) {
		Context context = toolbar.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with the toolbar as parent so layout params resolve, but not attached; it is
		// added after the adapter is set.
		Spinner spinner = (Spinner)inflater.inflate(resource, toolbar, false);
		spinner.setAdapter(adapter);
		toolbar.addView(spinner);
		return spinner;
	}

	/**
	 * False once onDestroy has finished, or while the activity is finishing, has no window or is
	 * destroyed. Post and PostDelayed then drop the runnable without error.
	 */
	public boolean CanPost() {
		return !IsDestroyed() && !_IsWndInvalid();
	}

	public abstract AdManager CreateAdManager();

	public final MenuInflater GetActivityMenuInflater()
	{
		if (m_mi == null) {
			m_mi = new MenuInflater(this);
		}
		return m_mi;
	}

	public final AdManager GetAdManager()
	{
		return m_mgrAd;
	}

	public final Lifecycle.State GetCurrentLifecycleState()
	{
		return getLifecycle().getCurrentState();
	}

	public final Toolbar GetMainToolbar()
	{
		return m_tbTop;
	}

	public final int GetResumeCalledCount() {
		return m_nResumeCalledCount;
	}

	public final int GetResumeFragmentsCalledCount() {
		return m_nResumeFragmentsCalledCount;
	}

	public final View GetRootView()
	{
		return ViewUtils.getContentRoot(this);
	}

	public final boolean GetShowTransparentNavigationBarResult()
	{
		return m_bShowTransparentNavigationBarResult;
	}

	public final SplitToolbar GetSplitToolbar() {
		return null;
	}

	public final int GetStatusBarColorForEdge2EdgeWnd()
	{
		return m_nEdge2EdgeStatusBarColor;
	}

	public final int GetThemeResId() {
		return m_nThemeResId;
	}

	public final boolean HasVisibleTransparentNavigationBarAtBottom()
	{
		return RotationUtils.hasVisibleBottomNavBar(this);
	}

	/**
	 * Inflates both resources into the same Menu, normal first; an id of 0 skips that resource, so
	 * the two-argument overload inflates only resId.
	 */
	public final Menu InflateMenu(int idNormalMode, int idActionMode, Menu menu)
	{
		MenuInflater mi = getMenuInflater();
		if (idNormalMode != 0) {
			mi.inflate(idNormalMode, menu);
		}
		if (idActionMode != 0) {
			mi.inflate(idActionMode, menu);
		}
		return menu;
	}

	public final Menu InflateMenu(int resId, Menu menu) {
		return InflateMenu(resId, 0, menu);
	}

	public final boolean IsActionModeStarted()
	{
		return m_oActionMode != null;
	}

	public final boolean IsChangingConfigurations()
	{
		return isChangingConfigurations();
	}

	public final boolean IsDestroyed() {
		return m_bDestroyed;
	}

	public final boolean IsInstanceStateSaved() {
		return m_bIsInstanceStateSaved;
	}

	public final boolean IsMaterialDesign3Theme()
	{
		return MaterialAttributes.resolveBoolean(this, R.attr.isMaterial3Theme, false);
	}

	public final boolean IsOnCreateOptionsMenuCalled() {
		return m_bOnCreateOptionsMenuCalled;
	}

	public final boolean IsOnEnterAnimationCompleteCalled() {
		return m_bOnEnterAnimationCompleteCalled;
	}

	public final boolean IsReCreated() {
		return m_bIsWndReCreated;
	}

	public final boolean IsStarted()
	{
		// True in the STARTED and RESUMED states.
		Lifecycle.State state = GetCurrentLifecycleState();
		return state.isAtLeast(Lifecycle.State.STARTED);
	}

	public final boolean IsTopWnd()
	{
		return m_bIsTopWnd;
	}

	public final boolean IsVisible() {
		return m_bVisible;
	}

	public final boolean IsWndInvalid() {
		return _IsWndInvalid();
	}

	/**
	 * Returns at once while no spacers are registered. Otherwise it picks one inset type mask on
	 * API 35+ and another below, and hands the same Insets to every item in list order.
	 */
	public void OnApplyWindowInsetsToRootView(View view, WindowInsetsCompat windowInsetsCompat) {
		if (m_oAddExtraSpaces.isEmpty()) {
			return;
		}

		Insets insets;
		if (UsageHistoryUtil.isApi35Plus(this)) {
			insets = windowInsetsCompat.getInsets(647);
		} else {
			insets = windowInsetsCompat.getInsets(519);
		}

		for (InsetsItem th : m_oAddExtraSpaces) {
			th.apply(insets);
		}
	}

	public void OnWindowSizeClassChanged(WindowSizeClass windowSizeClass,
								   float dpWidth, float dpHeight)
	{
	}

	/**
	 * Runnables posted after the window became unusable are dropped, not queued, so callers get no
	 * signal that nothing will run.
	 */
	@Override
	public void Post(Runnable runnable)
	{
		if (!CanPost()) {
			return;
		}

		m_handler.post(runnable);
	}

	@Override
	public void PostDelayed(Runnable runnable, long delayMillis)
	{
		if (!CanPost()) {
			return;
		}
		m_handler.postDelayed(runnable, delayMillis);
	}

	/**
	 * Works whatever CanPost returns, so a runnable can be cancelled at any time.
	 */
	@Override
	public void RemovePostedRunnable(Runnable runnable)
	{
		m_handler.removeCallbacks(runnable);
	}

	/**
	 * Throws NullPointerException when ViewUtils finds no content root; onResumeFragments relies
	 * on this to install its insets listener.
	 */
	public final View RequireRootView()
	{
		View view = ViewUtils.getContentRoot(this);
		if (view == null) {
			throw new NullPointerException();
		}
		return view;
	}

	/**
	 * Acts only on a real change, then pushes the new value into the back callback's enabled
	 * state.
	 */
	public final void SetBackPressToCloseWndDisabled(boolean bDisabled) {
		if (m_bDisableBackPressCloseWnd != bDisabled) {
			m_bDisableBackPressCloseWnd = bDisabled;
			_UpdateOnBackPressedCallbackEnabledState();
		}
	}

	/**
	 * Returns the color in place before the call so the caller can restore it. An icon color of 0
	 * leaves the status bar as it is.
	 */
	public final int SetStatusBarBackgroundColor()
	{
		int lastColor = RotationUtils.getStatusBarColor(this);
		int color = AppIconCache.getIconColor(this);
		if (color != 0) {
			RotationUtils.setStatusBarColor(this, color);
		}
		return lastColor;
	}

	/**
	 * Tries the theme's action mode background first. A failed lookup or a 0 falls back to the
	 * icon color, and if that is also 0 nothing changes. The previous color is returned for
	 * restoring.
	 */
	public final int SetStatusBarBackgroundColorForActionMode()
	{
		int lastColor = RotationUtils.getStatusBarColor(this);
		int color = 0;
		try {
			color = ThemeUtils.resolveInt(this, R.attr.gabActionModeBackground, 0);
		} catch (Exception e) {
		}
		if (color == 0) {
			color = AppIconCache.getIconColor(this);
		}

		if (color != 0) {
			RotationUtils.setStatusBarColor(this, color);
		}
		return lastColor;
	}

	public final void SetStatusBarColorForEdge2EdgeWnd(int color) {
		// Not forced: passing the color already stored does nothing.
		_SetStatusBarAndEdgesColorForEdge2EdgeWnd(color, false);
	}

	public void SetSupportActionBar(int id) {
		SetSupportActionBar(id, false, 0);
	}

	/**
	 * A missing toolbar id leaves the action bar unchanged. Ads are shown only when adViewId is
	 * non-zero, that view exists and the manager from CreateAdManager is an AdManager2, so this
	 * must run after onCreate.
	 */
	public final void SetSupportActionBar(int id, boolean bSplitToolBar, int adViewId)
	{
		if (bSplitToolBar) {
			getResources().getBoolean(R.bool.abc___split_action_bar_is_narrow);
		}

		m_tbTop	= getView(id);
		if (m_tbTop != null) {
			setSupportActionBar(m_tbTop);
		}

		if (adViewId != 0) {
			if (getView(adViewId) != null && m_mgrAd instanceof AdManager2) {
				((AdManager2) m_mgrAd).showAds(this, null);
			}
		}
	}

	public final void SetTopWnd(boolean bIsTopWnd)
	{
		m_bIsTopWnd = bIsTopWnd;
	}

	public final boolean ShowTransparentNavigationBar(View vEmbeddedIntoParent,
												View vWithLastPaddingBottom)
	{
		// Stored so GetShowTransparentNavigationBarResult can report it later.
		m_bShowTransparentNavigationBarResult = _ShowTransparentNavigationBar(vEmbeddedIntoParent, vWithLastPaddingBottom);
		return m_bShowTransparentNavigationBarResult;
	}

	/**
	 * Rewrites the passed configuration in place before super sees it. The app locale wins
	 * whenever the configuration has no locale or a different one (LocaleHelper).
	 */
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// apply the app's chosen locale when the configuration carries a different one
		LocaleHelper.updateConfiguration(overrideConfiguration);
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Runs after super.attachBaseContext. It copies the configuration from ResourceLookup and
		// sends it through applyOverrideConfiguration, so the locale rewrite applies before
		// resources are first used.
		Configuration config = new Configuration(ResourceLookup.get().getConfiguration());
		applyOverrideConfiguration(config);
	}

	/**
	 * The cast to E is unchecked: asking for the wrong type fails with ClassCastException at the
	 * caller's assignment, not here.
	 */
	public final <E extends View> E getView(int id) {
		return findViewById(id);
	}

	private View _FindContentView(ViewGroup main) {
		return main.findViewById(android.R.id.content);
	}

	/**
	 * Resolved on first call and cached, so a later theme change does not switch between the new
	 * and old edge-to-edge layouts.
	 */
	private boolean _GetUseNewEdge2EdgeFrgWndFlag() {
		if (m_bGetUseNewEdge2EdgeFrgWndFlag == null) {
			if (IsMaterialDesign3Theme()) {
				m_bGetUseNewEdge2EdgeFrgWndFlag = true;
			}
			else {
				m_bGetUseNewEdge2EdgeFrgWndFlag = false;
			}
		}
		return m_bGetUseNewEdge2EdgeFrgWndFlag;
	}

	/**
	 * Handles only the home item. With a parent intent it either restarts the parent in this task
	 * with CLEAR_TOP and finishes, or rebuilds the parent's back stack when shouldUpRecreateTask
	 * says so. It returns true only then; a missing parent or any exception returns false and lets
	 * _PreOnOptionsItemSelected handle home.
	 */
	private boolean _HandleNavigationUp(MenuItem oMenuItem) {
		if (oMenuItem.getItemId() == android.R.id.home) {
			try {
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				if (upIntent != null) {
					if (!shouldUpRecreateTask(upIntent)) {
						upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(upIntent);
						finish();
					}
					else {
						TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
						ComponentName componentName = upIntent.getComponent();
						if (componentName == null) {
							// Uses the resolved activity when the intent carries no explicit
							// component; if neither gives one, only the up intent itself is
							// started.
							componentName = upIntent.resolveActivity(
								getPackageManager());
						}
						if (componentName != null) {
							taskStackBuilder.addParentStack(componentName);
						}
						taskStackBuilder.addNextIntent(upIntent);
						taskStackBuilder.startActivities();
					}
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * New layout: the content is appended inside the dedicated content frame and the side edge
	 * views are looked up. Old layout: the content goes in at index 0 of the top container, ahead
	 * of the layout's own children. requireView throws if the wrapper lacks an expected id.
	 */
	private void _InitEdge2EdgeViewsAndAddContentView(int resource, View view, ViewGroup.LayoutParams params)
	{
		if (_GetUseNewEdge2EdgeFrgWndFlag()) {
			m_vEdge2EdgeLeftEdge = requireView(R.id.gab_edge_2_edge_left_edge);
			m_vEdge2EdgeRightEdge = requireView(R.id.gab_edge_2_edge_right_edge);
			ViewGroup vContentFrame = requireView(R.id.gab_edge_2_edge_content_frame);
			if (view != null) {
				if (params != null) {
					vContentFrame.addView(view, params);
				}
				else {
					vContentFrame.addView(view);
				}
			}
			else {
				getLayoutInflater().inflate(resource, vContentFrame);
			}
		}
		else {
			ViewGroup vContentFrame = requireView(R.id.gab_edge_2_edge_top);
			if (view == null) {
				// Inflated without attaching so it can be inserted at index 0 with the frame's
				// layout params.
				view = getLayoutInflater().inflate(resource, vContentFrame, false);
			}
			if (params != null) {
				vContentFrame.addView(view, 0, params);
			}
			else {
				vContentFrame.addView(view, 0);
			}
		}

		m_vEdge2EdgeStatusBar = requireView(R.id.gab_edge_2_edge_status_bar);
		// Forced because the stored color may equal the argument, and the early return would
		// otherwise skip painting the view found here.
		_SetStatusBarAndEdgesColorForEdge2EdgeWnd(m_nEdge2EdgeStatusBarColor, true);
	}

	/**
	 * True while finishing, without a window, or once the platform reports the activity destroyed.
	 */
	public final boolean _IsWndInvalid() {
		if (isFinishing()) {
			return true;
		}
		Window wnd = getWindow();
		if (wnd == null) {
			return true;
		}
		return isDestroyed();
	}

	public final boolean _OnBackPressed() {
		// Reports the same flag that enables the back callback.
		return m_bDisableBackPressCloseWnd;
	}

	/**
	 * Reached for home only when _HandleNavigationUp did not navigate; the window closes after any
	 * exit transition runs.
	 */
	private boolean _PreOnOptionsItemSelected(MenuItem oMenuItem) {
		if (oMenuItem.getItemId() == android.R.id.home) {
			finishAfterTransition();
			return true;
		}
		return false;
	}

	private void _PreOnSaveInstanceState(Bundle bundle) {
		// Writes a fixed string entry before super saves, so the saved bundle always holds at
		// least this one entry.
		bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
	}

	/**
	 * The color is stored even when the status bar view does not exist yet, so later edge-to-edge
	 * setup paints it. With the new layout, a color with alpha of at least 128 is made opaque and
	 * copied to both side edges and the navigation bar. For example 0x80112233 becomes 0xFF112233,
	 * while 0x40112233 leaves them unchanged.
	 */
	private void _SetStatusBarAndEdgesColorForEdge2EdgeWnd(int color, boolean bForce)
	{
		if (!bForce && color == m_nEdge2EdgeStatusBarColor) {
			return;
		}
		m_nEdge2EdgeStatusBarColor = color;
		View vEdge2EdgeStatusBar = m_vEdge2EdgeStatusBar;
		if (vEdge2EdgeStatusBar == null) {
			return;
		}

		vEdge2EdgeStatusBar.setForeground(new ColorDrawable(color));
		if (_GetUseNewEdge2EdgeFrgWndFlag()) {
			int nAlpha = Color.alpha(color);
			if (nAlpha >= 128) {
				int nNewColor = AppUtils.setAlpha(color, 255);
				m_vEdge2EdgeLeftEdge.setBackgroundColor(nNewColor);
				m_vEdge2EdgeRightEdge.setBackgroundColor(nNewColor);
				RotationUtils.setNavBarColor(this, nNewColor);
			}
		}
	}

	/**
	 * Caps the icon color's alpha at 240 in edge-to-edge mode. For example 0xFF3366CC becomes
	 * 0xF03366CC, while colors at 240 or below are left alone.
	 */
	private void _SetStatusBarColorForEdge2EgeMode() {
		if (RotationUtils.isEdge2EdgeMode(this)) {
			int color = AppIconCache.getIconColor(this);
			if (Color.alpha(color) > 240) {
				RotationUtils.setStatusBarColor(this, AppUtils.setAlpha(color, 240));
			}
		}
	}

	/**
	 * On API 35+ with an opaque navigation bar, only the new layout repaints it with the stored
	 * status bar color. Otherwise the color is TRANSPARENT when isApi29 holds and the bar is
	 * transparent, half-white on isApi26 light themes, and a translucent dark gray in every other
	 * case.
	 */
	private void _SetTransparentNavigarionBarColorForEdge2EgeMode() {

		if (UsageHistoryUtil.isApi35Plus(this) &&
			!RotationUtils.isNavBarTransparent(this))
		{
			if (_GetUseNewEdge2EdgeFrgWndFlag()) {
				RotationUtils.setNavBarColor(this, m_nEdge2EdgeStatusBarColor);
			}
		}
		else {
			RotationUtils.setNavBarColor(this, (UsageHistoryUtil.isApi29() &&
				RotationUtils.isNavBarTransparent(this))
				? Color.TRANSPARENT :
				UsageHistoryUtil.isApi26()
				? (ThemeUtils.resolveBoolean(R.attr.isLightTheme, this, true)
				? Color.argb(128, 255, 255, 255) :
				Color.argb(0x60, 0x1b, 0x1b, 0x1b))
				: Color.argb(0x60, 0x1b, 0x1b, 0x1b));
		}
	}

	
	/**
	 * Only when the content root is a ViewGroup: adds a 1 by 1 dp WindowSizeWatcher and reports
	 * the current size class immediately. Each setContentView call adds another watcher.
	 */
	private void _SetupWindowSizeClassChangedListener()
	{
		View vRoot = GetRootView();
		if (vRoot instanceof ViewGroup) {
			WindowSizeWatcher oWatcher = new WindowSizeWatcher(this);
			((ViewGroup)vRoot).addView(oWatcher, new ViewGroup.LayoutParams(
				DeviceUtils2.dpToPxInt(1.0F), DeviceUtils2.dpToPxInt(1.0F)));

			_SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(this);
		}
	}

	private boolean _ShouldEnableOnBackPressedCallback() {
		// Enabled exactly while back-to-close is disabled.
		return m_bDisableBackPressCloseWnd;
	}

	/**
	 * Returns false and changes nothing without a navigation bar. On API 35+ it registers spacers
	 * for the status bar view and for either the side edges or the content view. When the bar is
	 * hidden and the API is below 35, only light themes change flags. Otherwise it lays out behind
	 * the bar, registers spacers for the passed views, caps the status bar alpha and returns true.
	 * The navigation bar color is updated whenever a bar exists.
	 */
	private boolean _ShowTransparentNavigationBar(View vEmbeddedIntoParent,
											View vWithLastPaddingBottom)
	{
		boolean result = false;

		if (NavigationBarUtils.hasNavigationBar(this)) {
			Window wnd = getWindow();

			View decorView = wnd.getDecorView();
			int nFlags = decorView.getSystemUiVisibility();

			boolean bApi35 = UsageHistoryUtil.isApi35Plus(this);
			if (bApi35 && decorView instanceof ViewGroup) {
				if (m_vEdge2EdgeStatusBar != null) {
					m_oAddExtraSpaces.add(new ViewSpacer(m_vEdge2EdgeStatusBar));
				}

				if (_GetUseNewEdge2EdgeFrgWndFlag()) {
					m_oAddExtraSpaces.add(new EdgeSpacer(m_vEdge2EdgeLeftEdge, 0));
					m_oAddExtraSpaces.add(new EdgeSpacer(m_vEdge2EdgeRightEdge, 1));
				}
				else {
					View oContent = _FindContentView((ViewGroup) decorView);
					if (oContent != null) {
						m_oAddExtraSpaces.add(new ExtraSpace(oContent, 0, true));
						m_oAddExtraSpaces.add(new ExtraSpace(oContent, 2, true));
					}
				}
			}

			if (!RotationUtils.isNavBarVisible(this) && !bApi35) {
				if (UsageHistoryUtil.isApi26()
					&& ThemeUtils.resolveBoolean(R.attr.isLightTheme, this, true)) {
					// Flags are rebuilt, not merged: only the light-status bit survives. For
					// example light-status plus other bits becomes light-status plus
					// light-navigation.
					nFlags = ((nFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
						? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
							| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
						: View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
					decorView.setSystemUiVisibility(nFlags);
				}
			} else {
				// Keeps only the light-status bit before adding the layout flags; any other bits
				// the decor had are cleared.
				nFlags = ((nFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
					? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
				if (UsageHistoryUtil.isApi26()
					&& ThemeUtils.resolveBoolean(R.attr.isLightTheme, this, true)) {
					nFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
				} else {
					nFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
				}
				decorView.setSystemUiVisibility(nFlags);

				if (vEmbeddedIntoParent != null) {
					m_oAddExtraSpaces.add(new ExtraSpace(vEmbeddedIntoParent, 1, true));
				}

				if (vWithLastPaddingBottom != null) {
					m_oAddExtraSpaces.add(new ExtraSpace(vWithLastPaddingBottom, 3, true));
				}
				result = true;

				_SetStatusBarColorForEdge2EgeMode();
			}

			_SetTransparentNavigarionBarColorForEdge2EgeMode();
		}
		return result;
	}

	private void _UpdateOnBackPressedCallbackEnabledState() {
		if (m_cbOnBackPressed != null) {
			m_cbOnBackPressed.setEnabled(_ShouldEnableOnBackPressedCallback());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Stored before super so onResumeFragments can replay it; a second result arriving before
		// that replay overwrites the first.
		m_nLastActivityResultRequestCode = requestCode;
		m_nLastActivityResultResultCode = resultCode;
		m_itLastActivityResultIntentData = data;
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * No-op hook that subclasses can override; onResumeFragments calls it once per stored result.
	 */
	public void onActivityResultFragments(int requestCode, int resultCode, @Nullable Intent data) {
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On P and below, the startup callback, if present, is attached before any other setup.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
			BaseApplication app = BaseApplication.instance;
			StartupCallback callback = (StartupCallback)AppGlobals.get().components.startupCallback;
			if (callback != null) {
				callback.attach(this);
			}
		}
		m_bIsWndReCreated = savedInstanceState != null;
		// Installs empty shared element callbacks on isApi29, before super.onCreate.
		if (UsageHistoryUtil.isApi29()) {
			setEnterSharedElementCallback(new SharedElementCallback() {});
			setExitSharedElementCallback(new SharedElementCallback() {});
		}

		// If super.onCreate fails, the error is logged and the window finishes at once. The ad
		// manager and back callback are then never created, so both stay null.
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			BaseApplication app = BaseApplication.instance;
			AppGlobals.logError("blBaseGgFrgWnd.onCreate()", e);
			finish();
			return;
		}

		DeviceUtils2.initDensity(this);

		m_mgrAd = CreateAdManager();

		int resId;
		try {
			// Uses the activity's declared label resource as its title; a label of 0 or any lookup
			// failure keeps the existing title.
			ActivityInfo oInfo = PackageManagerHelper.get(this).
				getActivityInfo(new ComponentName(this,
					this.getClass()), 0);
			resId = (oInfo != null) ? oInfo.labelRes : 0;
			if (resId != 0) {
				setTitle(resId);
			}
		} catch (Exception e) {
		}

		// Registered last, with the enabled state taken from the current disable flag.
		m_cbOnBackPressed = AddOnBackPressedCallback(
			_ShouldEnableOnBackPressedCallback(),
			new BackPressedHandler(7, this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		m_bOnCreateOptionsMenuCalled = true;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Spacers and the banner are released before super. Afterwards the window is marked
		// destroyed and all queued handler work is removed, so posted runnables never run after
		// destruction. Errors from super are logged, not rethrown.
		m_oAddExtraSpaces.clear();
		if (m_mgrAd != null) {
			m_mgrAd.destroyBannerView();
		}
		m_mgrAd = null;

		try {
			super.onDestroy();
		} catch (Throwable e) {
			BaseApplication app = BaseApplication.instance;
			AppGlobals.logError("error", e);
		}

		m_bDestroyed = true;
		m_handler.removeCallbacksAndMessages(null);
		if (ViewUtils.debugEnabled) {
			BaseApplication app = BaseApplication.instance;
			AppGlobals.get();
		}
	}

	@Override
	public void onEnterAnimationComplete() {
		m_bOnEnterAnimationCompleteCalled = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, unhandled, while the window is invalid; an IllegalStateException from
		// super is reported as handled.
		if (_IsWndInvalid()) {
			return false;
		}
		try {
			return super.onKeyDown(keyCode, event);
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (_IsWndInvalid()) {
			return false;
		}
		try {
			return super.onKeyUp(keyCode, event);
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Toolbar item clicks follow the same path as options menu selections.
		return onOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem oMenuItem) {
		// Order matters: up navigation first, then the finishAfterTransition fallback for home,
		// then super for everything else.
		if (_HandleNavigationUp(oMenuItem)) {
			return true;
		}
		if (_PreOnOptionsItemSelected(oMenuItem)) {
			return true;
		}
		return super.onOptionsItemSelected(oMenuItem);
	}

	@Override
	public void onPause() {
		// Marked invisible before super. The native banner, if any, is paused and its errors
		// ignored.
		m_bVisible = false;

		AdManager mgrAd = m_mgrAd;
		if (mgrAd != null) {
			BannerHolder holder = mgrAd.bannerHolder;
			if (holder != null) {
				blAdMobNativeBannerAdView view = holder.nativeView;
				if (view != null) {
					try {
						view.Pause();
					} catch (Throwable e) {
					}
				}
			}
		}

		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		m_bIsInstanceStateSaved = false;
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Throwable e) {
			BaseApplication app = BaseApplication.instance;
			AppGlobals.logError("onRestoreInstanceState err:", e);
		}
	}

	@Override
	public void onResume() {
		// Counted before super; any failure in super.onResume is swallowed and the window is still
		// marked visible.
		m_nResumeCalledCount++;
		m_bIsInstanceStateSaved = false;
		try {
			super.onResume();
		} catch (Throwable e) {
		}
		m_bVisible = true;

		// A recreated window is treated as having finished its enter animation.
		if (IsReCreated()) {
			m_bOnEnterAnimationCompleteCalled = true;
		}

		AdManager mgrAd = m_mgrAd;
		if (mgrAd != null) {
			BannerHolder holder = mgrAd.bannerHolder;
			if (holder != null) {
				blAdMobNativeBannerAdView view = holder.nativeView;
				if (view != null) {
					try {
						view.Resume();
					} catch (Throwable e) {
					}
				}
			}
		}
	}

	@Override
	public void onResumeFragments() {
		m_nResumeFragmentsCalledCount++;

		// Only the first call installs the listener, which applies the spacers and returns the
		// insets unchanged. It throws if there is no content root.
		if (m_nResumeFragmentsCalledCount == 1) {
			ViewCompat.setOnApplyWindowInsetsListener(RequireRootView(), (view, insets) -> {
				OnApplyWindowInsetsToRootView(view, insets);
				return insets;
			});
		}
		// Replays a stored result once, then clears it before super.onResumeFragments runs.
		if (m_nLastActivityResultRequestCode != -1) {
			onActivityResultFragments(m_nLastActivityResultRequestCode, m_nLastActivityResultResultCode, m_itLastActivityResultIntentData);
			m_nLastActivityResultRequestCode = -1;
			m_itLastActivityResultIntentData = null;
		}
		super.onResumeFragments();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Flag and fixed entry go in before super; failures in super.onSaveInstanceState are
		// swallowed.
		m_bIsInstanceStateSaved = true;
		_PreOnSaveInstanceState(outState);
		try {
			super.onSaveInstanceState(outState);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onStart() {
		m_bIsInstanceStateSaved = false;
		super.onStart();
	}

	@Override
	public void onStop() {
		// After any stop, IsOnEnterAnimationCompleteCalled reports true.
		m_bOnEnterAnimationCompleteCalled = true;
		super.onStop();
	}

	@Override
	public void onSupportActionModeFinished(@NonNull ActionMode mode) {
		m_oActionMode = null;
	}

	@Override
	public void onSupportActionModeStarted(@NonNull ActionMode mode) {
		m_oActionMode = mode;
	}

	/**
	 * Like getView, but throws NullPointerException when the id is not found.
	 */
	public final <E extends View> E requireView(int id) {
		E view = getView(id);
		if (view == null) {
			throw new NullPointerException();
		}
		return view;
	}

	@Override
	public void setContentView(int layoutResID) {
		// On API 35+ the requested layout is placed inside one of two edge-to-edge wrappers,
		// chosen by whether the theme is Material 3. Both paths then install the size class
		// watcher.
		if (UsageHistoryUtil.isApi35Plus(this)) {
			int resource2Edge2EdgeLayout = _GetUseNewEdge2EdgeFrgWndFlag()
				? R.layout.gab_edge_2_edge_new_frg_wnd : R.layout.gab_edge_2_edge_old_frg_wnd;
			super.setContentView(resource2Edge2EdgeLayout);
			_InitEdge2EdgeViewsAndAddContentView(layoutResID, null, null);
		}
		else {
			super.setContentView(layoutResID);
		}
		_SetupWindowSizeClassChangedListener();
	}

	@Override
	public void setContentView(View view) {
		if (UsageHistoryUtil.isApi35Plus(this)) {
			int resource2Edge2EdgeLayout = _GetUseNewEdge2EdgeFrgWndFlag()
				? R.layout.gab_edge_2_edge_new_frg_wnd : R.layout.gab_edge_2_edge_old_frg_wnd;
			super.setContentView(resource2Edge2EdgeLayout);
			_InitEdge2EdgeViewsAndAddContentView(0, view, null);
		}

		else {
			super.setContentView(view);
		}
		_SetupWindowSizeClassChangedListener();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (UsageHistoryUtil.isApi35Plus(this)) {
			int resource2Edge2EdgeLayout = _GetUseNewEdge2EdgeFrgWndFlag()
				? R.layout.gab_edge_2_edge_new_frg_wnd : R.layout.gab_edge_2_edge_old_frg_wnd;
			super.setContentView(resource2Edge2EdgeLayout);
			_InitEdge2EdgeViewsAndAddContentView(0, view, params);
		}
		else {
			super.setContentView(view, params);
		}
		_SetupWindowSizeClassChangedListener();
	}

	@Override
	public void setTheme(int resid) {
		try {
			super.setTheme(resid);
		} catch (Throwable e) {
			BaseApplication app = BaseApplication.instance;
			AppGlobals.logError("blBaseGgFrgWnd.setTheme()", e);
		}

		// Recorded even if super.setTheme failed. A theme with windowIsTranslucent then gets a
		// transparent status bar.
		m_nThemeResId = resid;

		if (ThemeUtils.resolveBoolean(android.R.attr.windowIsTranslucent, this, false)) {
			RotationUtils.setStatusBarColor(this, Color.TRANSPARENT);
		}
	}
}
