/*
 * Checks and requests usage access, then reads the system usage event stream to tell which package
 * is in front. getForegroundPackage and queryForegroundPackage scan recent events and feed the
 * newest foreground or background transition into updateForegroundState, which keeps
 * currentPackage, previousPackage and lastEventTimeMs under the class lock. buildUsageSegments
 * turns a time range of events into ordered entries of kinds 1 to 5. hasForegroundInRange uses
 * those entries to seed that state over wider windows when nothing is known yet.
 * openUsageAccessSettings and startSettingsIntent open the settings screen through a chain of
 * fallbacks.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class UsageAccessHelper {
    /**
     * Gap in ms at or above which buildUsageSegments inserts two gap entries between a background
     * event and the next foreground segment.
     */
    public static final short minEventGapMs = 1000;
    /**
     * Supplies the UsageStatsManager on the first getValue call; callers cast the result.
     */
    public static final Lazy usageStatsManagerLazy = LazyKt.lazy(() -> CoroutineUtils.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE));
    /**
     * Last recorded foreground package, or one of the two move-to-background sentinel strings;
     * updateForegroundState writes it under the class lock.
     */
    public static String currentPackage;
    /**
     * Package that was current when the temporary background sentinel arrived; any other non-null
     * update clears it.
     */
    public static String previousPackage;
    /**
     * Long.MAX_VALUE means no event has been recorded yet, which makes queryForegroundPackage
     * start its window 10 s before now.
     */
    public static long lastEventTimeMs = Long.MAX_VALUE;

    /**
     * Resolves the usage access settings action without starting it; a missing activity gives
     * false, while an exception from the lookup leaves the answer true.
     */
    public static final boolean isUsageAccessSettingsAvailable(Context ctx) {
        Intent usageAccessSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usageAccessSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            ResolveInfo resolveInfo = ctx.getApplicationContext()
                    .getPackageManager().resolveActivity(usageAccessSettings, 0);

            return (null != resolveInfo);
        } catch (Exception ignored) {
        }

        return true;
    }

    /**
     * Reads the GET_USAGE_STATS app op for this uid and package; only MODE_ALLOWED counts, except
     * that MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission check, and any outer failure
     * is reported and yields false.
     */
    public static final boolean hasUsageStatsPermission(Context ctx) {
        boolean ok = false;
        final int myUid = Process.myUid();

        if (myUid == 1000) {
            // the system UID is always treated as granted
            return true;
        }

        try {
            final String packageName = ctx.getPackageName();
            final AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            final int opMode;

            if (null == appOps) {
                // no app ops service: treated as not granted
                opMode = AppOpsManager.MODE_IGNORED;
            } else {
                int tmpOpMode;

                try {
                    tmpOpMode = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, myUid, packageName);
                } catch (Exception e) {
                    // the check itself failed: treated as not granted
                    tmpOpMode = AppOpsManager.MODE_ERRORED;
                }

                opMode = tmpOpMode;
            }

            if (opMode == AppOpsManager.MODE_DEFAULT) {
                // mode not set, fall back to the permission itself
                ok = ctx.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // app op specific permission states
                ok = opMode == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            PlaceUtils.reportError("has usage stats permission", e);
        }

        return ok;
    }

    /**
     * Tries four targets in order, each only if starting the previous one threw: the usage access
     * action, the explicit usage access activity, the security settings action, then the explicit
     * security settings activity. If all four fail, an alert with a fixed message is shown on a
     * context taken from host.
     */
    public static final void openUsageAccessSettings(int requestCode, Object host) {
        try {
            startSettingsIntent(host, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
        } catch (Exception e) {
            try {
                // Fallback to specific activity
                Intent specificSettings = new Intent();
                specificSettings.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$UsageAccessSettingsActivity"));
                startSettingsIntent(host, specificSettings, requestCode);
            } catch (Exception e2) {
                try {
                    // Fallback to security settings
                    startSettingsIntent(host, new Intent(Settings.ACTION_SECURITY_SETTINGS), requestCode);
                } catch (Exception e3) {
                    try {
                        // Try specific security settings
                        Intent securitySettings = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                        securitySettings.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.Settings$SecuritySettingsActivity"));
                        startSettingsIntent(host, securitySettings, requestCode);
                    } catch (Exception e4) {
                        // Show alert dialog as last resort
                        Context ctx;

                        if (host instanceof Activity) {
                            ctx = (Activity) host;
                        } else if (host instanceof Context) {
                            ctx = (Context) host;
                        } else if (host instanceof Fragment) {
                            ctx = ((Fragment) host).getContext();
                        } else {
                            ctx = CoroutineUtils.getAppContext();
                        }

                        try {
                            new AlertDialog.Builder(ctx)
                                    .setMessage(2131886291)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        } catch (Exception e5) {
                            PlaceUtils.reportError("open usage access settings", e5);
                        }
                    }
                }
            }
        }
    }

    /**
     * Static synchronized, so concurrent callers serialize on the same class lock that
     * updateForegroundState takes.
     */
    public static final synchronized String getForegroundPackage() {
        String pkg = queryForegroundPackage();

        // A null result with the temporary sentinel stored means the package went to the
        // background without a confirmed end; the second query either finds the package back in
        // front or, seeing no foreground event, lets updateForegroundState turn the sentinel into
        // the final one.
        if ((null == pkg) && "__move_to_bg_temp__".equals(currentPackage)) {
            // give a pending move to background time to settle, then query again
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                try {
                    Thread.sleep(550L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            pkg = queryForegroundPackage();
        }

        return pkg;
    }

    /**
     * Returns the latest foreground package, or null when none is known or the last transition was
     * to the background.
     */
    public static String queryForegroundPackage() {
        final long nowMs = System.currentTimeMillis();

        // without a known package, look back over growing time windows
        if (null == currentPackage
                && !hasForegroundInRange(nowMs - 60000L, nowMs)
                && !hasForegroundInRange(nowMs - 24 * 3600000L, nowMs)) {
            // The chain stops at the first window that yields a foreground segment, because
            // hasForegroundInRange then records it and returns true; the 30-day result is not
            // checked since no wider window follows.
            hasForegroundInRange(nowMs - 30 * 24 * 3600000L, nowMs);
        }

        // Example: lastEventTimeMs 995000 and now 1000000 give a window from 994900 to 1020000, so
        // events stamped just before the last recorded one are read again; with no event recorded
        // yet the window starts at 990000.
        final long afterTimestamp = (lastEventTimeMs < nowMs) ? (lastEventTimeMs - 100) : (nowMs - 10000);
        final long beforeTimestamp = nowMs + 20000;
        UsageEvents usageEvents = null;

        try {
            // Any failure here, including a null manager, leaves usageEvents null, so the stored
            // state decides the result.
            usageEvents = ((UsageStatsManager) usageStatsManagerLazy.getValue())
                    .queryEvents(afterTimestamp, beforeTimestamp);
        } catch (Throwable ignored) {
        }

        String foregroundPackage = null;
        long foregroundTimestamp = 0;

        if (null != usageEvents) {
            int lastEventType = -1;
            UsageEvents.Event event = new UsageEvents.Event();

            while (usageEvents.getNextEvent(event)) {
                long eventTimeMs = event.getTimeStamp();
                int eventType = event.getEventType();
                // The >= comparison lets the later event in the stream win among equal stamps.
                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && (eventTimeMs >= foregroundTimestamp)
                ) {
                    final String packageName = event.getPackageName();

                    foregroundPackage = packageName;
                    foregroundTimestamp = eventTimeMs;
                }

                // Only a background event of the package chosen so far in this scan counts;
                // background events of other packages leave the choice unchanged.
                if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND
                        && (null != foregroundPackage)
                        && foregroundPackage.equals(event.getPackageName())
                        && (eventTimeMs >= foregroundTimestamp)
                ) {
                    // a move to background right after the screen went off is final, otherwise it may be temporary
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && lastEventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE
                    ) {
                        foregroundPackage = "__move_to_bg__";
                    } else {
                        foregroundPackage = "__move_to_bg_temp__";
                    }

                    foregroundTimestamp = eventTimeMs;
                }

                // Kept so that the next background event can see whether the screen had just gone
                // non-interactive.
                lastEventType = eventType;
            }
        }

        synchronized (UsageAccessHelper.class) {
            // A null package changes state only when the temporary sentinel is stored, which then
            // becomes final.
            updateForegroundState(foregroundTimestamp, foregroundPackage);

            final String localPkg;

            // When the scan found nothing, the stored package is the answer.
            if (null != foregroundPackage) {
                localPkg = foregroundPackage;
            } else {
                localPkg = currentPackage;
            }

            if ((null == localPkg)
                    || "__move_to_bg_temp__".equals(localPkg)
                    || "__move_to_bg__".equals(localPkg)
            ) {
                return null;
            }

            return localPkg;
        }
    }

    /**
     * Returns null when the query fails, yields no events or produces no entries, so callers never
     * get an empty list. A kind 1 entry is a NamedUnit whose label is the package, whose key is
     * its start and whose offset is its length. The local lastEventTimeMs shadows the static
     * field, which stays untouched here.
     */
    public static final ArrayList buildUsageSegments(long afterTimestamp, long beforeTimestamp) {
        final UsageEvents usageEvents;

        try {
            usageEvents = ((UsageStatsManager) usageStatsManagerLazy.getValue())
                    .queryEvents(afterTimestamp, beforeTimestamp);
        } catch (Throwable ignored) {
            return null;
        }

        if ((null == usageEvents) || !usageEvents.hasNextEvent()) {
            return null;
        }

        final ArrayList segments = new ArrayList();
        String lastEventPackage = null;
        long lastEventTimeMs = 0;
        UsageEvents.Event event = new UsageEvents.Event();

        while (usageEvents.getNextEvent(event)) {
            final String eventPackage = event.getPackageName();
            final long eventTimeMs = event.getTimeStamp();
            final int eventType = event.getEventType();

            switch (eventType) {
                case UsageEvents.Event.MOVE_TO_FOREGROUND: {
                    final boolean ok;

                    // Only a foreground event right after a pending background event can merge or
                    // add gap entries; the first event, or one after a shutdown or startup, always
                    // opens a new segment.
                    if ((null != lastEventPackage)) {
                        NamedUnit lastForegroundSegment = findLastForegroundSegment(segments);

                        if (null != lastForegroundSegment) {
                            // Negative gaps never merge.
                            final long diff = eventTimeMs - lastEventTimeMs;
                            // a quick return of the same package continues its segment
                            ok = (
                                    DebugLog.isSamePackage(eventPackage, lastForegroundSegment.name)
                                            && DebugLog.isSamePackage(eventPackage, lastEventPackage)
                                            && ((0 <= diff) && (diff < 551L))
                            );

                            if (!ok) {
                                // Example: a background event at 10000 and a foreground event of
                                // another package at 13000 give diff 3000, so a kind 3 entry from
                                // 10000 lasting 2400 and a kind 2 entry from 12400 lasting 600 are
                                // added; a gap of 551 to 999 ms adds neither.
                                if (diff >= minEventGapMs) {
                                    final long bgMs = diff - 600L;

                                    segments.add(new CacheEntryHeader(3, lastEventTimeMs, bgMs));
                                    segments.add(new CacheEntryHeader(2, lastEventTimeMs + bgMs, 600L));
                                }
                            }
                        } else {
                            ok = false;
                        }
                    } else {
                        ok = false;
                    }

                    if (!ok) {
                        // When merged, the old segment stays last, and the next matching
                        // background event recomputes its length from its original start.
                        segments.add(new NamedUnit(eventPackage, eventTimeMs));
                    }

                    // the pending background event is consumed
                    lastEventPackage = null;
                    lastEventTimeMs = 0;
                    break;
                }

                case UsageEvents.Event.MOVE_TO_BACKGROUND: {
                    final NamedUnit lastForegroundSegment = findLastForegroundSegment(segments);

                    if (null != lastForegroundSegment) {
                        if (DebugLog.isSamePackage(eventPackage, lastForegroundSegment.name)) {
                            // Length is measured from the segment start and clamped at zero for
                            // out-of-order stamps.
                            lastForegroundSegment.offset = Math.max(0L, eventTimeMs - lastForegroundSegment.key);
                        }
                    }
                    // Recorded even for a different package, so that the next foreground event can
                    // measure the gap.
                    lastEventPackage = eventPackage;
                    lastEventTimeMs = eventTimeMs;
                    break;
                }

                case UsageEvents.Event.DEVICE_SHUTDOWN: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Placeholder length of 100 until a later startup event sets the real one.
                        segments.add(new CacheEntryHeader(4, eventTimeMs, 100L));
                    }

                    lastEventPackage = null;
                    lastEventTimeMs = 0;
                    break;
                }

                case UsageEvents.Event.DEVICE_STARTUP: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // close the last shutdown segment at the startup time
                        for (int i = segments.size() - 1; i >= 0; --i) {
                            CacheEntryHeader cacheEntryHeader = (CacheEntryHeader) segments.get(i);

                            if (cacheEntryHeader.kind == 4) {
                                long offset = eventTimeMs - cacheEntryHeader.key;

                                // Only the nearest shutdown entry is updated, and only with a
                                // positive length; otherwise its 100 ms placeholder stays.
                                if (offset > 0) {
                                    cacheEntryHeader.offset = offset;
                                }
                                break;
                            }
                        }

                        segments.add(new CacheEntryHeader(5, eventTimeMs, 100L));
                    }

                    lastEventPackage = null;
                    lastEventTimeMs = 0;
                    break;
                }
            }
        }

        final int totalEvents = segments.size();

        return (totalEvents > 0) ? segments : null;
    }

    /**
     * Assumes every entry is a CacheEntryHeader and that kind 1 entries are NamedUnit instances;
     * returns null for an empty list or one without kind 1.
     */
    public static NamedUnit findLastForegroundSegment(ArrayList segments) {
        for (int i = segments.size() - 1; i >= 0; --i) {
            CacheEntryHeader cacheEntryHeader = (CacheEntryHeader) segments.get(i);

            if (cacheEntryHeader.kind == 1) {
                return (NamedUnit) cacheEntryHeader;
            }
        }

        return null;
    }

    /**
     * Records the newest foreground segment in the range as the current state and returns true;
     * with no such segment it returns false, though a stored temporary sentinel still becomes
     * final.
     */
    public static boolean hasForegroundInRange(long afterTimestamp, long beforeTimestamp) {
        long foregroundTimestamp = 0;
        String foregroundPackage = null;
        ArrayList segments = buildUsageSegments(afterTimestamp, beforeTimestamp);

        if (null != segments) {
            for (int i = segments.size() - 1; i >= 0; --i) {
                CacheEntryHeader cacheEntryHeader = (CacheEntryHeader) segments.get(i);

                if (cacheEntryHeader.kind == 1) {
                    foregroundTimestamp = cacheEntryHeader.key;
                    foregroundPackage = ((NamedUnit) cacheEntryHeader).name;
                    break;
                }
            }

            synchronized (UsageAccessHelper.class) {
                if (updateForegroundState(foregroundTimestamp, foregroundPackage)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Activity and Fragment hosts get the result under requestCode; any other host ignores it and
     * starts the intent with NEW_TASK, as a non-activity context requires. Failure to resolve the
     * intent propagates to the caller, which drives the fallbacks in openUsageAccessSettings.
     */
    public static void startSettingsIntent(Object host, Intent intent, int requestCode) {
        if (host instanceof Activity) {
            Activity activity = (Activity) host;

            activity.startActivityForResult(intent, requestCode);
            return;
        }

        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;

            fragment.startActivityForResult(intent, requestCode, null);
            return;
        }

        final Context ctx;
        if (host instanceof Context) {
            ctx = (Context) host;
        } else {
            ctx = CoroutineUtils.getAppContext();
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * @return true if a foreground package was recorded
     */
    public static boolean updateForegroundState(long timestampMs, String eventPackage) {
        synchronized (UsageAccessHelper.class) {
            if (null != eventPackage) {
                // A temporary background event keeps the package it hid in previousPackage.
                if ("__move_to_bg_temp__".equals(eventPackage)) {
                    previousPackage = currentPackage;
                } else {
                    if (!DebugLog.areEqual(eventPackage, currentPackage)) {
                        DebugLog.areEqual(eventPackage, previousPackage);
                    }
                    previousPackage = null;
                }

                currentPackage = eventPackage;
                lastEventTimeMs = timestampMs;
                return true;
            } else if ("__move_to_bg_temp__".equals(currentPackage)) {
                previousPackage = null;
                currentPackage = "__move_to_bg__";
            }
        }

        return false;
    }
}
