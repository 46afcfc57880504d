/*
 * Backs the app's settings screen as a presenter for PrefWnd: static helpers read and write the
 * shared multi-process preference store, and three listener entry points drive the screen.
 * onPreferenceChange checks a proposed value (licence, e-mail syntax, a device permission) before
 * it is stored. onValue reacts after a setting has changed by requesting permissions, rescheduling
 * reminders, starting or stopping services and rewriting summaries. onPreferenceClick opens
 * editors, pickers, dialogs and system settings. Each update* method looks up one preference by
 * key in the hosting fragment's PreferenceManager and returns quietly when that key is not on the
 * current page. The static setters write the store first and then, given a presenter, bring its
 * on-screen switch into line, so they also work with a null presenter.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Pair;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.mua.icon.PickMUAIconThemeWnd;
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.BackupAppDataWnd;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;
import com.lorsaza.gphone.base.gab.PermissionMgr.ManageAppPermissionsWnd;
import com.lorsaza.gphone.uninstaller.Usage.DontTrack.UsageDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.noty.DontTrack.NotyDontTrackAppsWnd;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;
import com.lorsaza.gphone.uninstaller.io.ui.ImportExportCategoryCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Implements both androidx listeners so one instance can be registered on every preference; a key
 * it does not recognise gets false from both, which refuses a change or leaves a click unconsumed.
 */
public final class AppPrefs extends PrefWndPresenter implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, PrefChangeListener {

    /** PrefsAccess' handler under the name SettingCard.kt's PreferenceSwitch reads. */
    public static final com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler nativeHandler = PrefsAccess.nativeHandler;

    /** PrefsAccess.read under the name SettingCard.kt's PreferenceSwitch calls: the stored value of key, else val. */
    public static Object readValue(String key, Object val, kotlin.reflect.KClass clazz, kotlin.reflect.KType type) {
        return PrefsAccess.read(key, val, clazz, type);
    }

    /**
     * Compared in updateBackCallbackEnabled against two fixed values to pick which completeness
     * rule decides whether back is intercepted; any other value leaves the callback disabled.
     */
    public int checkState;
    /**
     * Set to true in onValue for every non-empty setting name that reaches its switch while an
     * activity is attached, whether or not a case handles that name.
     */
    public boolean backupPending;
    public android.content.BroadcastReceiver statsReceiver;
    /**
     * May be null; updateBackCallbackEnabled then returns without touching it.
     */
    public OnBackPressedCallback backCallback;

    public AppPrefs(PrefWnd mainContext) {
        super(mainContext);
    }

    public static PrefStore getPrefs() {
        Context context = BaseApplication.instance;
        // The name is the package name plus "_preferences", the file name PreferenceManager uses
        // for default shared preferences, so the preference widgets and these helpers share one
        // store. BaseApplication.instance must already be set, or getPackageName fails on null.
        return MultiProcessPreferencesManager.getPreferences(context, context.getPackageName() + "_preferences");
    }

    /**
     * The app's settings store, as the static getters of PrefWnd read it.
     */
    public static PrefStore getInstance() {
        return getPrefs();
    }

    /**
     * Reads a setting as the type of its default: Boolean, Integer, Long, Float, String, Set, or a
     * list of ints stored as a JSON array. A value stored under another type gives the default.
     */
    public static Object get(String key, Object defValue) {
        // The branch is picked from the runtime type of defValue, not from what is stored, so a
        // caller chooses the read type through the default it passes; a null default falls through
        // to the String branch.
        PrefStore store = getInstance();
        try {
            if (defValue instanceof Boolean) {
                return store.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Integer) {
                return store.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                return store.getLong(key, (Long) defValue);
            } else if (defValue instanceof Float) {
                // Floats are read from the underlying SharedPreferences directly; when the store
                // has none (sharedPreferences is null) the default is returned without a read.
                return store.sharedPreferences != null
                        ? store.sharedPreferences.getFloat(key, (Float) defValue) : defValue;
            } else if (defValue instanceof Set) {
                return store.getStringSet(key, (Set) defValue);
            } else if (defValue instanceof java.util.List) {
                // Lists are stored as one JSON array string; when nothing is stored, the caller's
                // default list object itself comes back.
                String json = store.getString(key, null);
                if (json == null) {
                    return defValue;
                }
                ArrayList<Integer> list = new ArrayList<>();
                org.json.JSONArray array = new org.json.JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    // optInt gives 0 for an element that is not a number, so a stored
                    // "[3,\"x\",5]" reads as [3, 0, 5] rather than failing.
                    list.add(array.optInt(i));
                }
                return list;
            }
            // Any other default is read as a String; a default of some other type fails this cast
            // and, through the catch below, is returned unchanged.
            return store.getString(key, (String) defValue);
        } catch (ClassCastException | org.json.JSONException e) {
            // A ClassCastException from the store or malformed JSON is not passed to callers: they
            // get their own default back.
            return defValue;
        }
    }

    /** The four-argument form Kotlin callers use (with the value's KClass and KType): the same read as get. */
    public static Object read(String key, Object defValue, kotlin.reflect.KClass<?> kclass, kotlin.reflect.KType type) {
        return get(key, defValue);
    }

    public static boolean contains(String key) {
        return getInstance().contains(key);
    }

    /**
     * Writes one setting (value first, then key, as PrefsEditor does); null removes it.
     */
    public static void put(Object value, String key) {
        // Each call builds its own PrefsEditor over the shared store and applies it at the end, so
        // one put writes exactly one key; separate put calls for related keys are applied one by
        // one.
        PrefStore store = getInstance();
        PrefsEditor editor = new PrefsEditor(store);
        // Boolean and String go through the (key, value) setters and Integer and Long through the
        // (value, key) setters, matching each PrefsEditor signature.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt((Integer) value, key);
        } else if (value instanceof Long) {
            editor.putLong((Long) value, key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Removal, and the types PrefsEditor has no setter for, go to the editor or the
            // provider buffer directly, under the store's lock as PrefsEditor does.
            SharedPreferences.Editor e = (SharedPreferences.Editor) editor.store;
            // The two branches cover both forms a PrefsEditor can take: a SharedPreferences.Editor
            // in editor.store, or, when that is null, a ContentValues buffer in editor.output.
            if (e != null) {
                if (value == null) {
                    e.remove(key);
                } else if (value instanceof Float) {
                    e.putFloat(key, (Float) value);
                } else if (value instanceof Set) {
                    e.putStringSet(key, (Set<String>) value);
                } else {
                    // Any other object type is stored as its toString(), so reading it back needs
                    // a String default in get.
                    e.putString(key, value.toString());
                }
            } else {
                synchronized (store) {
                    ContentValues values = (ContentValues) editor.output;
                    if (value == null) {
                        // In the buffered form a removal is a null value under the key rather than
                        // a remove call.
                        values.putNull(key);
                    } else if (value instanceof Float) {
                        values.put(key, (Float) value);
                    } else if (value instanceof Set) {
                        // A Set cannot be put into ContentValues as it is, so it is flattened by
                        // PrefsContentProvider.encodeSet first.
                        values.put(key, PrefsContentProvider.encodeSet((Set) value));
                    } else {
                        values.put(key, value.toString());
                    }
                }
            }
        }
        // Nothing reaches the store until apply(); an exception thrown before this point leaves
        // the store unchanged.
        editor.apply();
    }

    /**
     * A stored value changed while its page is shown (PresenterCallbackRegistry): the widget takes
     * the stored value, so switches, lists and text fields turned by a job or a dialog show it.
     */
    public final void onPreferenceChanged(Preference pref) {
        String key = pref.getKey();
        PrefStore prefs = getPrefs();
        // A key the store does not hold leaves the widget as it is, so a preference still on its
        // XML default is not overwritten with a fallback.
        if (key == null || !prefs.contains(key)) {
            return;
        }
        if (pref instanceof TwoStatePreference) {
            TwoStatePreference toggle = (TwoStatePreference) pref;
            // The widget's current state is the read fallback, so a read that finds nothing keeps
            // what is already shown; preference types other than these three are left alone.
            toggle.setChecked(prefs.getBoolean(key, toggle.isChecked()));
        } else if (pref instanceof androidx.preference.ListPreference) {
            androidx.preference.ListPreference list = (androidx.preference.ListPreference) pref;
            list.setValue(prefs.getString(key, list.getValue()));
        } else if (pref instanceof EditTextPreference) {
            EditTextPreference edit = (EditTextPreference) pref;
            edit.setText(prefs.getString(key, edit.getText()));
        }
    }

    /** Sets PrefWnd's pending-test flag (cleared when the auto e-mail page opens). */
    public final void setTestPending(boolean pending) {
        PrefWnd.testPending = pending;
    }

    @Override
    public final void onValue(String prefName) {
        // A null or empty name and a detached presenter (no activity) both end the call here
        // without side effects, before backupPending is set.
        if (TextUtils.isEmpty(prefName)) {
            return;
        }

        PrefWnd context = getActivity();
        if (context == null) {
            return;
        }
        // The back callback is re-evaluated before the switch, so changing an entry that completes
        // or empties a section takes effect on back handling at once.
        updateBackCallbackEnabled();

        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        backupPending = true;
        switch (prefName) {
            case "noty_daily_install":
                // Several switch cases only ask for the notification permission, each through a
                // different helper held by PrefWnd; the same pattern recurs for mua_noty,
                // laa_noty, high_usage_reminder and daily_usage_reminder.
                context.menuHelper.requestNotificationPermission(context);
                break;
            case "noty_app_install":
                context.pinHelper.requestNotificationPermission(context);
                break;
            case "app_usage_v2": {
                boolean appUsageV2Enabled = PrefWnd.isAppUsageV2Enabled();
                // The new value is passed to PrefWnd.setAppUsageEnabled before any permission
                // check, so tracking state follows the switch even when usage access is missing.
                PrefWnd.setAppUsageEnabled(context, appUsageV2Enabled, true);

                if (appUsageV2Enabled && !AppUtils3.hasUsageStatsPermission(context)) {
                    // The prompt is shown whenever the usage-access settings screen can be opened;
                    // where it cannot, req_usage_pms_dlg_show limits it to the first time, because
                    // the flag is written before the dialog appears.
                    if (AppUtils3.canOpenUsageAccessSettings(context) || !getPrefs().getBoolean("req_usage_pms_dlg_show", false)) {
                        PrefWnd.setBooleanPref("req_usage_pms_dlg_show", true);
                        MessageDialogFragment.showConfirm(getActivity(), "no_usage_permission_dlg", context.getString(R.string.pref_app_phone_usage_title), context.getString(R.string.bl_no_usage_permission), context.getString(R.string.bl_allow), context.getString(android.R.string.cancel));
                        return;
                    }
                }
                break;
            }
            case "noty_log": {
                long time = System.currentTimeMillis();
                boolean enabled = PrefWnd.isNotyLogEnabled();
                if (enabled) {
                    // One event code is logged for enabling and another for disabling, both
                    // stamped with the single time read above.
                    EventLogHelper.logEvent(202, time, context);
                } else {
                    EventLogHelper.logEvent(203, time, context);
                }
                Diagnostics2.logEvent(context, "noty log " + (enabled ? "enabled" : "disabled"));
                // The notification-listener permission request (code 22) is made only when
                // enabling, and only when FlagResolver.hasEnoughRam() is true.
                if (FlagResolver.hasEnoughRam() && enabled) {
                    RuntimePermissionsWnd.launchPermissionRequest(context, 22, null, false, new String[]{"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"});
                }
                break;
            }
            case "loc_log": {
                Diagnostics2.logEvent(context, "location log " + (PrefWnd.isLocationLogEnabled(context) ? "enabled" : "disabled"));
                break;
            }
            case "mua_sort_opt": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    // The stored sort option is a string holding an array index, default "1"; it
                    // must parse as an int inside pref_mua_sort_opts, or parseInt or the array
                    // access throws.
                    int value = Integer.parseInt(getPrefs().getString("mua_sort_opt", Integer.toString(1)));
                    pref.setSummary(context.getResources().getStringArray(R.array.pref_mua_sort_opts)[value]);
                }
                PrefsEditor.refreshAsync(true);
                break;
            }
            case "mua_noty":
                context.notyHelper.requestNotificationPermission(context);
                break;
            case "mua_noty_last_1_day":
            case "mua_noty_bg_color":
            case "mua_noty_text_color":
                PrefsEditor.loadAppList(context, false);
                break;
            case "mua_noty_priority": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    pref.setSummary(getMuaPriorityLabel(PrefWnd.getMuaNotyPriority()));
                }
                // A priority change calls loadAppList with true and then with false; the colour
                // and last-day keys above make only the false call.
                PrefsEditor.loadAppList(context, true);
                PrefsEditor.loadAppList(context, false);
                break;
            }
            case "mua_noty_max_apps": {
                PrefsEditor.loadAppList(context, false);
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    // The summary is the stored count, default 8; values above 32 have already
                    // passed the licence check in onPreferenceChange.
                    pref.setSummary(Integer.toString(getPrefs().getInt("mua_noty_max_apps", 8)));
                }
                break;
            }
            case "laa_noty":
                context.permissionHelper.requestNotificationPermission(context);
                break;
            case "laa_noty_bg_color":
            case "laa_noty_text_color": {
                // The colour keys re-post the list notification only when both app_usage_v2 and
                // laa_noty are on; otherwise show(false) is called.
                boolean show = PrefWnd.isAppUsageV2Enabled() && getPrefs().getBoolean("laa_noty", false);
                ActiveNotificationList.show(context, show);
                break;
            }
            case "laa_noty_priority": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    pref.setSummary(getMuaPriorityLabel(PrefWnd.getLaaNotyPriority()));
                }
                AppScope scope = AppScope.INSTANCE;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = AppDispatchers.notyDispatcher;
                // For a new priority the notification is first taken down with show(false) and
                // then shown again only if still wanted, so it is rebuilt with the new priority.
                ActiveNotificationList.show(context, false);
                boolean show = PrefWnd.isAppUsageV2Enabled() && getPrefs().getBoolean("laa_noty", false);
                ActiveNotificationList.show(context, show);
                break;
            }
            case "app_usage_duration": {
                Preference pref = getPrefFragment().getPreferenceManager().findPreference("app_usage_duration");
                if (pref != null) {
                    // The stored day count is turned into a label by getAppUsageDurationLabel,
                    // which also covers counts with no list entry.
                    pref.setSummary(getAppUsageDurationLabel(PrefWnd.getAppUsageDuration(context)));
                }
                break;
            }
            case "checky_when_screen_on": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    int checkyWhenScreenOn = PrefWnd.isCheckyOnScreenOn() ? 1 : 0;
                    Resources res = getContext().getResources();
                    // The description names the option that is not current: with the switch on
                    // (1), 1 ^ 1 = 0 picks entry 0, and with it off, 0 ^ 1 = 1 picks entry 1;
                    // decapitalize fits the entry into the sentence.
                    pref.setSummary(res.getString(R.string.pref_checky_when_screen_on_desc, DateSizeUtils.decapitalize(res.getStringArray(R.array.pref_checky_when_screen_on_opts)[checkyWhenScreenOn ^ 1])));
                }
                break;
            }
            case "high_usage_reminder":
                context.dialogHelper.requestNotificationPermission(context);
                break;
            case "high_usage_grayscale": {
                // Turning grayscale off restores colour only when WRITE_SECURE_SETTINGS is held;
                // turning it on needs nothing here because onPreferenceChange already refused it
                // without that permission.
                if (!getPrefs().getBoolean("high_usage_grayscale", false)) {
                    if (DeviceUtils2.hasPermission(context, "android.permission.WRITE_SECURE_SETTINGS")) {
                        DisplayColorSetter.applyGrayscale(context, false);
                    }
                }
                break;
            }
            case "high_app_usage_enable":
                // Enabling per-app limits reloads the app list and starts the widget refresh job;
                // disabling does neither here.
                if (PrefWnd.isHighAppUsageEnabled(context)) {
                    PrefsEditor.loadAppList(context, false);
                    UsageWidgetUpdater.startRefreshJob(context);
                }
                break;
            case "high_phone_check_enable":
                // The today reminder is rescheduled with its current enabled state and the usage
                // widget redrawn; the next two cases end the same way.
                NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
                WidgetUsageProvider.refresh(context);
                break;
            case "high_phone_check_count": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    pref.setSummary(context.getString(R.string.pref_high_phone_check_remind_count_desc, PrefWnd.getHighPhoneCheckCount()));
                }
                NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
                WidgetUsageProvider.refresh(context);
                break;
            }
            case "high_total_usage_enable":
                if (PrefWnd.isHighTotalUsageEnabled(context)) {
                    // Re-enabling the total-usage limit first sends the stored
                    // last_high_total_usage_remind_time (0 when never set) to BgRecv, then
                    // reschedules.
                    BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, getPrefs().getLong("last_high_total_usage_remind_time", 0L), context, null, true);
                }
                NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
                WidgetUsageProvider.refresh(context);
                break;
            case "high_usage_noty_type": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    pref.setSummary(getHighUsageNotyTypeLabel(context));
                }
                // Switching the notification type also flips which of the two additional-settings
                // entries is visible.
                updateHighUsageNotyAddl();
                break;
            }
            case "high_usage_pause_enable_time":
                updatePauseTimeSummary(context);
                break;
            case "fixed_bubble_enable":
            case "bubble_enable":
                // The service is started when PrefWnd.isBubbleOrFixedEnabled reports true after
                // either key changes and stopped otherwise; a failing stopService is logged, not
                // thrown.
                if (PrefWnd.isBubbleOrFixedEnabled(context)) {
                    HighUsageBubbleSrvc.start(context);
                } else {
                    Intent intent = new Intent(context, HighUsageBubbleSrvc.class);
                    try {
                        context.stopService(intent);
                    } catch (Exception e) {
                        DebugLog.logError("stopService, " + intent, e);
                    }
                }
                break;
            case "bubble_show_when": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    String[] values = context.getResources().getStringArray(R.array.pref_display_when_opts);
                    int index = PrefWnd.getBubbleShowWhen();
                    // An index outside the option array shows entry 0 instead of throwing.
                    pref.setSummary(index < 0 || index >= values.length ? values[0] : values[index]);
                }
            }
            // With no break after the block above, bubble_show_when continues into these colour
            // cases, so its change also refreshes the bubble service.
            case "bubble_bg_color":
            case "bubble_text_color":
                HighUsageBubbleSrvc.refresh(context);
                break;
            case "today_usage_reminder": {
                boolean checked = getPrefs().getBoolean("today_usage_reminder", true);
                // Turning the today reminder off is only let through while the most-used-apps
                // notification is on, and BgRecv then gets the foreground broadcast with s=3;
                // otherwise the reminder is switched back on and the today_usage_unchecked dialog
                // is shown.
                if (!checked) {
                    if (PrefWnd.isMuaNotyEnabled()) {
                        Intent intent = new Intent(context, BgRecv.class);
                        intent.setAction("com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc");
                        intent.putExtra("s", 3);
                        ReceiverHelper.sendBroadcastSafely(context, intent);
                    } else {
                        enableTodayUsageReminder(this);
                        MessageDialogFragment.showConfirm(context, "uncheck_today_usage", null, context.getString(R.string.today_usage_unchecked), context.getString(R.string.bl_close), null);
                    }
                } else {
                    Intent intent = new Intent(context, BgRecv.class);
                    intent.setAction("com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc");
                    // In this branch checked is true, so the s extra is 1.
                    intent.putExtra("s", !checked ? 2 : 1);
                    ReceiverHelper.sendBroadcastSafely(context, intent);
                    NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
                    WidgetUsageProvider.refresh(context);
                }
                break;
            }
            case "today_usage_noty_bg_color":
            case "today_usage_noty_text_color":
                // Colour changes only need the reminder rescheduled, with no widget refresh.
                NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
                break;
            case "today_usage_noty_priority": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    pref.setSummary(getMuaPriorityLabel(PrefWnd.getTodayUsageNotyPriority()));
                }
                // The today notification is updated at once with the new priority, and the
                // reminder rescheduled only when it is enabled.
                NotificationPosterKt.updateTodayUsageNotification(context, true);
                if (PrefWnd.isTodayUsageReminderEnabled()) {
                    NotificationPosterKt.scheduleReminder(context, true);
                }
                break;
            }
            case "top_app_usage_reminder": {
                // Each change of the top-app switch re-runs updateTopAppUsageReminder with false,
                // whichever way it was turned.
                NotificationPosterKt.updateTopAppUsageReminder(context, false);
                break;
            }
            case "daily_usage_reminder":
                context.actionHelper.requestNotificationPermission(context);
                break;
            case "default_wnd": {
                Preference pref = pm.findPreference(prefName);
                if (pref != null) {
                    int index = PrefWnd.getDefaultWnd();
                    String[] values = getContext().getResources().getStringArray(R.array.pref_default_wnd_opts);
                    // An index outside the array gives the literal "dashboard" as the summary.
                    pref.setSummary(index < 0 || index >= values.length ? "dashboard" : values[index]);
                }
                break;
            }
            case "root_access":
                if (PrefWnd.isRootAccessEnabled()) {
                    FragmentManager fm = context.getSupportFragmentManager();
                    // The "icu" tag keeps at most one PrefsWnd.RootPermissionTask attached.
                    PrefsWnd.RootPermissionTask fragment = (PrefsWnd.RootPermissionTask) fm.findFragmentByTag("icu");
                    if (fragment == null) {
                        fragment = new PrefsWnd.RootPermissionTask();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(fragment, "icu");
                        TransactionCommitter.commit(context, ft);
                    }
                }
                break;
            case "auto_email_enable": {
                boolean enabled = PrefWnd.isAutoEmailEnabled();
                if (enabled) {
                    // When enabling, the switch is applied only if the permission request (code
                    // 23) for GmailSender's required permissions returns true; otherwise the
                    // method returns without calling setAutoEmailEnabled. Disabling never asks.
                    if (!RuntimePermissionsWnd.launchPermissionRequest(context, 23, null, false, GmailSender.getRequiredPermissions(context))) {
                        return;
                    }
                }
                setAutoEmailEnabled(context, this, enabled);
                break;
            }
            case "auto_email_daily":
            case "auto_email_daily_activity":
            case "auto_email_weekly": {
                // Defaults are daily on, daily activity off and weekly off. If all three end up
                // off, the daily switch is checked again, so unchecking weekly while the other two
                // are already off leaves daily checked.
                if (!getPrefs().getBoolean("auto_email_daily", true)
                        && !getPrefs().getBoolean("auto_email_daily_activity", false)
                        && !getPrefs().getBoolean("auto_email_weekly", false)) {
                    TwoStatePreference cb = (TwoStatePreference) pm.findPreference("auto_email_daily");
                    if (cb != null) {
                        cb.setChecked(true);
                    }
                }
                updateAutoEmailSubjectSummary(context);
                break;
            }
            case "auto_email_to": {
                PrefStore prefs = getPrefs();
                PrefsEditor editor = new PrefsEditor(prefs);
                // Changing the recipient resets auto_email_test_last_sent to 0, which
                // updateAutoEmailTestEnabled needs before it shows the test entry again; the
                // worker is then run at once.
                editor.putLong(0L, "auto_email_test_last_sent");
                editor.apply();
                updateAutoEmailToSummary();
                updateAutoEmailTestEnabled(context);
                AutoEmailDailyWorker.runNow(context);
                break;
            }
            case "auto_email_subject":
                PrefWnd.getAutoEmailSubject();
                updateAutoEmailSubjectSummary(context);
                break;
            case "auto_email_test_last_sent": {
                updateAutoEmailTestSummary(context);
                updateAutoEmailTestEnabled(context);
                break;
            }
            case "auto_export_enable": {
                boolean enabled = PrefWnd.isAutoExportEnabled();
                // Disabling, or running on Android 10 or later, applies the switch at once;
                // otherwise it is applied only when the storage permission request (code 20)
                // returns true, and the method returns early when it does not.
                if (!enabled || PrefWnd.isAndroid10OrLater() || RuntimePermissionsWnd.launchPermissionRequest(context, 20, null, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    setAutoExportEnabled(context, this, enabled);
                    break;
                }
                return;
            }
            case "auto_export_types":
                updateAutoExportTypesSummary(context);
                break;
            case "auto_export_max":
                updateAutoExportMaxSummary(context);
                break;
            case "auto_backup_enable": {
                boolean enabled = PrefWnd.isAutoBackupEnabled();
                if (!enabled || PrefWnd.isAndroid10OrLater() || RuntimePermissionsWnd.launchPermissionRequest(context, 21, null, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    // Same gate as auto export, with request code 21; the value is written, the
                    // on-screen switch synced if it differs, and the backup worker run
                    // immediately.
                    PrefWnd.setBooleanPref("auto_backup_enable", enabled);
                    TwoStatePreference cb = (TwoStatePreference) getPrefFragment().getPreferenceManager().findPreference("auto_backup_enable");
                    if (cb != null && cb.isChecked() != enabled) {
                        cb.setChecked(enabled);
                    }
                    AutoBackupDailyWorker.runNow(context);
                    break;
                }
                return;
            }
            case "auto_backup_max":
                updateAutoBackupMaxSummary(context);
                break;
            case "app_theme":
            case "sys_colors":
            case "bl_color_contrast":
                // sys_colors and bl_color_contrast always reapply the theme; app_theme does too,
                // unless its value is 2 and the coarse-location request (code 25) returns false.
                if (!"app_theme".equals(prefName) || PrefWnd.getAppTheme() != 2 || RuntimePermissionsWnd.launchPermissionRequest(context, 25, null, false, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                    // Passing true keeps the stored app_theme; only the false path in
                    // applyAppTheme resets it.
                    applyAppTheme(context, this, true);
                }
                break;
            case "week_start": {
                // The cached week data is reset here in any case; the provider call is made only
                // when MyBpIpcProvider.isAppReady() is true.
                DateSizeUtils.resetCache();
                if (MyBpIpcProvider.isAppReady()) {
                    ContentCallHelper.callProvider(context,
                            MyBpIpcProvider.getBaseUri(context),
                            "BpIpcRequestToCallNoArgsFunc", Integer.toString(1));
                }
                updateWeekStartSummary(context);
                break;
            }
        }
    }

    public final void updateWeekStartSummary(FragmentActivity context){
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("week_start");
        if (pref != null) {
            int firstDayOfWeek = PrefWnd.getWeekStart();
            // 0 shows the default label; any other value is named by DateSizeUtils.getWeekdayName.
            pref.setSummary(firstDayOfWeek == 0 ? context.getString(R.string.bl_pref_sel_language_default) : DateSizeUtils.getWeekdayName(firstDayOfWeek));
        }
    }

    public final void updateAutoEmailToSummary() {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_to");
        if (pref != null) {
            pref.setSummary(PrefWnd.getAutoEmailTo());
        }
    }

    public final void updateBubbleIgnoredApps() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("bubble_ignore_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        int count = BubbleIgnoredApps.getIgnoredApps().size();
        // Zero ignored apps shows the plain description; otherwise the count, e.g. 3 gives
        // selected_num_apps filled with 3. updateHighAppsSummary, updateHighCatUsageAppsSummary
        // and the three ignore-list summaries use the same zero-or-count pattern.
        if (count == 0) {
            pref.setSummary(R.string.pref_bubble_ignored_apps_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_apps, count));
        }
    }

    public final void updateInstallNotySummary() {
        getActivity();
        // The extra install-notification settings show when either install switch is on; since
        // noty_daily_install defaults to true, a store holding neither key shows them.
        boolean visible = getPrefs().getBoolean("noty_app_install", false) || getPrefs().getBoolean("noty_daily_install", true);
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("install_noty_addl_settings_group");
        if (pref != null) {
            pref.setVisible(visible);
        }
        pref = pm.findPreference("install_noty_addl_settings_v26");
        if (pref != null) {
            pref.setVisible(visible);
        }
    }

    public final void updateAutoEmailEnableSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_enable");
        if (pref != null) {
            // The summary is the account e-mail GmailSender has stored, or nothing if none.
            pref.setSummary(GmailSender.getStoredEmail(context));
        }
    }

    public final void requestGmailAuth(boolean requestOfflineAccess) {
        FragmentActivity context = getActivity();
        ArrayList<String> permissions = new ArrayList<>();
        // The scope list ends up as gmail.send followed by gmail.labels.
        permissions.add("https://www.googleapis.com/auth/gmail.send");
        String containerId = GmailSender.getStoredEmail(context);
        if (!permissions.contains("https://www.googleapis.com/auth/gmail.labels")) {
            permissions = new ArrayList<>(permissions);
            permissions.add("https://www.googleapis.com/auth/gmail.labels");
        }
        // Without usable Play services only a diagnostic is logged and no sign-in starts.
        if (!GmsAvailability.isPlayServicesAvailable(context)) {
            Diagnostics2.logEvent(context, "gms is not installed or too old");
            return;
        }
        Fragment existing = context.getSupportFragmentManager().findFragmentByTag("ixa");
        // The "ixa" tag keeps at most one AutoEmailFragment attached, and nothing is added once
        // the window is no longer valid.
        if ((existing instanceof AutoEmailFragment ? (AutoEmailFragment) existing : null) != null || WindowUtil.IsWndInvalid(context)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(AutoEmailFragment.KEY_ACCOUNT_NAME, containerId);
        args.putStringArrayList(AutoEmailFragment.KEY_SCOPES, permissions);
        // requestOfflineAccess is handed on as the fragment's silent-init flag;
        // setAutoEmailEnabled passes true.
        args.putBoolean(AutoEmailFragment.KEY_SILENT_INIT, requestOfflineAccess);
        Fragment authFragment = new AutoEmailFragment();
        authFragment.setArguments(args);
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        ft.add(authFragment, "ixa");
        TransactionCommitter.commit(context, ft);
    }

    public static void setAutoEmailEnabled(PrefWnd context, AppPrefs fragment, boolean enabled) {
        // The store is written and the backup agent notified before any UI work, so the value
        // holds even with a null presenter.
        PrefWnd.setBooleanPref("auto_email_enable", enabled);
        MyBackupAgent.notifyDataChanged(context);
        if (enabled) {
            // Enabling fills in a recipient from the account when none is set; disabling resets
            // the test timestamp to 0 so a test can be sent again later.
            ensureAutoEmailTo(context, fragment);
        } else {
            PrefStore prefs = getPrefs();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putLong(0L, "auto_email_test_last_sent");
            editor.apply();
        }

        if (fragment != null) {
            TwoStatePreference pref = (TwoStatePreference) fragment.getPrefFragment().getPreferenceManager().findPreference("auto_email_enable");
            if (pref != null) {
                if (pref.isChecked() != enabled) {
                    pref.setChecked(enabled);
                }
            }

            if (enabled) {
                // Enabling starts the sign-in fragment; disabling cancels a running one found
                // under the "ixa" tag. The presenter must still have an activity here, as it is
                // used without a null check.
                fragment.requestGmailAuth(true);
            } else {
                FragmentActivity activity = fragment.getActivity();
                Fragment existing = activity.getSupportFragmentManager().findFragmentByTag("ixa");
                AutoEmailFragment authFragment = null;
                if (existing instanceof AutoEmailFragment) {
                    authFragment = (AutoEmailFragment) existing;
                }
                if (authFragment != null) {
                    authFragment.cancel();
                }
            }

            fragment.updateAutoEmailEnableSummary(context);
            fragment.updateAutoEmailTestEnabled(context);
        }

        // The worker is run whether enabling or disabling and whether or not a presenter was
        // passed.
        AutoEmailDailyWorker.runNow(context);
    }

    public static void enableTodayUsageReminder(AppPrefs fragment) {
        PrefWnd.setBooleanPref("today_usage_reminder", true);

        // Unlike the other static setters, this one needs a non-null presenter, since it is used
        // without a check.
        TwoStatePreference pref = (TwoStatePreference) fragment.getPrefFragment().getPreferenceManager().findPreference("today_usage_reminder");
        if (pref != null && !pref.isChecked()) {
            pref.setChecked(true);
        }
    }

    public static String[] getUsageHistoryTitles(FragmentActivity context) {
        // Nine titles in a fixed order; updateAutoExportTypesSummary pairs them by index with its
        // flag array, so the two orders must stay in step.
        return new String[]{context.getString(R.string.usage_history),
                context.getString(R.string.pref_activity_log_title),
                context.getString(R.string.pref_daily_usage_summary_title),
                context.getString(R.string.checky_history), context.getString(R.string.pref_notification_log_title),
                context.getString(R.string.install_history), context.getString(R.string.battery_history),
                context.getString(R.string.loc_history), context.getString(R.string.apps_List)};
    }

    public static void setHighUsageReminderEnabled(Context context, AppPrefs fragment, boolean enabled) {
        // After writing the switch it reapplies each dependent piece in turn: the total-limit
        // remind time, today and top-app reminders, bubble service, usage widget, per-app list and
        // refresh job, and grayscale.
        PrefWnd.setBooleanPref("high_usage_reminder", enabled);
        if (fragment != null) {
            TwoStatePreference pref = (TwoStatePreference) fragment.getPrefFragment().getPreferenceManager().findPreference("high_usage_reminder");
            if (pref != null && pref.isChecked() != enabled) {
                pref.setChecked(enabled);
            }
        }
        if (PrefWnd.isHighTotalUsageEnabled(context)) {
            BgRecv.sendSetLastRemindTime(Integer.MIN_VALUE, getPrefs().getLong("last_high_total_usage_remind_time", 0L), context, null, true);
        }
        NotificationPosterKt.scheduleReminder(context, PrefWnd.isTodayUsageReminderEnabled());
        NotificationPosterKt.updateTopAppUsageReminder(context, false);
        if (PrefWnd.isBubbleOrFixedEnabled(context)) {
            HighUsageBubbleSrvc.start(context);
        } else {
            Intent intent = new Intent(context, HighUsageBubbleSrvc.class);
            try {
                context.stopService(intent);
            } catch (Exception e) {
                DebugLog.logError("stopService, " + intent, e);
            }
        }
        WidgetUsageProvider.refresh(context);
        if (PrefWnd.isHighAppUsageEnabled(context)) {
            PrefsEditor.loadAppList(context, false);
            UsageWidgetUpdater.startRefreshJob(context);
        }
        // Colour is restored only when disabling with grayscale on and WRITE_SECURE_SETTINGS held;
        // the non-short-circuit & reads the grayscale flag even when enabling.
        if (!enabled & getPrefs().getBoolean("high_usage_grayscale", false)) {
            if (DeviceUtils2.hasPermission(context, "android.permission.WRITE_SECURE_SETTINGS")) {
                DisplayColorSetter.applyGrayscale(context, false);
            }
        }
    }

    public final void applyHighUsageReminder(Context context) {
        boolean enabled = PrefWnd.isHighUsageReminderEnabled(context);
        // Enabling first needs the notification-permission request (code 26) to return true;
        // disabling applies at once.
        if (enabled && !RuntimePermissionsWnd.launchPermissionRequest(getContext(), 26, null, false, RuntimePermissionsWnd.getNotificationPermissions())) {
            return;
        }
        setHighUsageReminderEnabled(context, this, enabled);
    }

    public final String getAppUsageDurationLabel(int durationOptIndex) {
        String opt = Integer.toString(durationOptIndex);
        Resources res = getContext().getResources();
        String[] labels = res.getStringArray(R.array.pref_app_usage_duration_opts);
        String[] values = res.getStringArray(R.array.pref_app_usage_duration_opt_values);
        for (int i = 0, cc = values.length; i < cc; ++i) {
            // A stored count that matches an entry of pref_app_usage_duration_opt_values returns
            // the label at the same index.
            if (values[i].equals(opt)) {
                return labels[i];
            }
        }

        // With no matching entry the count is spelled out, e.g. 45 gives "45 " followed by the
        // t_days string, formatted in the current locale.
        return String.format(LocaleHelper.getCurrentLocale(), "%d %s", durationOptIndex, res.getString(R.string.t_days));
    }

    public static String getHighUsageNotyTypeLabel(FragmentActivity context) {
        String[] values = context.getResources().getStringArray(R.array.pref_high_usage_noty_type_opts);
        int index = PrefWnd.getHighUsageNotyType();
        return index < 0 || index >= values.length ? values[0] : values[index];
    }

    public final String getMuaPriorityLabel(int priority) {
        String[] labels = getContext().getResources().getStringArray(R.array.pref_mua_noty_priorities);
        switch (priority) {
            // 0 and 1 map to the first two labels; every other value, negative ones included, gets
            // the third, e.g. 2 and -1 both give labels[2].
            case 0:
                return labels[0];
            case 1:
                return labels[1];
            default:
                return labels[2];
        }
    }

    public static void applyAppTheme(PrefWnd context, AppPrefs fragment, boolean updateThemeIndexAssistant) {
        // With false the theme is first reset to "0" and its summary redrawn; with true the stored
        // theme is kept.
        if (!updateThemeIndexAssistant) {
            PrefStore prefs = getPrefs();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putString("app_theme", Integer.toString(0));
            editor.apply();
            if (fragment != null) {
                fragment.updateAppThemeSummary(context);
            }
        }

        // Night mode follows the stored theme: value 2 calls SetDefaultNightMode(false), every
        // other value true.
        blBaseGgFrgWnd.SetDefaultNightMode(2 != PrefWnd.getAppTheme());
        AppBase app = AppScope.defaultScope();
        app.setTheme(ThemeUtils.getThemeResId(app, false));
        // The theme is set on the application before the main window is restarted, so the new
        // window starts with it.
        MainWndBase.startWnd(context, true);
    }

    public final void updateAutoEmailGroupSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_group");
        if (pref != null) {
            long lastSentTime = PrefWnd.getLastSentMax();
            // A last-sent time of 0 shows only enabled or disabled; otherwise the time is shown
            // with date, time and year, all abbreviated.
            pref.setSummary(lastSentTime == 0 ? context.getString(PrefWnd.isAutoEmailEnabled() ? R.string.bl_enabled : R.string.bl_disabled) : context.getString(R.string.last_sent_time, DateUtils.formatDateTime(context, lastSentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL)));
        }
    }

    public final void updateAutoEmailTestEnabled(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_test");
        if (pref != null) {
            // The test entry appears only when auto e-mail is on, no test has been sent (timestamp
            // 0), and both the account e-mail and the recipient are non-empty.
            pref.setVisible(PrefWnd.isAutoEmailEnabled() && getPrefs().getLong("auto_email_test_last_sent", 0L) == 0 && !TextUtils.isEmpty(GmailSender.getStoredEmail(context)) && !TextUtils.isEmpty(PrefWnd.getAutoEmailTo()));
        }
    }

    public final void updateAutoEmailTestSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_test");
        if (pref != null) {
            long lastSent = getPrefs().getLong("auto_email_test_last_sent", 0L);
            // Never sent (0) clears the summary to null.
            pref.setSummary(lastSent == 0 ? null : context.getString(R.string.last_sent_time, DateUtils.formatDateTime(context, lastSent, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL)));
        }
    }

    public static void ensureAutoEmailTo(PrefWnd context, AppPrefs fragment) {
        // Only an empty recipient is filled, so an address the user typed is never replaced; the
        // account e-mail is stored with whitespace collapsed and mirrored into the text field and
        // its summary.
        if (TextUtils.isEmpty(PrefWnd.getAutoEmailTo())) {
            String email = GmailSender.getStoredEmail(context);
            if (!TextUtils.isEmpty(email)) {
                PrefStore prefs = getPrefs();
                PrefsEditor editor = new PrefsEditor(prefs);
                editor.putString("auto_email_to", DateSizeUtils.collapseWhitespace(email));
                editor.apply();
                if (fragment != null) {
                    EditTextPreference pref = (EditTextPreference) fragment.getPrefFragment().getPreferenceManager().findPreference("auto_email_to");
                    if (pref != null) {
                        pref.setText(DateSizeUtils.collapseWhitespace(email));
                    }
                    fragment.updateAutoEmailToSummary();
                }
            }
        }
    }

    public final void updateAutoEmailSubjectSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_email_subject");
        if (pref != null) {
            boolean isDailyEnabled = getPrefs().getBoolean("auto_email_daily", true);
            boolean isDailyActivityEnabled = getPrefs().getBoolean("auto_email_daily_activity", false);
            int days;
            // One day when either daily switch is on, otherwise seven.
            if (isDailyEnabled || isDailyActivityEnabled) {
                days = 1;
            } else {
                days = 7;
            }

            // The last argument is true only in the activity-only case: daily off, activity on
            // gives 1 day and true; daily on gives 1 day and false; both off gives 7 days and
            // false.
            pref.setSummary(PrefWnd.buildUsageSummary(days, System.currentTimeMillis(), context, days == 1 && !isDailyEnabled ? isDailyActivityEnabled : false));
        }
    }

    public static void setAutoExportEnabled(PrefWnd context, AppPrefs fragment, boolean enabled) {
        PrefWnd.setBooleanPref("auto_export_enable", enabled);
        // Disabling clears the last export time to 0; enabling leaves it as it is.
        if (!enabled) {
            PrefWnd.setAutoExportLastSent(0L);
        }

        if (fragment != null) {
            TwoStatePreference cb = (TwoStatePreference) fragment.getPrefFragment().getPreferenceManager().findPreference("auto_export_enable");
            if (cb != null && cb.isChecked() != enabled) {
                cb.setChecked(enabled);
            }
        }

        AutoExportDailyWorker.runNow(context);
    }

    public final void updateHighAppsSummary() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("high_usage_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        int count = UsageReminderManager.getInstance(context).countEnabledApps();
        if (count == 0) {
            pref.setSummary(R.string.pref_high_usage_edit_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_apps, count));
        }
    }

    public final void updateHighCatUsageAppsSummary() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("high_cat_usage_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        int count = UsageReminderManager.getInstance(context).countActiveSlots();
        if (count == 0) {
            pref.setSummary(R.string.pref_high_category_usage_edit_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_categories, count));
        }
    }

    public final void updateIoPathSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("io_path");
        if (pref != null) {
            pref.setSummary(getIoPathLabel(context));
        }
    }

    public static String getIoPathLabel(Context context) {
        DocumentInfo documentInfo = PrefWnd.getExportStorage(context);
        if (documentInfo != null) {
            String path = documentInfo.getFilePath();
            // Only non-file URIs are decoded and checked for both read and write access; a file
            // path is shown as it is.
            if (!"file".equals(documentInfo.getUri().getScheme())) {
                path = Uri.decode(path);
                DocumentFile documentFile = documentInfo.document;
                boolean hasPermission = documentFile.canRead() && documentFile.canWrite();
                if (!hasPermission) {
                    // Permission is not granted
                    path = context.getString(R.string.bab_no_permissions_granted) + "\n" + path;
                }
            }

            // A path under the app's external directory gets a second line saying the folder is
            // deleted on uninstall.
            if (StorageUtils.isUnderExternalDir(context, path)) {
                StringBuilder summary = new StringBuilder(path).append("\n");
                summary.append(context.getString(R.string.bl_folder_deleted_on_uninstall));
                return summary.toString();
            } else {
                return path;
            }
        }

        // No export location gives null, which clears the summary.
        return null;
    }

    public final void updateBackupPathSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("backup_restore_path");
        if (pref != null) {
            pref.setSummary(getBackupPathLabel(context));
        }
    }

    public static String getBackupPathLabel(Context context) {
        // Same steps as getIoPathLabel, applied to the backup location.
        DocumentInfo documentInfo = PrefWnd.getBackupStorage(context);
        if (documentInfo != null) {
            String path = documentInfo.getFilePath();
            if (!"file".equals(documentInfo.getUri().getScheme())) {
                path = Uri.decode(path);
                DocumentFile documentFile = documentInfo.document;
                boolean hasPermission = documentFile.canRead() && documentFile.canWrite();
                if (!hasPermission) {
                    // Permission is not granted
                    path = context.getString(R.string.bab_no_permissions_granted) + "\n" + path;
                }
            }

            if (StorageUtils.isUnderExternalDir(context, path)) {
                StringBuilder summary = new StringBuilder(path).append("\n");
                summary.append(context.getString(R.string.bl_folder_deleted_on_uninstall));
                return summary.toString();
            } else {
                return path;
            }
        }

        return null;
    }

    public final void updateBackupSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("backup");
        if (pref != null) {
            long lastBackup = getPrefs().getLong("last_backup", 0L);
            // A last_backup of 0 keeps the plain description; otherwise the formatted time is
            // shown. updateRestoreSummary does the same with last_restore.
            if (lastBackup == 0) {
                pref.setSummary(R.string.pref_export_db_desc);
            } else {
                pref.setSummary(context.getString(R.string.last_backup, DateUtils.formatDateTime(context, lastBackup, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL)));
            }
        }
    }

    public final void updateRestoreSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("restore");
        if (pref != null) {
            long lastBackup = getPrefs().getLong("last_restore", 0L);
            if (lastBackup == 0) {
                pref.setSummary(R.string.pref_import_db_desc);
            } else {
                pref.setSummary(context.getString(R.string.last_restore, DateUtils.formatDateTime(context, lastBackup, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL)));
            }
        }
    }

    public final void updateLockSummaries(FragmentActivity context) {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("lock_pin");
        if (pref != null) {
            // The PIN summary and the visibility of both lock options all follow whether an
            // over-use PIN is stored.
            pref.setSummary(PinGuard.hasOverUsePin(context) ? R.string.pin_setup_set_summary : R.string.pin_setup_notset_summary);
        }
        pref = pm.findPreference("lock_app_settings");
        if (pref != null) {
            pref.setVisible(PinGuard.hasOverUsePin(context));
        }
        pref = pm.findPreference("lock_high_usage_opts");
        if (pref != null) {
            pref.setVisible(PinGuard.hasOverUsePin(context));
        }
    }

    public final void updateHighTotalUsageSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("high_total_usage_time");
        if (pref != null) {
            // The stored limit is in milliseconds and is formatted by
            // DateSizeUtils.formatDurationText into the description; the two summaries that follow
            // work the same way.
            pref.setSummary(context.getString(R.string.pref_high_total_usage_time_desc, DateSizeUtils.formatDurationText(context, PrefWnd.getHighTotalUsageTimeMillis(), 0, Integer.MAX_VALUE)));
        }
    }

    public final void updateHighCatUsageTimeSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("high_cat_usage_time");
        if (pref != null) {
            pref.setSummary(context.getString(R.string.pref_high_category_usage_time_desc, DateSizeUtils.formatDurationText(context, PrefWnd.getHighCatUsageTimeMillis(), 0, Integer.MAX_VALUE)));
        }
    }

    public final void updateHighUsageTimeSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("high_usage_time");
        if (pref != null) {
            pref.setSummary(context.getString(R.string.pref_high_usage_time_desc, DateSizeUtils.formatDurationText(context, PrefWnd.getHighUsageTimeMillis(), 0, Integer.MAX_VALUE)));
        }
    }

    public final void updateAutoBackupMaxSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_backup_max");
        if (pref != null) {
            // The summary is the maximum count, a newline, then the description.
            pref.setSummary(Integer.toString(PrefWnd.getAutoBackupMax()) + "\n" + context.getString(R.string.pref_auto_backup_max_desc));
        }
    }

    public final void updateAutoExportTypesSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_export_types");
        if (pref != null) {
            String summary;
            int types = PrefWnd.getAutoExportTypeFlags();
            if (types != 0) {
                String[] labels = getUsageHistoryTitles(context);
                // Export type flag for each entry of labels, in the same order
                int[] flags = new int[]{2, 1, 4, 8, 32, 16, 64, 128, 256};
                StringBuilder label = new StringBuilder();
                for (int i = 0, cc = flags.length; i < cc; ++i) {
                    int flag = flags[i];
                    // A type is listed when all bits of its flag are set, e.g. types = 3 matches
                    // flag 2 at index 0 and flag 1 at index 1, giving labels[0] + ", " +
                    // labels[1].
                    if ((types & flag) == flag) {
                        if (label.length() != 0) {
                            label.append(", ");
                        }
                        label.append(labels[i]);
                    }
                }
                summary = label.toString();
            } else {
                // No type selected gives an empty summary.
                summary = "";
            }
            pref.setSummary(summary);
        }
    }

    public final void updateAutoExportMaxSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("auto_export_max");
        if (pref != null) {
            int max = PrefWnd.getAutoExportMax();
            // 0xffff or more counts as unlimited: 65535 shows the unlimited string, 30 shows "30".
            pref.setSummary((max >= 0xffff ? context.getString(R.string.unlimited) : Integer.toString(max)) + "\n" + context.getString(R.string.pref_auto_export_max_desc));
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The hosting context must be a PrefWnd, or the cast fails.
        PrefWnd context = (PrefWnd) getContext();
        String key = preference.getKey();
        if ("app_usage_duration".equals(key)) {
            // The list value arrives as a string; more than 92 days needs pro where a licence is
            // required, so 93 is refused with the purchase dialog and 92 is accepted.
            if (Integer.parseInt((String) newValue) > 92) {
                LicenseManager license = LicenseManager.instance;
                if (license.isLicenseRequired(context) && !license.proUnlocked.get()) {
                    PrefWnd.showPurchaseDialog(context);
                    // Returning false keeps the previous value in both the store and the widget.
                    return false;
                }
            }
            return true;
        }
        if ("mua_noty_max_apps".equals(key)) {
            // Here the value arrives as an Integer; more than 32 apps needs hasFreeAccess or pro,
            // a different test from the day limit above.
            if (((Integer) newValue).intValue() > 32) {
                LicenseManager license = LicenseManager.instance;
                if (!license.hasFreeAccess(context) && !license.proUnlocked.get()) {
                    PrefWnd.showPurchaseDialog(context);
                    return false;
                }
            }
            return true;
        }
        // A blank or unparsable sound shows as none in the summary; the value is accepted either
        // way.
        if ("high_usage_noty_sound".equals(key) || "daily_usage_noty_sound".equals(key) || "noty_ringtone".equals(key)) {
            String value = (String) newValue;
            Uri uri = null;
            if (!TextUtils.isEmpty(value)) {
                try {
                    uri = Uri.parse(value);
                } catch (Exception e) {
                    // an unparsable value shows as no ringtone
                }
            }
            preference.setSummary(getRingtoneTitle(uri));
            return true;
        }
        if ("fixed_bubble_enable".equals(key)) {
            // Turning off always passes; turning on needs device support and, where a licence is
            // required, premium. An unsupported device is refused without any dialog.
            if (!(Boolean) newValue) {
                return true;
            }
            if (DeviceFeatures2.isFixedBubbleSupported()) {
                LicenseManager license = LicenseManager.instance;
                if (license.isLicenseRequired(context) && !license.premiumUnlocked.get()) {
                    PrefWnd.showPurchaseDialog(context);
                    return false;
                }
                return true;
            }
            return false;
        }
        if ("auto_email_to".equals(key)) {
            String address = (String) newValue;
            if (!TextUtils.isEmpty(address)) {
                try {
                    // A non-empty value that parses strictly into at least one address is
                    // accepted; anything else shows illegal_email and is refused.
                    if (javax.mail.internet.InternetAddress.parse(address, true).length > 0) {
                        return true;
                    }
                } catch (Exception e) {
                    // an unparsable address is reported below
                }
            }
            MessageDialogFragment.showMessage(context, context.getString(R.string.pref_email_to_title), context.getString(R.string.illegal_email));
            return false;
        }
        if ("auto_export_enable".equals(key) || "auto_backup_enable".equals(key) || "top_app_usage_reminder".equals(key)) {
            // Only switching these on is licence-checked; switching off always passes.
            if ((Boolean) newValue) {
                LicenseManager license = LicenseManager.instance;
                if (license.isLicenseRequired(context) && !license.proUnlocked.get()) {
                    PrefWnd.showPurchaseDialog(context);
                    return false;
                }
            }
            return true;
        }
        if ("lock_high_usage_opts".equals(key)) {
            // The lock option needs premium rather than pro when switched on.
            if ((Boolean) newValue) {
                LicenseManager license = LicenseManager.instance;
                if (license.isLicenseRequired(context) && !license.premiumUnlocked.get()) {
                    PrefWnd.showPurchaseDialog(context);
                    return false;
                }
            }
            return true;
        }
        if ("loc_log".equals(key)) {
            if ((Boolean) newValue) {
                // Turning location logging on does not store the value here: the log window opens,
                // this window finishes, and false is returned.
                context.startActivity(new Intent(context, LocationUsageLogWnd.class));
                context.finish();
                return false;
            }
            return true;
        }
        if ("high_usage_grayscale".equals(key)) {
            if ((Boolean) newValue) {
                // Grayscale cannot be turned on without WRITE_SECURE_SETTINGS; a dialog with a
                // learn-more button is shown instead.
                if (!DeviceUtils2.hasPermission(context, "android.permission.WRITE_SECURE_SETTINGS")) {
                    MessageDialogFragment.showConfirm(context, "tag_adb_grant_permission_dlg", null,
                            context.getString(R.string.adb_grant_permission),
                            context.getString(R.string.lic_btn_learn_more), context.getString(R.string.close));
                    return false;
                }
            }
            return true;
        }
        // Unlisted keys return false, so this listener refuses every change on a preference it is
        // registered on but does not handle.
        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // As in onPreferenceChange, the context must be a PrefWnd.
        PrefWnd context = (PrefWnd) getContext();
        String key = preference.getKey();
        if (key == null) {
            return false;
        }
        switch (key) {
            case "app_usage_ignore_apps":
                // The ignore-list editors and the category and quote editors are wrapped in
                // DateSizeUtils.runWithUnlock rather than started directly.
                DateSizeUtils.runWithUnlock(context, new ItemClickAction(context, (byte) 2));
                return true;

            case "edit_app_category":
                DateSizeUtils.runWithUnlock(context, (Runnable) () -> context.startActivity(new Intent(context, EditAppCategory2Wnd.class)));
                return true;

            case "del_old_log": {
                FragmentManager fm = context.getSupportFragmentManager();
                // The "fl" tag keeps a second delete dialog from opening while one is shown.
                if (fm.findFragmentByTag("fl") == null) {
                    new DeleteOldDataDialog().show(fm, "fl");
                }
                return true;
            }

            case "noty_ignore_apps":
                DateSizeUtils.runWithUnlock(context, new ItemClickAction(context, (byte) 1));
                return true;

            case "mua_noty_icon_theme":
                context.startActivity(new Intent(context, PickMUAIconThemeWnd.class));
                return true;

            case "mua_ignore_apps":
                context.startActivity(new Intent(context, EditMUAIgnoreWnd.class));
                return true;

            case "mua_noty_addl_settings_v26":
                // Opens the system page for one notification channel; the channel id is fetched
                // through ChannelIds.ensureChannel each time, just before the page opens.
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "most_used_apps"), -1);
                return true;

            case "laa_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "last_access_apps"), -1);
                return true;

            case "high_usage_apps":
                context.startActivity(new Intent(context, EditHUAWnd.class));
                return true;

            case "high_usage_time":
                // Each limit picker gets its own tag and starts at the stored limit in
                // milliseconds.
                TimePickerDlg.showDialog(context, "tag_high_app_usage_time_dlg", PrefWnd.getHighUsageTimeMillis(), 14400000L);
                return true;

            case "high_cat_usage_apps":
                context.startActivity(new Intent(context, EditHUCWnd.class));
                return true;

            case "high_cat_usage_time":
                TimePickerDlg.showDialog(context, "tag_high_cat_usage_time_dlg", PrefWnd.getHighCatUsageTimeMillis(), 14400000L);
                return true;

            case "high_total_usage_time":
                TimePickerDlg.showDialog(context, "tag_high_total_usage_time_dlg", PrefWnd.getHighTotalUsageTimeMillis(), 82800000L);
                return true;

            case "high_usage_quotes":
                DateSizeUtils.runWithUnlock(context, (Runnable) () -> context.startActivity(new Intent(context, EditAntiAddictMsgWnd.class)));
                return true;

            case "bubble_ignore_apps":
                DateSizeUtils.runWithUnlock(context, new ItemClickAction(context, (byte) 0));
                return true;

            case "fixed_bubble_settings":
                // On an unsupported device false is returned, so the click is not consumed.
                if (DeviceFeatures2.isFixedBubbleSupported()) {
                    if (DeviceFeatures2.isFixedBubbleSupported()) {
                        context.startActivity(new Intent(context, HighFixedBubbleCfgWnd.class));
                    }
                    return true;
                }
                return false;

            case "lock_pin":
                // With a PIN stored, the setup window opens in mode 1 for result 16, otherwise in
                // mode 0 for result 15, so the result code tells which flow returned.
                if (PinGuard.hasOverUsePin(context)) {
                    context.startActivityForResult(SetupPinWnd.createIntent(context, 1), 16);
                } else {
                    context.startActivityForResult(SetupPinWnd.createIntent(context, 0), 15);
                }
                return true;

            case "high_usage_noty_sound":
                // The system's sound picker, opened on the stored sound; the pick comes back as
                // request 27.
                try {
                    context.startActivityForResult(new PickerContract().createIntent(context, new kotlin.Pair<Object, Integer>(getPrefs().getString("high_usage_noty_sound", ""), RingtoneManager.TYPE_NOTIFICATION)), 27);
                } catch (Exception ex) {
                    MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
                }
                return true;

            case "noty_sys_settings_v26":
                // With a null channel the app's general notification settings open.
                NotificationPermission.openNotificationSettings(context, context, null, -1);
                return true;

            case "high_usage_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "high_usage_reminder"), -1);
                return true;

            case "daily_usage_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "daily_usage_digest"), -1);
                return true;

            case "today_usage_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "today_usage_reminder"), -1);
                return true;

            case "top_app_usage_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "top_app_usage_reminder"), -1);
                return true;

            case "install_noty_addl_settings_v26":
                NotificationPermission.openNotificationSettings(context, context, ChannelIds.ensureChannel(context, "app_install_reminder"), -1);
                return true;

            case "auto_email_test":
                AutoEmailHelper.showAutoEmailPrompt(context);
                return true;

            case "rebuild_apps": {
                Intent intent = new Intent(context, BuildPkgTblWnd.class);
                // Rebuild opens with auto start off and FLAG_ACTIVITY_CLEAR_TOP, so a running
                // instance in the task is brought forward instead of stacked.
                intent.putExtra(BuildPkgTblWnd.extraAutoStart, false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return true;
            }

            case "manage_permissions":
                context.startActivity(new Intent(context, ManageAppPermissionsWnd.class));
                return true;

            case "export_group":
                // From Android 10 the section opens directly; before it the click is consumed only
                // when the storage permission request (code 24) returns false.
                if (PrefWnd.isAndroid10OrLater()) {
                    PrefWnd.openSection8(context);
                } else {
                    return !RuntimePermissionsWnd.launchPermissionRequest(context, 24, null, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                return true;

            case "export_csv":
                ExportToCsvWnd.startWithMode(context, 2);
                return true;

            case "export_category":
                context.startActivity(new Intent(context, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 1));
                return true;

            case "import_category":
                context.startActivity(new Intent(context, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 2));
                return true;

            case "io_path":
                if (!PrefWnd.isAndroid10OrLater()) {
                    // Before Android 10 the in-app folder chooser opens (request 11) at the
                    // current path; from Android 10 the system tree picker opens (request 13),
                    // starting at the current export document when one is set, and a missing
                    // handler shows a message.
                    MySelectDirWnd.startSelectDir(context, 11, PrefWnd.getIoPath(context), "export");
                } else {
                    DocumentInfo documentInfo = PrefWnd.getExportStorage(context);
                    Intent intent = StorageIntents.createStorageTreeIntent(context, documentInfo == null ? null : documentInfo.document.getUri());
                    try {
                        context.startActivityForResult(intent, 13);
                    } catch (Exception ex) {
                        MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
                    }
                }
                return true;

            case "backup_restore_group":
                if (PrefWnd.isAndroid10OrLater()) {
                    PrefWnd.openUsageSection(context);
                } else {
                    return !RuntimePermissionsWnd.launchPermissionRequest(context, 21, null, false, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                return true;

            case "backup":
                context.startActivity(new Intent(context, BackupAppDataWnd.class));
                return true;

            case "restore":
                context.startActivity(new Intent(context, ManageBackupFilesWnd.class));
                return true;

            case "backup_restore_path":
                if (!PrefWnd.isAndroid10OrLater()) {
                    // Same as io_path for the backup location, with requests 12 and 14.
                    MySelectDirWnd.startSelectDir(context, 12, PrefWnd.getBackupRestorePath(context), "backup");
                } else {
                    DocumentInfo documentInfo = PrefWnd.getBackupStorage(context);
                    Intent intent = StorageIntents.createStorageTreeIntent(context, documentInfo == null ? null : documentInfo.document.getUri());
                    try {
                        context.startActivityForResult(intent, 14);
                    } catch (Exception ex) {
                        MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
                    }
                }
                return true;

            case "app_log":
                context.startActivity(new Intent(context, AppLogWnd.class));
                return true;

            case "sel_lang": {
                ContextStringsAdapter langConfig = AppScope.defaultScope().localeSupport;
                // Where per-app locales are supported, the system language page opens instead of
                // the dialog.
                if (PlatformCompat2.isPerAppLocaleSupported(context)) {
                    LocaleUtils.openSystemLanguageSettings(context);
                    return true;
                }
                String defaultLabel = context.getString(R.string.bl_pref_sel_language_default);
                String currentTag = LocaleHelper.toLocaleTag(LocaleHelper.getConfiguredLocale(context));
                String title = context.getString(R.string.bl_pref_sel_language_title);
                if (PlatformCompat2.isPerAppLocaleSupported(context)) {
                    LocaleUtils.openSystemLanguageSettings(context);
                    return true;
                }
                // The dialog always has 22 entries, so supportedLanguages must hold at least 22
                // codes.
                String[] labels = new String[22];
                Locale[] locales = new Locale[22];
                boolean noStoredLanguage = TextUtils.isEmpty(LocaleHelper.getStoredLocale(context));
                String[] langCodes = langConfig.supportedLanguages;
                // Without a stored language the "default" entry (empty code) is preselected
                int selected = -1;
                if (noStoredLanguage) {
                    for (int i = 0; i < 22; i++) {
                        if (TextUtils.isEmpty(langCodes[i])) {
                            selected = i;
                            break;
                        }
                    }
                }
                int defaultIndex = -1;
                for (int i = 0; i < 22; i++) {
                    String code = langCodes[i];
                    Locale locale;
                    if (!TextUtils.isEmpty(code)) {
                        // "zh" is treated as "zh_TW" both for building the locale and for the
                        // match against the current tag below.
                        if (code.equals("zh")) {
                            code = "zh_TW";
                        }
                        android.util.Pair<String, String> pair = LocaleUtils.parseLocale(code, "_");
                        Object country = pair.second;
                        String language = pair.first;
                        // A code with language and country gives a two-part locale, a language
                        // alone a one-part locale, and anything else falls to the default entry.
                        if (!language.isEmpty() && !((String) country).isEmpty()) {
                            locale = new Locale(language, (String) country);
                        } else if (!language.isEmpty()) {
                            locale = new Locale(language);
                        } else {
                            locale = null;
                        }
                    } else {
                        locale = null;
                    }
                    if (locale != null) {
                        labels[i] = LocaleHelper.getLocaleDisplayName(locale);
                        locales[i] = locale;
                    } else {
                        // The empty entry shows the default label but carries the system locale
                        // from the app's configuration, or Locale.getDefault() when that is null,
                        // and records defaultIndex.
                        labels[i] = defaultLabel;
                        Locale systemLocale = LocaleHelper.getConfigLocale(PlatformCompat2.getAppResources().getConfiguration());
                        if (systemLocale == null) {
                            systemLocale = Locale.getDefault();
                        }
                        locales[i] = systemLocale;
                        defaultIndex = i;
                    }
                    // The first entry whose code has the same language as the current tag is
                    // selected, unless the default entry was already chosen above.
                    if (selected == -1 && LocaleHelper.isSameLanguage(code, currentTag)) {
                        selected = i;
                    }
                }
                // If nothing matched, the default entry is checked when its locale matches the
                // current tag; otherwise -1 leaves no item checked.
                int checkedIndex = selected == -1 && defaultIndex >= 0 && LocaleHelper.isSameLanguage(LocaleHelper.toLocaleTag(locales[defaultIndex]), currentTag) ? defaultIndex : selected;
                DialogBuilders.createDialogBuilder(context).setTitle(title).setSingleChoiceItems(labels, checkedIndex, (dialog, which) -> {
                            // the picked entry is stored and applied; the process restarts when it changed anything
                            dialog.dismiss();
                            langConfig.setLocale(context, locales[which], langCodes[which]);
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            }

            case "share_app":
                DeviceUtils.shareApp(context, 10);
                return true;

            case "more_apps":
                AppUsageSettings.openMoreApps(context);
                return true;

            case "view_on_market":
                try {
                    String packageName = context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store listing for this package; with no app to handle it a long
                    // toast is shown.
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ToastHelper.show(Toast.LENGTH_LONG, context, context.getText(R.string.bl_no_app_found));
                }
                return true;

            case "open_source_licenses":
                AboutWnd.show(context, 4, -1);
                return true;

            case "purchased_lic":
                LicWnd.launch(context);
                return true;

            case "my_subs": {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the Play subscriptions page; a missing handler shows a message.
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                try {
                    context.startActivity(intent);
                } catch (Exception ex) {
                    MessageDialogFragment.showMessage(context, null, context.getString(R.string.bl_no_app_found));
                }
                return true;
            }

            case "about":
                AboutWnd.show(context, 0, -1);
                return true;
        }

        // Keys not listed are not consumed, so default click handling applies.
        return false;
    }

    public final void updateAppThemeSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("app_theme");
        if (pref == null) {
            return;
        }
        int value = PrefWnd.getAppTheme();
        String title;
        // 3 shows the system-default label; other values are clamped into the array, e.g. 7 with
        // three entries gives entry 2 and -1 gives entry 0.
        if (value == 3) {
            title = context.getString(R.string.bl_system_default);
        } else {
            String[] themes = context.getResources().getStringArray(R.array.pref_bu_app_themes);
            if (value >= themes.length) {
                value = themes.length - 1;
            }
            title = themes[value < 0 ? 0 : value];
        }
        pref.setSummary(title);
    }

    public final String getRingtoneTitle(Uri uri) {
        Context context = (PrefWnd) getContext();
        if (uri != null) {
            // A null URI, or one RingtoneManager cannot resolve, gives the none label.
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                return ringtone.getTitle(context);
            }
        }
        return context.getString(R.string.bl_none);
    }

    public final void updateBackCallbackEnabled() {
        PrefWnd context = getActivity();
        if (context == null || backCallback == null) {
            return;
        }
        // Back is intercepted while the open section is enabled but still lacks its required entries
        int state = checkState;
        boolean enabled = true;
        boolean incomplete = false;
        // For the first state value, back stays intercepted when per-category limits are on with
        // no active slots, or else when per-app limits are on with no enabled apps.
        if (state == -537801395) {
            if (PrefWnd.isHighAppUsageEnabled(context) && UsageReminderManager.getInstance(context).countEnabledApps() == 0) {
                incomplete = true;
            }
            if (!PrefWnd.isHighCatUsageEnabled(context) || UsageReminderManager.getInstance(context).countActiveSlots() != 0) {
                enabled = incomplete;
            }
        } else if (state != -1414550132 || !PrefWnd.isAutoEmailEnabled() || PrefWnd.getAutoEmailTo() != null) {
            enabled = incomplete;
        }
        backCallback.setEnabled(enabled);
    }

    public final void updateNotyIgnoreSummary() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("noty_ignore_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        Set<String> ignoredApps = NotyIgnoredAppsStore.getInstance(context).getIgnoredApps();
        // A null set counts as zero, like an empty one.
        int count = ignoredApps == null ? 0 : ignoredApps.size();
        if (count == 0) {
            pref.setSummary(R.string.pref_noty_dont_track_apps_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_apps, count));
        }
    }

    public final void updateMuaIgnoreSummary() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("mua_ignore_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        Set<String> ignoredApps = IgnoreListAdapter.loadIgnoredApps(context);
        // As above, a null ignore set counts as zero.
        int count = ignoredApps == null ? 0 : ignoredApps.size();
        if (count == 0) {
            pref.setSummary(R.string.pref_mua_ignore_edit_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_apps, count));
        }
    }

    public final void updateAppUsageIgnoreSummary() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        Preference pref = pm.findPreference("app_usage_ignore_apps");
        if (pref == null) {
            return;
        }

        Context context = getContext();
        Set<String> ignoredApps = IgnoredAppsManager.getInstance(context).getIgnoredApps();
        // A null set again counts as zero, showing the plain description.
        int count = ignoredApps == null ? 0 : ignoredApps.size();
        if (count == 0) {
            pref.setSummary(R.string.pref_app_dont_track_apps_desc);
        } else {
            pref.setSummary(context.getString(R.string.selected_num_apps, count));
        }
    }

    public final void updateDbSizeSummary() {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("db_size");
        if (pref != null) {
            PrefWnd context = (PrefWnd) getContext();
            // The size is worked out in a coroutine on the activity's lifecycle scope and main
            // dispatcher, which UsageLoadCoroutine writes into pref; leaving the activity cancels
            // it.
            AppScope.launch(LifecycleOwnerKt.getLifecycleScope(context), AppDispatchers.mainDispatcher, 0, new UsageLoadCoroutine(pref, context, null, 2), 2);
        }
    }

    public final void restartForegroundService(Context context) {
        PrefsEditor.loadAppList(context, false);
        MostUsedAppsScheduler.scheduleDailyRefresh(context);
        // If neither the most-used notification nor the today reminder is on, the reminder is
        // switched back on and no_foreground_noty is shown; the foreground broadcast with s=3 is
        // then sent in every case.
        if (!PrefWnd.isMuaNotyEnabled() && !getPrefs().getBoolean("today_usage_reminder", true)) {
            enableTodayUsageReminder(this);
            PrefWnd minContext = (PrefWnd) getContext();
            MessageDialogFragment.showMessage(minContext, null, minContext.getString(R.string.no_foreground_noty));
        }
        Intent intent = new Intent(context, BgRecv.class);
        intent.setAction("com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc");
        intent.putExtra("s", 3);
        ReceiverHelper.sendBroadcastSafely(context, intent);
    }

    public final void updateHighUsageNotyAddl() {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        // On Android 8 or later with notification type 1, the channel-settings entry is shown in
        // place of the in-app group; in every other case the group shows and the channel entry is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PrefWnd.getHighUsageNotyType() == 1) {
            Preference pref = pm.findPreference("high_usage_noty_addl_settings_group");
            if (pref != null) {
                pref.setVisible(false);
            }
            pref = pm.findPreference("high_usage_noty_addl_settings_v26");
            if (pref != null) {
                pref.setVisible(true);
            }
        } else {
            Preference pref = pm.findPreference("high_usage_noty_addl_settings_group");
            if (pref != null) {
                pref.setVisible(true);
            }
            pref = pm.findPreference("high_usage_noty_addl_settings_v26");
            if (pref != null) {
                pref.setVisible(false);
            }
        }
        // Below Android 8 the channel entry is also passed to hidePreference after being hidden
        // above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Preference pref = pm.findPreference("high_usage_noty_addl_settings_v26");
            if (pref != null) {
                hidePreference(pref);
            }
        }
    }

    public final void updatePauseTimeSummary(FragmentActivity context) {
        Preference pref = getPrefFragment().getPreferenceManager().findPreference("high_usage_pause_enable_time");
        if (pref != null) {
            // Stored in seconds, default 3, so the default formats as 3000 ms.
            long pauseDuration = getPrefs().getInt("high_usage_pause_enable_time", 3) * 1000L;
            pref.setSummary(context.getString(R.string.pref_hur_pause_enable_desc, DateSizeUtils.formatDurationText(context, pauseDuration, 0, Integer.MAX_VALUE)));
        }
    }

    public final void disablePref(String key) {
        PreferenceManager pm = getPrefFragment().getPreferenceManager();
        // Only the widget is unchecked; the key must name a two-state preference, or the cast
        // fails.
        TwoStatePreference checkBoxPreference = (TwoStatePreference) pm.findPreference(key);
        if (checkBoxPreference != null) {
            checkBoxPreference.setChecked(false);
        }
    }

    /** The app settings store under the name some callers use (= getInstance()). */
    public static PrefStore getStore() {
        return getInstance();
    }

    /** Whether an over-use PIN is stored, as composition state (= PinGuard.checkPin; the lock_app_settings switch is enabled by it). */
    public static androidx.compose.runtime.MutableState isPinRequired(androidx.compose.runtime.Composer composer) {
        return PinGuard.checkPin(composer);
    }
}
