/*
 * Builds the settings window and keeps it current. The fragment inflates the pref_wnd tree and may
 * show one nested screen that the launching intent picks. Clicks and changes on most entries go to
 * the AppPrefs presenter, which it takes from the host PrefWnd activity. onCreate chooses the
 * screen and stores a hash of its key in the presenter's checkState; onStart tests that hash
 * before registering a local broadcast receiver. onViewCreated wires listeners, hides entries the
 * device or build can't use, fills summaries from stored settings, and then restyles the whole
 * tree for icon space and group expansion. onStart, onResume, onStop and onPause refresh
 * visibility and summaries, and register, unregister or flush presenter-held state in matching
 * pairs.
 */
package unnamed;

// busy state of backup/restore/export: ExportHelper.isWorkingFileRecent (as io.ImportExportWorker)

import afzkl.development.colorpickerview.preference.ColorPickerPreference;

import com.lorsaza.gphone.uninstaller.lock.PinStore;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;
import com.google.android.material.resources.MaterialAttributes;

import java.io.File;
import java.util.Locale;

/**
 * Each lifecycle callback gets the presenter through getPresenter and skips all presenter work
 * when it is null, which is the case while no host activity is attached. The tree styling at the
 * end of onViewCreated and the super calls run either way.
 */
public final class PrefFragment extends PreferenceFragmentBase {
    public static final int DEFAULT = 0;
    /**
     * Cached presenter, filled lazily by getPresenter from the host activity. It stays null until
     * getPresenter is called while an activity is attached.
     */
    public AppPrefs presenter;

    /** Key of the nested screen shown as root, or null for the top screen. */
    public String currentScreenKey;

    /**
     * The settings window's preference tree: res/xml/pref_wnd, written for the keys this window's
     * code finds (the first commit carries no preference XML).
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey is ignored here: the tree comes from pref_wnd. The nested screen to show is
        // picked later in onCreate, by key lookup and showScreen, not by this argument.
        ensureInitialized();
    }

    /** Makes sure a root screen is set before screens are looked up by key. */
    public final void ensureInitialized() {
        // The null check makes repeat calls harmless. onCreate calls this again before it looks up
        // a screen key, and a second addPreferencesFromResource with a screen already set would
        // inflate pref_wnd into it once more.
        if (getPreferenceScreen() == null) {
            addPreferencesFromResource(R.xml.pref_wnd);
        }
    }

    /** Shows the given (nested) screen as this fragment's root. */
    public final void showScreen(PreferenceScreen screen) {
        // Replaces the displayed root. onCreate calls it with a nested PreferenceScreen after
        // detaching and re-attaching that screen, so the nested page fills this fragment instead
        // of opening as a separate navigation step.
        setPreferenceScreen(screen);
    }

    public final PrefWndPresenter getPresenter() {
        // On the first call with an attached activity, the activity's prefController is cached.
        // While detached, nothing is cached and null is returned, so a later call tries again. The
        // cast assumes the host is a PrefWnd and throws ClassCastException for any other activity.
        if (presenter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                presenter = ((PrefWnd) activity).prefController;
            }
        }
        return presenter;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All presenter-dependent wiring below is skipped when no presenter is available; the tree
        // styling after this block still runs.
        final PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs appPrefs = (AppPrefs) presenterContract;
            PreferenceManager prefManager = appPrefs.getPrefFragment().getPreferenceManager();
            FragmentActivity activity = appPrefs.getActivity();

            // The callback adapter wraps the presenter, and the registry binds it to the activity
            // and its preference manager. The registry's observer is added to the activity's
            // lifecycle, not the fragment's, so it follows the host's lifecycle events.
            LambdaAdapter presenterCallback = new LambdaAdapter(2, appPrefs);
            PresenterCallbackRegistry presenterCallbackRegistry = new PresenterCallbackRegistry(activity, prefManager, presenterCallback);
            activity.getLifecycle().addObserver(new RegistryLifecycleObserver(2, presenterCallbackRegistry));

            // Two actions from the same class, with selectors 0 and 1, are passed together to the
            // diagnostics switch's change listener below.
            final ConsentToggleAction diagnosticsToggleAction = new ConsentToggleAction(0);
            final ConsentToggleAction diagnosticsToggleRestore = new ConsentToggleAction(1);

            Preference privacyPolicyPref = prefManager.findPreference("privacy_policy");
            if (privacyPolicyPref != null) {
                // The privacy policy entry uses its own click action bound to the activity rather
                // than the presenter.
                privacyPolicyPref.setOnPreferenceClickListener(new ActivityClickAction(15, activity));
            }

            TwoStatePreference bl_send_usage_diagnosticsPreference = (TwoStatePreference) prefManager.findPreference("bl_send_usage_diagnostics");
            if (bl_send_usage_diagnosticsPreference != null) {
                // When diagnostics are available, the switch shows the inverse of the user's
                // opt-out. Otherwise the entry is made invisible and also passed to
                // hidePreference, the same pairing used for the consent entry below.
                if (Diagnostics2.isAvailable()) {
                    bl_send_usage_diagnosticsPreference.setChecked(!Diagnostics2.isUserDisabled());
                    bl_send_usage_diagnosticsPreference.setOnPreferenceChangeListener(new AdLoadTask(15, diagnosticsToggleAction, diagnosticsToggleRestore));
                } else {
                    bl_send_usage_diagnosticsPreference.setVisible(false);
                    appPrefs.hidePreference(bl_send_usage_diagnosticsPreference);
                }
            }

            Preference bl_send_usage_diagnosticsPreference2 = prefManager.findPreference("ad_consent");
            // The consent entry is wired and shown only when privacy options are required. Setting
            // the local to null afterwards makes the hiding block below skip the entry that was
            // just shown. When the entry is found but no privacy options are required, it falls
            // through to hiding.
            if (bl_send_usage_diagnosticsPreference2 != null && NetworkUtil.isPrivacyOptionsRequired()) {
                PersonalAdsPrefs.bindAdsSummary(bl_send_usage_diagnosticsPreference2);
                bl_send_usage_diagnosticsPreference2.setVisible(true);
                bl_send_usage_diagnosticsPreference2.setOnPreferenceClickListener(new PrivacyOptionsClickListener());
                bl_send_usage_diagnosticsPreference2 = null;
            }
            if (bl_send_usage_diagnosticsPreference2 != null) {
                bl_send_usage_diagnosticsPreference2.setVisible(false);
                appPrefs.hidePreference(bl_send_usage_diagnosticsPreference2);
            }

            // Each section below fetches the preference manager again through
            // appPrefs.getPrefFragment(). A key that is not in the inflated tree yields null and
            // is skipped by the surrounding null check.
            PreferenceManager appPhoneUsagePrefManager = appPrefs.getPrefFragment().getPreferenceManager();

            Preference appUsageDurationPref = appPhoneUsagePrefManager.findPreference("app_usage_duration");
            if (appUsageDurationPref != null) {
                // The presenter handles changes to the duration. The summary is filled now from
                // the duration stored for this activity, and onResume writes the same label to
                // app_usage_group.
                appUsageDurationPref.setOnPreferenceChangeListener(appPrefs);
                Preference appUsageDurationPref2 = appPrefs.getPrefFragment().getPreferenceManager().findPreference("app_usage_duration");
                if (appUsageDurationPref2 != null) {
                    appUsageDurationPref2.setSummary(appPrefs.getAppUsageDurationLabel(PrefWnd.getAppUsageDuration(activity)));
                }
            }

            Preference appUsageIgnoreAppsPref = appPhoneUsagePrefManager.findPreference("app_usage_ignore_apps");
            if (appUsageIgnoreAppsPref != null) {
                appUsageIgnoreAppsPref.setOnPreferenceClickListener(appPrefs);
                // The ignore-list summary is filled here and again in onResume, so edits made in
                // the list show when the window comes back.
                appPrefs.updateAppUsageIgnoreSummary();
            }

            Preference editAppCategoryPref = appPhoneUsagePrefManager.findPreference("edit_app_category");
            if (editAppCategoryPref != null) {
                editAppCategoryPref.setOnPreferenceClickListener(appPrefs);
            }

            Preference checkyWhenScreenOnPref = appPhoneUsagePrefManager.findPreference("checky_when_screen_on");
            if (checkyWhenScreenOnPref != null) {
                boolean checkyWhenScreenOn = PrefWnd.isCheckyOnScreenOn();
                Resources resources = appPrefs.getActivity().getResources();
                String[] stringArray = resources.getStringArray(R.array.pref_checky_when_screen_on_opts);
                // Index choice, traced: checkyWhenScreenOn true gives true ^ true = false, so
                // index 0; false gives false ^ true = true, so index 1. The chosen option is
                // decapitalized and placed into the description string.
                checkyWhenScreenOnPref.setSummary(resources.getString(R.string.pref_checky_when_screen_on_desc, DateSizeUtils.decapitalize(stringArray[checkyWhenScreenOn ^ true ? 1 : 0])));
            }

            Preference delOldLogPref = appPhoneUsagePrefManager.findPreference("del_old_log");
            if (delOldLogPref != null) {
                delOldLogPref.setOnPreferenceClickListener(appPrefs);
            }

            Preference dbSizePref = appPhoneUsagePrefManager.findPreference("db_size");
            if (dbSizePref != null) {
                // db_size gets no listener, only a computed summary, and onResume computes it
                // again.
                appPrefs.updateDbSizeSummary();
            }

            // One RAM check controls both notification-log entries. Without enough RAM both are
            // hidden, and noty_ignore_apps then gets no listener and no summary.
            boolean notyLogAllowed = FlagResolver.hasEnoughRam();
            Preference notyLogPref = appPhoneUsagePrefManager.findPreference("noty_log");
            if (notyLogPref != null && !notyLogAllowed) {
                notyLogPref.setVisible(false);
            }

            Preference notyIgnoreAppsPref = appPhoneUsagePrefManager.findPreference("noty_ignore_apps");
            if (notyIgnoreAppsPref != null) {
                if (!notyLogAllowed) {
                    notyIgnoreAppsPref.setVisible(false);
                } else {
                    notyIgnoreAppsPref.setOnPreferenceClickListener(appPrefs);
                    appPrefs.updateNotyIgnoreSummary();
                }
            }

            Preference locLogPref = appPhoneUsagePrefManager.findPreference("loc_log");
            if (locLogPref != null) {
                // Location logging is hidden on devices that don't declare the
                // android.hardware.location system feature. The change listener is attached only
                // where the entry stays visible.
                if (!activity.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.location")) {
                    locLogPref.setVisible(false);
                } else {
                    locLogPref.setOnPreferenceChangeListener(appPrefs);
                }
            }

            PreferenceManager lockPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference lockGroupPref = lockPrefManager.findPreference("lock_group");
            if (lockGroupPref != null) {
                Preference lockGroupPref2 = appPrefs.getPrefFragment().getPreferenceManager().findPreference("lock_group");
                if (lockGroupPref2 != null) {
                    // The lock group's summary is a string resource chosen by whether a PIN is
                    // stored. onResume repeats this, so a PIN set or cleared elsewhere shows on
                    // return.
                    lockGroupPref2.setSummary(PinStore.hasPin(activity) ? R.string.pin_setup_set_summary : R.string.pin_setup_notset_summary);
                }
            }

            Preference lockPinPref = lockPrefManager.findPreference("lock_pin");
            if (lockPinPref != null) {
                lockPinPref.setOnPreferenceClickListener(appPrefs);
            }

            Preference lockHighUsageOptsPref = lockPrefManager.findPreference("lock_high_usage_opts");
            if (lockHighUsageOptsPref != null) {
                lockHighUsageOptsPref.setOnPreferenceChangeListener(appPrefs);
            }

            // Runs regardless of which lock entries exist in the tree.
            appPrefs.updateLockSummaries(activity);

            PreferenceManager muaPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference muaSortOptPref = muaPrefManager.findPreference("mua_sort_opt");
            if (muaSortOptPref != null) {
                // The stored sort option is a string parsed as an index into pref_mua_sort_opts.
                // With nothing stored, the default "1" selects the second label.
                muaSortOptPref.setSummary(activity.getResources().getStringArray(R.array.pref_mua_sort_opts)[Integer.parseInt(AppPrefs.getInstance().getString("mua_sort_opt", Integer.toString(1)))]);
            }

            Preference muaNotyIconThemePref = muaPrefManager.findPreference("mua_noty_icon_theme");
            if (muaNotyIconThemePref != null) {
                muaNotyIconThemePref.setOnPreferenceClickListener(appPrefs);
            }

            // From API 26, the legacy additional-settings group is hidden and the _v26 entry is
            // wired to the presenter. Below 26, the _v26 entry is hidden and a legacy entry shows
            // its current value instead. The laa, daily, today and install sections repeat this
            // split with their own legacy entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference muaNotySettingsV26GroupPref = muaPrefManager.findPreference("mua_noty_addl_settings_group");
                if (muaNotySettingsV26GroupPref != null) {
                    appPrefs.hidePreference(muaNotySettingsV26GroupPref);
                }
                Preference muaNotySettingsV26Pref = muaPrefManager.findPreference("mua_noty_addl_settings_v26");
                if (muaNotySettingsV26Pref != null) {
                    muaNotySettingsV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference muaNotySettingsV26HiddenPref = muaPrefManager.findPreference("mua_noty_addl_settings_v26");
                if (muaNotySettingsV26HiddenPref != null) {
                    appPrefs.hidePreference(muaNotySettingsV26HiddenPref);
                }
                ListPreference muaNotyPriorityPref = (ListPreference) muaPrefManager.findPreference("mua_noty_priority");
                if (muaNotyPriorityPref != null) {
                    muaNotyPriorityPref.setSummary(appPrefs.getMuaPriorityLabel(PrefWnd.getMuaNotyPriority()));
                }
            }

            Preference muaNotyMaxAppsPref = muaPrefManager.findPreference("mua_noty_max_apps");
            if (muaNotyMaxAppsPref != null) {
                // The summary shows the stored count, or 8 when nothing is stored; the presenter
                // handles changes.
                muaNotyMaxAppsPref.setSummary(Integer.toString(AppPrefs.getInstance().getInt("mua_noty_max_apps", 8)));
                muaNotyMaxAppsPref.setOnPreferenceChangeListener(appPrefs);
            }

            Preference muaIgnoreAppsPref = muaPrefManager.findPreference("mua_ignore_apps");
            if (muaIgnoreAppsPref != null) {
                muaIgnoreAppsPref.setOnPreferenceClickListener(appPrefs);
            }

            // Refreshed whether or not mua_ignore_apps exists, and refreshed again in onResume.
            appPrefs.updateMuaIgnoreSummary();

            PreferenceManager laaPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference laaNotySettingsV26GroupPref = laaPrefManager.findPreference("laa_noty_addl_settings_group");
                if (laaNotySettingsV26GroupPref != null) {
                    appPrefs.hidePreference(laaNotySettingsV26GroupPref);
                }
                Preference laaNotySettingsV26Pref = laaPrefManager.findPreference("laa_noty_addl_settings_v26");
                if (laaNotySettingsV26Pref != null) {
                    laaNotySettingsV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference laaNotySettingsV26HiddenPref = laaPrefManager.findPreference("laa_noty_addl_settings_v26");
                if (laaNotySettingsV26HiddenPref != null) {
                    appPrefs.hidePreference(laaNotySettingsV26HiddenPref);
                }
                ListPreference laaNotyPriorityPref = (ListPreference) laaPrefManager.findPreference("laa_noty_priority");
                if (laaNotyPriorityPref != null) {
                    laaNotyPriorityPref.setSummary(appPrefs.getMuaPriorityLabel(PrefWnd.getLaaNotyPriority()));
                }
            }

            PreferenceManager highUsagePrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference highUsageReminderGroupPref = highUsagePrefManager.findPreference("high_usage_reminder_group");
            if (highUsageReminderGroupPref != null) {
                // Shown only when app usage v2 is on and the usage-access prompt check passes;
                // onStart evaluates the same condition again.
                highUsageReminderGroupPref.setVisible(PrefWnd.isAppUsageV2Enabled() && AppUtils3.needsUsageAccessPrompt(activity));
            }

            Preference highUsageGrayscalePref = highUsagePrefManager.findPreference("high_usage_grayscale");
            if (highUsageGrayscalePref != null) {
                highUsageGrayscalePref.setOnPreferenceChangeListener(appPrefs);
            }

            Preference bubbleShowWhenPref = highUsagePrefManager.findPreference("bubble_show_when");
            if (bubbleShowWhenPref != null) {
                String[] stringArray2 = activity.getResources().getStringArray(R.array.pref_display_when_opts);
                int bubbleShowWhen = PrefWnd.getBubbleShowWhen();
                // The bounds check stops a stored value outside the option array from throwing.
                // With N options, a stored N or -1 shows option 0.
                if (bubbleShowWhen >= 0 && bubbleShowWhen < stringArray2.length) {
                    bubbleShowWhenPref.setSummary(stringArray2[bubbleShowWhen]);
                } else {
                    bubbleShowWhenPref.setSummary(stringArray2[0]);
                }
            }

            Preference bubbleIgnoreAppsPref = highUsagePrefManager.findPreference("bubble_ignore_apps");
            if (bubbleIgnoreAppsPref != null) {
                bubbleIgnoreAppsPref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateBubbleIgnoredApps();
            }

            // Devices that support the fixed bubble get listeners on its switch and settings
            // entry; on others the whole fixed_bubble_group is hidden.
            if (UsageHistoryUtil.supportsFixedBubble()) {
                Preference hidePreference = highUsagePrefManager.findPreference("fixed_bubble_enable");
                if (hidePreference != null) {
                    hidePreference.setOnPreferenceChangeListener(appPrefs);
                }
                Preference fixedBubbleSettings = highUsagePrefManager.findPreference("fixed_bubble_settings");
                if (fixedBubbleSettings != null) {
                    fixedBubbleSettings.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference hidePreference2 = highUsagePrefManager.findPreference("fixed_bubble_group");
                if (hidePreference2 != null) {
                    appPrefs.hidePreference(hidePreference2);
                }
            }

            // Each high-usage limit entry gets the presenter as click listener and an immediate
            // summary. The apps and category-apps summaries are also refreshed in onResume and by
            // the count-changed receiver registered in onStart.
            Preference highUsageAppsPref = highUsagePrefManager.findPreference("high_usage_apps");
            if (highUsageAppsPref != null) {
                highUsageAppsPref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateHighAppsSummary();
            }
            Preference highUsageTimePref = highUsagePrefManager.findPreference("high_usage_time");
            if (highUsageTimePref != null) {
                highUsageTimePref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateHighUsageTimeSummary(activity);
            }
            Preference highCatUsageAppsPref = highUsagePrefManager.findPreference("high_cat_usage_apps");
            if (highCatUsageAppsPref != null) {
                highCatUsageAppsPref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateHighCatUsageAppsSummary();
            }
            Preference highCatUsageTimePref = highUsagePrefManager.findPreference("high_cat_usage_time");
            if (highCatUsageTimePref != null) {
                highCatUsageTimePref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateHighCatUsageTimeSummary(activity);
            }
            Preference highPhoneCheckCountPref = highUsagePrefManager.findPreference("high_phone_check_count");
            if (highPhoneCheckCountPref != null) {
                // The current phone-check count is put into the description format.
                highPhoneCheckCountPref.setSummary(activity.getString(R.string.pref_high_phone_check_remind_count_desc, PrefWnd.getHighPhoneCheckCount()));
            }
            Preference highTotalUsageTimePref = highUsagePrefManager.findPreference("high_total_usage_time");
            if (highTotalUsageTimePref != null) {
                highTotalUsageTimePref.setOnPreferenceClickListener(appPrefs);
                appPrefs.updateHighTotalUsageSummary(activity);
            }
            Preference highUsageQuotesPref = highUsagePrefManager.findPreference("high_usage_quotes");
            if (highUsageQuotesPref != null) {
                highUsageQuotesPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference highUsageNotySettingsGroupPref = highUsagePrefManager.findPreference("high_usage_noty_type_group");
            if (highUsageNotySettingsGroupPref != null) {
                // The group and its child show the same notification-type label; onResume
                // refreshes the group's copy.
                highUsageNotySettingsGroupPref.setSummary(AppPrefs.getHighUsageNotyTypeLabel(activity));
            }
            Preference highUsageNotySettingsPref = highUsagePrefManager.findPreference("high_usage_noty_type");
            if (highUsageNotySettingsPref != null) {
                highUsageNotySettingsPref.setSummary(AppPrefs.getHighUsageNotyTypeLabel(activity));
            }
            Preference showDontRemindForNextPref = highUsagePrefManager.findPreference("show_dont_remind_for_next");
            if (showDontRemindForNextPref != null) {
                // The three "don't remind" toggles share one description format, each filled with
                // its own button text.
                showDontRemindForNextPref.setSummary(activity.getString(R.string.pref_show_dont_remind_btn_desc, activity.getString(R.string.hur_dont_remind_recently)));
            }
            Preference showDontRemindTodayPref = highUsagePrefManager.findPreference("show_dont_remind_today");
            if (showDontRemindTodayPref != null) {
                showDontRemindTodayPref.setSummary(activity.getString(R.string.pref_show_dont_remind_btn_desc, activity.getString(R.string.hur_dont_remind_today)));
            }
            Preference showDontRemindAnymorePref = highUsagePrefManager.findPreference("show_dont_remind_anymore");
            if (showDontRemindAnymorePref != null) {
                showDontRemindAnymorePref.setSummary(activity.getString(R.string.pref_show_dont_remind_btn_desc, activity.getString(R.string.hur_dont_remind_anymore)));
            }
            appPrefs.updatePauseTimeSummary(activity);

            Preference highUsageNotySettingsV26Pref = highUsagePrefManager.findPreference("high_usage_noty_addl_settings_v26");
            if (highUsageNotySettingsV26Pref != null) {
                highUsageNotySettingsV26Pref.setOnPreferenceClickListener(appPrefs);
            }
            Preference highUsageNotySoundPref = highUsagePrefManager.findPreference("high_usage_noty_sound");
            if (highUsageNotySoundPref != null) {
                // The sound entry listens for both changes and clicks. Its summary is the title
                // getRingtoneTitle returns for the stored sound.
                highUsageNotySoundPref.setSummary(appPrefs.getRingtoneTitle(PrefWnd.getHighUsageNotySound()));
                highUsageNotySoundPref.setOnPreferenceChangeListener(appPrefs);
                highUsageNotySoundPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference highUsageNotyVibratePref = highUsagePrefManager.findPreference("high_usage_noty_vibrate");
            // The vibration option is hidden on devices without a vibrator.
            if (highUsageNotyVibratePref != null && !DateSizeUtils.hasVibrator(activity)) {
                highUsageNotyVibratePref.setVisible(false);
            }

            // Runs after the sound and vibrate entries above have been set up.
            appPrefs.updateHighUsageNotyAddl();
            PreferenceManager dailyUsagePrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference usageReminderGroupPref = dailyUsagePrefManager.findPreference("usage_reminder_group");
            if (usageReminderGroupPref != null) {
                // usage_reminder_group depends on app usage v2 alone, unlike the high-usage group,
                // which also needs the prompt check.
                usageReminderGroupPref.setVisible(PrefWnd.isAppUsageV2Enabled());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference dailyNactivityOptsV26GroupPref = dailyUsagePrefManager.findPreference("daily_usage_noty_addl_settings_group");
                if (dailyNactivityOptsV26GroupPref != null) {
                    appPrefs.hidePreference(dailyNactivityOptsV26GroupPref);
                }
                Preference dailyNactivityOptsV26Pref = dailyUsagePrefManager.findPreference("daily_usage_noty_addl_settings_v26");
                if (dailyNactivityOptsV26Pref != null) {
                    dailyNactivityOptsV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference dailyNactivityOptsV26HiddenPref = dailyUsagePrefManager.findPreference("daily_usage_noty_addl_settings_v26");
                if (dailyNactivityOptsV26HiddenPref != null) {
                    appPrefs.hidePreference(dailyNactivityOptsV26HiddenPref);
                }
                // Below API 26, the daily section's legacy sound entry gets its title summary and
                // a change listener instead of a priority label.
                Preference dailyNactivityOptsSoundPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("daily_usage_noty_sound");
                if (dailyNactivityOptsSoundPref != null) {
                    dailyNactivityOptsSoundPref.setSummary(appPrefs.getRingtoneTitle(PrefWnd.getDailyUsageNotySound()));
                    dailyNactivityOptsSoundPref.setOnPreferenceChangeListener(appPrefs);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference todayUsageOptsV26GroupPref = dailyUsagePrefManager.findPreference("today_usage_noty_addl_settings_group");
                if (todayUsageOptsV26GroupPref != null) {
                    appPrefs.hidePreference(todayUsageOptsV26GroupPref);
                }
                Preference todayUsageOptsV26Pref = dailyUsagePrefManager.findPreference("today_usage_noty_addl_settings_v26");
                if (todayUsageOptsV26Pref != null) {
                    todayUsageOptsV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference todayUsageOptsV26HiddenPref = dailyUsagePrefManager.findPreference("today_usage_noty_addl_settings_v26");
                if (todayUsageOptsV26HiddenPref != null) {
                    appPrefs.hidePreference(todayUsageOptsV26HiddenPref);
                }
                ListPreference todayUsageNotyPriorityPref = (ListPreference) dailyUsagePrefManager.findPreference("today_usage_noty_priority");
                if (todayUsageNotyPriorityPref != null) {
                    todayUsageNotyPriorityPref.setSummary(appPrefs.getMuaPriorityLabel(PrefWnd.getTodayUsageNotyPriority()));
                }
            }

            Preference todayUsageNotyBGColorPref = dailyUsagePrefManager.findPreference("today_usage_noty_bg_color");
            if (todayUsageNotyBGColorPref != null) {
                // On API 26 and later, the color picker is used without its alpha slider; below 26
                // the entry is hidden. The cast requires the entry to be a ColorPickerPreference.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((ColorPickerPreference) todayUsageNotyBGColorPref).alphaChannelVisible = false;
                } else {
                    appPrefs.hidePreference(todayUsageNotyBGColorPref);
                }
            }

            // This section splits by version through DeviceFeatures2.isOreoOrLater(). When that
            // returns false, the whole top-app reminder group is hidden.
            if (DeviceFeatures2.isOreoOrLater()) {
                Preference topAppUsageReminderPref = dailyUsagePrefManager.findPreference("top_app_usage_reminder");
                if (topAppUsageReminderPref != null) {
                    topAppUsageReminderPref.setOnPreferenceChangeListener(appPrefs);
                }
                Preference topAppUsageReminderV26Pref = dailyUsagePrefManager.findPreference("top_app_usage_noty_addl_settings_v26");
                if (topAppUsageReminderV26Pref != null) {
                    topAppUsageReminderV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference topAppUsageReminderHiddenPref = dailyUsagePrefManager.findPreference("top_app_usage_reminder_group");
                if (topAppUsageReminderHiddenPref != null) {
                    appPrefs.hidePreference(topAppUsageReminderHiddenPref);
                }
            }

            // The install notification summary is refreshed before its section is wired.
            appPrefs.updateInstallNotySummary();
            PreferenceManager installPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference installOptsV26GroupPref = installPrefManager.findPreference("install_noty_addl_settings_group");
                if (installOptsV26GroupPref != null) {
                    appPrefs.hidePreference(installOptsV26GroupPref);
                }
                Preference installOptsV26Pref = installPrefManager.findPreference("install_noty_addl_settings_v26");
                if (installOptsV26Pref != null) {
                    installOptsV26Pref.setOnPreferenceClickListener(appPrefs);
                }
            } else {
                Preference installOptsV26HiddenPref = installPrefManager.findPreference("install_noty_addl_settings_v26");
                if (installOptsV26HiddenPref != null) {
                    appPrefs.hidePreference(installOptsV26HiddenPref);
                }
                Preference installOptsRingtonePref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("noty_ringtone");
                if (installOptsRingtonePref != null) {
                    installOptsRingtonePref.setSummary(appPrefs.getRingtoneTitle(PrefWnd.getNotyRingtone()));
                    installOptsRingtonePref.setOnPreferenceChangeListener(appPrefs);
                }
            }

            PreferenceManager autoEmailPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference autoEmailGroupPref = autoEmailPrefManager.findPreference("auto_email_group");
            if (autoEmailGroupPref != null) {
                // The automatic email group is hidden when GmsAvailability.isPlayServicesAvailable
                // returns false.
                autoEmailGroupPref.setVisible(GmsAvailability.isPlayServicesAvailable(activity));
            }
            Preference autoEmailToPref = autoEmailPrefManager.findPreference("auto_email_to");
            if (autoEmailToPref != null) {
                autoEmailToPref.setOnPreferenceChangeListener(appPrefs);
            }
            Preference autoEmailTestPref = autoEmailPrefManager.findPreference("auto_email_test");
            if (autoEmailTestPref != null) {
                autoEmailTestPref.setOnPreferenceClickListener(appPrefs);
            }
            // These four updates run even when the group above was hidden.
            appPrefs.updateAutoEmailEnableSummary(activity);
            appPrefs.updateAutoEmailSubjectSummary(activity);
            appPrefs.updateAutoEmailToSummary();
            appPrefs.updateAutoEmailTestEnabled(activity);
            Preference autoEmailDailyPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("auto_email_daily");
            if (autoEmailDailyPref != null) {
                long lastAutoEmailSentTime = PrefWnd.getAutoEmailLastSent();
                // A last-sent time of 0 means nothing is recorded, and the null summary clears the
                // entry. Otherwise the time is formatted with abbreviated date, year and time into
                // last_sent_time. The two entries below repeat this for the activity and weekly
                // mails.
                autoEmailDailyPref.setSummary(lastAutoEmailSentTime != 0 ? activity.getString(R.string.last_sent_time, DateUtils.formatDateTime(activity, lastAutoEmailSentTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)) : null);
            }
            Preference autoEmailDailyActivityPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("auto_email_daily_activity");
            if (autoEmailDailyActivityPref != null) {
                long lastDailyActivitySentTime = PrefWnd.getAutoEmailLastSentActivity();
                autoEmailDailyActivityPref.setSummary(lastDailyActivitySentTime != 0 ? activity.getString(R.string.last_sent_time, DateUtils.formatDateTime(activity, lastDailyActivitySentTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)) : null);
            }
            Preference autoEmailWeeklyPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("auto_email_weekly");
            if (autoEmailWeeklyPref != null) {
                long emailLastSentMillis2 = PrefWnd.getAutoEmailLastSentWeekly();
                autoEmailWeeklyPref.setSummary(emailLastSentMillis2 != 0 ? activity.getString(R.string.last_sent_time, DateUtils.formatDateTime(activity, emailLastSentMillis2, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)) : null);
            }
            appPrefs.updateAutoEmailGroupSummary(activity);

            appPrefs.updateAutoEmailTestSummary(activity);
            PreferenceManager rebuildPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference rebuildAppsPref = rebuildPrefManager.findPreference("rebuild_apps");
            if (rebuildAppsPref != null) {
                rebuildAppsPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference rootGroupPref = rebuildPrefManager.findPreference("root_group");
            if (rootGroupPref != null) {
                // Root options are shown only on devices that DeviceUtils reports as rooted.
                rootGroupPref.setVisible(DeviceUtils.isRootedDevice());
            }
            ListPreference weekStartPref = (ListPreference) rebuildPrefManager.findPreference("week_start");
            if (weekStartPref != null) {
                // Labels and values pair by position: "0" with the default label, then "7", "1"
                // and "2" with the names getWeekdayName returns for those numbers. The stored week
                // start is then selected by its string form.
                String defaultLabel = activity.getString(R.string.bl_pref_sel_language_default);
                String saturday = DateSizeUtils.getWeekdayName(7);
                String sunday = DateSizeUtils.getWeekdayName(1);
                String monday = DateSizeUtils.getWeekdayName(2);
                String[] strArr = {defaultLabel, saturday, sunday, monday};
                String[] strArr2 = {Integer.toString(0), Integer.toString(7), Integer.toString(1), Integer.toString(2)};
                weekStartPref.setEntries(strArr);
                weekStartPref.setEntryValues(strArr2);
                weekStartPref.setValue(Integer.toString(PrefWnd.getWeekStart()));
                appPrefs.updateWeekStartSummary(activity);
            }

            ListPreference appThemePref = (ListPreference) appPrefs.getPrefFragment().getPreferenceManager().findPreference("app_theme");
            if (appThemePref != null) {
                String[] appThemes2 = activity.getResources().getStringArray(R.array.pref_bu_app_themes);
                String[] appThemes;
                String[] entryValues;
                // From Android 10 (Q), the third choice is the system-default label, stored as 3.
                // Earlier versions show the third pref_bu_app_themes entry, stored as 2. Values 0
                // and 1 and their labels are the same on both; for example, picking the third
                // option on Q stores "3".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appThemes = new String[]{activity.getResources().getStringArray(R.array.pref_bu_app_themes)[0], activity.getResources().getStringArray(R.array.pref_bu_app_themes)[1], activity.getString(R.string.bl_system_default)};
                    entryValues = new String[]{Integer.toString(0), Integer.toString(1), Integer.toString(3)};
                } else {
                    appThemes = new String[]{activity.getResources().getStringArray(R.array.pref_bu_app_themes)[0], activity.getResources().getStringArray(R.array.pref_bu_app_themes)[1], appThemes2[2]};
                    entryValues = new String[]{Integer.toString(0), Integer.toString(1), Integer.toString(2)};
                }
                appThemePref.setEntries(appThemes);
                appThemePref.setEntryValues(entryValues);
                appThemePref.setValue(Integer.toString(PrefWnd.getAppTheme()));
            }
            // The theme summary is refreshed even when app_theme isn't found.
            appPrefs.updateAppThemeSummary(activity);

            Preference notySysSettingsV26Pref = prefManager.findPreference("noty_sys_settings_v26");
            if (notySysSettingsV26Pref != null) {
                // The notification system settings entry is wired on API 26 and later and hidden
                // below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notySysSettingsV26Pref.setOnPreferenceClickListener(appPrefs);
                } else {
                    appPrefs.hidePreference(notySysSettingsV26Pref);
                }
            }
            // The export and import entries and the path entry send clicks to the presenter.
            // io_path's summary is filled before its listener is set.
            Preference exportGroupPref = prefManager.findPreference("export_group");
            if (exportGroupPref != null) {
                exportGroupPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference exportCsvPref = prefManager.findPreference("export_csv");
            if (exportCsvPref != null) {
                exportCsvPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference exportCategoryPref = prefManager.findPreference("export_category");
            if (exportCategoryPref != null) {
                exportCategoryPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference importCategoryPref = prefManager.findPreference("import_category");
            if (importCategoryPref != null) {
                importCategoryPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference ioPathPref = prefManager.findPreference("io_path");
            if (ioPathPref != null) {
                appPrefs.updateIoPathSummary(activity);
                ioPathPref.setOnPreferenceClickListener(appPrefs);
            }
            // export_group has a click listener from above and gets a summary with the current
            // export path label here; onResume sets that label again.
            Preference exportSettingsPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("export_group");
            if (exportSettingsPref != null) {
                exportSettingsPref.setSummary(AppPrefs.getIoPathLabel(activity));
            }

            PreferenceManager autoExportPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference autoExportEnablePref = autoExportPrefManager.findPreference("auto_export_enable");
            if (autoExportEnablePref != null) {
                autoExportEnablePref.setOnPreferenceChangeListener(appPrefs);
                String path = null;
                // Path shown for automatic export. On Android 10 or later, or with storage
                // permission, it is the chosen export document's file path, or null (a cleared
                // summary) when none is chosen. Otherwise it is a "daily" folder under the legacy
                // io path, so io path P gives P/daily.
                if (PrefWnd.isAndroid10OrLater() || RuntimePermissionsWnd.hasStoragePermissions(activity)) {
                    DocumentInfo documentInfo = PrefWnd.getExportStorage(activity);
                    if (documentInfo != null) {
                        path = documentInfo.getFilePath();
                    }
                } else {
                    path = new File(PrefWnd.getIoPath(activity), "daily").getAbsolutePath();
                }
                autoExportEnablePref.setSummary(path);
            }
            MultiSelectListPreference autoExportTypesPref = (MultiSelectListPreference) autoExportPrefManager.findPreference("auto_export_types");
            if (autoExportTypesPref != null) {
                String[] autoExportTypesEntries = AppPrefs.getUsageHistoryTitles(activity);
                // Entry values are single-bit flags (2, 1, 4, 8, 32, 16, 64, 128, 256) paired by
                // position with the titles from getUsageHistoryTitles. Reordering either array
                // changes which type each label selects. The stored set is applied after both
                // arrays.
                String[] strArr3 = {Integer.toString(2), Integer.toString(1), Integer.toString(4), Integer.toString(8), Integer.toString(32), Integer.toString(16), Integer.toString(64), Integer.toString(128), Integer.toString(256)};
                autoExportTypesPref.setEntries(autoExportTypesEntries);
                autoExportTypesPref.setEntryValues(strArr3);
                autoExportTypesPref.setValues(PrefWnd.getAutoExportTypes());
            }
            ListPreference autoExportMaxPref = (ListPreference) autoExportPrefManager.findPreference("auto_export_max");
            if (autoExportMaxPref != null) {
                String[] autoExportMaxEntries = {Integer.toString(3), Integer.toString(7), Integer.toString(14), Integer.toString(31), Integer.toString(92), Integer.toString(183), Integer.toString(366), activity.getString(R.string.unlimited)};
                // Retention values 3 to 366 show their own numbers as labels; the unlimited label
                // is stored as 65535.
                String[] strArr4 = {Integer.toString(3), Integer.toString(7), Integer.toString(14), Integer.toString(31), Integer.toString(92), Integer.toString(183), Integer.toString(366), Integer.toString(65535)};
                autoExportMaxPref.setEntries(autoExportMaxEntries);
                autoExportMaxPref.setEntryValues(strArr4);
                autoExportMaxPref.setValue(Integer.toString(PrefWnd.getAutoExportMax()));
            }
            Preference autoExportSettingsPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("auto_export_group");
            if (autoExportSettingsPref != null) {
                String autoExportDesc = activity.getString(R.string.pref_auto_export_desc);
                long lastExportSucceedTime2;
                // The last export time is read while holding the PrefWnd class lock, so the read
                // is ordered with other code that synchronizes on PrefWnd.class.
                synchronized (PrefWnd.class) {
                    lastExportSucceedTime2 = PrefWnd.getAutoExportLastSent();
                }
                // With a recorded time, the summary is the formatted last-export line, a newline,
                // then the description; with 0 it is the description alone.
                if (lastExportSucceedTime2 != 0) {
                    autoExportSettingsPref.setSummary(activity.getString(R.string.last_export_time, DateUtils.formatDateTime(activity, lastExportSucceedTime2, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)) + "\n" + autoExportDesc);
                } else {
                    autoExportSettingsPref.setSummary(autoExportDesc);
                }
            }
            appPrefs.updateAutoExportTypesSummary(activity);
            appPrefs.updateBackupSummary(activity);

            // Backup, restore and the backup path entry send clicks to the presenter. The path
            // summary is filled before its listener is set.
            Preference backupRestorePref = prefManager.findPreference("backup_restore_group");
            if (backupRestorePref != null) {
                backupRestorePref.setOnPreferenceClickListener(appPrefs);
            }
            Preference backupPref = prefManager.findPreference("backup");
            if (backupPref != null) {
                backupPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference restorePref = prefManager.findPreference("restore");
            if (restorePref != null) {
                restorePref.setOnPreferenceClickListener(appPrefs);
            }
            Preference backupRestorePathPref = prefManager.findPreference("backup_restore_path");
            if (backupRestorePathPref != null) {
                appPrefs.updateBackupPathSummary(activity);
                backupRestorePathPref.setOnPreferenceClickListener(appPrefs);
            }
            // The group summary shows the backup path label; onResume sets it again.
            Preference backupRestorePref2 = appPrefs.getPrefFragment().getPreferenceManager().findPreference("backup_restore_group");
            if (backupRestorePref2 != null) {
                backupRestorePref2.setSummary(AppPrefs.getBackupPathLabel(activity));
            }

            // Both retention summaries are refreshed here and again in onResume.
            appPrefs.updateAutoExportMaxSummary(activity);
            appPrefs.updateAutoBackupMaxSummary(activity);

            PreferenceManager autoBackupPrefManager = appPrefs.getPrefFragment().getPreferenceManager();
            Preference autoBackupEnablePref = autoBackupPrefManager.findPreference("auto_backup_enable");
            if (autoBackupEnablePref != null) {
                autoBackupEnablePref.setOnPreferenceChangeListener(appPrefs);
                String path2 = null;
                // Same path choice as automatic export, using the backup storage document or a
                // "daily" folder under the legacy backup path.
                if (PrefWnd.isAndroid10OrLater() || RuntimePermissionsWnd.hasStoragePermissions(activity)) {
                    DocumentInfo backupRestoreLocation2 = PrefWnd.getBackupStorage(activity);
                    if (backupRestoreLocation2 != null) {
                        path2 = backupRestoreLocation2.getFilePath();
                    }
                } else {
                    path2 = new File(PrefWnd.getBackupRestorePath(activity), "daily").getAbsolutePath();
                }
                autoBackupEnablePref.setSummary(path2);
            }
            ListPreference autoBackupMaxPref = (ListPreference) autoBackupPrefManager.findPreference("auto_backup_max");
            if (autoBackupMaxPref != null) {
                // Backup retention offers 3, 7, 14 and 31 with no unlimited choice. The stored
                // maximum is selected by its string value.
                String[] autoBackupMaxEntries = {Integer.toString(3), Integer.toString(7), Integer.toString(14), Integer.toString(31)};
                String[] strArr5 = {Integer.toString(3), Integer.toString(7), Integer.toString(14), Integer.toString(31)};
                autoBackupMaxPref.setEntries(autoBackupMaxEntries);
                autoBackupMaxPref.setEntryValues(strArr5);
                autoBackupMaxPref.setValue(Integer.toString(PrefWnd.getAutoBackupMax()));
            }
            Preference autoBackupSettingsPref = appPrefs.getPrefFragment().getPreferenceManager().findPreference("auto_backup_group");
            if (autoBackupSettingsPref != null) {
                String autoExportDesc2 = activity.getString(R.string.pref_auto_backup_desc);
                long lastAutoBackupSucceedTime;
                synchronized (PrefWnd.class) {
                    lastAutoBackupSucceedTime = PrefWnd.getAutoBackupLastSent();
                }
                // Same summary pattern as automatic export: last_backup goes before the backup
                // description when a time is recorded.
                autoBackupSettingsPref.setSummary(lastAutoBackupSucceedTime != 0 ? activity.getString(R.string.last_backup, DateUtils.formatDateTime(activity, lastAutoBackupSucceedTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)) + "\n" + autoExportDesc2 : autoExportDesc2);
            }
            appPrefs.updateRestoreSummary(activity);
            Preference defaultWndPref = prefManager.findPreference("default_wnd");
            if (defaultWndPref != null) {
                int defWnd = PrefWnd.getDefaultWnd();
                String[] titles = appPrefs.getActivity().getResources().getStringArray(R.array.pref_default_wnd_opts);
                // An out-of-range default-window value shows the literal "dashboard" instead of an
                // array entry, so that fallback text is not localized.
                if (defWnd >= 0 && defWnd < titles.length) {
                    defaultWndPref.setSummary(titles[defWnd]);
                } else {
                    defaultWndPref.setSummary("dashboard");
                }
            }
            Preference appLogPref = prefManager.findPreference("app_log");
            if (appLogPref != null) {
                appLogPref.setOnPreferenceClickListener(appPrefs);
            }
            // sys_colors is hidden where dynamic colors aren't supported.
            if (!ThemeUtils.isDynamicColorSupported()) {
                Preference sysColorsPref = prefManager.findPreference("sys_colors");
                if (sysColorsPref != null) {
                    appPrefs.hidePreference(sysColorsPref);
                }
            }
            Preference selLangPref = prefManager.findPreference("sel_lang");
            if (selLangPref != null) {
                selLangPref.setOnPreferenceClickListener(appPrefs);
                // A missing locale support object and an unset override locale both lead to the
                // default-language label; otherwise the summary is the override's display name.
                ContextStringsAdapter localeManager = CoroutineUtils.defaultScope().localeSupport;
                Locale selectedLocale = localeManager == null ? null : localeManager.overrideLocale;
                selLangPref.setSummary(selectedLocale != null ? LocaleHelper.getLocaleDisplayName(selectedLocale) : activity.getString(R.string.bl_pref_sel_language_default));
            }
            Preference shareAppPref = prefManager.findPreference("share_app");
            if (shareAppPref != null) {
                shareAppPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference moreAppsPref = prefManager.findPreference("more_apps");
            if (moreAppsPref != null) {
                moreAppsPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference viewOnMarketPref = prefManager.findPreference("view_on_market");
            if (viewOnMarketPref != null) {
                viewOnMarketPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference openSourceLicensesPref = prefManager.findPreference("open_source_licenses");
            if (openSourceLicensesPref != null) {
                openSourceLicensesPref.setOnPreferenceClickListener(appPrefs);
            }
            Preference managePermissionsPref = prefManager.findPreference("manage_permissions");
            if (managePermissionsPref != null) {
                managePermissionsPref.setOnPreferenceClickListener(appPrefs);
            }
            // LicenseState.STATE is one static state object read by the three licence-dependent
            // entries below.
            LicenseState licenseState = LicenseState.STATE;
            Preference purchasedLicPref = prefManager.findPreference("purchased_lic");
            if (purchasedLicPref != null) {
                // Unlicensed users don't see the purchase entry. For others, the order summary is
                // written only when purchase data has loaded and an active purchase is picked;
                // otherwise the entry keeps the summary it already has.
                if (licenseState.isUnlicensed(activity)) {
                    appPrefs.hidePreference(purchasedLicPref);
                } else {
                    purchasedLicPref.setOnPreferenceClickListener(appPrefs);
                    if (licenseState.purchaseLoaded.get()) {
                        Purchase2 purchased = LicWnd.pickActivePurchase(LicWnd.getPurchases());
                        if (purchased != null) {
                            purchasedLicPref.setSummary(activity.getString(R.string.lic_purchased_order_info, LicWnd.getSkuName(purchased.productId), DateUtils.formatDateTime(activity, purchased.purchase.getPurchaseTime(), 524309)));
                        }
                    }
                }
            }
            Preference mySubsPref = prefManager.findPreference("my_subs");
            if (mySubsPref != null) {
                // My subscriptions follows the same licence check as purchased_lic.
                if (licenseState.isUnlicensed(activity)) {
                    appPrefs.hidePreference(mySubsPref);
                } else {
                    mySubsPref.setOnPreferenceClickListener(appPrefs);
                }
            }
            Preference aboutPref = prefManager.findPreference("about");
            if (aboutPref != null) {
                aboutPref.setOnPreferenceClickListener(appPrefs);
                if (licenseState.isUnlicensed(activity)) {
                    CoroutineUtils.defaultScope();
                }
            }
        }

        // From here on the code runs with or without a presenter; requireActivity throws if the
        // fragment isn't attached.
        FragmentActivity activity = requireActivity();
        PreferenceScreen rootScreen = getPreferenceManager().getPreferenceScreen();
        if (rootScreen != null) {
            // icon space and initial expansion depend on whether a Material 3 theme is in use
            boolean isMaterial3 = MaterialAttributes.resolveBoolean(activity.getTheme(), R.attr.isMaterial3Theme, false);
            // The reserved-icon-space value comes from the M3 resource when the theme reports
            // isMaterial3Theme, and from the plain one otherwise. The attribute counts as false
            // when the theme doesn't define it.
            boolean iconSpaceReserved = activity.getResources()
                    .getBoolean(isMaterial3 ? R.bool.bl_pref_m3_icon_space_reserved : R.bool.bl_pref_icon_space_reserved);
            // The visitor receives the target value, whether it differs from the root's current
            // setting, and the integer resource for initial group expansion.
            boolean iconSpaceChanged = iconSpaceReserved != rootScreen.isIconSpaceReserved();
            int initialExpanded = activity.getResources().getInteger(R.integer.bl_pref_group_initial_expanded);
            PreferenceTreeVisitor visitor = new PreferenceTreeVisitor(iconSpaceChanged, iconSpaceReserved, initialExpanded, activity);
            Integer indexCursorId = 0;
            // The root goes to the visitor directly first; then the visitor is handed to
            // PrefTreeHelper.walk with the root and 1.
            visitor.invoke(rootScreen, indexCursorId, indexCursorId);
            PrefTreeHelper.walk(visitor, rootScreen, 1);
        }
        // super.onViewCreated is called last, after the tree has been wired and restyled.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass's onCreate runs first. The presenter is looked up next, and everything
        // below is skipped when there is none.
        super.onCreate(savedInstanceState);
        PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs appPrefs = (AppPrefs) presenterContract;
            String screenKey = null;
            // nested screens are opened by this fragment itself (showScreen), not by the manager's navigation
            appPrefs.getPrefFragment().getPreferenceManager().setOnNavigateToScreenListener(null);
            PrefWnd prefHostActivity = appPrefs.getActivity();
            // The section is read from the host activity's launch extras. With no extras,
            // screenKey stays null unless the extra read further down supplies one.
            Bundle args = prefHostActivity.getIntent().getExtras();
            if (args != null) {
                // When EXTRA_TYPE is absent it defaults to 1. Type 1, like any value outside 2 to
                // 10, leaves screenKey null, so no sub-screen is opened from the type.
                int type = args.getInt(PrefWnd.EXTRA_SECTION, 1);
                // Each of the section numbers handled here sets the window title and the key of
                // the nested screen to show. For example, 8 uses pref_export_db_title and targets
                // export_group.
                if (type == 2) {
                    prefHostActivity.setTitle(R.string.pref_mua_group_title);
                    screenKey = "mua_group";
                } else if (type == 3) {
                    prefHostActivity.setTitle(R.string.pref_laa_group_title);
                    screenKey = "laa_group";
                } else if (type == 4) {
                    prefHostActivity.setTitle(R.string.pref_high_usage_reminder_title);
                    screenKey = "high_usage_reminder_group";
                } else if (type == 6) {
                    prefHostActivity.setTitle(R.string.pref_usage_reminder_title);
                    screenKey = "usage_reminder_group";
                } else if (type == 5) {
                    prefHostActivity.setTitle(R.string.pref_noty_app_install_group);
                    screenKey = "notification_group";
                } else if (type == 7) {
                    prefHostActivity.setTitle(R.string.pref_auto_email_title);
                    screenKey = "auto_email_group";
                } else if (type == 8) {
                    prefHostActivity.setTitle(R.string.pref_export_db_title);
                    screenKey = "export_group";
                } else if (type == 9) {
                    prefHostActivity.setTitle(R.string.backup_restore);
                    screenKey = "backup_restore_group";
                } else if (type == 10) {
                    prefHostActivity.setTitle(R.string.pref_app_phone_usage_title);
                    screenKey = "app_usage_group";
                }
            }
            PrefFragment prefFragment2 = appPrefs.getPrefFragment();
            try {
                // The tree is inflated before the lookup, inside the try, so a failure while
                // inflating or switching screens is logged and the fragment continues with
                // whatever screen it has.
                prefFragment2.ensureInitialized();
                Activity activity = prefFragment2.getActivity();
                if (activity != null) {
                    // a screen key passed in the intent takes precedence
                    String key2 = null;
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        Bundle it = intent.getExtras();
                        if (it != null) {
                            key2 = it.getString(IntentExtras.PREF_SCREEN_KEY);
                        }
                    }
                    if (key2 != null) {
                        screenKey = key2;
                    }
                    // A key that names no preference, or names one that isn't a PreferenceScreen,
                    // leaves the shown root and currentScreenKey unchanged.
                    if (screenKey != null) {
                        PreferenceManager preferenceManager = prefFragment2.getPreferenceManager();
                        Preference findPreference = preferenceManager == null ? null : preferenceManager.findPreference(screenKey);
                        if (findPreference instanceof PreferenceScreen) {
                            // The key is recorded before the switch. Then the screen is shown and
                            // its title replaces the one set from the section number.
                            prefFragment2.currentScreenKey = screenKey;
                            PreferenceScreen ps = (PreferenceScreen) findPreference;
                            // re-attached as the shown root (its parent link is package-private in
                            // androidx.preference and stays as it is)
                            ps.onDetached();
                            ps.onAttached();
                            prefFragment2.showScreen(ps);
                            activity.setTitle(ps.getTitle());
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are logged rather than rethrown, so onCreate still sets up checkState and
                // the back callback below.
                DebugLog.logError("failed to add pref resource", e);
            }
            // checkState is reset to 0, then set to the hashCode of the shown root's key; a root
            // without a key leaves it at 0. onStart compares this value to decide whether to
            // register its receiver.
            appPrefs.checkState = 0;
            Preference rootScreen = appPrefs.getPrefFragment().getPreferenceManager().getPreferenceScreen();
            if (rootScreen != null) {
                String rootKey = rootScreen.getKey();
                if (rootKey != null) {
                    appPrefs.checkState = rootKey.hashCode();
                }
            }
            // Called here before the back callback below is created, and again from onStart and
            // from the receiver.
            appPrefs.updateBackCallbackEnabled();
            // hash of the root screen key
            if (appPrefs.checkState == -1414550132 && PrefWnd.isTestPending()) {
                appPrefs.setTestPending(false);
            }
            // The handler, built with selector 4 for this presenter, is registered through the
            // host activity and kept in appPrefs.backCallback.
            appPrefs.backCallback = prefHostActivity.AddOnBackPressedCallback(new BackPressedHandler(4, appPrefs));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs prefs = (AppPrefs) presenterContract;
            // Runs on each start, so the back callback reflects the current state after returning
            // to the window.
            prefs.updateBackCallbackEnabled();
            FragmentActivity activity = prefs.getActivity();
            PreferenceManager prefManager = prefs.getPrefFragment().getPreferenceManager();
            // hash of the root screen key
            if (prefs.checkState == -537801395) {
                // The receiver is created and registered only when checkState matches this hash.
                // onStop unregisters it and resets the field, keeping registration and removal
                // paired.
                prefs.statsReceiver = new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        // the reminder app/category counts changed: refresh the page's counts
                        prefs.updateHighAppsSummary();
                        prefs.updateHighCatUsageAppsSummary();
                        prefs.updateBackCallbackEnabled();
                    }
                };
                // LocalBroadcastManager delivers only broadcasts sent inside this app's process,
                // matched here on UsageReminderManager.ACTION_CNT_CHANGED.
                IntentFilter intentFilter = new IntentFilter(UsageReminderManager.ACTION_CNT_CHANGED);
                LocalBroadcastManager.getInstance(prefs.getActivity()).registerReceiver(prefs.statsReceiver, intentFilter);
            }
            // The presenter listens to the shared AppPrefs instance from onStart to onStop; onStop
            // removes it.
            AppPrefs.getInstance().registerListener(prefs);
            // Group visibility is recomputed on every start, so turning app usage v2 on or off
            // while stopped shows or hides the mua, laa and reminder groups on return.
            boolean registeredForAppUsage = PrefWnd.isAppUsageV2Enabled();
            Preference muaGroupPref = prefManager.findPreference("mua_group");
            if (muaGroupPref != null) {
                muaGroupPref.setVisible(registeredForAppUsage);
            }
            Preference laaGroupPref = prefManager.findPreference("laa_group");
            if (laaGroupPref != null) {
                laaGroupPref.setVisible(registeredForAppUsage);
            }
            Preference highUsageReminderGroup = prefManager.findPreference("high_usage_reminder_group");
            if (highUsageReminderGroup != null) {
                highUsageReminderGroup.setVisible(registeredForAppUsage && AppUtils3.needsUsageAccessPrompt(activity));
            }
            Preference usageReminderGroup = prefManager.findPreference("usage_reminder_group");
            if (usageReminderGroup != null) {
                usageReminderGroup.setVisible(registeredForAppUsage);
            }
            Preference backupPref = prefManager.findPreference("backup");
            if (backupPref != null) {
                // Backup and restore are hidden while ExportHelper.isWorkingFileRecent reports
                // true for this activity, and shown again on a later start once it reports false.
                backupPref.setVisible(!ExportHelper.isWorkingFileRecent(activity));
            }
            Preference restorePref = prefManager.findPreference("restore");
            if (restorePref != null) {
                restorePref.setVisible(!ExportHelper.isWorkingFileRecent(activity));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // getPresenter is called only for its caching effect; its return value is not used, and
        // the result itself is left to the superclass.
        getPresenter();
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onResume() {
        // Summaries that can change while the window is in the background are refreshed on every
        // resume.
        super.onResume();
        PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs presenter = (AppPrefs) presenterContract;
            FragmentActivity activity = presenter.getActivity();
            Preference appUsageGroupPref = presenter.getPrefFragment().getPreferenceManager().findPreference("app_usage_group");
            if (appUsageGroupPref != null) {
                // The app usage group's summary is the same duration label that onViewCreated puts
                // on app_usage_duration.
                appUsageGroupPref.setSummary(presenter.getAppUsageDurationLabel(PrefWnd.getAppUsageDuration(activity)));
            }
            presenter.updateAppUsageIgnoreSummary();
            presenter.updateNotyIgnoreSummary();
            presenter.updateDbSizeSummary();
            presenter.updateMuaIgnoreSummary();
            presenter.updateBubbleIgnoredApps();
            Preference lockGroupPref = presenter.getPrefFragment().getPreferenceManager().findPreference("lock_group");
            if (lockGroupPref != null) {
                lockGroupPref.setSummary(PinStore.hasPin(activity) ? R.string.pin_setup_set_summary : R.string.pin_setup_notset_summary);
            }
            presenter.updateAutoEmailEnableSummary(activity);
            Preference exportSettingsPref = presenter.getPrefFragment().getPreferenceManager().findPreference("export_group");
            if (exportSettingsPref != null) {
                exportSettingsPref.setSummary(AppPrefs.getIoPathLabel(activity));
            }
            Preference backupRestorePref = presenter.getPrefFragment().getPreferenceManager().findPreference("backup_restore_group");
            if (backupRestorePref != null) {
                backupRestorePref.setSummary(AppPrefs.getBackupPathLabel(activity));
            }
            presenter.updateAutoExportMaxSummary(activity);
            presenter.updateAutoBackupMaxSummary(activity);
            Preference usageAlarmGroupPref = presenter.getPrefFragment().getPreferenceManager().findPreference("high_usage_noty_type_group");
            if (usageAlarmGroupPref != null) {
                usageAlarmGroupPref.setSummary(AppPrefs.getHighUsageNotyTypeLabel(activity));
            }
            Preference usageAlarmEnableGroupPref = presenter.getPrefFragment().getPreferenceManager().findPreference("high_usage_noty_addl_settings_group");
            if (usageAlarmEnableGroupPref != null) {
                // The summary lists the enabled extras joined by ", ". Vibrate on with a sound set
                // gives the vibrate string, ", ", then the sound title. A sound alone gives just
                // the sound title, because the separator is added only after earlier text. Neither
                // gives an empty summary.
                StringBuilder summary = new StringBuilder();
                if (PrefWnd.isHighUsageNotyVibrate(activity)) {
                    summary.append(activity.getString(R.string.vibrate));
                }
                if (PrefWnd.getHighUsageNotySound() != null) {
                    if (summary.length() != 0) {
                        summary.append(", ");
                    }
                    summary.append(activity.getString(R.string.pref_high_usage_noty_sound_title));
                }
                usageAlarmEnableGroupPref.setSummary(summary);
            }
            presenter.updateHighAppsSummary();
            presenter.updateHighCatUsageAppsSummary();
            String enabledText = activity.getString(R.string.bl_enabled);
            String disabledText = activity.getString(R.string.bl_disabled);
            PreferenceManager prefManager = presenter.getPrefFragment().getPreferenceManager();
            // Both bubble groups read their switch values directly from AppPrefs with a default of
            // false, so a missing value shows the disabled text.
            Preference floatingBubbleGroupPref = prefManager.findPreference("floating_bubble_group");
            if (floatingBubbleGroupPref != null) {
                floatingBubbleGroupPref.setSummary(AppPrefs.getInstance().getBoolean("bubble_enable", false) ? enabledText : disabledText);
            }
            Preference fixedBubbleGroupPref = prefManager.findPreference("fixed_bubble_group");
            if (fixedBubbleGroupPref != null) {
                fixedBubbleGroupPref.setSummary(!AppPrefs.getInstance().getBoolean("fixed_bubble_enable", false) ? disabledText : enabledText);
            }
            Preference editAppCategoryPref = presenter.getPrefFragment().getPreferenceManager().findPreference("edit_app_category");
            if (editAppCategoryPref != null) {
                Locale locale = LocaleHelper.getCurrentLocale();
                // The category count is read while holding the registry's SparseArray lock. The
                // summary is the count, a space and the decapitalized categories string, formatted
                // with the current locale; for example, 12 gives "12 " followed by that word.
                SparseArray categories = CategoryRegistry.categories;
                int size;
                synchronized (categories) {
                    size = categories.size();
                }
                editAppCategoryPref.setSummary(String.format(locale, "%d %s", Integer.valueOf(size),
                        DateSizeUtils.decapitalize(activity.getString(R.string.categories))));
            }
            if (DeviceFeatures2.isOreoOrLater()) {
                Preference notySysSettingsV26Group = presenter.getPrefFragment().getPreferenceManager().findPreference("noty_sys_settings_v26");
                if (notySysSettingsV26Group != null) {
                    // With notifications off, the summary shows bl_app_notifications_off; with
                    // them on it is cleared to null. This runs on every resume, so a change made
                    // in system settings shows on return.
                    notySysSettingsV26Group.setSummary(!NotificationPermission.areNotificationsEnabled(activity) ? activity.getString(R.string.bl_app_notifications_off) : null);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // As in onActivityResult, the presenter is looked up only for its caching effect before
        // super.onDestroy.
        getPresenter();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Undoes onStart. The receiver, which exists only for the matching screen, is unregistered
        // and cleared so a later stop doesn't unregister it twice, and the presenter's AppPrefs
        // listener is removed before super.onStop.
        PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs prefs = (AppPrefs) presenterContract;
            FragmentActivity activity = prefs.getActivity();
            if (prefs.statsReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(prefs.statsReceiver);
                prefs.statsReceiver = null;
            }
            AppPrefs.getInstance().unregisterListener(prefs);
        }
        super.onStop();
    }

    @Override
    public final void onPause() {
        PrefWndPresenter presenterContract = getPresenter();
        if (presenterContract != null) {
            AppPrefs appPrefs = (AppPrefs) presenterContract;
            FragmentActivity activity = appPrefs.getActivity();
            // A pending backup change is reported to the backup agent once and the flag is
            // cleared, so later pauses don't report again until backupPending is set again.
            if (appPrefs.backupPending) {
                MyBackupAgent.notifyDataChanged(activity);
                appPrefs.backupPending = false;
            }
        }
        super.onPause();
    }
}
