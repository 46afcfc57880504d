/*
 * Settings screen for the app, plus a set of static readers and writers for the preferences that
 * the rest of the app consults. Every static getter reads the shared store from
 * AppPrefs.getInstance(), substitutes a default for a missing or unparsable value, and often gates
 * the result on a parent switch, Android version or device feature. Setters write through a
 * PrefsEditor, call apply(), and most then notify MyBackupAgent. The activity hosts the
 * PrefFragment supplied by its AppPrefs controller and receives results from pickers, PIN setup
 * and permission screens by request code. It also receives tagged dialog callbacks, stores what
 * they return, and then asks the controller to refresh the affected summaries.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.MutableScatterSet;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityTokenHelper;
import unnamed.AdGate;
import unnamed.AdHolder;
import unnamed.InsetsHolder;
import unnamed.CoroutineUtils;
import unnamed.AppHelper;
import unnamed.AppPrefs;
import unnamed.NotificationPosterKt;
import unnamed.AppUtils3;
import unnamed.BaseActivity;
import unnamed.AppBase;
import unnamed.DocumentNode;
import unnamed.CategoryViewHolder;
import unnamed.DateFormats;
import unnamed.DateSizeUtils;
import unnamed.DeviceUtils;
import unnamed.DialogBuilders;
import unnamed.Diagnostics2;
import unnamed.DocumentInfo;
import unnamed.MessageDialogFragment;
import unnamed.EntryListener;
import unnamed.EventBus2;
import unnamed.EventLogHelper;
import unnamed.FlagResolver;
import unnamed.NotificationHelper;
import unnamed.NotificationSettingsCheck;
import unnamed.UsageAccessHelper;
import unnamed.OnMenuCallback;
import unnamed.PackageSelectionListener;
import unnamed.PinGuard;
import unnamed.PickerContract;
import unnamed.PinSettingHost;
import unnamed.MaterialAlertDialogFragment;
import unnamed.PrefFragment;
import unnamed.PrefChangeListener;
import unnamed.PrefStore;
import unnamed.PrefToggleHandler;
import unnamed.PrefsEditor;
import unnamed.PrefWndPresenter;
import unnamed.StringUtils2;
import unnamed.ThemeUtils;
import unnamed.InsetsItem;
import unnamed.InsetsHolder;
import unnamed.ExtraSpace;
import unnamed.UsageDb;
import unnamed.UsageReportHelper;

/**
 * Setting window, top level category.
 */
public final class PrefWnd extends BaseActivity implements PackageSelectionListener, PinSettingHost, EntryListener, OnMenuCallback {
	// The app's settings store under the name PinStore / lock.PinGuard use (= AppPrefs.getInstance()).
	public static final class Settings {
		/**
		 * The private constructor keeps this holder static-only; its one method hands out the
		 * shared store.
		 */
		private Settings() {
		}

		public static PrefStore getInstance() {
			return AppPrefs.getInstance();
		}
	}

	/**
	 * Intent extra keys built from this class's name plus a short suffix. The component extra
	 * records which screen opened settings; the section extra holds the section number (8 or 9)
	 * that the open helpers below request.
	 */
	public static final String
			EXTRA_COMPONENT_NAME = StringUtils2.concat2(PrefWnd.class.getName(), ".cr"),
			EXTRA_SECTION = StringUtils2.concat2(PrefWnd.class.getName(),  ".sp");

	/**
	 * Six category holders. Each one pairs a NotificationSettingsCheck with a PrefToggleHandler
	 * whose index argument is one higher, wrapping from 5 to 0. Both are built with this activity
	 * as their host.
	 */
	public final CategoryViewHolder
			dialogHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 1), new PrefToggleHandler(this, 2)),
			notyHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 2), new PrefToggleHandler(this, 3)),
			permissionHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 3), new PrefToggleHandler(this, 4)),
			actionHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 4), new PrefToggleHandler(this, 5)),
			menuHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 5), new PrefToggleHandler(this, 0)),
			pinHelper = new CategoryViewHolder(this, new NotificationSettingsCheck(this, 0), new PrefToggleHandler(this, 1));
	/**
	 * The controller owned by this activity. It supplies the preference fragment, the page hash of
	 * the page on screen, and the summary refresh methods called after every stored change.
	 */
	public final AppPrefs prefController = new AppPrefs(this);


	/**
	 * Writes a single boolean straight to the shared store. Other static methods here use it, such
	 * as setAppUsageEnabled and the notification access result.
	 */
	public static void setBooleanPref(String key, boolean bEnable) {
		final PrefStore prefs = AppPrefs.getInstance();
		final PrefsEditor e = new PrefsEditor(prefs);
		e.putBoolean(key, bEnable);
		e.apply();
	}

	/**
	 * Answers the delete choice of the PIN dialog, tagged "tag_high_usage_pin_dlg". Saving a null
	 * PIN removes it, and the lock summaries are then redrawn so the screen shows the PIN as gone.
	 * Other tags are ignored.
	 */
	@Override
	public final void clearPinSetting(String tag) {
		if (tag.equals("tag_high_usage_pin_dlg")) {
			PinGuard.saveOverUsePin(this, null);
			prefController.updateLockSummaries(this);
		}
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
		// Request 10 is ignored outright. Every other code is handled by one branch of the chain
		// below.
		if (requestCode == 10) {
			return;
		}
		final AppPrefs self = prefController;

		// Request 15 is the result of PIN setup, started from onPackageSelected. A PIN is stored,
		// and the forgot-PIN warning shown, only when the activity returned RESULT_OK along with a
		// non-null PIN extra.
		if (requestCode == 15) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String password = data.getStringExtra(SetupPinWnd.KEY_SUFFIX_P);
				if (password != null) {
					PinGuard.saveOverUsePin(this, password);
					self.updateLockSummaries(this);
					MessageDialogFragment.showMessage(this, getString(R.string.pin_setup), getString(R.string.pin_forgot_warning));
				}
			}
		} else if (requestCode == 16) {
			// Request 16 returns from a PIN check. Only a successful check leads to the change or
			// delete choice.
			if (resultCode == Activity.RESULT_OK) {
				// Offers to change or delete the PIN. Choosing change routes through
				// onPackageSelected with this tag, which starts PIN setup as request 15; delete routes
				// through clearPinSetting.
				MessageDialogFragment.showDialog(this, "tag_high_usage_pin_dlg", null,
						getString(R.string.pin_change_pin_question), getString(R.string.pin_change_pin), null,
						getString(R.string.pin_del_pin), new MaterialAlertDialogFragment());
			}
		} else if (requestCode == 11) {
			// Requests 11 and 12 come from the app's own folder chooser. That chooser reports
			// success as result code 1, not RESULT_OK, and returns a file path in "selected_dir".
			// An empty path leaves the stored folder unchanged.
			if (resultCode == 1 && data != null) {
				String path = data.getStringExtra("selected_dir");
				if (!TextUtils.isEmpty(path)) {
					PrefStore prefs = AppPrefs.getInstance();
					PrefsEditor e = new PrefsEditor(prefs);
					e.putString("io_path", path);
					e.apply();
					MyBackupAgent.notifyDataChanged(this);
					self.updateIoPathSummary(this);
				}
			}
		} else if (requestCode == 13) {
			// Requests 13 and 14 come from the system folder picker. The URI is kept only when the
			// returned intent grants both read and write, because both flags are then passed to
			// takePersistableUriPermission so access survives restarts. A grant lacking either
			// flag shows a write-failure message and stores nothing.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				int flags = data.getFlags();
				if (uri != null) {
					int flagNeeded = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
					if ((flags & flagNeeded) == flagNeeded) {
						getContentResolver().takePersistableUriPermission(uri, flagNeeded);
						String path = uri.toString();
						PrefStore prefs = AppPrefs.getInstance();
						PrefsEditor e = new PrefsEditor(prefs);
						e.putString("io_path", path);
						e.apply();
						MyBackupAgent.notifyDataChanged(this);
						self.updateIoPathSummary(this);
					} else {
						MessageDialogFragment.showMessage(this, null, getString(R.string.nio_failed_to_write, uri.toString()));
					}
				}
			}
		} else if (requestCode == 12) {
			if (resultCode == 1 && data != null) {
				String path = data.getStringExtra("selected_dir");
				if (!TextUtils.isEmpty(path)) {
					PrefStore prefs = AppPrefs.getInstance();
					PrefsEditor e = new PrefsEditor(prefs);
					e.putString("backup_restore_path", path);
					e.apply();
					MyBackupAgent.notifyDataChanged(this);
					self.updateBackupPathSummary(this);
				}
			}
		} else if (requestCode == 14) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				int flags = data.getFlags();
				if (uri != null) {
					int flagNeeded = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
					if ((flags & flagNeeded) == flagNeeded) {
						getContentResolver().takePersistableUriPermission(uri, flagNeeded);
						String path = uri.toString();
						PrefStore prefs = AppPrefs.getInstance();
						PrefsEditor e = new PrefsEditor(prefs);
						e.putString("backup_restore_path", path);
						e.apply();
						MyBackupAgent.notifyDataChanged(this);
						self.updateBackupPathSummary(this);
					} else {
						MessageDialogFragment.showMessage(this, null, getString(R.string.nio_failed_to_write, uri.toString()));
					}
				}
			}
		} else if (requestCode == 23) {
			if (data == null) {
				return;
			}
			// Requests 23, 25 and 26 return from RuntimePermissionsWnd. The bit in its flags extra
			// (1, 2 or 4) must match the feature that asked. For example, if request 26 comes back
			// with flags 4 and RESULT_OK, the high usage reminder is enabled; any other result
			// code disables it.
			if ((data.getIntExtra(RuntimePermissionsWnd.permissionFlagsExtra, 0) & 1) == 1) {
				AppPrefs.setAutoEmailEnabled(this, self, resultCode == RESULT_OK);
			}
		} else if (requestCode == 25) {
			if (data == null) {
				return;
			}
			if ((data.getIntExtra(RuntimePermissionsWnd.permissionFlagsExtra, 0) & 2) == 2) {
				if (resultCode == RESULT_OK) {
					AppPrefs.applyAppTheme(this, self, true);
				}
			}
		} else if (requestCode == 24) {
			// Requests 24 and 21 reopen settings at section 8 or section 9 once storage permission
			// was granted. hasStorageFlag receives the intent even when it is null.
			if (RuntimePermissionsWnd.hasStorageFlag(data) && resultCode == Activity.RESULT_OK) {
				openSection8(this);
			}
		} else if (requestCode == 26) {
			if (data == null) {
				return;
			}
			if ((data.getIntExtra(RuntimePermissionsWnd.permissionFlagsExtra, 0) & 4) == 4) {
				AppPrefs.setHighUsageReminderEnabled(this, self, resultCode == RESULT_OK);
			}
		} else if (requestCode == 21) {
			if (RuntimePermissionsWnd.hasStorageFlag(data) && resultCode == Activity.RESULT_OK) {
				openUsageSection(this);
			}
		} else if (requestCode == 20) {
			// Request 20 applies only when an intent came back. RESULT_OK enables auto export, and
			// any other code disables it.
			if (data != null) {
				AppPrefs.setAutoExportEnabled(this, self, resultCode == RESULT_OK);
			}
		} else if (requestCode == 27) {
			// The sound picked for the high usage reminder: stored once its row's change listener
			// (which shows the sound's title) takes it; a cancelled picker keeps the old one.
			String sound = new PickerContract().parseResult(resultCode, data);
			Preference pref = self == null ? null : self.getPrefFragment().findPreference("high_usage_noty_sound");
			if (sound != null && pref != null && pref.callChangeListener(sound)) {
				PrefsEditor e = new PrefsEditor(AppPrefs.getInstance());
				e.putString("high_usage_noty_sound", sound);
				e.apply();
				MyBackupAgent.notifyDataChanged(this);
			}
		} else if (requestCode == 22) {
			// Request 22 returns from the system notification access screen, which gives no usable
			// result code. Access is therefore checked again. The check is stored as "noty_log",
			// and the switch is updated only when it differs from the check, so the change
			// listener does not fire needlessly.
			boolean granted = false;
			granted = FlagResolver.isNotificationListenerEnabled(this);
			Diagnostics2.logEvent(this, "noty access permission " + (granted ? "granted" : "denied"));
			setBooleanPref("noty_log", granted);
			if (self != null) {
				PrefFragment frg = self.getPrefFragment();
				TwoStatePreference pref = (TwoStatePreference) frg.findPreference("noty_log");
				if (pref != null && (pref.isChecked() != granted)) {
					pref.setChecked(granted);
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the views below are looked up by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref_wnd);
		// An InsetsHolder is added only if the list does not already hold one.
		if (ShowTransparentNavigationBar(requireView(R.id.toolbar_container), null)) {
			// The ad container gets extra bottom space for the transparent navigation bar. The
			// holder wrapping it is added at most once, even if onCreate runs again on the same
			// list.
			View adContainer = requireView(R.id.ad_container);
			ExtraSpace adHolder = new ExtraSpace(adContainer, 3, false);
			Iterator iterator = m_oAddExtraSpaces.iterator();
			InsetsHolder adSpacer = null;
			while (iterator.hasNext()) {
				InsetsItem ppdSpacer = (InsetsItem) iterator.next();
				if (ppdSpacer instanceof InsetsHolder) {
					adSpacer = (InsetsHolder)ppdSpacer;
					break ;
				}
			}
			if (adSpacer == null) {
				m_oAddExtraSpaces.add(new InsetsHolder(adHolder));
			}
		}
		SetSupportActionBar(R.id.toolbar_top);
		final ComponentName cr = IntentCompat.getParcelableExtra(
				getIntent(), EXTRA_COMPONENT_NAME, ComponentName.class);
		// Missing defaults for the e-mail subject and the theme are written through one editor and
		// applied once. When both keys already exist, no editor is created.
		final PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor e = null;
		if (!prefs.contains("auto_email_subject")) {
			e = new PrefsEditor(prefs);
			e.putString("auto_email_subject", "[App Usage]");
		}
		if (!prefs.contains("app_theme")) {
			if (e == null) {
				e = new PrefsEditor(prefs);
			}
			// Theme 3 is the default from Android 10 on and 0 before it, which matches
			// getAppTheme.
			int defThem = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 3 : 0;
			e.putString("app_theme", Integer.toString(defThem));
		}
		if (e != null) {
			e.apply();
		}

		// Ad registration happens only when settings were opened from another screen through
		// createPrefIntent. onDestroy unregisters unconditionally.
		if (cr != null && !PrefWnd.class.getName().equals(cr.getClassName())) {
			AdHolder.getInstance().register(this);
		}

		/* Display the fragment as the main content. */
		PrefWndPresenter self = prefController;
		PrefFragment frg = self.getPrefFragment();
		FragmentActivity act = self.host;
		FragmentManager fragmentManager = act.getSupportFragmentManager();
		// The fragment is added only when the container is empty. After recreation the restored
		// fragment is kept rather than stacked under a new one. commitAllowingStateLoss avoids an
		// exception if state was already saved.
		if (fragmentManager.findFragmentById(R.id.container) == null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.container, frg, null);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		final AppPrefs self = prefController;
		final int id = self.pageHash;
		// pick the help topic for the current screen
		int helpIndex = 0;
		// The page hash of the page on screen picks the help topic passed to AboutWnd. Two hashes
		// share topic 12, and a page matching none of the values gets topic 0.
		if (id == -1118623518) {
			helpIndex = 30;
		} else if (id == -1496693205) {
			helpIndex = 21;
		} else if (id == 1313247865) {
			helpIndex = 22;
		} else if (id == 1531447619 || id == -1566353712) {
			helpIndex = 12;
		} else if (id == -537801395) {
			helpIndex = 20;
		}
		// Order 999 places the help item after items with lower order. Tapping it launches the
		// intent stored on the item, in a new task.
		final MenuItem mi = menu.add(Menu.NONE, R.id.menu_help, 999, R.string.bl_help);
		Intent intent = AboutWnd.buildIntent(self.getActivity(), helpIndex);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mi.setIntent(intent);
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		// Unregisters from the shared ad holder registered in onCreate.
		AdHolder.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();

		// The ad request and deferred posting run only on the first resume of this activity, not
		// on each return to it.
		if (GetResumeFragmentsCalledCount() == 1) {
			showAd("/Ad/Settings");
			AdHolder.postDeferred(this);
		}
	}

	/**
	 * Screen name for this settings window.
	 */
	public final String getScreenName() {
		return "/Settings";
	}

	@Override
	public final void onEntryChanged(int hourOfDay, int minute, String tag) {
		final AppPrefs self = prefController;
		PrefStore prefs;
		PrefsEditor e;
		// Handles time picked in the three usage-limit dialogs, matched by tag. Unknown tags are
		// ignored.
		if ("tag_high_app_usage_time_dlg".equals(tag)) {
			prefs = AppPrefs.getInstance();
			e = new PrefsEditor(prefs);
			// The app and category limits are stored in minutes. For example, 1 h 30 m gives 90,
			// which getHighUsageTimeMillis turns into 90 × 60000 = 5,400,000 ms.
			// PrefsEditor.putInt takes the value before the key.
			e.putInt(hourOfDay * 60 + minute, "high_usage_time");
			e.apply();
			MyBackupAgent.notifyDataChanged(this);
			self.updateHighUsageTimeSummary(this);
		} else if ("tag_high_cat_usage_time_dlg".equals(tag)) {
			prefs = AppPrefs.getInstance();
			e = new PrefsEditor(prefs);
			e.putInt(hourOfDay * 60 + minute, "high_cat_usage_time");
			e.apply();
			MyBackupAgent.notifyDataChanged(this);
			self.updateHighCatUsageTimeSummary(this);
		} else if ("tag_high_total_usage_time_dlg".equals(tag)) {
			prefs = AppPrefs.getInstance();
			e = new PrefsEditor(prefs);
			// The total limit is stored in seconds instead: 1 h 30 m gives 3600 + 1800 = 5400,
			// which getHighTotalUsageTimeMillis multiplies by 1000. Since the limit feeds the
			// scheduled reminder and the usage widget, both are refreshed here.
			e.putInt(hourOfDay * 3600 + minute * 60, "high_total_usage_time");
			e.apply();
			NotificationPosterKt.scheduleReminder(this, isTodayUsageReminderEnabled());
			WidgetUsageProvider.refresh(this);
			MyBackupAgent.notifyDataChanged(this);
			self.updateHighTotalUsageSummary(this);
		}
	}

	@Override
	public final void onEntryRemoved(int id, int type) {}

	@Override
	public final void onPackageSelected(String tag) {
		// Positive answers from tagged dialogs. Tags not listed here do nothing.
		switch (tag) {
			case "show_purchase_dlg":
				LicWnd.launch(this);
				break;
			case "uncheck_today_usage":
				MessageDialogFragment.showMessage(this, null, getString(R.string.no_foreground_noty));
				break;
			case "no_usage_permission_dlg":
				UsageAccessHelper.openUsageAccessSettings(65029, this);
				break;
			// Choosing to change the PIN starts PIN setup. Its result arrives in
			// onActivityResultFragments as request 15.
			case "tag_high_usage_pin_dlg": {
				startActivityForResult(SetupPinWnd.createIntent(this, 0), 15);
				break;
			}
			case "tag_adb_grant_permission_dlg":
				AboutWnd.show(this, 31, -1);
				break;
		}
	}

	@Override
	public final void onPackageDeselected(String tag) {
		// Declining the usage access dialog turns usage tracking off and records the change as
		// made by the user.
		switch (tag) {
			case "no_usage_permission_dlg":
				setAppUsageEnabled(this, false, true);
				break;
		}
	}

	public final void onOptionChanged(boolean isThemeUpdated) {

	}

	/**
	 * Stores the tracking switch and then tells the background side. Turning it on starts the
	 * background service. Turning it off broadcasts to BgRecv with extra "s" set to 2. Event log
	 * entries record the time of the switch.
	 */
	public static void setAppUsageEnabled(Context ctx, boolean isEnabled, boolean userChanged) {
		setBooleanPref("app_usage_v2", isEnabled);
		long now = System.currentTimeMillis();
		if (isEnabled) {
			BgRecv.startBgService(ctx, false);
			EventLogHelper.logEvent(3, now, ctx);
		} else {
			Intent stopper = new Intent(ctx, BgRecv.class);
			stopper.setAction("com.lorsaza.gphone.uninstaller.ActionStartBgSrvc");
			stopper.putExtra("s", 2);
			UsageReportHelper.sendBroadcastSafely(ctx, stopper);
			// Tracking is turned off only from on (some callers store the preference first), so
			// the screen-on check alone decides.
			if (UsageDb.isScreenOn(ctx)) {
				EventLogHelper.logEvent(9, now, ctx);
			}
			EventLogHelper.logEvent(4, now, ctx);
		}
		// Other screens listen on EventBus2 and on the broadcast that follows. setPackage limits
		// that broadcast to receivers in this app's own package.
		EventBus2.INSTANCE.post(ActivityTokenHelper.KIND_7);

		Context appCtx = CoroutineUtils.getApp();
		Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionTrackUsageOptionChanged");
		intent.setPackage(appCtx.getPackageName());
		UsageReportHelper.sendBroadcastSafely(appCtx, intent);

		Diagnostics2.logEvent(ctx, "app usage " + (isEnabled ? "enabled" : "disabled")
				+ (userChanged ? ", manually" : ""));
	}

	/**
	 * Master switch for usage tracking. It defaults to on, and several getters below return false
	 * whenever it is off.
	 */
	public static boolean isAppUsageV2Enabled() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("app_usage_v2", true);
	}

	/**
	 * Always false on devices without the location feature, whatever is stored.
	 */
	public static boolean isLocationLogEnabled(@NonNull Context ctx) {
		if (!ctx.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
			return false;
		}
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("loc_log", false);
	}
	public static boolean isAppUsageTimelineEnabled() {
		return AppPrefs.getInstance().getBoolean("app_usage_timeline", true);
	}

	public static boolean isNotyUsageTimelineEnabled() {
		return AppPrefs.getInstance().getBoolean("noty_usage_timeline", false);
	}

	public static boolean isNotyLogEnabled() {
		// Notification logging counts as enabled only while usage tracking is on.
		if (!isAppUsageV2Enabled()) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("noty_log", false);
	}
	public static boolean isScrUsageTimelineEnabled() {
		return AppPrefs.getInstance().getBoolean("scr_usage_timeline", true);
	}

	public static int getAppUseCount() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("app_use_count", 0);
	}

	public static int getColumnWidth() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("col_w", 0);
	}

	public static void setColumnWidth(Context ctx, int width) {
		PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor e = new PrefsEditor(prefs);
		e.putInt(width, "col_w");
		e.apply();
		MyBackupAgent.notifyDataChanged(ctx);
	}

	/**
	 * The default set holds only "2". A stored set that is null or empty also falls back to it, so
	 * callers never receive an empty set.
	 */
	public static Set getAutoExportTypes() {
		Set sd = new MutableScatterSet<String>().asMutableSet();
		sd.add(Integer.toString(2));
		PrefStore prefs = AppPrefs.getInstance();
		Set values = prefs.getStringSet("auto_export_types", sd);
		if ((values == null) || values.isEmpty()) {
			values = sd;
		}
		return values;
	}

	/**
	 * Sums the stored types into a bit mask by OR-ing their integer values. For example, {"1","2"}
	 * gives 1 | 2 = 3. Entries that are not numbers are skipped.
	 */
	public static int getAutoExportTypeFlags() {
		Set types = getAutoExportTypes();
		if (types.isEmpty()) {
			return 0;
		}
		int flags = 0;
		Iterator<String> itr = types.iterator();
		while (itr.hasNext()) {
			String type = itr.next();
			try {
				int tp = Integer.parseInt(type);
				flags |= tp;
			} catch (Exception ignored) {}
		}
		return flags;
	}

	public static boolean isAutoExportEnabled() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("auto_export_enable", false);
	}
	/**
	 * Gate shared by the bubble, quote and per-kind reminder getters. Tracking must be on,
	 * AppUtils3.needsUsageAccessPrompt must return true, and the stored switch must be set.
	 */
	public static boolean isHighUsageReminderEnabled(Context ctx) {
		if (!isAppUsageV2Enabled()) return false;
		if (!AppUtils3.needsUsageAccessPrompt(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_usage_reminder", false);
	}

	public static boolean isHighAppUsageEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_app_usage_enable", false);
	}

	public static boolean isHighCatUsageEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_cat_usage_enable", false);
	}

	/**
	 * Phone check threshold. It defaults to 30 when unset.
	 */
	public static int getHighPhoneCheckCount() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("high_phone_check_count", 30);
	}

	public static boolean isHighTotalUsageEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_total_usage_enable", true);
	}

	public static boolean isHighPhoneCheckEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_phone_check_enable", true);
	}

	public static boolean isDailyUsageReminderEnabled() {
		if (!isAppUsageV2Enabled()) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("daily_usage_reminder", true);
	}

	public static boolean isAutoBackupEnabled() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("auto_backup_enable", false);
	}

	/**
	 * Stored in minutes and returned in milliseconds. The default of 5 gives 300,000 ms.
	 */
	public static long getHighUsageTimeMillis() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("high_usage_time", 5) * 60000L;
	}

	public static long getHighCatUsageTimeMillis() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("high_cat_usage_time", 5) * 60000L;
	}

	/**
	 * Stored in seconds, unlike the minute-based limits. The default of 3600 gives 3,600,000 ms,
	 * one hour.
	 */
	public static long getHighTotalUsageTimeMillis() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("high_total_usage_time", 3600) * 1000L;
	}

	public static long getHighlightUsageTimeMillis() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("highlight_usage_time_timeline", 5) * 60000L;
	}

	/**
	 * Snooze length for the reminder, in milliseconds. The default of 600000 is ten minutes.
	 */
	public static long getHighUsageDontRemindTime() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("high_usage_dont_remind_time", 600000L);
	}

	public static void setHighUsageDontRemindTime(HighUsageRemindWnd host, long time) {
		PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor e = new PrefsEditor(prefs);
		e.putLong(time, "high_usage_dont_remind_time");
		e.apply();
		MyBackupAgent.notifyDataChanged(host);
	}

	public static void addPrefListener(PrefChangeListener listener) {
		AppPrefs.getInstance().registerListener(listener);
	}

	public static void removePrefListener(PrefChangeListener listener) {
		AppPrefs.getInstance().unregisterListener(listener);
	}

	public static boolean isAndroid10OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	/**
	 * Base folder for exports and backups. From Android 10 it is the app-specific external folder,
	 * falling back to internal files when external storage is unavailable. Before Android 10 it is
	 * "AppUsage" under the external storage root, with "/sdcard" used if that lookup fails or
	 * returns null.
	 */
	public static File getAppUsageDir(Context ctx) {
		if (isAndroid10OrLater()) {
			File dir = ctx.getExternalFilesDir(null);
			return (dir == null) ? ctx.getFilesDir() : dir;
		}
		File def = null;
		try {
			def = Environment.getExternalStorageDirectory();
		} catch (Throwable ignored) {}
		if (def == null) {
			def = new File("/sdcard");
		}
		return new File(def, "AppUsage");
	}

	/**
	 * Returns the export location in the form the running Android version can use: a content URI
	 * string from Android 10 on, an absolute file path before it. A stored value of the wrong form
	 * is logged and ignored for this call only, not erased.
	 */
	public static @NonNull String getIoPath(@NonNull Context ctx) {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("io_path", null);
		if (!TextUtils.isEmpty(val)) {
			if (isAndroid10OrLater()) {
				if (val.startsWith(File.separator)) {
					Diagnostics2.logEvent(ctx, "reset export folder as it is not a uri path, ".concat(val));
					val = null;
				}
			} else if (!val.startsWith(File.separator)) {
				Diagnostics2.logEvent(ctx, "reset export folder as it is not a local file path, ".concat(val));
				val = null;
			}
		}
		// The fallback is "<base>/export". The folder is created only where the app may write
		// there: always from Android 10, and before it only with storage permission.
		if (TextUtils.isEmpty(val)) {
			File def = getAppUsageDir(ctx);
			def = new File(def, "export");
			if (isAndroid10OrLater()
					|| RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
				// create dirs for app
				def.mkdirs();
			}
			val = def.getAbsolutePath();
		}
		return val;
	}

	public static DocumentInfo getExportStorage(Context ctx) {
		String path = getIoPath(ctx);
		return DocumentNode.fromPath(ctx, path);
	}

	/**
	 * These counters are synchronized on the PrefWnd class, so a read cannot run while another
	 * thread is setting one of them.
	 */
	public static synchronized long getAutoExportLastSent() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("auto_export_last_sent", 0L);
	}

	public static synchronized void setAutoExportLastSent(long time) {
		PrefStore prefs = AppPrefs.getInstance();
		PrefsEditor e = new PrefsEditor(prefs);
		e.putLong(time, "auto_export_last_sent");
		e.apply();
	}

	/**
	 * Keeps 31 if the stored text cannot be parsed.
	 */
	public static synchronized int getAutoExportMax() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("auto_export_max", Integer.toString(31));
		int ret = 31;
		try {
			ret = Integer.parseInt(val);
		} catch (Exception ignored) {}
		return ret;
	}

	public static synchronized long getAutoBackupLastSent() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("auto_backup_last_sent", 0L);
	}

	public static synchronized long getAutoEmailLastSent() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("auto_email_last_sent", 0L);
	}

	public static synchronized long getAutoEmailLastSentActivity() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("auto_email_last_sent_activity", 0L);
	}

	public static synchronized long getAutoEmailLastSentWeekly() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getLong("auto_email_last_sent_weekly", 0L);
	}

	/**
	 * The latest of the three auto e-mail timestamps. It is 0 when none was ever sent.
	 */
	public static synchronized long getLastSentMax() {
		long ret = getAutoEmailLastSent();
		ret = Math.max(ret, getAutoEmailLastSentActivity());
		ret = Math.max(ret, getAutoEmailLastSentWeekly());
		return ret;
	}

	public static int getAppListUsageDuration() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getInt("app_list_usage_duration", 30);
	}

	/**
	 * Turns the usage duration in days into a start/end pair. The day count is capped at 366. The
	 * start is now minus the days; for example, 30 days gives now − 2,592,000,000 ms. A duration
	 * of 0 makes the start Long.MIN_VALUE. The end here is 0, so it is returned as Long.MIN_VALUE.
	 */
	public static long[] getUsageTimeRange(Context ctx) {
		int days = getAppUsageDuration(ctx);
		days = Math.min(days, 366);
		long now = System.currentTimeMillis();
		long begin = days * DateUtils.DAY_IN_MILLIS;
		begin = -begin;
		long end = 0L;
		long[] range = new long[2];
		// 0 means unbounded, a negative value is relative to now
		range[0] = begin;
		if (begin == 0) {
			range[0] = Long.MIN_VALUE;
		} else if (begin < 0) {
			range[0] = begin + now;
		}
		range[1] = end;
		if (end == 0) {
			range[1] = Long.MIN_VALUE;
			return range;
		}
		if (end <= 0) {
			range[1] = now;
		}
		return range;
	}

	/**
	 * Durations over 92 days apply only when no license is needed or the premium flag is set. For
	 * example, a stored "365" on an unlicensed install yields 92.
	 */
	public static int getAppUsageDuration(Context ctx) {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("app_usage_duration", Integer.toString(30));
		int duration = Integer.parseInt(val);
		if (duration > 92) {
			AdGate gate = AdGate.instance;
			if (gate.needsLicense(ctx) && !gate.premiumFlag.get()) {
				return 92;
			}
		}
		return duration;
	}

	/** A test e-mail is pending for the auto e-mail page; the page clears it when it opens. */
	public static volatile boolean testPending;

	/**
	 * Reads the volatile flag above.
	 */
	public static boolean isTestPending() {
		return testPending;
	}

	public static boolean isAutoEmailEnabled() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("auto_email_enable", false);
	}

	/**
	 * Same version-dependent form check and folder creation as getIoPath, with "backup" as the
	 * default subfolder.
	 */
	@NonNull
	public static String getBackupRestorePath(@NonNull Context ctx) {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("backup_restore_path", null);
		if (!TextUtils.isEmpty(val)) {
			if (isAndroid10OrLater()) {
				if (val.startsWith(File.separator)) {
					Diagnostics2.logEvent(ctx, "reset backup folder as it is not a uri path, "
							.concat(val));
					val = null;
				}
			} else if (!val.startsWith(File.separator)) {
				Diagnostics2.logEvent(ctx, "reset backup folder as it is not a local file path, "
						.concat(val));
				val = null;
			}
		}
		if (TextUtils.isEmpty(val)) {
			// When no backup folder was ever stored but an export folder was, backups go to the
			// export folder. A stored backup value that fails the form check skips this fallback
			// and uses "<base>/backup".
			if (!prefs.contains("backup_restore_path")
					&& prefs.contains("io_path")) {
				// no backup folder set yet: use the export folder
				return getIoPath(ctx);
			}
			File def = getAppUsageDir(ctx);
			def = new File(def, "backup");
			if (isAndroid10OrLater()
					|| RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
				// create dirs for app
				def.mkdirs();
			}
			val = def.getAbsolutePath();
		}
		return val;
	}

	public static DocumentInfo getBackupStorage(Context ctx) {
		String path = getBackupRestorePath(ctx);
		return DocumentNode.fromPath(ctx, path);
	}

	/**
	 * False wherever dynamic colors are unsupported. Otherwise the switch defaults to on.
	 */
	public static boolean isSysColorsEnabled() {
		if (!ThemeUtils.isDynamicColorSupported()) {
			return false;
		}
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("sys_colors", true);
	}

	/**
	 * "always" maps to 1. Anything else, including the default "overuse", maps to 0.
	 */
	public static int getBubbleShowWhen() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("bubble_show_when", "overuse");
		if ("always".equals(val)) {
			return 1;
		}
		return 0;
	}

	/**
	 * The stored switch alone is not enough: the device must also test as rooted.
	 */
	public static boolean isRootAccessEnabled() {
		PrefStore prefs = AppPrefs.getInstance();
		boolean val = prefs.getBoolean("root_access", false);
		if (val) {
			val = DeviceUtils.isRootedDevice();
		}
		return val;
	}

	/**
	 * Runs of whitespace are collapsed. A built-in sample address is treated as no recipient, so
	 * null is returned.
	 */
	public static String getAutoEmailTo() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("auto_email_to", null);
		if (val != null) {
			val = DateSizeUtils.collapseWhitespace(val);
			if ("example@gmail.com".equals(val)) {
				val = null;
			}
		}
		return val;
	}

	/**
	 * An empty subject, or one with leading or trailing spaces, is not trimmed. It is reset to
	 * "[App Usage]" in the store, so " Report" becomes "[App Usage]".
	 */
	public static String getAutoEmailSubject() {
		PrefStore prefs = AppPrefs.getInstance();
		String subject = prefs.getString("auto_email_subject", "[App Usage]");
		String tmp = (subject == null) ? null : subject.trim();
		if (TextUtils.isEmpty(subject) || !subject.equals(tmp)) {
			final PrefsEditor e = new PrefsEditor(prefs);
			e.putString("auto_email_subject", "[App Usage]");
			e.apply();
			subject = "[App Usage]";
		}
		return subject;
	}

	/**
	 * Builds an e-mail subject: the subject prefix, a short date, then a title. Envelope 7 selects
	 * the weekly title. Every other value selects the daily title, either the activity form or the
	 * summary form depending on clock.
	 */
	public static String buildUsageSummary(int envelope, long time,
	                                          @NonNull Context ctx, boolean clock) {
		if (envelope == 7) {
			return getAutoEmailSubject() + " " + DateFormats.getShortDateFormat().format(time)
					+ " " + ctx.getString(R.string.pref_weekly_usage_summary_title);
		}
		return getAutoEmailSubject() + " " + DateFormats.getShortDateFormat().format(time)
				+ " " + ctx.getString(clock ? R.string.daily_activity : R.string.pref_daily_usage_summary_title);
	}

	/**
	 * Keeps 3 if the stored text cannot be parsed.
	 */
	public static synchronized int getAutoBackupMax() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("auto_backup_max", Integer.toString(3));
		int ret = 3;
		try {
			ret = Integer.parseInt(val);
		} catch (Exception ignored) {}
		return ret;
	}

	/**
	 * Any failure, not only a bad number, leaves the week start at 0.
	 */
	public static int getWeekStart() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("week_start", Integer.toString(0));
		int ret = 0;
		try {
			ret = Integer.parseInt(val);
		} catch (Throwable ignored) {}
		return ret;
	}

	/**
	 * Unparsable text falls back to the version default (3 from Android 10, 0 before). So does a
	 * theme the running version cannot use.
	 */
	public static int getAppTheme() {
		int defTheme = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 3 : 0;
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("app_theme", Integer.toString(defTheme));
		int theme;
		try {
			theme = Integer.parseInt(val);
		} catch (Throwable ignored) {
			theme = defTheme;
		}
		// theme 3 needs Android 10, theme 2 is replaced from Android 10 on
		if (theme == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			theme = defTheme;
		}
		if (theme == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			theme = defTheme;
		}
		return theme;
	}

	/**
	 * Maps the stored start screen name to a screen index. "usage" and "activity" share index 1.
	 * Any name not listed, for example a removed one, gets 8.
	 */
	public static int getDefaultWnd() {
		PrefStore prefs = AppPrefs.getInstance();
		String wnd = prefs.getString("default_wnd", "dashboard");
		if ("usage".equals(wnd) || "activity".equals(wnd)) {
			return 1;
		}
		if ("mode".equals(wnd)) {
			return 2;
		}
		if ("category".equals(wnd)) {
			return 3;
		}
		if ("install".equals(wnd)) {
			return 5;
		}
		if ("checky".equals(wnd)) {
			return 4;
		}
		if ("noty".equals(wnd)) {
			return 6;
		}
		if ("battery".equals(wnd)) {
			return 7;
		}
		if ("dashboard".equals(wnd)) {
			return 0;
		}
		return 8;
	}

	/**
	 * For the first two uses (count ≤ 2), the current version code is recorded, notification 100
	 * is cancelled, and the method reports not outdated. Later calls compare the recorded code
	 * with the current one. A missing record counts as 100.
	 */
	public static boolean isVersionOutdated(Context ctx) {
		int cnt = getAppUseCount();
		if (cnt <= 2) {
			PrefStore prefs = AppPrefs.getInstance();
			PrefsEditor e = new PrefsEditor(prefs);
			e.putInt(CoroutineUtils.getApp().versionCode, "last_ver");
			e.apply();
			NotificationPosterKt.cancelNotification(ctx, 100);
			return false;
		}
		PrefStore prefs = AppPrefs.getInstance();

		int minVer = prefs.getInt("last_ver", 100);
		return minVer < CoroutineUtils.getApp().versionCode;
	}

	/**
	 * Reads the filter as a JSON array of integers; non-numeric items become 0 through optInt.
	 * Invalid JSON, or an array with no items, yields the default list [1, 2, 3].
	 */
	public static ArrayList getIlFilterTypes() {
		PrefStore prefs = AppPrefs.getInstance();
		ArrayList<Integer> types = new ArrayList<>();
		String val = prefs.getString("il_filter_t", null);
		if (val != null) {
			try {
				JSONArray array = new JSONArray(val);
				int count = array.length();
				for (int i = 0; i < count; i++) {
					types.add(array.optInt(i));
				}
			} catch (JSONException ignored) {}
		}
		if (types.isEmpty()) {
			ArrayList<Integer> defTypes = new ArrayList<>();
			defTypes.add(1);
			defTypes.add(2);
			defTypes.add(3);
			types.addAll(defTypes);
		}
		return types;
	}

	public static boolean isBubbleEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("bubble_enable", false);
	}

	/**
	 * Fixed bubbles need Android 11, checked before the reminder gate.
	 */
	public static boolean isFixedBubbleEnabled(Context ctx) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false;
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("fixed_bubble_enable", false);
	}

	public static boolean isBubbleOrFixedEnabled(Context ctx) {
		return isBubbleEnabled(ctx) || isFixedBubbleEnabled(ctx);
	}

	/**
	 * Moves the old boolean setting to the flag form once. Once the flag key exists it is returned
	 * directly.
	 */
	public static int getBubbleShowFlag(AppBase a) {
		PrefStore prefs = AppPrefs.getInstance();
		if (prefs.contains("bubble_show_flag")) {
			return prefs.getInt("bubble_show_flag", 0);
		}
		int ret = 0;
		// A true or missing old value becomes flag 0, and false becomes 2.
		boolean bTime = prefs.getBoolean("bubble_time_or_count", true);
		if (!bTime) {
			ret = 2;
		}
		PrefsEditor e = new PrefsEditor(prefs);
		// The old key is removed through whichever backing the editor uses: a SharedPreferences
		// editor, or else a ContentValues entry set to null while holding the store's lock.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) e.store;
		if (editor != null) {
			editor.remove("bubble_time_or_count");
		} else {
			synchronized (prefs) {
				((ContentValues) e.output).putNull("bubble_time_or_count");
			}
		}
		// The old key's removal and the new flag are applied together. The backup agent is then
		// notified.
		e.putInt(ret, "bubble_show_flag");
		e.apply();
		MyBackupAgent.notifyDataChanged(a);
		return ret;
	}

	/**
	 * An empty stored value means no custom sound, so null is returned. The same holds for the two
	 * other sound getters below.
	 */
	public static Uri getDailyUsageNotySound() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("daily_usage_noty_sound", "");
		Uri u = null;
		if (!TextUtils.isEmpty(val)) {
			try {
				u = Uri.parse(val);
			} catch (Exception ignored) {}
		}
		return u;
	}

	public static boolean isMuaNotyEnabled() {
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("mua_noty", false);
	}
	/**
	 * Values other than "white" or "transparent" fall back to "white".
	 */
	public static String getMuaNotyIconTheme() {
		PrefStore prefs = AppPrefs.getInstance();
		String ret = prefs.getString("mua_noty_icon_theme", "white");
		if (!"white".equals(ret) && !"transparent".equals(ret)) {
			ret = "white";
		}
		return ret;
	}

	/**
	 * "high" maps to 0, "low" to 1, anything else to 2. The two other priority getters use the
	 * same mapping with their own defaults.
	 */
	public static int getMuaNotyPriority() {
		PrefStore prefs = AppPrefs.getInstance();
		String priority = prefs.getString("mua_noty_priority", "high");
		if ("high".equals(priority)) {
			return 0;
		}
		if ("low".equals(priority)) {
			return 1;
		}
		return 2;
	}

	public static boolean isTodayUsageReminderEnabled() {
		if (!isMuaNotyEnabled()) return true;
		if (!isAppUsageV2Enabled()) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("today_usage_reminder", true);
	}

	/**
	 * Always false on devices without a vibrator.
	 */
	public static boolean isHighUsageNotyVibrate(Context ctx) {
		if (!DateSizeUtils.hasVibrator(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_usage_noty_vibrate", false);
	}

	/**
	 * Defaults to "low", so 1, unlike the two other priority getters that default to "high".
	 */
	public static int getTodayUsageNotyPriority() {
		PrefStore prefs = AppPrefs.getInstance();
		String priority = prefs.getString("today_usage_noty_priority", "low");
		if ("high".equals(priority)) {
			return 0;
		}
		if ("low".equals(priority)) {
			return 1;
		}
		return 2;
	}

	public static Uri getNotyRingtone() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("noty_ringtone", "");
		Uri u = null;
		if (!TextUtils.isEmpty(val)) {
			try {
				u = Uri.parse(val);
			} catch (Exception ignored) {}
		}
		return u;
	}

	public static int getLaaNotyPriority() {
		PrefStore prefs = AppPrefs.getInstance();
		String priority = prefs.getString("laa_noty_priority", "high");
		if ("high".equals(priority)) {
			return 0;
		}
		if ("low".equals(priority)) {
			return 1;
		}
		return 2;
	}

	public static boolean isHighUsageQuoteEnabled(Context ctx) {
		if (!isHighUsageReminderEnabled(ctx)) return false;
		PrefStore prefs = AppPrefs.getInstance();
		return prefs.getBoolean("high_usage_quote_enable", false);
	}

	public static Uri getHighUsageNotySound() {
		PrefStore prefs = AppPrefs.getInstance();
		String val = prefs.getString("high_usage_noty_sound", "");
		Uri u = null;
		if (!TextUtils.isEmpty(val)) {
			try {
				u = Uri.parse(val);
			} catch (Exception ignored) {}
		}
		return u;
	}

	/**
	 * Only "on" counts. The default "unlock" and any other value give false.
	 */
	public static boolean isCheckyOnScreenOn() {
		PrefStore prefs = AppPrefs.getInstance();
		String type = prefs.getString("checky_when_screen_on", "unlock");
		return "on".equals(type);
	}

	/**
	 * "noty" maps to 1, "popup" to 2. The default "dlg" and unknown values map to 0.
	 */
	public static int getHighUsageNotyType() {
		PrefStore prefs = AppPrefs.getInstance();
		String type = prefs.getString("high_usage_noty_type", "dlg");
		if ("noty".equals(type)) {
			return 1;
		} else if ("popup".equals(type)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Before Android 10 nothing opens without storage permission, and the call returns silently.
	 * From Android 10 section 9 always opens.
	 */
	public static void openUsageSection(Context ctx) {
		if (!isAndroid10OrLater()
				&& !RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
			return;
		}
		Intent intent = createPrefIntent(ctx);
		intent.putExtra(EXTRA_SECTION, 9);
		ctx.startActivity(intent);
	}
	/**
	 * Same permission rule as openUsageSection.
	 */
	public static void showUsageNotyAction(Context ctx) {
		if (!isAndroid10OrLater()
				&& !RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
			return;
		}
		// Section 9 opens only after the PIN unlock when settings are locked.
		DateSizeUtils.runWithUnlock(ctx, (Runnable) () -> {
			Intent intent = createPrefIntent(ctx);
			intent.putExtra(EXTRA_SECTION, 9);
			ctx.startActivity(intent);
		});
	}

    /**
     * Opens section 8 under the same permission rule.
     */
    public static void openSection8(Context ctx) {
		if (!isAndroid10OrLater()
				&& !RuntimePermissionsWnd.hasStoragePermissions(ctx)) {
			return;
		}
        Intent intent = createPrefIntent(ctx);
        intent.putExtra(EXTRA_SECTION, 8);
        ctx.startActivity(intent);
    }

	/**
	 * Does nothing for a missing or invalid window, or when the user already has premium through
	 * either check.
	 */
	public static void showPurchaseDialog(Activity act) {
		if (act == null || blBaseGgFrgWnd.IsWndInvalid(act)) return;
		AdGate gate = AdGate.instance;
		if (gate.isPremium(act) || gate.premiumFlag.get()) return;
		// A tagged confirm dialog is used only when the activity can receive the tag back. Its yes
		// answer then reaches onPackageSelected("show_purchase_dlg"). Other activities get a plain
		// dialog that launches LicWnd directly.
		if ((act instanceof FragmentActivity) && (act instanceof PackageSelectionListener)) {
			MessageDialogFragment.showConfirm((FragmentActivity) act, "show_purchase_dlg",
					act.getString(R.string.dlg_purchase_title),
					act.getString(R.string.dlg_purchase_msg),
					act.getString(R.string.bl_yes), act.getString(R.string.bl_no));
		} else {
			DialogBuilders.createDialogBuilder(act)
					.setTitle(R.string.dlg_purchase_title)
					.setMessage(R.string.dlg_purchase_msg)
					.setPositiveButton(act.getString(R.string.bl_yes), (dialog, which) -> LicWnd.launch(act))
					.setNegativeButton(act.getString(R.string.bl_no), null)
					.show();
		}
	}

	/**
	 * Records the caller's component in the intent. onCreate compares it with this class to decide
	 * whether to register for ads.
	 */
	public static Intent createPrefIntent(Context ctx) {
		Intent intent = new Intent(ctx, PrefWnd.class);
		ComponentName cr = new ComponentName(ctx, ctx.getClass());
		intent.putExtra(EXTRA_COMPONENT_NAME, cr);
		return intent;
	}
}
