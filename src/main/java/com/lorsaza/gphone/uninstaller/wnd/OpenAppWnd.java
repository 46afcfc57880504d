/*
 * Briefly shows a package's icon and launches that app when the user's touch ends. onCreate reads
 * the package from the intent and may vibrate and close system dialogs. When high-usage reminders
 * are on and the package's remaining time is negative, it adds the hb fragment to show today's and
 * yesterday's usage. dispatchTouchEvent cancels a pending launch on press and schedules one on
 * release. scheduleLaunch posts a LaunchRunnable, and launchApp starts the app at most once.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

import unnamed.AppBase;
import unnamed.AppUsageSettings;
import unnamed.InstallerHelper;
import unnamed.AsyncLoader;
import unnamed.BlurCompatActivity;
import unnamed.CountFormatter;
import unnamed.DateUtil;
import unnamed.DeviceFeatures2;
import unnamed.DisplayUtils2;
import unnamed.HostActivity;
import unnamed.ObjectUtils;
import unnamed.PreDrawUtils;
import unnamed.AdManager;
import unnamed.DateSizeUtils;
import unnamed.Diagnostics2;
import unnamed.StateCheck;
import unnamed.UsageContract;
import unnamed.ReceiverHelper;
import unnamed.UiHelpers;
import unnamed.UsageReminderManager;

public final class OpenAppWnd extends HostActivity {
	public static final int DEFAULT_ZERO = 0;
	/** DEFAULT_ZERO under the name UsageWidgetUpdater reads before building the open-app intent. */
	public static final int REQUEST_CODE = DEFAULT_ZERO;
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
	public Runnable pendingLaunchRunnable;
	/**
	 * True when usage statistics are shown; this also lengthens the launch delay.
	 */
	public boolean needsUsageStats;
	/*
	 * The names under which ActionDispatcher kind 28 (the pre-draw reveal of icon and label: a
	 * circular reveal of the icon with the label sliding and fading in, all over animDuration ms)
	 * reads the window; RevealAnimListener kind 1 ends it.
	 */
	public boolean iconReady;
	public String packageName;
	public View labelView;
	/** Set while the icon must stay shown although it is not ready (hideIcon is then skipped). */
	public boolean keepVisible;
	public AnimatorSet revealAnimator;
	public long animDuration = 350L;
	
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
			final CharSequence yesterdayUsage = DateUtil.formatElapsedSpan(
					context, yesterdayUsageMs, 1, 2);
			usageToday.setText(todayUsage);
			usageYesterday.setText(yesterdayUsage);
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
		public final void onPostExecute(Object result) {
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
			final long[] today = queryDayUsage(app, pkgName, todayTs);
			final long[] yesterday = queryDayUsage(app, pkgName, yesterdayTs);
			todayUsageMs = today[0];
			yesterdayUsageMs = yesterday[0];
			todayLaunches = (int) today[1];
			yesterdayLaunches = (int) yesterday[1];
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
			final TextView usageToday = (TextView) frm.requireView(2131298016);
			final TextView usageYesterday = (TextView) frm.requireView(2131298017);
			final TextView launchesToday = (TextView) frm.requireView(2131296276);
			final TextView launchesYesterday = (TextView) frm.requireView(2131296277);
			final String placeholder = getString(2131887412);
			usageToday.setText(placeholder);
			usageYesterday.setText(placeholder);
			launchesToday.setText(placeholder);
			launchesYesterday.setText(placeholder);
		}
	}

	/**
	 * The package's usage time (ms) and launch count on the day of time, from the usage table;
	 * zeros when there is no row or the query fails.
	 */
	static long[] queryDayUsage(Context context, String pkg, long time) {
		final long[] result = new long[2];
		if (pkg == null) {
			return result;
		}
		final long day = DateSizeUtils.getDayKey(time);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(UsageContract.USAGE_URI,
					new String[]{"SUM(u.utime)", "SUM(u.acount)"}, "p.pkg=? AND u.time>=? AND u.time<?",
					new String[]{pkg, Long.toString(day), Long.toString(day + 1)}, null);
			if (cursor != null && cursor.moveToFirst()) {
				result[0] = cursor.getLong(0);
				result[1] = cursor.getLong(1);
			}
		} catch (Exception e) {
			Diagnostics2.logThrowable(context, "OpenAppWnd usage of " + pkg, e, false);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (pkgName != null) {
			// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. A press cancels any
			// pending launch, and a release schedules one unless an animator exists. With no
			// package, touches pass straight through.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				isPressed = true;
				cancelPendingLaunch();
			} else if ((ev.getAction() == MotionEvent.ACTION_UP)
					|| (ev.getAction() == MotionEvent.ACTION_CANCEL)) {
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
		if (DateSizeUtils.hasVibrator(this)) {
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
				manager2.beginTransaction().add(new hb(), typeArg).commitAllowingStateLoss();
			} else {
				((hb) fragment).showStats(this);
			}
		}
		short msRange = 350;
		hideDelay = msRange;
		// Once the icon is laid out it grows in; the launch is scheduled when that ends, unless
		// the user is holding the window.
		PreDrawUtils.addPreDrawCallback(iconView, view -> {
			startIconAnimation();
			return kotlin.Unit.INSTANCE;
		});
		// Back leaves without launching.
		AddOnBackPressedCallback(new StateCheck() {
			@Override
			public boolean check() {
				cancelPendingLaunch();
				launched = true;
				return false;
			}
		});
	}

	@Override
	public final void onDestroy() {
		launched = true;
		if (null != animator) {
			if (animator.isRunning()) {
				animator.cancel();
			}
			animator = null;
		}
		cancelPendingLaunch();
		super.onDestroy();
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
		final Runnable pendingRunnable = () -> {
			pendingLaunchRunnable = null;
			launchApp();
			finish();
		};
		pendingLaunchRunnable = pendingRunnable;
		PostDelayed(pendingRunnable, (long) delay);
	}

	/** Scales and fades the icon in over hideDelay ms; at the end the launch is scheduled. */
	public final void startIconAnimation() {
		if (animator != null || iconView == null) {
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(iconView, View.SCALE_X, 0.6f, 1f),
				ObjectAnimator.ofFloat(iconView, View.SCALE_Y, 0.6f, 1f),
				ObjectAnimator.ofFloat(iconView, View.ALPHA, 0f, 1f));
		set.setDuration(hideDelay);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (animator != set) {
					return;
				}
				animator = null;
				if (!isPressed) {
					scheduleLaunch();
				}
			}
		});
		animator = set;
		set.start();
	}

	/** Hides the icon and its label (kind 28, when the icon is not ready). */
	public final void hideIcon() {
		if (iconView != null) {
			iconView.setVisibility(View.GONE);
		}
		if (labelView != null) {
			labelView.setVisibility(View.GONE);
		}
	}

	/** Cancels the grow-in animation before the reveal starts (kind 28). */
	public final void clearAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	public final void launchApp() {
		// The launched flag makes this idempotent; for example, a second release after launching
		// does nothing.
		if (!launched && !TextUtils.isEmpty(pkgName)) {
			InstallerHelper.launchApp(this, pkgName);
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

	public final String getScreenPath() {
		return "/OpenApp";
	}
}
