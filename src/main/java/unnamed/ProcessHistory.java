/*
 * Formats the system's recorded process start and exit history into plain-text blocks for a debug
 * log. Each public method asks ActivityManager for up to 30 records. It writes a header through
 * DebugLogUtil, one line per record and a closing marker. It returns "" when the API level is too
 * low, the list is empty or anything throws. Start records use the private name helpers to turn
 * integer codes into labels, while exit records use the platform's toString with its leading
 * prefix removed.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.ApplicationStartInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ProcessHistory {

    public static final String getProcessStartReasons(Context context) {
        // Start-reason history exists only from API 35, so older devices get an empty string.
        if (Build.VERSION.SDK_INT >= 35) {
            // The service lookup is inside the try too, so any Throwable gives "" instead of a
            // partial block.
            try {
                List<ApplicationStartInfo> historicalProcessStartReasons = context.getSystemService(ActivityManager.class)
                        .getHistoricalProcessStartReasons(30);
                if (historicalProcessStartReasons.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    DebugLogUtil.appendHeader(builder, "process start reasons");
                    int i = 0;
                    // i numbers the records from 1, in the order the system returned them.
                    for (Object obj : (Iterable) historicalProcessStartReasons) {
                        i++;
                        ApplicationStartInfo reason = (ApplicationStartInfo) obj;
                        builder.append(i);
                        builder.append(':');
                        // The process name is printed only when it differs from the package name,
                        // so records for the main process carry no process= field.
                        if (!DateSizeUtils.objectsEqual(reason.getProcessName(), context.getPackageName())) {
                            builder.append(" process=");
                            builder.append(reason.getProcessName());
                        }
                        builder.append(" startupState=");
                        builder.append(startupStateName(reason.getStartupState()));
                        builder.append(" reason=");
                        builder.append(getStartReasonName(reason.getReason()));
                        builder.append(" startType=");
                        builder.append(startTypeName(reason.getStartType()));
                        builder.append(" launchMode=");
                        builder.append(launchModeName(reason.getLaunchMode()));
                        builder.append(" wasForceStopped=");
                        builder.append(reason.wasForceStopped());
                        Intent intent = reason.getIntent();
                        if (intent != null) {
                            builder.append("\n   intent=");
                            builder.append(intent.toString());
                        }
                        Map timestamps = reason.getStartupTimestamps();
                        // An empty timestamp map becomes null so that no empty brackets are
                        // written.
                        Map map = timestamps.isEmpty() ? null : timestamps;
                        if (map != null) {
                            builder.append("\n   timestamps=[");
                            int count = 0;
                            for (Object element : (Iterable) map.entrySet()) {
                                int next = count + 1;
                                Map.Entry item = (Map.Entry) element;
                                // Entries after the first are separated by a space, giving lines
                                // like [LAUNCH=100 FORK=120].
                                if (count > 0) {
                                    builder.append(" ");
                                }
                                builder.append(startTimestampName(((Number) item.getKey()).intValue()));
                                builder.append("=");
                                builder.append(((Number) item.getValue()).longValue());
                                count = next;
                            }
                            builder.append("]");
                        }
                        builder.append('\n');
                    }
                    return builder.append("=== end of process start reasons ===\n\n").toString();
                }
            } catch (Throwable th) {
            }
        }
        return "";
    }

    /**
     * Labels startup-state codes; an unexpected value such as 9 prints as UNKNOWN(9).
     */
    private static String startupStateName(int i) {
        switch (i) {
            case 0:
                return "STARTED";
            case 1:
                return "ERROR";
            case 2:
                return "FIRST_FRAME_DRAWN";
            default:
                return "UNKNOWN(" + i + ')';
        }
    }

    /**
     * Labels start-type codes; other values print as UNKNOWN(n).
     */
    private static String startTypeName(int i) {
        switch (i) {
            case 0:
                return "UNSET";
            case 1:
                return "COLD";
            case 2:
                return "WARM";
            case 3:
                return "HOT";
            default:
                return "UNKNOWN(" + i + ')';
        }
    }

    /**
     * Labels launch-mode codes; other values print as UNKNOWN(n).
     */
    private static String launchModeName(int i) {
        switch (i) {
            case 0:
                return "STANDARD";
            case 1:
                return "SINGLE_TOP";
            case 2:
                return "SINGLE_INSTANCE";
            case 3:
                return "SINGLE_TASK";
            case 4:
                return "SINGLE_INSTANCE_PER_TASK";
            default:
                return "UNKNOWN(" + i + ')';
        }
    }

    /**
     * Labels the integer keys of the startup timestamp map; other keys print as UNKNOWN(n).
     */
    private static String startTimestampName(int i) {
        switch (i) {
            case 0:
                return "LAUNCH";
            case 1:
                return "FORK";
            case 2:
                return "APP_ON_CREATE";
            case 3:
                return "BIND_APP";
            case 4:
                return "FIRST_FRAME";
            case 5:
                return "FULLY_DRAWN";
            case 6:
                return "INITIAL_RENDER_THREAD_FRAME";
            case 7:
                return "SURFACE_FLINGER_COMPOSITION_COMPLETE";
            default:
                return "UNKNOWN(" + i + ')';
        }
    }

    public static final String getProcessExitReasons(Context context) {
        // Exit-reason history exists from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                List<ApplicationExitInfo> historicalProcessExitReasons = context.getSystemService(ActivityManager.class)
                        .getHistoricalProcessExitReasons(context.getPackageName(), 0, 30);
                if (historicalProcessExitReasons.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    DebugLogUtil.appendHeader(builder, "process exit reasons");
                    Iterator iterator = historicalProcessExitReasons.iterator();
                    while (iterator.hasNext()) {
                        ApplicationExitInfo info = AdUtils.asExitInfo(iterator.next());
                        // Strips the leading prefix from the platform's toString, so each line
                        // starts with the timestamp value.
                        String text = StringUtil.replaceText(info.toString(), "ApplicationExitInfo(timestamp=", "");
                        boolean isAppProcess = false;
                        // Reasons 1 to 7, 9 to 11, 13 and 14 ask ProcessHelper whether the named
                        // process belongs to the app. Any other reason, such as 8 or 12, is never
                        // flagged.
                        switch (info.getReason()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 9:
                            case 10:
                            case 11:
                            case 13:
                            case 14:
                                isAppProcess = ProcessHelper.isAppProcess(context, info.getProcessName());
                        }
                        // Flagged records get a "** " prefix and the rest get ". ", so flagged
                        // exits stand out when scanning the log.
                        builder.append(isAppProcess ? "** " : ". ").append(text).append('\n');
                    }
                    return builder.append("=== end of process exit reasons ===\n\n").toString();
                }
            } catch (Throwable th) {
            }
        }
        return "";
    }

    /**
     * Labels start-reason codes for the start report; other values print as UNKNOWN(n).
     */
    public static final String getStartReasonName(int reason) {
        switch (reason) {
            case 0:
                return "ALARM";
            case 1:
                return "BACKUP";
            case 2:
                return "BOOT_COMPLETE";
            case 3:
                return "BROADCAST";
            case 4:
                return "CONTENT_PROVIDER";
            case 5:
                return "JOB";
            case 6:
                return "LAUNCHER";
            case 7:
                return "LAUNCHER_RECENTS";
            case 8:
                return "OTHER";
            case 9:
                return "PUSH";
            case 10:
                return "SERVICE";
            case 11:
                return "START_ACTIVITY";
            default:
                return "UNKNOWN(" + reason + ')';
        }
    }
}
