/*
 * Counts in the usage screens: a launch or check count shown as "#12", the "apps" count, the
 * unit word of phone checks, the small count style of chart labels (ImageUtils
 * applyCircleCountSpans), and the names of Compose blend modes.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

public final class CountFormatter {
    private static final String[] BLEND_MODES = {
            "Clear", "Src", "Dst", "SrcOver", "DstOver", "SrcIn", "DstIn", "SrcOut", "DstOut", "SrcAtop",
            "DstAtop", "Xor", "Plus", "Modulate", "Screen", "Overlay", "Darken", "Lighten", "ColorDodge",
            "ColorBurn", "HardLight", "Softlight", "Difference", "Exclusion", "Multiply", "Hue",
            "Saturation", "Color", "Luminosity"};

    private CountFormatter() {
    }

    /** "#" and the count in the default locale's digits, e.g. "#12". */
    public static String format(int count) {
        return "#" + String.format(Locale.getDefault(), "%d", count);
    }

    public static String formatCount(int count) {
        return format(count);
    }

    /** "12 apps". */
    public static String format(Context context, int count) {
        return ImageUtils.formatAppsCount(context, count);
    }

    /** The lower-case unit word of phone checks ("times"). */
    public static String formatUnit(Context context) {
        return ImageUtils.getCheckyTimesLabel(context);
    }

    public static String getCountUnit(Context context) {
        return formatUnit(context);
    }

    public static String unitLabel(Context context) {
        return formatUnit(context);
    }

    /** Gives the count in the text the small style of chart count labels. */
    public static void applyStyle(TextView tv, boolean isBarChart, boolean isSub) {
        ImageUtils.applyCircleCountSpans(tv, isBarChart, isSub);
    }

    public static void applyTextStyle(TextView tv, boolean isBarChart, boolean isSub) {
        applyStyle(tv, isBarChart, isSub);
    }

    public static void applyCount(TextView tv, boolean isBarChart, boolean isSub) {
        applyStyle(tv, isBarChart, isSub);
    }

    public static void applyEllipsis(TextView tv, boolean isBarChart, boolean isSub) {
        applyStyle(tv, isBarChart, isSub);
    }

    public static void refresh(TextView tv, boolean isBarChart, boolean isSub) {
        applyStyle(tv, isBarChart, isSub);
    }

    /** The name of a Compose BlendMode value. */
    public static String blendModeName(int mode) {
        return mode >= 0 && mode < BLEND_MODES.length ? BLEND_MODES[mode] : "Unknown";
    }

    // The usage-log tab titles UsageTabsAdapter reads under these names (pages 5, 2 and 6 of its seven).

    /** Page 5, the timeline of the range (TimelineFragment). */
    public static String formatLabel(Context context) {
        return context.getString(com.lorsaza.gphone.uninstaller.R.string.tab_timeline);
    }

    /** Page 2, the usage chart (UsageChartFragment). */
    public static String formatLabel2(Context context) {
        return UsageTabTitles.chartTitle(context);
    }

    /** Page 6, the range's app list (SortableAppListWnd). */
    public static String formatLabel3(Context context) {
        return context.getString(com.lorsaza.gphone.uninstaller.R.string.apps);
    }
}
