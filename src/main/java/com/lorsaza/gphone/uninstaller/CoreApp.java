/*
 * Application object for the uninstaller. A static initializer installs a global config and a
 * provider before any instance exists. onCreate picks the theme, then, only when
 * blAppInitProvider.shouldInitApp allows, registers the package-change receiver, sets up crash
 * reporting, ads, tracking and a local broadcast receiver, and calls LicWnd.check and
 * StartupTasks. Other code reaches it through getInstance and uses its lazily created collator and
 * power manager, its ringtone player and its name helpers. Locale and preference changes refresh
 * the UI, and events are debounced through a handler that exists only under the light theme.
 */
package com.lorsaza.gphone.uninstaller;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lorsaza.gphone.base.content.blAppInitProvider;
import com.lorsaza.gphone.uninstaller.srvc.PkgChangedRecv;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.text.Collator;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import unnamed.AdConfig;
import unnamed.Analytics;
import unnamed.AppEvents;
import unnamed.AppGlobals;
import unnamed.AppHandler;
import unnamed.AppProvider;
import unnamed.AppRecv;
import unnamed.AppTracker;
import unnamed.BaseApp;
import unnamed.BaseWnd;
import unnamed.BuildInfo;
import unnamed.ConfigCompat;
import unnamed.CrashLogger;
import unnamed.EventTracker;
import unnamed.LicenseInfo;
import unnamed.LocaleHelper;
import unnamed.ProviderHolder;
import unnamed.RandomHolder;
import unnamed.StartupTasks;
import unnamed.ThemePrefs;
import unnamed.ThemeUtil;
import unnamed.UiRefresher;
import unnamed.UninstallerConfig;

public final class CoreApp extends BaseApp {

	static {
		AppGlobals.setConfig(new UninstallerConfig());
		AppProvider provider = new AppProvider();
		// The provider is installed only if none was set before, so an earlier assignment wins
		// over this one.
		if (ProviderHolder.provider == null) {
			ProviderHolder.provider = provider;
		}
		BaseWnd.initStatics();
	}

	public static Random getRandom() {
		return RandomHolder.get();
	}

	public static boolean isLicensed() {
		return true;
	}

	public static CoreApp getInstance() {
		return (CoreApp) BaseApp.getApp();
	}

	public ue appHelper;
	public KeyguardManager keyguard;
	private Ringtone ringtone;
	private Handler handler;

	@Override
	protected final void attachBaseContext(Context base) {
		// LocaleHelper is built only when the base context has resources; otherwise appHelper
		// stays null.
		if (base.getResources() != null) {
			appHelper = new LocaleHelper(base);
		}
		super.attachBaseContext(base);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public final void onCreate() {
		// The flag is kept for later as well: the debounce handler is created only when it is
		// false.
		final boolean darkTheme = ThemePrefs.isDarkTheme(this);
		if (darkTheme) {
			setTheme(ThemeUtil.getDarkTheme(this));
		} else {
			setTheme(R.style.Theme_MyApp_Light);
		}
		super.onCreate();
		debug = false;
		// Everything below runs only when shouldInitApp returns true; otherwise the app gets just
		// the theme and the base setup.
		if (blAppInitProvider.shouldInitApp(this)) {
			// A fallback build time is filled in only when none has been set.
			if (BuildInfo.releaseTime == 0) {
				BuildInfo.releaseTime = new GregorianCalendar(2016, 5 + 1, 1).getTimeInMillis();
			}
			LicWnd.init();
			PkgChangedRecv.register(this);
			{
				// Any Throwable from the crash-reporting setup is swallowed, so ads, tracking and
				// the broadcast receiver below are still set up.
				try {
					Crashlytics.Builder builder = new Crashlytics.Builder();
					CrashlyticsCore.Builder builder2 = new CrashlyticsCore.Builder();
					CrashlyticsCore core = builder2.disabled(false).build();
					builder.core(core);
					Fabric.with(this, builder.build());
					BaseApp.getApp().setLogger(new CrashLogger());
					{
						Resources res = getResources();
						if (res != null) {
							Configuration cfg = res.getConfiguration();
							if (cfg != null) {
								Locale locale = ConfigCompat.getLocale(cfg);
								if (locale != null) {
									// Builds a resource-qualifier style tag: language en with
									// country US gives en-rUS, and an empty country leaves just
									// en.
									final StringBuilder b = new StringBuilder();
									b.append(locale.getLanguage());
									String countryName = locale.getCountry();
									if (!TextUtils.isEmpty(countryName)) {
										b.append("-r").append(countryName);
									}
									Crashlytics.setString("u_locale", b.toString());
								}
							}
						}
					}
				} catch (Throwable ex) {
				}
				AdConfig.init("ca-app-pub-0000000000000000~0000000000");
				AppTracker.init();
				AppRecv receiver = new AppRecv(this);
				// Registered with the in-process LocalBroadcastManager, so it receives only
				// AppEvents.ACTION intents sent within this app.
				LocalBroadcastManager.getInstance(CoreApp.this)
						.registerReceiver(receiver, new IntentFilter(AppEvents.ACTION));
			}
			if (!darkTheme) {
				handler = new AppHandler(this);
			}
			LicWnd.check(this);
			StartupTasks.run();
		}
	}

	/**
	 * With pro true, " (PRO)" is appended to the app_name string, so a name X becomes X (PRO).
	 */
	public final String getAppName(boolean pro) {
		String name;
		name = getString(R.string.app_name);
		if (pro) {
			name += " (PRO)";
		}
		return name;
	}

	@Override
	public final void onEvent(int evtId) {
		super.onEvent(evtId);
		// Each event outside an active session cancels any pending message 100 and posts a new one
		// 2000 ms ahead, so five events 500 ms apart yield one message 2 s after the last. Nothing
		// happens when handler is null, as it is under the dark theme.
		if (!sessionActive && handler != null) {
			handler.removeMessages(100);
			handler.sendEmptyMessageDelayed(100, 2000);
		}
	}

	@Override
	public final void onPrefChanged(String prefKey) {
		super.onPrefChanged(prefKey);
		UiRefresher.refresh();
	}

	@Override
	public final void onLocaleChanged(Locale locale) {
		super.onLocaleChanged(locale);
		// Replacing the cached collator here keeps getCollator in step with the new locale.
		collator = Collator.getInstance(locale);
		UiRefresher.refresh();
	}

	@Override
	public final boolean isPro() {
	    return LicenseInfo.get().pro;
	}

	public final boolean playRingtone(Uri playRingtoneUri) {
		try {
			// Any previous ringtone is stopped first, so only one plays at a time. False is
			// returned when no ringtone can be obtained for the Uri or when any step throws.
			if (ringtone != null) {
				ringtone.stop();
				ringtone = null;
			}
			ringtone = RingtoneManager.getRingtone(this, playRingtoneUri);
			if (ringtone != null) {
				ringtone.play();
				return true;
			}
		} catch (Exception ex) {
		}
		return false;
	}

	private Collator collator;
	public final Collator getCollator() {
		// Created on first use from LocaleHelper's locale and kept until onLocaleChanged replaces
		// it.
		if (collator == null) {
			collator = Collator.getInstance(LocaleHelper.getLocale());
		}
		return collator;
	}

	private PowerManager powerManager;
	public final PowerManager getPowerManager() {
		if (powerManager == null) {
			powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		}
		return powerManager;
	}

	public final String getDisplayName() {
		return getAppName(LicenseInfo.get().pro);
	}

	@Override
	public final void reportSession() {
		super.reportSession();
		// Both metrics are sent only while sessionActive is set, after the base class has done its
		// own reporting.
		if (sessionActive) {
			EventTracker t = Analytics.getTracker();
			t.send(this, "session", "session.time", sessionTime);
			t.send(this, "session", "session.ave_time", avgSessionTime);
		}
	}
}
