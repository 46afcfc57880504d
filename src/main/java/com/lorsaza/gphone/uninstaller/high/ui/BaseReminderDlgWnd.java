/*
 * Shows a reminder dialog over the screen with an HTML title, an icon, an optional quote and a set
 * of "don't remind" choices, leaving the action behind each choice to subclasses. The integer
 * remindMode acts as a small state machine: restoreState loads it from saved state or intent
 * extras, onClick changes it, and refreshUi maps it to which panel is visible. A static counter
 * rises in onResumeFragments and falls in onPause, and canShow reads it to avoid stacking a second
 * resumed instance. Most buttons run a subclass action and then finish the activity.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdManager;
import unnamed.AppIconCache;
import unnamed.BackPressedHandler;
import unnamed.BarDataSource;
import unnamed.BaseActivity;
import unnamed.ButtonCountdownCoroutine;
import unnamed.DateSizeUtils;
import unnamed.DelayKt;
import unnamed.LifecycleScopeKt;
import unnamed.RecentDelaySelectListener;
import unnamed.ReminderNotifier;
import unnamed.ScreenOffReceiver;
import unnamed.AppPrefs;
import unnamed.UsageDb;
import unnamed.UsageReportHelper;
import unnamed.WindowHelper;

public abstract class BaseReminderDlgWnd extends BaseActivity implements View.OnClickListener {

    /**
     * Keys for both the launch intent extras and the saved instance state, built in the static
     * block by appending a suffix to the class name, such as name + ".txt".
     */
    public static final String extraText;
    public static final String extraSilent;
    public static final String extraState;
    /**
     * Shared by every subclass because it is static; it counts instances that have passed
     * onResumeFragments but not yet onPause.
     */
    public static final AtomicInteger activeCount = new AtomicInteger(0);

    public ScreenOffReceiver screenOffReceiver;
    public String titleHtml;
    public String iconPath;
    public int iconRes;

    public View confirmDlgPanel;
    public View btnsPanel;
    public View pinPanel;
    public TextView msgText;
    /**
     * 0 shows the button panel, 1 asks to confirm "don't remind today", 2 asks to confirm "don't
     * remind anymore", and 3 shows the PIN panel; refreshUi leaves the panels untouched for any
     * other value.
     */
    public int remindMode;

    /**
     * Returns false when the component reported on top is the PIN setup screen, so the reminder
     * does not cover it; otherwise it returns true only while no instance is resumed.
     */
    public static boolean canShow(Context ctx) {
        ComponentName topComponent = DelayKt.Companion.getTopComponent(ctx);
        if (topComponent != null) {
            final String TAG = SetupPinWnd.TAG;
            if (DateSizeUtils.objectsEqual(topComponent.getClassName(), SetupPinWnd.class.getName())) {
                return false;
            }
        }
        return (activeCount.get() <= 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the intent extras, so a recreated activity keeps the mode the user
        // had reached; if both are null, restoreState finishes the activity.
        Bundle state = null;
        if (savedInstanceState != null) {
            state = savedInstanceState;
        } else {
            state = getIntent().getExtras();
        }
        this.restoreState(state);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.hu_reminder_dlg_wnd);
        ShowTransparentNavigationBar(null, null);
        WindowHelper.applyWindowFlags(this);

        setFinishOnTouchOutside(false);

        TextView quote = requireView(R.id.quote);
        if (PrefWnd.isHighUsageQuoteEnabled(this)) {
            quote.setText(UsageDb.getRandomAntiAddictQuote(this));
            quote.setVisibility(View.VISIBLE);
        }

        this.confirmDlgPanel = requireView(R.id.confirm_dlg_panel);
        this.btnsPanel = requireView(R.id.btns_panel);
        this.pinPanel = requireView(R.id.pin_panel);
        this.msgText = requireView(R.id.msg);

        Button btnConfirm = requireView(R.id.btnConfirm);
        Button btnCancel = requireView(R.id.btnCancel);
        btnConfirm.setText(R.string.bl_yes);
        btnCancel.setText(android.R.string.cancel);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        Button btnDontRemindNow = requireView(R.id.dont_remind_now);
        btnDontRemindNow.setOnClickListener(this);
        Button btnDontRemindRecently = requireView(R.id.dont_remind_recently);
        btnDontRemindRecently.setOnClickListener(this);
        View dontRemindForNextGroup = requireView(R.id.dont_remind_recently_group);
        // Each button group is shown according to a preference: "next" and "today" default to
        // shown, "anymore" defaults to hidden.
        dontRemindForNextGroup.setVisibility(AppPrefs.getInstance().getBoolean("show_dont_remind_for_next", true) ? View.VISIBLE : View.GONE);
        boolean showRemindTodayBtn = AppPrefs.getInstance().getBoolean("show_dont_remind_today", true);
        Button btnDontRemindToday = requireView(R.id.dont_remind_today);
        btnDontRemindToday.setOnClickListener(this);
        btnDontRemindToday.setVisibility(showRemindTodayBtn ? View.VISIBLE : View.GONE);
        boolean showRemindAnymoreBtn = AppPrefs.getInstance().getBoolean("show_dont_remind_anymore", false);
        Button btnRemindAnymore = requireView(R.id.dont_remind_anymore);
        btnRemindAnymore.setOnClickListener(this);
        btnRemindAnymore.setVisibility(showRemindAnymoreBtn ? View.VISIBLE : View.GONE);
        // This view may be absent from the layout, hence the null check; the gap shows only when
        // both neighbouring buttons are visible.
        View gapBetweenTodayAnymore = getView(R.id.gap_between_today_anymore);
        if (gapBetweenTodayAnymore != null) {
            gapBetweenTodayAnymore.setVisibility((showRemindTodayBtn && showRemindAnymoreBtn) ? View.VISIBLE : View.GONE);
        }
        requireView(R.id.show_details).setOnClickListener(this);
        Button[] btnsCountdown = { btnDontRemindNow, btnDontRemindRecently, btnDontRemindToday, btnRemindAnymore };
        // Multiplying by 1000 and dividing by 1000 cancel out, so the stored preference (default
        // 3) is passed as is; zero or a negative value skips the countdown entirely.
        int disabledMs = (int) (AppPrefs.getInstance().getInt("high_usage_pause_enable_time", 3) * 1000L / 1000L);
        if (disabledMs > 0) {
            Locale locale = BarDataSource.getLocale();
            LifecycleScopeKt.launchInScope(this, new ButtonCountdownCoroutine(btnsCountdown, disabledMs, locale, this, null));
        }

        View btnOpenHome = requireView(R.id.pin_open_home_app);
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // The home button is enabled only when some activity resolves for the home intent.
        btnOpenHome.setEnabled(false);
        if (this.getPackageManager().resolveActivity(homeIntent, 0) != null) {
            btnOpenHome.setEnabled(true);
        }
        btnOpenHome.setOnClickListener(this);

        requireView(R.id.pin_more_options).setOnClickListener(this);

        Spinner optSp = findViewById(R.id.dont_remind_recently_opts);
        // getRecentDelay is in milliseconds while the option values are in seconds, so 300000
        // becomes "300"; with no matching option, the first entry is selected.
        String recentDelay = Long.toString(this.getRecentDelay() / 1000);
        String[] recentOpts = this.getResources().getStringArray(R.array.hur_dont_remind_recently_opt_values);
        int recentSelIdx = 0;
        for (int i = 0; i < recentOpts.length; ++i) {
            if (recentOpts[i].equals(recentDelay)) {
                recentSelIdx = i;
                break;
            }
        }
        optSp.setSelection(recentSelIdx);
        optSp.setOnItemSelectedListener(new RecentDelaySelectListener(this, 1));

        this.refreshUi();

        this.AddOnBackPressedCallback(new BackPressedHandler(1, this));

        // Registered for screen-off broadcasts and released in onDestroy.
        this.screenOffReceiver = new ScreenOffReceiver(1, this);
        UsageReportHelper.registerReceiverPlain(this, this.screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch reuses this instance; extras that are null finish it, exactly as in
        // onCreate.
        this.restoreState(intent.getExtras());
        this.refreshUi();
    }

    @Override
    public final void onPause() {
        // Must stay paired with the increment in onResumeFragments, or canShow would stay blocked
        // or allow duplicates.
        activeCount.getAndDecrement();
        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        activeCount.getAndIncrement();
    }

    @Override
    public final void onDestroy() {
        if (this.screenOffReceiver != null) {
            UsageReportHelper.unregisterReceiverSafely(this, this.screenOffReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(extraText, this.titleHtml);
        // Saved as true so that, when the activity is recreated, restoreState does not cancel the
        // notification a second time.
        outState.putBoolean(extraSilent, true);
        outState.putInt(extraState, this.remindMode);
    }

    public abstract void remindRecently();
    public abstract void remindByMode(int itemId);
    public abstract void dismissNow();
    public abstract void showDetails();

    public abstract void setRecentDelay(long delay);
    public abstract long getRecentDelay();

    @Override
    public final void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        // 100 matches the request started from the "more options" PIN button; success drops out of
        // PIN mode to reveal the normal buttons.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                this.remindMode = 0;
                this.refreshUi();
            }
        } else {
            super.onActivityResultFragments(requestCode, resultCode, data);
        }
    }

    /**
     * Branches that return keep the dialog open, and every other branch falls through to finish().
     * For example, "today" sets mode 1 and shows the confirm panel; Confirm then calls
     * remindByMode(1) and finishes. Confirm pressed in mode 0 or 3 simply finishes.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dont_remind_now) {
            this.dismissNow();
        } else if (id == R.id.dont_remind_recently) {
            this.remindRecently();
        } else if (id == R.id.dont_remind_today) {
            this.remindMode = 1;
            this.refreshUi();
            return;
        } else if (id == R.id.dont_remind_anymore) {
            this.remindMode = 2;
            this.refreshUi();
            return;
        } else if (id == R.id.show_details) {
            this.showDetails();
        } else if (id == R.id.btnConfirm) {
            if (this.remindMode == 1) {
                this.remindByMode(1);
            } else if (this.remindMode == 2) {
                this.remindByMode(2);
            }
        } else if (id == R.id.btnCancel) {
            this.remindMode = 0;
            this.refreshUi();
            return;
        } else if (id == R.id.pin_open_home_app) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // If no home activity resolves, the dialog stays open rather than finishing with
            // nothing behind it.
            if (this.getPackageManager().resolveActivity(homeIntent, 0) == null) {
                return;
            }
            homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(homeIntent);
        } else {
            // Opens the PIN screen for result only when PIN is supported; either way the dialog
            // stays open.
            if (id == R.id.pin_more_options && AppIconCache.isPinSupported(this)) {
                final String TAG = SetupPinWnd.TAG;
                Intent intent = DelayKt.createIntent(this, 1);
                this.startActivityForResult(intent, 100);
            }
            return;
        }
        this.finish();
    }

    @Override
    public final String getScreenPath() {
        return null;
    }

    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    /**
     * A null bundle finishes the activity. The default mode is 3 in PIN mode and 0 otherwise, and
     * a missing silent flag reads as false, which cancels the reminder notification.
     */
    public final void restoreState(Bundle state) {
        if (state == null) {
            this.finish();
        } else {
            int defMode = AppIconCache.isPinMode(this) ? 3 : 0;
            this.remindMode = state.getInt(extraState, defMode);
            this.titleHtml = state.getString(extraText);
            boolean silent = state.getBoolean(extraSilent);
            if (!silent) {
                ReminderNotifier.cancelNotification(this);
            }
        }
    }

    public final void refreshUi() {
        ImageView icon = requireView(R.id.icon);
        // iconPath takes precedence, then iconRes, and when iconRes is 0 a built-in drawable is
        // used.
        if (this.iconPath == null) {
            icon.setImageResource(this.iconRes != 0 ? this.iconRes : R.drawable.ic_shortcut_usage_bar_w);
        } else {
            icon.setImageDrawable(UsageDb.getAppIcon(this, this.iconPath));
        }
        TextView title = requireView(R.id.title);
        // Any exception while parsing the HTML is swallowed, so the title keeps whatever text it
        // had before.
        try {
            title.setText(Html.fromHtml(this.titleHtml));
        } catch (Exception err) {
        }
        // Mode 3 hides the confirm panel and falls through to hide the buttons; mode 0 returns
        // early with only the buttons visible.
        if (this.remindMode == 3) {
            this.pinPanel.setVisibility(View.VISIBLE);
            this.confirmDlgPanel.setVisibility(View.GONE);
        } else if (this.remindMode == 0) {
            this.pinPanel.setVisibility(View.GONE);
            this.confirmDlgPanel.setVisibility(View.GONE);
            this.btnsPanel.setVisibility(View.VISIBLE);

            return;
        } else if (this.remindMode == 1 || this.remindMode == 2) {
            this.msgText.setText(this.remindMode == 1 ? R.string.hur_confirm_dont_remind_today : R.string.hur_confirm_dont_remind_anymore);
            this.pinPanel.setVisibility(View.GONE);
            this.confirmDlgPanel.setVisibility(View.VISIBLE);
        } else {
            // Unknown modes leave every panel as it was.
            return;
        }
        this.btnsPanel.setVisibility(View.GONE);
    }

    static {
        // Prefixing with the class name keeps these keys from clashing with other extras in the
        // same bundle.
        String name = BaseReminderDlgWnd.class.getName();
        extraText = name + ".txt";
        extraSilent = name + ".silent";
        extraState = name + ".ds";
    }
}
