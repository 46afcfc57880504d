/*
 * Builds, stores and emails daily usage, daily activity and weekly usage summaries through Gmail,
 * and also holds unrelated span, unit, UI and concurrency helpers. createPendingEmails walks the
 * days or weeks after the last created summary, renders each with buildSummaryText and stores it
 * through saveSummaryRecord under keys from buildSummaryKey in the "summary_to_be_send" store.
 * getSummariesToSend lists what is stored, and trySendEmail builds a client with buildGmailClient
 * and then sends through sendSummaryEmail and sendEmail, which delete the stored record after a
 * successful automatic send and record the last error. Configuration failures go to
 * disableAutoEmail, which turns the feature off and posts a notification. The store and the
 * per-kind last-created timestamps are shared state, so the store-touching methods synchronize on
 * the class.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.view.inputmethod.ExtractedText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.LinkedHashSet;

public abstract class AutoEmailHelper {
    /**
     * Key in the summary store that holds the last send error text; saveLastError writes it and
     * clears it with null after a success.
     */
    private static final String AE_LAST_ERROR = "le";

    /**
     * Name of the preference store that holds every stored summary and the error and update-time
     * entries.
     */
    private static final String PREF_CAT_SUMMARY_TO_BE_SEND = "summary_to_be_send";

    /**
     * Key in the summary store that gets the current wall-clock time each time a summary is saved
     * or removed.
     */
    private static final String AE_LAST_UPDATE_TIME = "lut";

    /**
     * Backfills stored summaries for each day (or week when usageDays is 7) between the last
     * created one and timeMS, stopping at the first period with no activity. It only creates
     * records; sending happens elsewhere. The activity flag picks the daily activity report
     * instead of daily usage, but it is ignored for the weekly kind.
     */
    public static void createPendingEmails(int usageDays, long timeMS, Context ctx, boolean activity) {
        long time;
        long startTimeMS, endTimeMS;
        String caption;

        // The caption is only used in log lines; 7 days always means the weekly caption, even when
        // activity is true.
        caption = (usageDays == 7) ? "weekly usage" : (activity ? "daily activity" : "daily usage");

        if (usageDays == 7) {
            AppUsageSettings prefs = PrefsWnd.prefsHelper;
            synchronized (PrefsWnd.class) {
                time = PrefsWnd.prefsHelper.getAutoEmailLastCreatedWeekly();
            }
            // A last-created time of 0 returns at once, so backfilling only begins after a first
            // summary of this kind has been saved.
            if (time == 0) {
                return;
            }
            // Worked example: if the last weekly summary falls in week 10 and timeMS is in week
            // 13, the start is the end of week 11 and the end is the end of week 12. Both weeks
            // are then candidates. If timeMS is still in week 11, end precedes start and the
            // method returns.
            startTimeMS = DateUtil.addDays(7, DateUtil.endOfWeek(time));
            endTimeMS = DateUtil.addDays(-7, DateUtil.endOfWeek(timeMS));

            if (endTimeMS < startTimeMS) {
                return;
            }

            DebugLog.log(ctx, new StringBuilder("create ").append(caption).append(" pending emails for ")
                    .append(DateUtils.formatDateRange(ctx, startTimeMS, endTimeMS,
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH))
                    .toString());

            // At most two weeks are handled per call, so a longer gap takes several calls. Each
            // call resumes from the last-created time, which saveSummaryRecord advances.
            for (int i = 0; i < 2 && startTimeMS <= endTimeMS; i++, startTimeMS = DateUtil.addDays(7, startTimeMS)) {
                // A week without activity ends the whole run, including any later weeks. Those
                // later weeks are never created by this call.
                if (!UsageHistoryUtil.hasUsageBetween(ctx, DateUtil.startOfWeek(startTimeMS), DateUtil.endOfWeek(startTimeMS))) {
                    DebugLog.log(ctx, "stop creating pending email as no activity during " +
                            DateUtils.formatDateRange(ctx, DateUtil.startOfWeek(startTimeMS),
                                    DateUtil.endOfWeek(startTimeMS),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
                    return;
                }

                // Records are keyed by noon of the period's day, the same normalization that
                // isSummaryStored and saveSummaryRecord use. A period stored earlier is skipped
                // rather than rebuilt.
                time = AutoEmailHelper.getDayStartMillis(startTimeMS, false);
                if (!AutoEmailHelper.isSummaryStored(usageDays, time, ctx, activity)) {
                    AutoEmailHelper.saveSummaryRecord(usageDays, time, ctx, buildSummaryText(usageDays, time, ctx, activity), activity);

                    DebugLog.log(ctx, new StringBuilder("create ").append(caption).append(" pending emails for ")
                            .append(DateUtils.formatDateRange(ctx, DateUtil.startOfWeek(startTimeMS),
                                    DateUtil.endOfWeek(startTimeMS),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH))
                            .append(" success").toString());
                }
            }
        } else {
            AppUsageSettings prefs = PrefsWnd.prefsHelper;
            synchronized (PrefsWnd.class) {
                time = activity ? PrefsWnd.prefsHelper.getAutoEmailLastCreatedActivity() :
                        PrefsWnd.prefsHelper.getAutoEmailLastCreated();
            }
            if (time == 0) {
                return;
            }

            // Worked example: last created on day 10 and timeMS on day 14 gives start day 11 and
            // end day 13. The loop then covers days 11, 12 and 13; today itself is never included.
            startTimeMS = DateUtil.addDays(1, time);
            endTimeMS = DateUtil.addDays(-1, timeMS);

            if (endTimeMS < startTimeMS) {
                return;
            }

            DebugLog.log(ctx, new StringBuilder("create ").append(caption).append(" pending emails for ")
                    .append(DateUtils.formatDateRange(ctx, startTimeMS, endTimeMS,
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH))
                    .toString());

            // At most seven days are handled per call, one day per iteration.
            for (int i = 0; i < 7 && startTimeMS <= endTimeMS; i++, startTimeMS = DateUtil.addDays(1, startTimeMS)) {
                // The same instant is passed as both bounds to check that single day. A day
                // without activity stops the run, and later days wait for a future call.
                if (!UsageHistoryUtil.hasUsageBetween(ctx, startTimeMS, startTimeMS)) {
                    DebugLog.log(ctx, "stop creating pending email as no activity on " +
                            DateUtil.formatDateShort(startTimeMS));
                    return;
                }

                time = AutoEmailHelper.getDayStartMillis(startTimeMS, false);
                if (!AutoEmailHelper.isSummaryStored(usageDays, time, ctx, activity)) {
                    AutoEmailHelper.saveSummaryRecord(usageDays, time, ctx, buildSummaryText(usageDays, time, ctx, activity), activity);

                    DebugLog.log(ctx, new StringBuilder("create ").append(caption).append(" pending emails for ")
                            .append(DateUtil.formatDateShort(startTimeMS)).append(" success").toString());
                }
            }
        }
    }

    /**
     * Applies a LocaleSpan built from the holder's locales over the given range. A null holder
     * adds nothing.
     */
    public static final void setLocaleSpan(Spannable builder, androidx.compose.ui.text.intl.LocaleList localeList, int spanStart, int spanEnd) {
        if (localeList != null) {
            // The list is seeded from ArrayUtils.createList and then each entry's locale is
            // appended in order. The resulting order is the priority order of the platform
            // LocaleList.
            List<Locale> localeCollection = new ArrayList<>(ArrayUtils.createList(localeList, 10));
            for (androidx.compose.ui.text.intl.Locale localeEntry : localeList.getLocaleList()) {
                localeCollection.add(localeEntry.getPlatformLocale());
            }

            Locale[] localeArray = localeCollection.toArray(new Locale[0]);

            localeArray = Arrays.copyOf(localeArray, localeArray.length);

            LocaleList platformLocaleList = new LocaleList(localeArray);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
            // range does not take the span.
            builder.setSpan(new LocaleSpan(platformLocaleList), spanStart, spanEnd, 33);
        }
    }

    /**
     * Returns the key stems of all stored summaries, meaning everything before the "_t" suffix, or
     * null when there are none. Waiting for the store to load first keeps an unread store from
     * looking empty.
     */
    public static synchronized LinkedHashSet getSummariesToSend(Context ctx) {
        JsonPrefsStore prefs;
        LinkedHashSet list;
        int length;

        prefs = JsonPrefsRegistry.get(ctx, PREF_CAT_SUMMARY_TO_BE_SEND);
        prefs.awaitLoaded();

        synchronized (prefs.dataLock) {
            length = prefs.cache.length();
        }
        // An empty store returns null rather than an empty set, so callers must check for null.
        if (length == 0) {
            return null;
        }

        list = new LinkedHashSet(0);
        // Only the "_t" key of each record is used, so every summary appears once even though it
        // owns four keys. Example: "<time>:1:af_t" yields "<time>:1:af".
        for (String pref : (Collection<String>) Collections.unmodifiableCollection(prefs.getKeys())) {
            if (pref.endsWith("_t")) {
                list.add(pref.substring(0, pref.length() - 2));
            }
        }
        // Also null when the store holds only non-summary entries, such as the last error or the
        // update time.
        return list.size() > 0 ? list : null;
    }

    /**
     * Deletes all four keys of one summary record (time, days, activity flag, body) and stamps the
     * update time. Afterwards isSummaryStored is false and getSummariesToSend no longer lists it.
     * timeMS must be the same noon-normalized value that was used when saving, or no key matches.
     */
    public static synchronized void clearPendingSummary(int usageDays, long timeMS, Context ctx, boolean activity) {
        JsonPrefsStore prefs;
        SettingsEditor editor;
        StringBuilder builder;

        builder = new StringBuilder();
        prefs = JsonPrefsRegistry.get(ctx, PREF_CAT_SUMMARY_TO_BE_SEND);

        editor = new SettingsEditor(prefs);
        // One builder is reused for every key; buildSummaryKey resets its length before each
        // build.
        editor.removeKey(buildSummaryKey(builder, timeMS, usageDays, activity, "_t"));
        editor.removeKey(buildSummaryKey(builder, timeMS, usageDays, activity, "_d"));
        editor.removeKey(buildSummaryKey(builder, timeMS, usageDays, activity, "_a"));
        editor.removeKey(buildSummaryKey(builder, timeMS, usageDays, activity, "_b"));
        editor.putLongValue(System.currentTimeMillis(), AE_LAST_UPDATE_TIME);
        editor.commitAll();
    }

    /**
     * Sends one automatic summary and returns true on success. A client that cannot be built
     * returns false without touching the stored error; buildGmailClient may already have disabled
     * the feature in that case.
     */
    public static boolean trySendEmail(int usageDays, long timeMS, Context ctx, boolean activity) {
        GmailSender client;
        String errorMsg;
        if ((client = buildGmailClient(ctx)) == null) {
            return false;
        }

        if ((errorMsg = sendSummaryEmail(ctx, client, timeMS, usageDays, activity, false)) == null) {
            // A success clears the stored error so an earlier failure message is not shown any
            // more.
            saveLastError(ctx, null);
            return true;
        }

        // Whitespace is collapsed before logging and storing; an exception-based message contains
        // blank lines between class name and text.
        errorMsg = TextFormatUtils.collapseWhitespace(errorMsg);
        DebugLog.log(ctx, "auto email error: " + errorMsg);
        saveLastError(ctx, errorMsg);
        return false;
    }

    /** ActionCallable kind 15's name (never built): the same test-mail prompt. */
    public static void start(FragmentActivity wnd) {
        showAutoEmailPrompt(wnd);
    }

    /**
     * Shows the "aoj" dialog only when auto email is on, the recipient is valid and a sender
     * address is stored. The dialog is never added twice, because an existing fragment with that
     * tag blocks a new one.
     */
    public static void showAutoEmailPrompt(FragmentActivity wnd) {
        AppUsageSettings prefs = PrefsWnd.prefsHelper;
        if (AppUsageSettings.isAutoEmailEnabled() && isValidRecipient(AppUsageSettings.getAutoEmailTo())
                && !TextUtils.isEmpty(GmailSender.getStoredEmail(wnd))) {
            FragmentManager fm = wnd.getSupportFragmentManager();
            if (fm.findFragmentByTag("aoj") == null) {
                AutoEmailTestDialog dialog = new AutoEmailTestDialog();
                FragmentTransaction txn = fm.beginTransaction();
                txn.add(dialog, "aoj");
                TransactionCommitter.commit(wnd, txn);
            }
        }
    }

    /**
     * Returns a send-ready client, or null. The checks run in a fixed order: feature enabled,
     * required permissions, at least one Google account, valid recipient, stored sender. Every
     * failed check after the first also disables auto email, which posts a notification. Failures
     * while creating the credential or the Gmail service are only reported and logged and leave
     * the feature enabled.
     */
    public static GmailSender buildGmailClient(Context ctx) {
        AppUsageSettings prefs = PrefsWnd.prefsHelper;
        String appName;
        GmailSender client;
        ArrayList<String> scopes;
        com.google.api.services.gmail.Gmail gmail;

        // A disabled feature returns null quietly, with no log entry and no notification.
        if (!AppUsageSettings.isAutoEmailEnabled()) {
            return null;
        }

        if (!DeviceUtils2.hasAllPermissions(ctx, GmailSender.getRequiredPermissions(ctx))) {
            DebugLog.log(ctx, "auto email error: GET_ACCOUNT permission is not granted");
            disableAutoEmail(ctx, new IllegalArgumentException("auto email error: GET_ACCOUNT permission is not granted"));
            return null;
        }

        if (GmailSender.getAccountNames(ctx).length == 0) {
            DebugLog.log(ctx, "auto email error: failed to get email accounts");
            disableAutoEmail(ctx, new IllegalArgumentException("auto email error: failed to get email accounts"));
            return null;
        }

        if (!isValidRecipient(AppUsageSettings.getAutoEmailTo())) {
            DebugLog.log(ctx, "auto email error: illegal or no TO address");
            disableAutoEmail(ctx, new IllegalArgumentException("auto email error: illegal or no TO address"));
            return null;
        }

        if (TextUtils.isEmpty(GmailSender.getStoredEmail(ctx))) {
            DebugLog.log(ctx, "auto email error: no FROM address");
            disableAutoEmail(ctx, new IllegalArgumentException("auto email error: no FROM address"));
            return null;
        }

        // Only the send scope is requested for the automatic client.
        scopes = new ArrayList<String>();
        scopes.add("https://www.googleapis.com/auth/gmail.send");

        appName = ObjectUtils.createDefault().getDisplayName();

        client = new GmailSender();
        try {
            if (TextUtils.isEmpty(GmailSender.getStoredEmail(ctx))) {
                throw new IllegalArgumentException("auto email: account email is not specified!");
            }
            com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential =
                    com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(ctx.getApplicationContext(), scopes);
            // The credential gets its own retry back-off before the account name is set.
            credential.setBackOff(new com.google.api.client.util.ExponentialBackOff());
            credential.setSelectedAccountName(GmailSender.getStoredEmail(ctx));
            // A null account name after setAccountName means the stored email did not resolve to
            // an account. The two messages tell apart whether the account permission is granted.
            if (credential.getSelectedAccountName() == null) {
                if (DeviceUtils2.hasAllPermissions(ctx, GmailSender.getRequiredPermissions(ctx))) {
                    throw new IllegalArgumentException("auto email: no selected account info. Check if the account is picked by user!");
                }
                throw new IllegalArgumentException("auto email: no selected account info. Check if GET_ACCOUNT permission is granted!");
            }
            com.google.api.client.http.HttpTransport transport = new com.google.api.client.http.javanet.NetHttpTransport();
            com.google.api.client.json.JsonFactory jsonFactory = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
            gmail = new com.google.api.services.gmail.Gmail.Builder(transport, jsonFactory, credential)
                    .setApplicationName(appName)
                    .build();
            client.gmailService = gmail;
        } catch (Throwable e) {
            PlaceUtils.reportError("blGmailClient()", e);
            client.gmailService = null;
            gmail = null;
        }

        if (gmail != null) {
            return client;
        }
        DebugLog.log(ctx, "auto email error: failed to init gmail client");
        return null;
    }

    /**
     * Sends one summary and returns null on success or the error text. timeMS is moved to noon of
     * the previous day before the text is built, so a call at 01:30 on day 15 reports day 14. When
     * manual is true nothing is stored or removed in the summary store.
     */
    public static String sendSummaryEmail(Context ctx, GmailSender client,
                                          long timeMS, int usageDays, boolean activity, boolean manual) {
        String summaryText;
        long normalizedTime;
        String errorText;

        normalizedTime = AutoEmailHelper.getDayStartMillis(timeMS, true);
        summaryText = buildSummaryText(usageDays, normalizedTime, ctx, activity);
        // An automatic send saves the record before any network check. saveSummaryRecord leaves an
        // existing record untouched.
        if (!manual) {
            saveSummaryRecord(usageDays, normalizedTime, ctx, summaryText, activity);
        }

        // Returning here keeps the record that was just saved, so an offline automatic send leaves
        // the summary stored for a later attempt.
        if (!MiscUtils.isNetworkConnected(ctx)) {
            return "network is disconnected";
        }

        errorText = sendEmail(ctx, client, normalizedTime, usageDays, activity, summaryText);

        // a sent summary no longer needs to be kept
        if (!manual && (errorText == null)) {
            clearPendingSummary(usageDays, normalizedTime, ctx, activity);
        }
        return errorText;
    }

    /**
     * Turns off auto email, reports t and posts a warning notification that opens the main window.
     * An already disabled feature returns first, so a run of failures produces one notification
     * rather than one per failure.
     */
    public static void disableAutoEmail(Context ctx, Throwable t) {
        Class mainWndClz;

        AppUsageSettings prefs = PrefsWnd.prefsHelper;
        if (!AppUsageSettings.isAutoEmailEnabled()) {
            return;
        }

        PrefStore handler = AppPrefs.getInstance();
        // Clears the enable flag and notifies the backup agent so the changed setting is included
        // in the next backup.
        PrefsAccess.remove(Boolean.FALSE, "auto_email_enable");
        MyBackupAgent.notifyDataChanged(ctx);

        DebugLog.log(ctx, "auto disable the [Auto email history] option");

        PlaceUtils.reportError(null, t);

        String title, content;
        PendingIntent openIntent;

        mainWndClz = ObjectUtils.createDefault().mainWndClass;

        Intent intent = new Intent(ctx, mainWndClz);
        intent.putExtra(Constants.EXTRA_PAGE, 9);
        // Setting the intent's own URI as its data makes it compare unequal to plain intents for
        // the same activity. Its PendingIntent is therefore not merged with one lacking the page
        // extra.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        openIntent = AppUtils.getActivityIntent(ctx, 0, intent, 0);

        title = ctx.getString(R.string.Application_failed_to_send_auto_email_Please_set_a_valid_sender_or_recipient_address_or_re_enable_auto_email);
        content = ctx.getString(R.string.App_Usage);

        // Without notification permission the feature is still disabled and reported; only the
        // notification is skipped.
        if (androidx.core.app.NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
            // If the page intent could not be turned into a PendingIntent, a plain intent for the
            // main window is tried instead.
            if (openIntent == null) {
                Class startClz = ObjectUtils.createDefault().mainWndClass;

                Intent startIntent = new Intent(ctx, startClz);
                startIntent.setData(Uri.parse(startIntent.toUri(Intent.URI_INTENT_SCHEME)));

                openIntent = AppUtils.getActivityIntent(ctx, 0, startIntent, 0);
            }

            String chId;

            // The notification channel is ensured before the builder is created with its id.
            chId = UiCompat.ensureChannelWithFallback(ctx, "bl_misc", null);

            NotificationCompatBuilder builder = new NotificationCompatBuilder(ctx, chId);
            builder.color = ColorMath.getAccentColor(ctx);
            builder.notification.icon = R.drawable.ic_warning;
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

            builder.contentTitle = NotificationCompatBuilder.truncate(title);
            builder.contentText = NotificationCompatBuilder.truncate(
                    content == null ? ObjectUtils.createDefault().getDisplayName() : content);

            builder.contentIntent = openIntent;
            builder.notification.when = System.currentTimeMillis();

            // Auto-cancel removes the notification on tap, and only-alert-once keeps a repost
            // under the same id from alerting again.
            AlarmController.post(ctx, builder, 206, null, false, false, null);
        }
    }

    /**
     * Builds the preference key "time:days:" + ("at" or "af") + suffix.
     */
    public static String buildSummaryKey(StringBuilder builder, long timeMS, int days, boolean activity, String suffix) {
        // Resetting the length lets callers reuse one builder for several keys. Worked example:
        // time T, 1 day, activity false and suffix "_b" give "T:1:af_b".
        builder.setLength(0);
        builder.append(timeMS);
        builder.append(':');
        builder.append(days);
        builder.append(':');
        return StringUtils3.appendWithPrefix(builder, activity ? "at" : "af", suffix);
    }

    /**
     * Renders the summary body for one period and returns it as text. usageDaysOrWeeks 7 gives the
     * weekly report, otherwise activity selects the daily activity timeline and false the daily
     * usage report. timeMS is expected to be a day's noon as produced by getDayStartMillis.
     */
    public static String buildSummaryText(int usageDaysOrWeeks, long timeMS, Context ctx, boolean activity) {
        CharSequence summaryText;

        if (usageDaysOrWeeks == 7) {
            Calendar calendar;
            WeeklyUsageStats weeklySummary;
            long timeThresh;

            calendar = DateUtil.getCalendarInstance();
            calendar.setTimeInMillis(timeMS);
            // Pinning the calendar to noon keeps the threshold inside the intended day even when
            // timeMS carries another hour.
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            timeThresh = calendar.getTimeInMillis();

            weeklySummary = new WeeklyUsageStats(ctx, timeThresh);

            // One row template is filled three times: for the week, the last 30 days and the last
            // 90 days. Each row holds the usage time and its average, the launch count and its
            // average, and a hex color for each.
            StringBuilder statRowTmpl = IoUtils.readRawResource(ctx, 2131820562);
            StringBuilder stats = new StringBuilder();

            String weekTitle = DateUtils.formatDateRange(ctx, weeklySummary.weekStart, timeThresh,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            long weekUsage = weeklySummary.weekUsageTime;
            String weekUsageStr = DateUtil.formatElapsedSpan(ctx, weekUsage, 1, 2);
            String weekUsageAvg = AppUsageStats.formatLongDiff(weekUsage, weeklySummary.weekUsageDays);
            int weekUsageColor = AppUsageStats.longDiffColor(ctx.getResources(), weeklySummary.weekUsageTime,
                    weeklySummary.weekUsageDays, false);
            int weekLaunches = weeklySummary.weekLaunchCount;
            String weekLaunchStr = DateSizeUtils.formatCount(weekLaunches);
            int weekLaunchDays = weeklySummary.weekLaunchDays;
            String weekLaunchAvg = AppUsageStats.formatIntDiff(weekLaunches, weekLaunchDays);
            int weekLaunchColor = AppUsageStats.intDiffColor(ctx.getResources(), weekLaunches, weekLaunchDays, false);
            stats.append(UsageReports.buildSummaryRow(statRowTmpl, weekTitle, weekUsageStr, weekUsageAvg,
                    PackedSizeUtils.toHexColor(weekUsageColor), weekLaunchStr, weekLaunchAvg,
                    PackedSizeUtils.toHexColor(weekLaunchColor)));

            String last30Title = ctx.getString(2131886620, Integer.valueOf(30));
            long last30Usage = weeklySummary.last30UsageTime;
            String last30UsageStr = DateUtil.formatElapsedSpan(ctx, last30Usage, 1, 2);
            String last30UsageAvg = AppUsageStats.formatLongDiff(last30Usage, weeklySummary.last30UsageDays);
            int last30UsageColor = AppUsageStats.longDiffColor(ctx.getResources(), weeklySummary.last30UsageTime,
                    weeklySummary.last30UsageDays, false);
            int last30Launches = weeklySummary.last30LaunchCount;
            String last30LaunchStr = DateSizeUtils.formatCount(last30Launches);
            int last30LaunchDays = weeklySummary.last30LaunchDays;
            String last30LaunchAvg = AppUsageStats.formatIntDiff(last30Launches, last30LaunchDays);
            int last30LaunchColor = AppUsageStats.intDiffColor(ctx.getResources(), last30Launches, last30LaunchDays, false);
            stats.append(UsageReports.buildSummaryRow(statRowTmpl, last30Title, last30UsageStr, last30UsageAvg,
                    PackedSizeUtils.toHexColor(last30UsageColor), last30LaunchStr, last30LaunchAvg,
                    PackedSizeUtils.toHexColor(last30LaunchColor)));

            String last90Title = ctx.getString(2131886620, Integer.valueOf(90));
            long last90Usage = weeklySummary.last90UsageTime;
            String last90UsageStr = DateUtil.formatElapsedSpan(ctx, last90Usage, 1, 2);
            String last90UsageAvg = AppUsageStats.formatLongDiff(last90Usage, weeklySummary.last90UsageDays);
            int last90UsageColor = AppUsageStats.longDiffColor(ctx.getResources(), weeklySummary.last90UsageTime,
                    weeklySummary.last90UsageDays, false);
            int last90Launches = weeklySummary.last90LaunchCount;
            String last90LaunchStr = DateSizeUtils.formatCount(last90Launches);
            int last90LaunchDays = weeklySummary.last90LaunchDays;
            String last90LaunchAvg = AppUsageStats.formatIntDiff(last90Launches, last90LaunchDays);
            int last90LaunchColor = AppUsageStats.intDiffColor(ctx.getResources(), last90Launches, last90LaunchDays, false);
            stats.append(UsageReports.buildSummaryRow(statRowTmpl, last90Title, last90UsageStr, last90UsageAvg,
                    PackedSizeUtils.toHexColor(last90UsageColor), last90LaunchStr, last90LaunchAvg,
                    PackedSizeUtils.toHexColor(last90LaunchColor)));

            StringBuilder appTable = UsageReports.buildCategoryRows(ctx, weeklySummary);
            StringBuilder dailyRowTmpl = IoUtils.readRawResource(ctx, 2131820551);
            StringBuilder dailyRows = new StringBuilder();

            LongSparseArray<Long> dailyUsage = weeklySummary.dailyUsage.values;
            int dayEntries = dailyUsage.size();
            // The busiest day sets the bar scale. With no entries maxUsage stays at
            // Long.MIN_VALUE, and the one-hour floor below takes over.
            long maxUsage = Long.MIN_VALUE;
            for (int i = 0; i < dayEntries; i++) {
                long usage = dailyUsage.valueAt(i);
                if (usage > maxUsage) {
                    maxUsage = usage;
                }
            }

            // Rows are emitted newest first, starting from lastDay and stepping back one calendar
            // day for dayCount rows.
            long day = weeklySummary.lastDay;
            calendar.setTimeInMillis(day);
            for (int i = 0; i < weeklySummary.dayCount; i++) {
                // Days missing from the map count as zero usage and still get a row.
                long usage = dailyUsage.get(DateUtil.dayKey(day), 0L);
                String dateStr = DateUtils.formatDateRange(ctx, day, day,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                String usageStr = DateUtil.formatElapsedSpan(ctx, usage, 1, 2);

                // bar of up to 20 blocks, scaled to the busiest day but at least to one hour
                int barLength = (int) ((double) usage / Math.max(maxUsage, 3600000L) * 20.0 + 0.5);
                if (barLength < 0) {
                    barLength = 0;
                }
                if (barLength > 20) {
                    barLength = 20;
                }
                // A zero-length bar is drawn as a single thin glyph so the row never shows an
                // empty bar cell.
                String bar = barLength <= 0 ? "\u258f" : new String(new char[barLength]).replace("\0", "\u2588");

                TemplateFiller formatter = new TemplateFiller(dailyRowTmpl.toString());
                formatter.put("daily_date", dateStr);
                formatter.put("daily_bar", bar);
                formatter.put("daily_usage_time", usageStr);
                dailyRows.append(formatter.render());

                // Stepping through the calendar rather than subtracting a fixed day length keeps
                // each day at noon across daylight-saving changes.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                day = calendar.getTimeInMillis();
            }

            String title = ctx.getString(2131887236).toUpperCase();
            StringBuilder template = IoUtils.readRawResource(ctx, 2131820567);

            summaryText = UsageReports.buildReport(ctx, 3, weeklySummary.lastDay, title, weeklySummary, template,
                    stats, appTable, null, dailyRows);
        } else if (activity) {
            Calendar calendar;
            long timeThresh;
            StringBuilder text;
            Cursor dbCursor;

            // The activity threshold is noon of the requested day, and it is the time passed to
            // the event query.
            calendar = DateUtil.getCalendarInstance();
            calendar.setTimeInMillis(timeMS);
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            timeThresh = calendar.getTimeInMillis();

            StringBuilder tmpl, list;

            // The two templates are used in turn for even and odd rows.
            tmpl = IoUtils.readRawResource(ctx, R.raw.dailyactivitylist);
            list = IoUtils.readRawResource(ctx, R.raw.dailyactivitylistalt);
            text = new StringBuilder();

            // A null cursor skips the loop, and the report is built with an empty list.
            if ((dbCursor = EventQueries.queryEventAt(ctx, timeThresh)) != null) {
                AppInfo app = new AppInfo();
                IgnoredAppsManager ignoredApps;
                LicenseState licenseState;
                boolean limitAppNames;
                String developerMessage;
                boolean dailyActivityScreen;
                long highlightUsageTimeThresh;
                String highlightColor;

                ignoredApps = IgnoredAppsManager.getInstance(ctx);
                licenseState = LicenseState.INSTANCE;
                limitAppNames = licenseState.isLimited(ctx) && !licenseState.unlocked.get();
                developerMessage = ctx.getString(R.string.DEVELOPER_HAS_MADE_THOUSANDS_OF_CHANGES_TO_THIS_APP);
                dailyActivityScreen = AppUsageSettings.isAutoEmailDailyActivityScreen();
                highlightUsageTimeThresh = AppUsageSettings.getHighlightUsageTimeTimeline();
                highlightColor = PackedSizeUtils.toHexColor(AppUsageStats.diffColorRes(ctx.getResources(), 1, false));

                int rowIndex, appCount;
                rowIndex = appCount = 0;
                // The loop reads a row before its first moveToNext, so it relies on the cursor
                // already being positioned on a row. A continue in a do-while jumps to the
                // moveToNext condition, so skipped events still advance the cursor.
                do {
                    long eventTime, usageTime;
                    String title;
                    boolean isApp, hideAppName, inParentheses, highlightTime;

                    EventQueries.readEventRow(dbCursor, app);
                    int type = app.appFlags;

                    // Type 7 marks an app row, and ignored apps are dropped before being counted.
                    // Several other types are always left out, and types 5 and 6 appear only when
                    // the daily activity screen preference is on.
                    isApp = (type == 7);
                    if (isApp) {
                        if (ignoredApps.isIgnored(app.versionName)) {
                            continue;
                        }
                        appCount++;
                    } else if (type == 8 || type == 10 || type == 11 || type == 200 || type == 201 || type == 9
                            || !dailyActivityScreen && (type == 5 || type == 6)) {
                        continue;
                    }

                    // On a limited license that is not unlocked, from the fourth app row on, an
                    // app whose installTime value is at least 3500 has its name replaced with the
                    // developer message.
                    hideAppName = limitAppNames && isApp && (appCount > 3 && app.installTime >= 3500L);
                    eventTime = app.dataSize;
                    usageTime = app.installTime;

                    if (hideAppName) {
                        title = developerMessage;
                        inParentheses = false;
                    } else if (isApp) {
                        title = app.packageName;

                        if (title == null) {
                            title = app.versionName;
                        }

                        inParentheses = false;
                    } else {
                        // Non-app rows take their title from the event type label, and a type
                        // without a label is dropped.
                        title = EventQueries.getTypeLabel(ctx, type, app.appUid);
                        if (title == null) {
                            continue;
                        }

                        // Types 3, 4, 202 and 203 show a zero duration. This also keeps them from
                        // reaching the highlight threshold.
                        if (type == 3 || type == 4 || type == 202 || type == 203) {
                            usageTime = 0L;
                        }

                        // These types show their duration in parentheses.
                        inParentheses = type == 1 || type == 2 || type == 3 || type == 4 || type == 6
                                || type == 202 || type == 203;
                    }

                    // Durations at or above the timeline highlight preference are wrapped in a
                    // colored, undecorated anchor.
                    highlightTime = (usageTime >= highlightUsageTimeThresh);

                    StringBuilder row;

                    // Only rows actually emitted advance rowIndex, so alternation stays even even
                    // when events are skipped.
                    row = ((rowIndex % 2) == 0) ? tmpl : list;

                    String timeStr = DateUtils.formatDateTime(ctx, eventTime,
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                    String usageTimeStr;

                    usageTimeStr = DateUtil.formatElapsedSpan(ctx, usageTime, 1, 2);
                    if (inParentheses) {
                        usageTimeStr = StringUtils3.concat("(", usageTimeStr, ")");
                    }

                    if (highlightTime) {
                        usageTimeStr = StringUtils3.concatAll(
                                "<a style=\"color: ", highlightColor, "; text-decoration: none;\">",
                                usageTimeStr, "</a>");
                    }

                    String item;
                    TemplateFiller formatter;

                    item = row.toString();
                    formatter = new TemplateFiller(item);
                    formatter.put("activity_time", timeStr);
                    formatter.put("activity_app_name", title);
                    formatter.put("activity_usage_time", usageTimeStr);
                    text.append(formatter.render());
                    rowIndex++;

                } while (dbCursor.moveToNext());

                dbCursor.close();
            }

            String title = ctx.getString(R.string.DAILY_ACTIVITY).toUpperCase();
            StringBuilder template = IoUtils.readRawResource(ctx, R.raw.dailyactivity);

            // The daily activity report has no stats, app table or weekly data; only the rendered
            // row text is passed.
            summaryText = UsageReports.buildReport(ctx, 2, timeThresh, title, null, template, null, null, null, text);
        } else {
            // Daily usage is rendered entirely by UsageReports from timeMS.
            summaryText = UsageReports.buildDailyReport(ctx, timeMS);
        }

        return summaryText.toString();
    }

    /**
     * @return null if sent, else the error message
     */
    public static String sendEmail(Context ctx, GmailSender client,
                                   long timeThresh, int days, boolean activity, String summaryText) {
        // Returns null after a successful send. On failure it returns the client's error text and
        // disables auto email only for an empty-name IllegalArgumentException or an
        // AuthRecoveryException. A thrown exception is turned into "SimpleName" + blank line +
        // message.
        String address;
        String errorMsg;

        try {
            AppUsageSettings prefs = PrefsWnd.prefsHelper;
            address = AppUsageSettings.getAutoEmailTo();
            if ((errorMsg = client.send(ctx, GmailSender.buildEmail(
                    address,
                    GmailSender.getStoredEmail(ctx),
                    AppUsageSettings.formatUsageLine(days, timeThresh, ctx, activity),
                    summaryText))) == null) {
                return null;
            } else {
                DebugLog.log(ctx, "failed to send email: " + errorMsg);
            }

            Throwable problem;

            // The client keeps the underlying problem apart from the returned text. A null problem
            // matches neither test and just returns the message.
            problem = client.lastError;
            if (problem instanceof IllegalArgumentException) {
                String msg = problem.getMessage();
                if ((msg == null) || !msg.contains("the name must not be empty")) {
                    return errorMsg;
                }
            } else if (!(problem instanceof com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException)) {
                return errorMsg;
            }

            // Only these two problem kinds turn the feature off. Other failures, such as a network
            // error, leave it on for a retry.
            disableAutoEmail(ctx, problem);
            return errorMsg;
        } catch (Throwable e) {
            Throwable t = e;
            // The wrapped cause is unwrapped so the log and the returned text name the real
            // exception class.
            if (t instanceof javax.mail.MessagingException && t.getCause() != null) {
                t = t.getCause();
            }
            DebugLog.logError(ctx, "failed to send email", t, false);
            return new StringBuilder(t.getClass().getSimpleName())
                    .append("\n\n")
                    .append(t.getMessage())
                    .toString();
        }
    }

    /**
     * Membership is tested on the "_t" key only, which saveSummaryRecord always writes together
     * with the other three keys.
     */
    public static synchronized boolean isSummaryStored(int days, long timeThresh, Context ctx, boolean activity) {
        JsonPrefsStore prefs;
        StringBuilder builder;

        builder = new StringBuilder();
        prefs = JsonPrefsRegistry.get(ctx, PREF_CAT_SUMMARY_TO_BE_SEND);
        return prefs.contains(buildSummaryKey(builder, timeThresh, days, activity, "_t"));
    }

    /**
     * Stores a rendered summary under four keys and advances the last-created time of its kind,
     * which the next createPendingEmails call resumes from. A duplicate returns before writing, so
     * neither the body nor the last-created time changes. Example: a second save for the same day
     * keeps the first text.
     */
    public static synchronized void saveSummaryRecord(int days, long timeMS, Context ctx, String text, boolean activity) {
        JsonPrefsStore prefs;
        SettingsEditor editor;

        if (isSummaryStored(days, timeMS, ctx, activity)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        prefs = JsonPrefsRegistry.get(ctx, PREF_CAT_SUMMARY_TO_BE_SEND);

        editor = new SettingsEditor(prefs);
        // The time, day count, activity flag and body are written in one editor and committed
        // together, so getSummariesToSend never sees a partial record from this method.
        editor.putLongValue(timeMS, buildSummaryKey(builder, timeMS, days, activity, "_t"));
        editor.putIntValue(days, buildSummaryKey(builder, timeMS, days, activity, "_d"));
        editor.putFlag(buildSummaryKey(builder, timeMS, days, activity, "_a"), activity);
        editor.putRawValue(text, buildSummaryKey(builder, timeMS, days, activity, "_b"));
        editor.putLongValue(System.currentTimeMillis(), AE_LAST_UPDATE_TIME);
        editor.commitAll();

        // The kind is chosen the same way as in createPendingEmails: 7 days means weekly whatever
        // the activity flag, otherwise activity or daily usage.
        synchronized (AutoEmailHelper.class) {
            if (days == 7) {
                AppUsageSettings.setAutoEmailLastCreatedWeekly(ctx, timeMS);
            } else if (activity) {
                AppUsageSettings.setAutoEmailLastCreatedActivity(ctx, timeMS);
            } else {
                AppUsageSettings.setAutoEmailLastCreated(ctx, timeMS);
            }
        }
    }

    /**
     * Stores the last send error under "le". A null or empty text stores null, which clears the
     * entry.
     */
    public static void saveLastError(Context ctx, String errorText) {
        JsonPrefsStore prefs;
        SettingsEditor editor;

        prefs = JsonPrefsRegistry.get(ctx, PREF_CAT_SUMMARY_TO_BE_SEND);

        editor = new SettingsEditor(prefs);
        editor.putRawValue(TextUtils.isEmpty(errorText) ? null : errorText, AE_LAST_ERROR);

        editor.commitAll();
    }

    /**
     * Accepts a recipient string only if parsing yields at least one non-empty address and none of
     * them is reserved. A single reserved address rejects the whole string, and any parse
     * exception also returns false.
     */
    public static boolean isValidRecipient(String recipient) {
        int size = 0;

        if (TextUtils.isEmpty(recipient)) {
            return false;
        }

        try {
            javax.mail.internet.InternetAddress[] emails = javax.mail.internet.InternetAddress.parse(recipient, true);
            for (javax.mail.internet.InternetAddress email : emails) {
                if (!TextUtils.isEmpty(email.getAddress())) {
                    // reserved addresses are never accepted as recipients
                    if (email.getAddress().endsWith("@devteam.example")
                            || email.getAddress().endsWith("@gmail.com")
                            && (email.getAddress().startsWith("devteam@") || email.getAddress().startsWith("devteam+"))) {
                        return false;
                    }
                    // Entries with empty addresses are skipped rather than rejected, so a string
                    // made only of those returns false.
                    size++;
                }
            }

            return (size > 0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds the "AutoEmailFragment" fragment with the Gmail scopes, the display name and the silent flag. Nothing
     * is added if Play services are missing or outdated, if a "AutoEmailFragment" fragment already exists, or if
     * the window is invalid.
     */
    public static void showGmailAuthFragment(FragmentActivity wnd, boolean silent) {
        ArrayList<String> gmailScopes;
        Fragment existing;
        Fragment fragment;
        Bundle args;
        String displayName;
        String retryKey;
        FragmentManager fm;

        gmailScopes = new ArrayList<>();
        gmailScopes.add("https://www.googleapis.com/auth/gmail.send");

        displayName = GmailSender.getStoredEmail(wnd);

        // The labels scope is appended to the send scope, so this fragment requests both scopes
        // while the automatic client asks only for send.
        if (!gmailScopes.contains("https://www.googleapis.com/auth/gmail.labels")) {
            gmailScopes = new ArrayList<>(gmailScopes);
            gmailScopes.add("https://www.googleapis.com/auth/gmail.labels");
        }

        // Without usable Play services the request is only logged.
        if (!GmsAvailability.isPlayServicesAvailable(wnd)) {
            DebugLog.log(wnd, "gms is not installed or too old");
            return;
        }

        existing = wnd.getSupportFragmentManager().findFragmentByTag("b61");
        if (existing instanceof AutoEmailFragment) {
            return;
        }

        if (com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd.IsWndInvalid(wnd)) {
            return;
        }

        // The display name goes under the account-name key, and silent controls the
        // KEY_SILENT_INIT argument.
        args = new Bundle();
        args.putString(AutoEmailFragment.KEY_ACCOUNT_NAME, displayName);
        args.putStringArrayList(AutoEmailFragment.KEY_SCOPES, gmailScopes);
        args.putBoolean(AutoEmailFragment.KEY_SILENT_INIT, silent);

        fragment = new AutoEmailFragment();
        fragment.setArguments(args);

        fm = wnd.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, "b61").commitAllowingStateLoss();
    }

    /**
     * Despite its name, it returns noon (12:00:00.000) of the day containing start, or of the
     * previous day when yesterday is true. Noon keeps the value inside the same day across a
     * one-hour daylight-saving shift. Example: 23:50 on day 5 with yesterday true gives noon on
     * day 4.
     */
    public static long getDayStartMillis(long start, boolean yesterday) {
        Calendar cal = DateUtil.getCalendarInstance();
        cal.setTimeInMillis(start);

        if (yesterday) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }

        // The hour and minute are set here, and computeTimeMillis sets seconds and milliseconds to
        // zero before reading the time.
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        return StringUtils3.computeTimeMillis(cal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
    }

    /**
     * Draws a full-size background with a centered row: a 0.8-weight spacer, a 200-wide linear
     * progress bar driven by a remembered float, the title, a 64-high box holding the toggle (only
     * when enableExpandInfo), and a 0.2-weight spacer. The body runs only when some input changed,
     * and the restart scope at the end lets it rerun with the same arguments.
     */
    public static final void AutoEmailSection(String title, boolean enableExpandInfo, String expandInfo, boolean checked,
            kotlin.jvm.functions.Function0 onCheckedChange, Modifier modifier, androidx.compose.ui.text.font.FontFamily fontFamily, androidx.compose.foundation.layout.PaddingValues contentSpacing, int idx,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1828827110);
        // Each parameter contributes one of two bits, for changed or unchanged. Parameters that
        // are not checked get their bits forced, and the combined mask decides skipping and is
        // passed on to child calls.
        int dirty = changed | (composer.changed(2131231054) ? 4 : 2) | (composer.changed(title) ? 32 : 16)
                | (composer.changed(enableExpandInfo) ? 256 : 128) | (composer.changed(expandInfo) ? 2048 : 1024)
                | (composer.changed(checked) ? 16384 : 8192)
                | (composer.changedInstance(onCheckedChange) ? 131072 : 65536)
                | 0x180000 | (composer.changed(fontFamily) ? 8388608 : 4194304)
                | (composer.changed(contentSpacing) ? 67108864 : 33554432) | 0x30000000;
        Modifier modifier2;
        // When no tracked input changed and the call may skip, the whole group is skipped and the
        // previous output is kept.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            composer.startDefaults();
            Modifier emptyModifier = Modifier.Companion;
            // On the defaults path idx is replaced by 10000 and the modifier by the empty one. A
            // passed idx only survives when the caller sets bit 0 of changed and defaults are
            // still valid.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
            } else {
                idx = 10000;
                modifier2 = emptyModifier;
            }
            composer.endDefaults();

            // The float state is created once and then returned from memory on later passes, so
            // the progress value persists across recompositions.
            Object remembered = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableFloatState offset = (androidx.compose.runtime.MutableFloatState) remembered;
            // The effect is rebuilt when the state instance changes and relaunched when idx
            // changes.
            Integer effectKey = idx;
            boolean offsetChanged = composer.changedInstance(offset);
            Object effect = composer.rememberedValue();
            if (offsetChanged || effect == empty) {
                effect = new FloatAnimationEffect(offset, idx, null);
                composer.updateRememberedValue(effect);
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(effectKey, (kotlin.jvm.functions.Function2) effect, composer, 0);

            // outer box
            Modifier fillSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Each of the four layout nodes follows the same steps: start a reusable node, create
            // or reuse it, set measure policy, locals, key hash and modifier. Each must be closed
            // by one of the end(true) calls below.
            Modifier outerModifier = modifier2.then(fillSize);
            androidx.compose.ui.Alignment defaultAlign = androidx.compose.ui.Alignment.Companion.getTopStart();
            androidx.compose.ui.layout.MeasurePolicy outerPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(defaultAlign, false);
            int outerHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ModifierMaterializer.materialize(composer, outerModifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            kotlin.jvm.functions.Function0 layoutNode = NodeFactories.LAYOUT_NODE;
            if (inserting) {
                composer.createNode(layoutNode);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ChannelUtils.set(setMeasurePolicy, composer, outerPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            ChannelUtils.set(setLocals, composer, outerLocals);
            Integer outerHashValue = outerHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            ChannelUtils.set(setKeyHash, composer, outerHashValue);
            ChannelUtils.sendEmptyState(composer);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            ChannelUtils.set(setModifier, composer, outerMaterialized);
            ComposeBridge.Surface(fillSize, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape(),
                    ComposeBridge.colorBackground(composer, 0), 0L, 0.0F,
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(461649671, true, new ComposableBodies((byte) 9), composer, 54),
                    composer, 0);

            // inner box
            Modifier innerModifier = androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.safeDrawingPadding(fillSize); // safeDrawing ASSUMED for the lost InsetModifiers default
            androidx.compose.ui.layout.MeasurePolicy innerPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(defaultAlign, false);
            int innerHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ModifierMaterializer.materialize(composer, innerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNode);
            } else {
                composer.useNode();
            }
            ChannelUtils.set(setMeasurePolicy, composer, innerPolicy);
            ChannelUtils.set(setLocals, composer, innerLocals);
            ChannelUtils.set(setKeyHash, composer, innerHash);
            ChannelUtils.set(setModifier, composer, innerMaterialized);

            // content row
            Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.wrapContentSize(
                    androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(emptyModifier, 1.0F), 0.5F), androidx.compose.ui.Alignment.Companion.getCenter(), false);
            androidx.compose.ui.Alignment.Vertical verticalAlign = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(16.0F),
                    verticalAlign, composer, 54);
            int rowHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNode);
            } else {
                composer.useNode();
            }
            ChannelUtils.set(setMeasurePolicy, composer, rowPolicy);
            ChannelUtils.set(setLocals, composer, rowLocals);
            ChannelUtils.set(setKeyHash, composer, rowHash);
            ChannelUtils.set(setModifier, composer, rowMaterialized);
            // The 0.8 and 0.2 weights place the row content between two flexible spacers, with
            // more space on the left.
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(emptyModifier, 0.8F, true), composer, 0);

            boolean progressChanged = composer.changedInstance(offset);
            Object progress = composer.rememberedValue();
            if (progressChanged || progress == empty) {
                progress = (kotlin.jvm.functions.Function0) offset::getFloatValue;
                composer.updateRememberedValue(progress);
            }
            // The progress bar reads the remembered float through a lambda that is cached per
            // state instance.
            ComposeBridge.LinearProgressIndicator((kotlin.jvm.functions.Function0) progress, ComposeBridge.width(emptyModifier, 200.0F),
                    composer, 0);
            ComposeBridge.Text(title, androidx.compose.foundation.layout.PaddingKt.padding(emptyModifier, contentSpacing), fontFamily,
                    composer, 0);

            // toggle box
            Modifier toggleModifier = ComposeBridge.height(emptyModifier, 64.0F);
            androidx.compose.ui.layout.MeasurePolicy togglePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int toggleHash = Long.hashCode(composer.getCompoundKeyHash());
            androidx.compose.runtime.CompositionLocalMap toggleLocals = composer.getCurrentCompositionLocalMap();
            Modifier toggleMaterialized = ModifierMaterializer.materialize(composer, toggleModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNode);
            } else {
                composer.useNode();
            }
            ChannelUtils.set(setMeasurePolicy, composer, togglePolicy);
            ChannelUtils.set(setLocals, composer, toggleLocals);
            ChannelUtils.set(setKeyHash, composer, toggleHash);
            ChannelUtils.set(setModifier, composer, toggleMaterialized);
            // Both branches open and close a replace group, so the group structure stays stable
            // when enableExpandInfo flips.
            if (enableExpandInfo) {
                composer.startReplaceGroup(83107427);
                androidx.compose.material3.ButtonKt.TextButton(onCheckedChange, null, checked, null, null, null, null, null, null,
                        (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1191863097, true, new LabelContent(expandInfo, (byte) 6), composer, 54),
                        composer, dirty >> 15 & 0xe | 0x30000000 | dirty >> 6 & 0x380, 506);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(83369780);
                composer.endReplaceGroup();
            }
            // The four end(true) calls close the toggle box, the row, the inner box and the outer
            // box, in that order. The last spacer sits inside the row.
            composer.endNode();
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(emptyModifier, 0.2F, true), composer, 0);
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }

        // A null scope means nothing read state here; otherwise the stored block reruns this
        // function with the same arguments.
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SectionRecomposer(title, enableExpandInfo, expandInfo, checked,
                    onCheckedChange, modifier2, fontFamily, contentSpacing, idx, changed));
        }
    }

    /**
     * Converts a packed text unit to pixels for one of two unit types, and any other type gives
     * NaN. For the first type, a density font scale up to 1.05 uses density.toPx directly. Above
     * that, the value is divided by the value of density.toSp(fontScale) and then multiplied by
     * fontScale.
     */
    public static final float toPixels(long $this$toPixels_u2d4adzv, float fontScale, ScreenDensity $this$withDensity) {
        float px;
        long unitType = PackedUnits.unitType($this$toPixels_u2d4adzv);

        if (BitFlags2.sameValue(unitType, 4294967296L)) {
            if (!($this$withDensity.getFontScale() > 1.05)) {
                return $this$withDensity.toPx($this$toPixels_u2d4adzv);
            }
            long tmp = $this$withDensity.toSp(fontScale);
            px = PackedUnits.unitValue($this$toPixels_u2d4adzv) / PackedUnits.unitValue(tmp);
        } else {
            // The second unit type uses its raw value times fontScale, with no density conversion.
            if (!BitFlags2.sameValue(unitType, 8589934592L)) {
                return Float.NaN;
            }
            px = PackedUnits.unitValue($this$toPixels_u2d4adzv);
        }
        return px * fontScale;
    }

    /**
     * Retries compareAndSet while the field still holds expected, so a failed attempt that leaves
     * the value unchanged is tried again. It returns true once the swap succeeds and false as soon
     * as another value is seen.
     */
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, Object thisRef, Object expected, Object newValue) {
        while (!updater.compareAndSet(thisRef, expected, newValue)) {
            Object field = updater.get(thisRef);
            if (field != expected) {
                return (field == expected);
            }
        }
        return true;
    }

    /**
     * Adds a foreground color span unless color equals 16, in which case the range stays
     * unspanned.
     */
    public static final void setForegroundColor(Spannable builder, long color, int spanStart, int spanEnd) {
        if (color != 16) {
            builder.setSpan(new ForegroundColorSpan(android.graphics.Color.toArgb(color)), spanStart, spanEnd, 33);
        }
    }

    /**
     * The first unit type becomes an absolute size span with the pixel size rounded to an int. The
     * second becomes a relative size span using the raw value as the multiplier. Any other unit
     * type adds no span.
     */
    public static final void setTextSizeSpan(Spannable builder, long fontSize, ScreenDensity density, int spanStart, int spanEnd) {
        long unitType = PackedUnits.unitType(fontSize);
        if (BitFlags2.sameValue(unitType, 4294967296L)) {
            builder.setSpan(new AbsoluteSizeSpan(kotlin.math.MathKt.roundToInt(density.toPx(fontSize)), false), spanStart, spanEnd, 33);
            return;
        }
        if (BitFlags2.sameValue(unitType, 8589934592L)) {
            builder.setSpan(new RelativeSizeSpan(PackedUnits.unitValue(fontSize)), spanStart, spanEnd, 33);
        }
    }

    /**
     * Builds a per-widget key from the "appWidget-" prefix and the widget id.
     */
    public static final String appWidgetPrefix(int appWidgetId) {
        return StringUtils3.format(appWidgetId, "appWidget-");
    }

    /**
     * True for codes from Integer.MIN_VALUE to -2. Example: -2 is an error code, while -1, 0 and
     * positive codes are not.
     */
    public static final boolean isErrorCode(CodedValue errorContext) {
        int code = errorContext.code;
        return Integer.MIN_VALUE <= code && code < -1;
    }

    /**
     * Reports the whole text to the input method: startOffset is 0 and partialStartOffset -1 marks
     * the text as complete rather than a changed range. Selection start and end are unpacked from
     * one long.
     */
    public static final ExtractedText toExtractedText(EditorValue $this$toExtractedText) {
        ExtractedText o = new ExtractedText();
        String text = $this$toExtractedText.text.text;
        o.text = text;
        o.startOffset = 0;
        o.partialEndOffset = text.length();
        o.partialStartOffset = -1;
        long v = $this$toExtractedText.selection;
        o.selectionStart = RangeMath.start(v);
        o.selectionEnd = RangeMath.end(v);
        // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text has no newline.
        o.flags = !CharSearch.contains($this$toExtractedText.text.text, '\n') ? 1 : 0;
        return o;
    }
}
