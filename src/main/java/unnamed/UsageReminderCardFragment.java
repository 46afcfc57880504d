/*
 * Dashboard fragment that summarizes usage reminders. onCreateView inflates the layout. It hides
 * the whole root unless the "sygc" flag in the "dashboard" preferences is on and the check-phone
 * feature is available; when shown, it routes the check-phone button to this fragment's onClick.
 * onResume refreshes two optional groups with counts from UsageReminderManager, each shown only
 * when its setting is on. The settings menu item and the check-phone button both run the same
 * SettingsAction (code 4) through PinLockedActionRunner. The view fields resolve through ViewFinder2 and are
 * read together with the matching entry of viewProperties.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class UsageReminderCardFragment extends BaseFragment4 implements View.OnClickListener {
    /**
     * Each binding is read with getValue(this, viewProperties[i]), where i is its position in this
     * list (0 to 11). Reordering these fields or the array breaks that pairing.
     */
    public final ViewProperty usageTimeRemindTimeView = ViewFinder2.bindView(this, R.id.usage_time_remind_time);
    public final ViewProperty usageTimeDescView = ViewFinder2.bindView(this, R.id.usage_time_desc);
    public final ViewProperty usageTimeAverageTimeView = ViewFinder2.bindView(this, R.id.usage_time_average_time);
    public final ViewProperty usageTimeProgressView = ViewFinder2.bindView(this, R.id.usage_time_progress);
    public final ViewProperty checkPhoneRemindCountView = ViewFinder2.bindView(this, R.id.check_phone_remind_count);
    public final ViewProperty checkPhoneDescView = ViewFinder2.bindView(this, R.id.check_phone_desc);
    public final ViewProperty checkPhoneAverageCountView = ViewFinder2.bindView(this, R.id.check_phone_average_count);
    public final ViewProperty checkPhoneProgressView = ViewFinder2.bindView(this, R.id.check_phone_progress);
    public final ViewProperty overUseRemindedAppsGroup = ViewFinder2.bindView(this, R.id.over_use_reminded_apps_group);
    public final ViewProperty overUseRemindedAppsDescView = ViewFinder2.bindView(this, R.id.over_use_reminded_apps_desc);
    public final ViewProperty overUseRemindedCategoriesGroup = ViewFinder2.bindView(this, R.id.over_use_reminded_categories_group);
    public final ViewProperty overUseRemindedCategoriesDescView = ViewFinder2.bindView(this, R.id.over_use_reminded_categories_desc);

    public UsageReminderCardFragment() {
        super(2131623981);
    }

    @Override
    public boolean showsTitle() { // isHomeEnabled: the card base's title-row flag
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops early when the window is reported invalid, so no observer is registered for a
        // screen that is going away.
        if (getVisibilityMode() != 1) { // isWndInvalid: a hidden card binds nothing
            return;
        }
        // Registers a UiUpdateHandler of kind 11, bound to this fragment, through
        // ChartLogger.observe.
        UiUpdateHandler handler = new UiUpdateHandler(this, (byte) 11);
        ScheduledTimeTracker.observe(this, handler);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // Starts as 0 (View.VISIBLE) and becomes 8 (View.GONE) on either failing path below.
        int visibility = View.VISIBLE;
        View view = layoutInflater.inflate(2131493280, container, false);
        // State 1 means the "sygc" preference is true (see getVisibilityMode); any other state
        // hides the view.
        if (getVisibilityMode() == 1) {
            AppUsageSettings settings = PrefsWnd.prefsHelper;
            // Uses the same test as isAvailable, so the click listener is attached only
            // when the view stays visible.
            if (AppUsageSettings.isAppUsageV2Enabled() && ActivityChecks.isOverlayAllowed(context)) {
                ViewFinder3.findViewOrThrow(view, R.id.check_phone_action).setOnClickListener(this);
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.GONE;
        }
        // The visibility is set on the inflated root, so the whole dashboard section disappears,
        // not just the button.
        view.setVisibility(visibility);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getVisibilityMode() != 1) { // isWndInvalid: a hidden card binds nothing
            return;
        }
        Context context = requireContext();
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        // Counts are read again on every resume, so changes made in settings appear when the user
        // returns.
        if (AppUsageSettings.isHighAppUsageEnabled(context)) {
            ((Group) overUseRemindedAppsGroup.getValue(this, viewProperties[8])).setVisibility(View.VISIBLE);
            // The count is passed as the single format argument; for example, 3 enabled apps gives
            // the string filled with 3.
            int remindedAppCount = UsageReminderManager.getInstance(context).countEnabledApps();
            ((TextView) overUseRemindedAppsDescView.getValue(this, viewProperties[9])).setText(getString(2131887299, new Object[]{remindedAppCount}));
        } else {
            ((Group) overUseRemindedAppsGroup.getValue(this, viewProperties[8])).setVisibility(View.GONE);
        }
        // Filling the categories group ends with a return, which skips the final hide below; when
        // the setting is off, control falls through and the group is hidden.
        if (AppUsageSettings.isHighCatUsageEnabled(context)) {
            ((Group) overUseRemindedCategoriesGroup.getValue(this, viewProperties[10])).setVisibility(View.VISIBLE);
            int remindedSlotCount = UsageReminderManager.getInstance(context).countActiveSlots();
            ((TextView) overUseRemindedCategoriesDescView.getValue(this, viewProperties[11])).setText(getString(2131887300, new Object[]{remindedSlotCount}));
            return;
        }
        ((Group) overUseRemindedCategoriesGroup.getValue(this, viewProperties[10])).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(int itemId) { // handleMenuItem: the card menu (cardMenuRes)
        // Only the main settings item is handled. Other ids, and a detached fragment with no
        // context, return false so the caller can handle them.
        if (itemId == R.id.action_main_settings) {
            Context context = getContext();
            if (context != null) {
                AppUsageSettings settings = PrefsWnd.prefsHelper;
                PinLockedActionRunner.runAction(context, new MenuTask(context, 4));
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getString(2131887426);
    }

    @Override
    public int getVisibilityMode() { // getUsageReminderState
        // The "sygc" boolean defaults to true, so with nothing stored the state is 1 and the
        // dashboard shows.
        if (PrefsContentProvider.getPreferences(ObjectUtils.createDefault(), "dashboard").getBoolean("sygc", true)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void saveVisibility(boolean enabled) { // setUsageReminderEnabled
        PrefStore prefs = PrefsContentProvider.getPreferences(ObjectUtils.createDefault(), "dashboard");
        PrefsEditor writer = new PrefsEditor(prefs);
        // The value is written and committed before the backup notice below, so the notice follows
        // a completed write.
        writer.putBoolean("sygc", enabled);
        writer.commit(true);
        MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
    }

    @Override
    public boolean isAvailable() { // isCheckPhoneAvailable
        Context context = requireContext();
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        return AppUsageSettings.isAppUsageV2Enabled() && ActivityChecks.isOverlayAllowed(context);
    }

    @Override
    public void onClick(View view) {
        // Only the check-phone action reacts; it opens the same SettingsAction as the settings
        // menu item.
        if (view.getId() == R.id.check_phone_action) {
            AppUsageSettings settings = PrefsWnd.prefsHelper;
            Context context = requireContext();
            PinLockedActionRunner.runAction(context, new MenuTask(context, 4));
        }
    }

    /**
     * Names and getter signatures of the twelve bound views, in the same order as the ViewProperty
     * fields; onResume uses entries 8 to 11.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvUsageTimeRemindTime",
                    "getM_tvUsageTimeRemindTime()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvUsageTimeDesc",
                    "getM_tvUsageTimeDesc()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvUsageTimeAverageTime",
                    "getM_tvUsageTimeAverageTime()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_vUsageTimeProgress",
                    "getM_vUsageTimeProgress()Lcom/lorsaza/gphone/uninstaller/widget/TwoProgressView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvCheckPhoneRemindCount",
                    "getM_tvCheckPhoneRemindCount()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvCheckPhoneDesc",
                    "getM_tvCheckPhoneDesc()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvCheckPhoneAverageCount",
                    "getM_tvCheckPhoneAverageCount()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_vCheckPhoneProgress",
                    "getM_vCheckPhoneProgress()Lcom/lorsaza/gphone/uninstaller/widget/TwoProgressView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_vOverUseRemindedAppsGroup",
                    "getM_vOverUseRemindedAppsGroup()Landroidx/constraintlayout/widget/Group;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvOverUseRemindedAppsDesc",
                    "getM_tvOverUseRemindedAppsDesc()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_vOverUseRemindedCategoriesGroup",
                    "getM_vOverUseRemindedCategoriesGroup()Landroidx/constraintlayout/widget/Group;", 0),
            new PropertyReference1Impl(UsageReminderCardFragment.class, "m_tvOverUseRemindedCategoriesDesc",
                    "getM_tvOverUseRemindedCategoriesDesc()Landroid/widget/TextView;", 0)};
    public static final String TAG = UsageReminderCardFragment.class.getName();
    public static final Platform tagSeed = new Platform((byte) 9); // the Kotlin companion (Platform's kinds)
}
