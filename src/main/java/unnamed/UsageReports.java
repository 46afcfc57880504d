/*
 * Assembles usage reports as markup text and also holds a few unrelated static UI helpers.
 * buildDailyReport turns a UsageSummary for one day into several kinds of rows: summary rows
 * through buildSummaryRow, category rows through buildCategoryRows, over-use rows and an hourly
 * bar chart. It then hands all of them to buildReport, which fills the outer template with app and
 * device details plus top and pinned app rows. Every template is read with IoUtils.readRawResource
 * and filled through a fresh TemplateFiller for each row, so the template builders themselves are
 * never changed. The other helpers set an app bar elevation animator, replay a MotionEvent at an
 * offset, and open a URL in a Custom Tab or a browser.
 */
package unnamed;

import androidx.core.os.BundleCompat;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * Abstract only as a holder of static helpers; it declares no instance members.
 */
public abstract class UsageReports {

    /**
     * Single-entry attribute array for android:stateListAnimator, in the form taken by
     * obtainStyledAttributes.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTR = new int[] {
            android.R.attr.stateListAnimator
    };

    /**
     * Installs a StateListAnimator that moves the header's elevation between 0 and the given value
     * as its drawable state changes. A StateListAnimator uses the first state set that matches, so
     * the order of the three addState calls matters.
     */
    public static void setElevationStateAnimator(AppBarLayout header, float
            elevation) {
        // Both animated transitions use the same duration, read from an integer resource.
        int animTime = header.getResources().getInteger(R.integer.quic_opt_max);
        StateListAnimator anim = new StateListAnimator();
        // Most specific set first: enabled, the first extra attribute present and, as the minus
        // sign says, the second one absent; elevation animates to 0 here.
        anim.addState(new int[]{
                        android.R.attr.state_enabled,
                        2130970076,
                        -2130970077,
                },
                ObjectAnimator.ofFloat(header, "elevation", 0).setDuration(animTime));
        // Any other enabled state lifts the header to the requested elevation; placed before the
        // entry above, this one would always win.
        anim.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(header, "elevation", elevation).setDuration(animTime));
        // The empty set matches everything left, that is disabled headers, and drops elevation to
        // 0 at once with a zero duration.
        anim.addState(new int[0],
                ObjectAnimator.ofFloat(header, "elevation", 0).setDuration(0));
        header.setStateListAnimator(anim);
    }

    /**
     * Renders one template row per category from formatter's parallel arrays (categoryIds,
     * categoryBytes, categoryShares, previousCategoryBytes), each of which must hold at least
     * categoryCount entries. Rows are joined in array order, and an empty builder comes back when
     * categoryCount is 0.
     */
    public static StringBuilder buildCategoryRows(Context context, AppUsageStats formatter) {
        // Either flag reveals every category name; with both off, only the first two keep their
        // names.
        boolean showAll = LicenseState.INSTANCE.isLicensed(context) || LicenseState.INSTANCE.unlocked.get();
        CategoryRegistry registry = CategoryRegistry.INSTANCE;
        // The row template is read once and copied into a new TemplateFiller for each row, so
        // filling one row cannot leak values into the next.
        StringBuilder entryTemplate = IoUtils.readRawResource(context, R.raw.action_common_summary_model_entries);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < formatter.typeCount; i++) {
            // Example: with the flags off, categories at index 0 and 1 show their real names, and
            // index 2 onward show the explore_report string.
            String categoryName = (showAll || i < 2)
                    ? registry.getCategoryName(formatter.typeIds[i]).toString()
                    : context.getString(R.string.explore_report);
            // Usage and its share side by side: a share of 0.256 renders as the formatted usage
            // followed by (25.6%). Locale.US keeps the decimal separator a dot whatever the device
            // language.
            String formattedUsage = String.format(Locale.US, "%s (%.1f%%)",
                    DateUtil.formatElapsedSpan(context, formatter.typeDurations[i], 1, 2),
                    formatter.typeShares[i] * 100);
            // The style class and the change text both compare this period's bytes with the
            // previous period's bytes at the same index.
            int changeStyle = AppUsageStats.longDiffColor(context.getResources(),
                    formatter.typeDurations[i], formatter.typePrevDurations[i], false);
            TemplateFiller filler = new TemplateFiller(entryTemplate.toString());
            filler.put("category_name", categoryName);
            filler.put("category_usage", formattedUsage);
            filler.put("category_usage_style", PackedSizeUtils.toHexColor(changeStyle));
            filler.put("category_usage_change",
                    AppUsageStats.formatLongDiff(formatter.typeDurations[i],
                            formatter.typePrevDurations[i]));
            rows.append(filler.render());
        }
        return rows;
    }

    /**
     * Runs block on the source's MotionEvent shifted by the negated packed offset, then shifts it
     * back and restores its action. The event therefore leaves this method with the coordinates
     * and action it came in with. When changed is true, block sees the event as ACTION_CANCEL.
     */
    public static final void applyOffsetEvent(
            PointerEventSource source, long offset, Function1 block, boolean changed) {
        MotionEvent event = source.getMotionEvent();
        if (null != event) {
            int action = event.getAction();
            // Only block sees the cancel; the action saved above is put back afterwards.
            if (changed) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            }

            // The offset packs x in the high 32 bits and y in the low 32 bits
            event.offsetLocation(
                    -Float.intBitsToFloat((int) (offset >> 32)),
                    -Float.intBitsToFloat((int) (offset & 4294967295L)));
            // block receives the same MotionEvent object that source returned, so any change it
            // makes beyond location and action remains.
            block.invoke(event);
            // Adding the same two floats undoes the shift: the high half is taken by shifting
            // right 32 bits, the low half with a 32-bit mask, and each is reread as float bits.
            event.offsetLocation(
                    Float.intBitsToFloat((int) (offset >> 32)),
                    Float.intBitsToFloat((int) (offset & 4294967295L)));
            event.setAction(action);
        } else {
            // A null MotionEvent is reported through aov.鸅 with this message, and block is not
            // run.
            throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
        }
    }

    /**
     * Builds the full daily report for the day containing millis: three summary rows (that day,
     * the last 7 days, the last 30 days), category rows, optional over-use rows and 24 hourly bar
     * rows. buildReport merges them all in its hourly layout, mode 1.
     */
    public static CharSequence buildDailyReport(Context context, long millis) {
        Calendar calendar = DateUtil.getCalendarInstance();
        calendar.setTimeInMillis(millis);
        // Moves the time to hour 12 of the same calendar day, keeping minutes, seconds and
        // milliseconds, before the summary and the date label are computed from it.
        calendar.set(Calendar.HOUR_OF_DAY,12);
        millis = calendar.getTimeInMillis();
        // Every figure below comes from this one UsageSummary; it is also passed to
        // buildCategoryRows and buildReport as their formatter argument.
        UsageSummary stats = new UsageSummary(context, millis);
        // One row template serves all three summary rows.
        StringBuilder templateEntries = IoUtils.readRawResource(context, R.raw.action_dashboard_summary_model_entries);
        StringBuilder summaryRows = new StringBuilder();


        // Label of the first summary row: the date with its weekday, abbreviated.
        String today = android.text.format.DateUtils.formatDateTime(
                context, millis, android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY
                | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        long bytes = stats.oneDayBytes;
        String todayUsage = DateUtil.formatElapsedSpan(context, bytes, 1, 2);
        // Each summary row pairs a usage figure with a count figure; the change texts and style
        // classes compare each value with the UsageSummary field passed second.
        String todayUsageChange = AppUsageStats.formatLongDiff(bytes, stats.oneDayPackets);
        int style = AppUsageStats.longDiffColor(context.getResources(), stats.oneDayBytes, stats.oneDayPackets, false);

        int todayCount = stats.oneDayCount;
        String todayCheck = CountFormatter.format(todayCount);
        String todayCheckChange = AppUsageStats.formatIntDiff(todayCount, stats.oneDaySessions);
        int accessStyle = AppUsageStats.intDiffColor(context.getResources(), todayCount, stats.oneDaySessions, false);

        summaryRows.append(buildSummaryRow(templateEntries, today, todayUsage, todayUsageChange,
                PackedSizeUtils.toHexColor(style), todayCheck, todayCheckChange,
                PackedSizeUtils.toHexColor(accessStyle)));

        // The second and third rows reuse the same string resource, formatted with 7 and then with
        // 30 as its argument.
        String lastWeek = context.getString(R.string.card_header_others_last_week, 7);
        long bytes7Days = stats.sevenDayBytes;
        String sevenDaysUsage = DateUtil.formatElapsedSpan(context, bytes7Days, 1, 2);
        String sevenDaysChange = AppUsageStats.formatLongDiff(bytes7Days, stats.sevenDayCount);
        int style7Days = AppUsageStats.longDiffColor(context.getResources(), stats.sevenDayBytes, stats.sevenDayCount, false);
        int checky7Days = stats.sevenDayRank;
        String checkyLast7Days = CountFormatter.format(checky7Days);
        String checkyChange7Days = AppUsageStats.formatIntDiff(checky7Days, stats.sevenDayLimit);
        int accessStyle7Days = AppUsageStats.intDiffColor(context.getResources(), checky7Days,stats.sevenDayLimit, false);
        summaryRows.append(buildSummaryRow(templateEntries, lastWeek, sevenDaysUsage, sevenDaysChange,
                PackedSizeUtils.toHexColor(style7Days), checkyLast7Days, checkyChange7Days,
                PackedSizeUtils.toHexColor(accessStyle7Days)));

        String last4Weeks = context.getString(R.string.card_header_others_last_week, 30);
        long bytes4Weeks = stats.thirtyDayBytes;
        String last4WeeksUsage = DateUtil.formatElapsedSpan(context, bytes4Weeks, 1, 2);
        String last4WeeksChange = AppUsageStats.formatLongDiff(bytes4Weeks, stats.thirtyDayCount);
        int style4Weeks = AppUsageStats.longDiffColor(context.getResources(), stats.thirtyDayBytes, stats.thirtyDayCount, false);
        int checky4Weeks = stats.thirtyDayRank;
        String checkyLast4Weeks = CountFormatter.format(checky4Weeks);
        String checkyChange4Weeks = AppUsageStats.formatIntDiff(checky4Weeks, stats.thirtyDayLimit);
        int accessStyle4Weeks = AppUsageStats.intDiffColor(context.getResources(), checky4Weeks, stats.thirtyDayLimit, false);

        summaryRows.append(buildSummaryRow(templateEntries, last4Weeks, last4WeeksUsage, last4WeeksChange,
                PackedSizeUtils.toHexColor(style4Weeks), checkyLast4Weeks, checkyChange4Weeks,
                PackedSizeUtils.toHexColor(accessStyle4Weeks)));
        // Category rows come from the same stats, so the first-two naming rule of
        // buildCategoryRows applies here as well.
        StringBuilder categoryRows =
                buildCategoryRows(context, stats);

        // Stays null when there are no top apps; buildReport then leaves the over-use section
        // unset, and a different report template is chosen at the end.
        StringBuilder overUseRows = null;
        if (stats.topCount != 0) {
            StringBuilder templateEntries2 = IoUtils.readRawResource(context, R.raw.action_dashboards_summary_model_entries);
            overUseRows = new StringBuilder();
            boolean show_app_detail = LicenseState.INSTANCE.isLicensed(context) || LicenseState.INSTANCE.unlocked.get();

            // All over-use rows share one style class, computed once outside the loop.
            int defaultPercentStyle = AppUsageStats.diffColorRes(context.getResources(), 1, false);
            // Only apps whose usage exceeds their baseline produce a row, so this builder can end
            // up empty but non-null, which still selects the usage report template.
            for (int i = 0; i < stats.topCount; i++) {
                // Here every name is hidden when both flags are off; unlike the category and
                // top-app lists, there is no first-two exception.
                String app_name = show_app_detail ? stats.topPackageLabels[i] : context.getString(R.string.explore_report);
                String app_usage = DateUtil.formatElapsedSpan(context, stats.topBytes[i], 1, 2);
                // Example: topBytes 5000 with topBaseline 3000 gives 2000, shown with a leading
                // plus sign; equal or lower usage gives no row.
                long bytesOverUsed = stats.topBytes[i] - stats.topBaseline[i];
                if (bytesOverUsed > 0) {
                    String usedTime = "+" + DateUtil.formatElapsedSpan(context, bytesOverUsed, 1, 2);
                    TemplateFiller filler = new TemplateFiller(templateEntries2.toString());
                    filler.put("app_name", app_name);
                    filler.put("app_usage", app_usage);
                    filler.put("app_usage_style", PackedSizeUtils.toHexColor(defaultPercentStyle));
                    filler.put("over_use_time", usedTime);
                    overUseRows.append(filler.render());
                }
            }
        }
        // Rewinds the shared calendar to startOfDay(stats.startTime). Each loop pass then changes
        // only the hour field, so every lookup key keeps that day's date and its minute and second
        // fields.
        calendar.setTimeInMillis(DateUtil.startOfDay(stats.startTime));
        StringBuilder templateEntries3 = IoUtils.readRawResource(context, 2131820555);
        StringBuilder hourEntries = new StringBuilder();
        // Keyed by the millisecond value of each hour; an hour with no entry counts as 0.
        LongSparseMap trafficMap = stats.trafficTracker.durationsByHour;
        // Counts down from 23 so the latest hour is listed first.
        for (int i = 23; i >= 0; i--) {
            calendar.set(Calendar.HOUR_OF_DAY, i);
            millis = calendar.getTimeInMillis();
            long bytes1Hour = (long) trafficMap.getOrDefault(millis, 0L);
            String hour = android.text.format.DateUtils.formatDateTime(context, millis,
                    android.text.format.DateUtils.FORMAT_SHOW_TIME
                    | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
            String usageHour = DateUtil.formatElapsedSpan(context, bytes1Hour, 1, 2);
            // Whole minutes, rounded up and clamped to one hour
            int min = (int)(bytes1Hour / 60000);
            int mod60 = (int) (bytes1Hour % 60000);
            // Example: 125000 gives 2 whole minutes with a remainder of 5000, so min becomes 3;
            // 3600000 gives exactly 60; anything above one hour is cut to 60.
            if (0 != mod60) {
                min ++;
            }
            // A negative total clamps to 0 here, which keeps the char array length below from
            // going negative.
            if (min < 0) {
                min = 0;
            }
            if (min > 60) {
                min = 60;
            }
            // One bar block per started three minutes
            int hrs = min / 3;
            // Example: 3 minutes give 1 block, 4 minutes give 2, and 60 minutes give the maximum
            // of 20.
            int mod3 = min % 3;
            if (0 != mod3) {
                hrs ++;
            }
            // A run of hrs full-block characters; an hour with no usage still gets a single thin
            // left-eighth block, so the bar column is never blank.
            String bar =  (hrs > 0) ?  new String(new char[hrs]).replace("\0", "\u2588") :"\u258F";
            TemplateFiller hourFiller = new TemplateFiller(templateEntries3.toString());
            hourFiller.put("hourly_time", hour);
            hourFiller.put("hourly_bar", bar);
            hourFiller.put("hourly_usage_time", usageHour);
            hourEntries.append(hourFiller.render());
        }
        // The report title is the check_report string upper-cased with the default locale.
        String todayUpper = context.getString(R.string.check_report).toUpperCase();
        // The template follows overUseRows: null picks the numeric resource, non-null picks the
        // usage report template.
        StringBuilder reportTemplate = IoUtils.readRawResource(context, (overUseRows == null) ? 2131820565 : R.raw.action_usage_report_entries);
        // Mode 1 makes buildReport fill the hourly section from hourEntries; the header date is
        // stats.startMillis, not the noon-adjusted millis.
        return buildReport(context, 1, DateUtil.startOfDay(stats.startTime), todayUpper, stats, reportTemplate, summaryRows, categoryRows,
                overUseRows, hourEntries);
    }

    /**
     * Opens the given URL in a Custom Tab when the context is an activity, and with a
     * plain VIEW intent otherwise or when that fails.
     *
     * @param context the [Context] to open the URL against.
     * @param uri the [Uri] to open.
     * @param enterAnimationResId the resource Id of the animation to use for an
     * entering transition to the Custom Tab from the current activity. If 0 is given
     * the system default animation will be used.
     * @param exitAnimationResId the resource Id of the animation to use for an exiting
     * transition to the Custom Tab from the current activity. If 0 is given
     * the system default animation will be used.
     * @param popEnterAnimationResId the resource Id of the animation to use for an entering
     * transition to the current activity from its popped Custom Tab. If 0 is given
     * the system default animation will be used.
     * @param popExitAnimationResId the resource Id of the animation to use for an exiting
     * transition to the current activity from its popped Custom Tab. If 0 is given
     * the system default animation will be used.
     *
     * @return Whether the [Uri] was opened successfully.
     */
    public static boolean openUrlInCustomTab(Context context, Uri uri,
            int enterAnimationResId, int exitAnimationResId,
            int popEnterAnimationResId, int popExitAnimationResId) {

        // Custom tabs are only opened from an activity; any other context uses the
        // plain VIEW fallback below.
        if (context instanceof Activity) {

            // Any exception while building or launching the Custom Tab intent falls through to the
            // plain VIEW attempt below.
            try {
                // A theme value of 0 means no toolbar color. Otherwise the alpha byte is forced to
                // full, so 0x336699 becomes 0xFF336699.
                int defaultColor = ThemeUtils.resolveInt(context, R.attr.colorPrimary, 0);
                Integer primaryColor = (defaultColor == 0) ? null : (defaultColor | 0xff000000);
                defaultColor = ThemeUtils.resolveInt(context, R.attr.colorPrimaryDark, 0);
                // The secondary color is used as read, without forcing its alpha.
                Integer secondaryColor = (defaultColor == 0) ? null : defaultColor;
                // The Custom Tabs intent: a VIEW intent carrying the (null) session binder that
                // marks it as a Custom Tab request, plus the extras below.
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                Bundle session = new Bundle();
                BundleCompat.putBinder(session, "android.support.customtabs.extra.SESSION", null);
                customTabsIntent.putExtras(session);
                // Color extras go only into this default-colors bundle, and only for the colors
                // that were found.
                Bundle defaultColors = new Bundle();
                if (primaryColor != null) {
                    defaultColors.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", primaryColor);
                }
                if (secondaryColor != null) {
                    defaultColors.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryColor);
                }
                customTabsIntent.putExtras(defaultColors);
                // The color scheme extra is 1 when the theme's isLightTheme attribute is true or
                // missing (the default is true), and 2 otherwise.
                customTabsIntent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME",
                        ThemeUtils.resolveBoolean(R.attr.isLightTheme, context, true) ? 1 : 2);
                // Asks the Custom Tab to show the page title and to hide the URL bar on scroll.
                customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                customTabsIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

                // Start animations are set only when both the enter and exit IDs are non-zero; one
                // missing ID means the system default for both.
                Bundle startAnimations = null;
                if (enterAnimationResId != 0 && exitAnimationResId != 0) {
                    startAnimations = ActivityOptions.makeCustomAnimation(
                            context, enterAnimationResId, exitAnimationResId).toBundle();
                }

                // Likewise, the exit animation bundle is added only when both pop IDs are
                // non-zero.
                if (popEnterAnimationResId != 0 && popExitAnimationResId != 0) {
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                            ActivityOptions.makeCustomAnimation(
                                    context, popEnterAnimationResId, popExitAnimationResId).toBundle());
                }

                // Targets a specific Custom Tabs package when one is found; otherwise the system
                // resolves the VIEW intent.
                String packageName = EventLogHelper.findCustomTabsPackage(context);
                if (!TextUtils.isEmpty(packageName)) {
                    customTabsIntent.setPackage(packageName);
                }
                customTabsIntent.setData(uri);

                // Returns true as soon as startActivity does not throw.
                context.startActivity(customTabsIntent, startAnimations);
                return true;
            } catch (Exception ignored) {
                // on unexpected exceptions while opening the browser, proceed to open
                // using regular VIEW
            }
        }

        // Reached for non-activity contexts or after a Custom Tab failure.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // NEW_TASK lets the launch work from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception ex) {
            // If even the plain intent cannot start, an error dialog is shown and false is
            // returned.
            MessageDialogFragment.showMessage(context,
                    context.getString(R.string.llm_ctx_life_menu_export_urls),
                    context.getString(R.string.llm_view_ctx_menu_get_all_end));
            return false;
        }
    }

    /**
     * Fills the summary row template with one row. The label goes into the today placeholder,
     * followed by the usage value, change text and style class, then the count value, style class
     * and change text. The template text is copied, so one builder can serve every row.
     */
    public static CharSequence buildSummaryRow(StringBuilder template, String mui_row_view_content_start,
            String today_usage, String today_usage_change, String today_usage_style, String today_checky, String today_checky_change, String today_checky_style) {
        TemplateFiller placeFiller = new TemplateFiller(template.toString());
        placeFiller.put("today", mui_row_view_content_start);
        placeFiller.put("today_usage", today_usage);
        placeFiller.put("today_usage_style", today_usage_style);
        placeFiller.put("today_usage_change", today_usage_change);
        placeFiller.put("today_checky", today_checky);
        placeFiller.put("today_checky_style", today_checky_style);
        placeFiller.put("today_checky_change", today_checky_change);
        return placeFiller.render();
    }

    /** The installed version name of the app, or "" when it cannot be read. */
    private static String versionNameOf(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fills the outer report template and returns the rendered text. The mode argument picks the
     * time section: 1 for hourly rows, 3 for daily rows, and any other value for none. When
     * formatter or rowsText is null, the summary layout is skipped and the activity-list
     * placeholders are filled instead. reportText must be non-null for modes 1 and 3 and for that
     * fallback.
     */
    public static CharSequence buildReport(Context context, int entryReportUsageDaily,
            long timeMillis, String reportTitle,
            AppUsageStats formatter, StringBuilder templateText,
            StringBuilder rowsText, StringBuilder categoriesText,
            StringBuilder appsText, StringBuilder reportText) {
        // The header date includes weekday and year and is formatted from timeMillis.
        String dateText = DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
        TemplateFiller filler = new TemplateFiller(templateText.toString());
        // The app object returned by ug2.鷫 supplies the display name, the versionName and the
        // ignored-app list.
        AppBase appInstance = ObjectUtils.createDefault();
        filler.put("app_title", appInstance.getDisplayName());
        filler.put("app_pkg_name", context.getPackageName());
        filler.put("report_title", reportTitle);
        filler.put("today_with_year", dateText);
        // Device info starts with an ignored-app count line only when that count is above 0; a
        // null set counts as 0.
        StringBuilder deviceInfo = new StringBuilder();
        int ignoredCount = 0;
        Set<String> ignoredApps = IgnoredAppsManager.getInstance(appInstance).getIgnoredApps();
        if (ignoredApps != null) {
            ignoredCount = ignoredApps.size();
        }
        if (ignoredCount > 0) {
            deviceInfo
                    .append(appInstance.getString(R.string.llm_ctx_life_menu_allow_disable))
                    .append(":")
                    .append(ignoredCount)
                    .append("<br/>");
        }
        // Then come the model, the upper-cased brand in parentheses, the Android release, the app
        // display name and its versionName.
        deviceInfo
                .append(Build.MODEL).append('(').append(Build.BRAND.toUpperCase(Locale.US)).append("), Android v")
                .append(Build.VERSION.RELEASE).append(" by ")
                .append(appInstance.getDisplayName()).append(" v")
                .append(versionNameOf(appInstance));
        filler.put("device_info", deviceInfo.toString());
        filler.put("more_apps", context.getString(R.string.ll_grp_view_mnd));
        if(null != formatter ) {
            int[] previousAccesses = formatter.prevAppLaunches;
            long[] previousBytes = formatter.prevAppDurations;
            long[] usedBytes = formatter.appDurations;
            int[] accesses = formatter.appLaunches;
            if( rowsText != null ) {
                filler.put("summary", context.getString(R.string.panel_header_today));
                filler.put("usage_time", context.getString(R.string.recreation_usage));
                filler.put("check_phone", context.getString(R.string.check_in_dialog_reminders_checkbox_title));
                filler.put("access_count", context.getString(R.string.llm_ctx_life_menu_state_count));
                filler.put("summary_rows", rowsText.toString());
                filler.put("top_apps", context.getString(R.string.dashboard_category_other_apps));
                String topAppRowsText = "";
                String usageRows;
                // Count of top apps to show; it may be lowered below but never raised, since
                // nextInt(n + 1) returns 0 through n.
                int topAppCount = formatter.appCount;
                String str = "";
                // When the check applies and the value does not match, only a random number of top apps is listed
                if (PackageManagerHelper.isSupported()
                        && Hashing.hash(PackageManagerHelper.getSignatureInfo(context)).hashCode() != 559284713) {
                    topAppCount = AppBase.random.nextInt(topAppCount + 1);
                }
                // With a count of 0, the top_app_rows placeholder gets an empty string.
                if (0 != topAppCount) {
                    StringBuilder topAppTemplate = IoUtils.readRawResource(context, R.raw.action_top_apps_view_entries);
                    StringBuilder entryText = new StringBuilder();
                    // Top apps use the override flag; pinned apps below check pinnedOverride
                    // instead.
                    boolean show_app_detail = LicenseState.INSTANCE.isLicensed(context) || LicenseState.INSTANCE.unlocked.get();
                    for (int i = 0; i < topAppCount; i++) {
                        // With both flags off, only the first two apps keep their names; the rest
                        // show the explore_report string.
                        String appName = (show_app_detail || i < 2) ? formatter.appLabels[i] : context.getString(R.string.explore_report);
                        String topAppUsage = DateUtil.formatElapsedSpan(context, usedBytes[i], 1, 2);
                        String topAppChange = AppUsageStats.formatLongDiff(usedBytes[i], previousBytes[i]);
                        int topAppChangeStyle = AppUsageStats.longDiffColor(context.getResources(), usedBytes[i], previousBytes[i], false);
                        String topAppAccess = CountFormatter.format(accesses[i]);
                        String topAppAccessChange = AppUsageStats.formatIntDiff(accesses[i], previousAccesses[i]);
                        int topAppAccessStyle = AppUsageStats.intDiffColor(context.getResources(), accesses[i], previousAccesses[i], false);
                        TemplateFiller entryFiller = new TemplateFiller(topAppTemplate.toString());
                        entryFiller.put("app_name", appName);
                        entryFiller.put("app_usage", topAppUsage);
                        entryFiller.put("app_usage_style", PackedSizeUtils.toHexColor(topAppChangeStyle));
                        entryFiller.put("app_usage_change", topAppChange);
                        entryFiller.put("app_access", topAppAccess);
                        entryFiller.put("app_access_style", PackedSizeUtils.toHexColor(topAppAccessStyle));
                        entryFiller.put("app_access_change", topAppAccessChange);
                        entryText.append(entryFiller.render());
                    }
                    topAppRowsText = entryText.toString();
                }
                filler.put("top_app_rows", topAppRowsText);
                filler.put("pinned_apps", context.getString(R.string.dashboard_category_system_apps));
                // Pinned apps use the same row template and naming rule as top apps, but read the
                // pinned arrays, each of which must hold at least pinnedAppCount entries.
                int topPinnedAppCount = formatter.pinnedCount;
                int[] accesses2 = formatter.pinnedPrevLaunches;
                long[] previousBytes2 = formatter.pinnedPrevDurations;
                int[] accesses3 = formatter.pinnedLaunches;
                long[] usedBytes2 = formatter.pinnedDurations;
                if (0 == topPinnedAppCount) {
                    usageRows = "";
                } else {
                    StringBuilder pinnedAppTemplate = IoUtils.readRawResource(context, R.raw.action_top_apps_view_entries);
                    StringBuilder pinnedAppRowsText = new StringBuilder();
                    boolean show_app_detail2 = LicenseState.INSTANCE.isLicensed(context) || LicenseState.INSTANCE.unlocked.get();
                    for (int i2 = 0; i2 < topPinnedAppCount; i2++) {
                        String appName2 = (show_app_detail2 || i2 < 2) ? formatter.pinnedLabels[i2] : context.getString(R.string.explore_report);
                        String appNameUsage2 = DateUtil.formatElapsedSpan(context, usedBytes2[i2], 1, 2);
                        String appNameChange2 = AppUsageStats.formatLongDiff(usedBytes2[i2], previousBytes2[i2]);
                        int appNameChangeStyle2 = AppUsageStats.longDiffColor(context.getResources(), usedBytes2[i2], previousBytes2[i2], false);
                        String topPinnedAppAccess = CountFormatter.format(accesses3[i2]);
                        String topPinnedAppAccessChange = AppUsageStats.formatIntDiff(accesses3[i2], accesses2[i2]);
                        int topPinnedAppAccessStyle = AppUsageStats.intDiffColor(context.getResources(), accesses3[i2], accesses2[i2], false);
                        TemplateFiller entryFiller2 = new TemplateFiller(pinnedAppTemplate.toString());
                        entryFiller2.put("app_name", appName2);
                        entryFiller2.put("app_usage", appNameUsage2);
                        entryFiller2.put("app_usage_style", PackedSizeUtils.toHexColor(appNameChangeStyle2));
                        entryFiller2.put("app_usage_change", appNameChange2);
                        entryFiller2.put("app_access", topPinnedAppAccess);
                        entryFiller2.put("app_access_style", PackedSizeUtils.toHexColor(topPinnedAppAccessStyle));
                        entryFiller2.put("app_access_change", topPinnedAppAccessChange);
                        pinnedAppRowsText.append(entryFiller2.render());
                    }
                    usageRows = pinnedAppRowsText.toString();
                }
                filler.put("pinned_app_rows", usageRows);
                filler.put("category", context.getString(R.string.panel_title_bulletins));
                // A null categoriesText leaves the category_rows placeholder set to an empty
                // string.
                if (categoriesText != null) {
                    str = categoriesText.toString();
                }
                filler.put("category_rows", str);
                // The over-use heading and rows are set only when appsText is non-null.
                if (appsText != null) {
                    filler.put("over_use_apps", context.getString(R.string.check_reminder));
                    filler.put("over_use_app_rows", appsText.toString());
                }
                // Mode 1 fills the hourly section; its time heading is entry 1 of the hourly
                // report string array.
                if (entryReportUsageDaily == 1) {
                    filler.put("time", context.getResources().getStringArray(R.array.action_hourly_report_entries)[1]);
                    filler.put("hourly_rows", reportText.toString());
                    return filler.render();
                } else if (entryReportUsageDaily == 3) {
                    filler.put("date", context.getString(R.string.drawer_dash));
                    filler.put("daily_rows", reportText.toString());
                    return filler.render();
                } else {
                    return filler.render();
                }
            }
        }
        // Fallback layout for a null formatter or null rowsText: entries 1 and 0 of the hourly
        // report array become the time and app name headings, and reportText fills activity_rows.
        filler.put("time", context.getResources().getStringArray(R.array.action_hourly_report_entries)[1]);
        filler.put("app_name", context.getResources().getStringArray(R.array.action_hourly_report_entries)[0]);
        filler.put("usage_time", context.getString(R.string.recreation_usage));
        filler.put("activity_rows", reportText.toString());
        return filler.render();
    }

    /**
     * AppUsageSettings.runUsageWork's check: whether the package table must be (re)built now, the same
     * status check RebuildPkgDailyWorker makes (InitPkgDbHelper.initPkgDb; true records the start).
     */
    public static boolean needsRefresh(Context context, boolean checkStatus) {
        return InitPkgDbHelper.initPkgDb(context, checkStatus);
    }
}
