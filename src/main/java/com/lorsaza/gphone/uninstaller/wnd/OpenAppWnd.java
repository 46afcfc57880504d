/*
 * Briefly shows a package's icon and launches that app when the user's touch ends. onCreate reads
 * the package from the intent and may vibrate and close system dialogs. When high-usage reminders
 * are on and the package's remaining time is negative, it adds the hb fragment to show today's and
 * yesterday's usage. dispatchTouchEvent cancels a pending launch on press and schedules one on
 * release. scheduleLaunch posts a LaunchRunnable, and launchApp starts the app at most once.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.animation.AnimatorSet;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.widget.blTintImageView;
import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import unnamed.AppBase;
import unnamed.AppCursor;
import unnamed.ArrayMap;
import unnamed.AppUsageSettings;
import unnamed.AppUtils2;
import unnamed.AsyncLoader;
import unnamed.BackPressedCallback;
import unnamed.BlurCompatActivity;
import unnamed.CountFormatter;
import unnamed.DateUtil;
import unnamed.DeviceFeatures2;
import unnamed.DisplayUtils2;
import unnamed.ErrorDialogs;
import unnamed.FragmentOps;
import unnamed.HostActivity;
import unnamed.LaunchRunnable;
import unnamed.ObjectUtils;
import unnamed.ObserverCallback2;
import unnamed.PreDrawUtils;
import unnamed.PurchaseHelper;
import unnamed.ReceiverHelper;
import unnamed.TransactionCommitter;
import unnamed.UiHelpers;
import unnamed.UsageReminderManager;

public final class OpenAppWnd extends HostActivity {
	public static final int DEFAULT_ZERO = 0;
	public blTintImageView iconView;
	public String pkgName;
	public short hideDelay;
	/**
	 * Set after the first launch, so later calls to launchApp do nothing.
	 */
	public boolean launched;
	public boolean isPressed;
	public View overlayView;
	public AnimatorSet animator;
	/**
	 * The runnable currently posted by scheduleLaunch; cleared when it is cancelled.
	 */
	public LaunchRunnable pendingLaunchRunnable;
	/**
	 * True when usage statistics are shown; this also lengthens the launch delay.
	 */
	public boolean needsUsageStats;
	
	/**
	 * A loader fragment that fills four usage views. It shows placeholders before work, loads
	 * usage time and launch counts for today and for one day earlier in the background, and shows
	 * the real values afterwards.
	 */
	public static final class hb extends AsyncLoader<String, Void, Void> {
		public static final int DEFAULT_FLAGS = 0;
		public long todayUsageMs;
		public long yesterdayUsageMs;
		public int todayLaunches;
		public int yesterdayLaunches;
		public String pkgName;

		/**
		 * Formats the four stored values into the views. It is also called directly when a
		 * recreated window finds the existing fragment, which reuses the values loaded earlier.
		 */
		public final void showStats(OpenAppWnd frm) {
			final TextView usageToday = (TextView) frm.requireView(2131298016);
			final TextView usageYesterday = (TextView) frm.requireView(2131298017);
			final TextView launchesToday = (TextView) frm.requireView(2131296276);
			final TextView launchesYesterday = (TextView) frm.requireView(2131296277);
			final Context context = frm;
			final CharSequence todayUsage = DateUtil.formatElapsedSpan(
					context, todayUsageMs, 1, 2);
			final CharSequence todayUsage2 = DateUtil.formatElapsedSpan(
					context, yesterdayUsageMs, 1, 2);
			usageToday.setText(todayUsage);
			usageYesterday.setText(todayUsage2);
			launchesToday.setText(CountFormatter.format(
					todayLaunches));
			launchesYesterday.setText(CountFormatter.format(
					yesterdayLaunches));
		}

		@Override
		public final void startLoading() {
			execute(new String[0]);
		}

		@Override
		public final void onPostExecute(Object p0) {
			// The result is dropped when the fragment is no longer attached to an OpenAppWnd.
			final OpenAppWnd frm = (OpenAppWnd) getActivity();
			if (frm == null) {
				return;
			}
			showStats(frm);
		}

		@Override
		public final Object doInBackground(Object[] params) {
			final boolean debug = AppBase.isDebug;
			final AppBase app = ObjectUtils.createDefault();
			final long todayTs = System.currentTimeMillis();
			// Yesterday's figures are queried with the current timestamp shifted back one day.
			final long yesterdayTs = DateUtil.addDays(-1,
					todayTs);
			todayUsageMs = AppCursor.getUsageTime(app,
					pkgName, todayTs);
			yesterdayUsageMs = AppCursor.getUsageTime(
					app, pkgName, yesterdayTs);
			todayLaunches = AppCursor.getLaunchCount(app,
					pkgName, todayTs);
			yesterdayLaunches = AppCursor.getLaunchCount(
					app, pkgName, yesterdayTs);
			return null;
		}

		@Override
		public final void onPreExecute() {
			final OpenAppWnd frm = (OpenAppWnd) getActivity();
			if (frm == null) {
				return;
			}
			// The package is copied into this fragment on the main thread, so doInBackground reads
			// only the fragment's own fields.
			pkgName = frm.pkgName;
			final TextView id = (TextView) frm.requireView(2131298016);
			final TextView id2 = (TextView) frm.requireView(2131298017);
			final TextView id3 = (TextView) frm.requireView(2131296276);
			final TextView id4 = (TextView) frm.requireView(2131296277);
			final String t1 = getString(2131887412);
			id.setText(t1);
			id2.setText(t1);
			id3.setText(t1);
			id4.setText(t1);
		}
	}

	@Override
	public final PurchaseHelper CreateAdManager() {
		return null;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (pkgName != null) {
			// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. A press cancels any
			// pending launch, and a release schedules one unless an animator exists. With no
			// package, touches pass straight through.
			if (ev.getAction() == 0) {
				isPressed = true;
				cancelPendingLaunch();
			} else if ((ev.getAction() == 1)
					|| (ev.getAction() == 3)) {
				isPressed = false;
				if (null == animator) {
					scheduleLaunch();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtils2.applyStatusBarColor(
				this, Color.TRANSPARENT);
		setContentView(2131493811);
		ShowTransparentNavigationBar(null, null);
		iconView = (blTintImageView) requireView(2131297948);
		overlayView = requireView(2131296712);
		
		final Intent invdThat = getIntent();
		pkgName = invdThat.getStringExtra("pkg");
		// An empty or missing package closes the window at once, and pkgName is reset to null so
		// touches are ignored.
		if (TextUtils.isEmpty(pkgName)) {
			pkgName = null;
			finish();
			return;
		}
		invdThat.getIntExtra("appWidgetId", 0);
		needsUsageStats = false;
		final AppUsageSettings settings = PrefsWnd.prefsHelper;
		// Usage stats are needed only when high-usage reminders are enabled and the package's
		// remaining time is below zero; the window then blurs what lies behind it.
		if (AppUsageSettings.isHighAppUsageEnabled(this)) {
			final UsageReminderManager manager = UsageReminderManager.getInstance(this);
			final long remain = manager.getRemainingMillis(this, pkgName);
			if (remain < 0L) {
				needsUsageStats = true;
				BlurCompatActivity.enableBlurBehind(this);
			}
		}
		if (ErrorDialogs.shouldVibrate(this)) {
			final ContentResolver resolver = getContentResolver();
			// A missing haptic-feedback setting counts as enabled, so the 10 ms vibration runs
			// unless the setting is explicitly 0. Vibrator failures are ignored.
			if (Settings.System.getInt(resolver,
					Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0) {
				final Vibrator vibrator = (Vibrator) getSystemService("vibrator");
				if (vibrator != null) {
					try {
						vibrator.vibrate(10L);
					} catch (final Exception localException) {
					}
				}
			}
		}
		// The close-system-dialogs broadcast is sent only when isSApiLevel returns false, and any
		// failure is swallowed.
		if (!DeviceFeatures2.isSApiLevel(this)) {
			try {
				final Intent closeDialogs = new Intent(
						"android.intent.action.CLOSE_SYSTEM_DIALOGS");
				ReceiverHelper.sendBroadcastSafely(this, closeDialogs);
			} catch (final Throwable r1) {
			}
		}
		final ImageView imgIcon = (ImageView) requireView(2131297373);
		final String uri = pkgName;
		final ArrayMap usageMap = PackageHelper.usageMap;
		imgIcon.setImageURI(PackageHelper.getAppIconUri(
				this,
				getApplicationContext().getPackageManager(),
				uri));

		final String pkg = pkgName;
		PackageHelper.cacheColorsFromDrawable(this, pkg,
				UiHelpers.loadAppIcon(this, pkg));
		if (needsUsageStats) {
			final FragmentManager manager2 = getSupportFragmentManager();
			final String typeArg = "com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd$hb";
			// The fragment is looked up by its class's binary name. After recreation, the existing
			// fragment shows its values instead of loading again.
			Fragment fragment = manager2.findFragmentByTag(typeArg);
			if (null == fragment) {
				fragment = new hb();
				final FragmentOps tran = new FragmentOps(
						manager2);
				tran.addOp(0,
						fragment, typeArg,
						1);
				TransactionCommitter.commitSafely(this, tran);
			} else {
				((hb) fragment).showStats(this);
			}
			final hb statsLoader = (hb) fragment;
		}
		short msRange = 350;
		hideDelay = msRange;
		PreDrawUtils.addPreDrawCallback(iconView,
				new ObserverCallback2(this, (byte) 6));
		AddOnBackPressedCallback(new BackPressedCallback(
				this, (byte) 3));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (null != animator) {
			if (animator.isRunning()) {
				animator.cancel();
			}
			animator = null;
		}
		cancelPendingLaunch();
	}

	public final void scheduleLaunch() {
		// On an invalid window, the app is launched at once instead of posting a runnable.
		if (IsWndInvalid()) {
			launchApp();
			return;
		}
		if (pendingLaunchRunnable != null) {
			cancelPendingLaunch();
		}
		// The char literals widen to 1000 and 20, giving a one-second delay when stats are shown
		// and 20 ms otherwise.
		final int delay = needsUsageStats ? '\u03e8'
				: '\024';
		final LaunchRunnable pendingRunnable = new LaunchRunnable(
				this, (byte) 1);
		pendingLaunchRunnable = pendingRunnable;
		PostDelayed(pendingRunnable, (long) delay);
	}

	public final void launchApp() {
		// The launched flag makes this idempotent; for example, a second release after launching
		// does nothing.
		if (!launched && !TextUtils.isEmpty(pkgName)) {
			AppUtils2.launchApp(this, pkgName);
			launched = true;
		}
	}

	public final void cancelPendingLaunch() {
		// On an invalid window, the pending runnable is left as it is.
		if (IsWndInvalid()) {
			return;
		}
		if (pendingLaunchRunnable != null) {
			RemovePostedRunnable(pendingLaunchRunnable);
			pendingLaunchRunnable = null;
		}
	}

	@Override
	public final String getScreenPath() {
		return "/OpenApp";
	}
}
