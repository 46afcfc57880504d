/*
 * Text helpers for the diagnostic dump (AppLogWnd and the widget providers' dump methods): a
 * section title line, then one "  name=value$" line per entry. Every line ends with "$" so the
 * dump keeps trailing blanks visible when it is mailed.
 */
package unnamed;

public final class DebugLogUtil {
    private DebugLogUtil() {
    }

    /** Starts a section of the dump: a blank line, then "[title]$". */
    public static void appendSection(StringBuilder sb, String title) {
        sb.append("\n[").append(title).append("]$\n");
    }

    /**
     * Appends "  name=value" (with a deeper indent when nested is true), then the suffix when it is
     * not null, then "$".
     */
    public static void appendEntry(StringBuilder sb, String name, Object value, boolean nested, String suffix) {
        sb.append(nested ? "    " : "  ").append(name).append('=').append(value);
        if (suffix != null) {
            sb.append(suffix);
        }
        sb.append("$\n");
    }

    /** One line made of the parts in order, then "$" (e.g. a bare tag, or "  do work #1" + times). */
    public static void appendEntry(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        sb.append("$\n");
    }

    /** "  name=value$" (appendEntry with no indent change and no suffix). */
    public static void appendLine(StringBuilder sb, String name, Object value) {
        appendEntry(sb, name, value, false, null);
    }

    /** Same line as appendEntry. */
    public static void appendValue(StringBuilder sb, String name, Object value, boolean nested, String suffix) {
        appendEntry(sb, name, value, nested, suffix);
    }

    public static void appendText(StringBuilder sb, String name, String value) {
        appendEntry(sb, name, value, false, null);
    }

    public static void appendBoolean(StringBuilder sb, String name, boolean value) {
        appendEntry(sb, name, value, false, null);
    }

    public static void appendCount(StringBuilder sb, String name, int count) {
        appendEntry(sb, name, count, false, null);
    }

    public static void appendItem(StringBuilder sb, String name, String value) {
        appendEntry(sb, name, value, true, null);
    }

    /**
     * "  name=" followed by every part in order, e.g. (600, 's') gives "600s" and
     * ("su", '(', "2.1", ')') gives "su(2.1)".
     */
    public static void appendComposite(StringBuilder sb, String name, Object... parts) {
        sb.append("  ").append(name).append('=');
        for (Object part : parts) {
            sb.append(part);
        }
        sb.append("$\n");
    }

    /**
     * The dump's header: app name, subtitle and version, then the device line the caller built.
     */
    public static void appendAppInfo(android.content.Context app, String subtitle, String version,
                                     StringBuilder sb, Object deviceInfo) {
        CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
        sb.append(label);
        if (subtitle != null && subtitle.length() != 0) {
            sb.append(' ').append(subtitle);
        }
        sb.append(" v").append(version).append(" (").append(app.getPackageName()).append(")$\n");
        if (deviceInfo != null) {
            sb.append(deviceInfo).append("$\n");
        }
    }

    /**
     * The state of the app's background work: one line per unique work the app schedules.
     */
    public static void appendPendingState(android.content.Context app, StringBuilder sb) {
        appendSection(sb, "work");
        try {
            java.util.List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(app)
                    .getWorkInfos(androidx.work.WorkQuery.fromStates(
                            androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING,
                            androidx.work.WorkInfo.State.BLOCKED))
                    .get(2, java.util.concurrent.TimeUnit.SECONDS);
            for (androidx.work.WorkInfo info : infos) {
                appendEntry(sb, String.valueOf(info.getTags()), info.getState(), true, null);
            }
        } catch (Exception e) {
            appendEntry(sb, "error", e.getClass().getSimpleName(), true, null);
        }
    }

    /** Device, OS and memory facts. */
    public static void appendSystemInfo(android.content.Context app, StringBuilder sb) {
        sb.append(getSystemInfo(app));
    }

    public static String getSystemInfo(android.content.Context app) {
        StringBuilder sb = new StringBuilder();
        appendSection(sb, "system");
        appendEntry(sb, "device", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, false, null);
        appendEntry(sb, "android", android.os.Build.VERSION.RELEASE + " (" + android.os.Build.VERSION.SDK_INT + ")", false, null);
        appendEntry(sb, "fingerprint", android.os.Build.FINGERPRINT, false, null);
        Runtime rt = Runtime.getRuntime();
        appendEntry(sb, "heap", (rt.totalMemory() - rt.freeMemory()) / 1024 + "/" + rt.maxMemory() / 1024, false, "KB");
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        appendEntry(sb, "display", dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi, false, null);
        return sb.toString();
    }
}
