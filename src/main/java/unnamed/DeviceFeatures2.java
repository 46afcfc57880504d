/*
 * Answers platform and vendor questions for the running device: API level thresholds on
 * Build.VERSION.SDK_INT, the same thresholds combined with the app's target SDK, and vendor ROM
 * detection from system properties, Build.MANUFACTURER and package-manager features. It also
 * removes Room FTS sync triggers from a SQLite database. Vendor answers are computed once and
 * stored on the shared ConfigState instance. There, a zero char, a null string or
 * Integer.MIN_VALUE means not yet computed, so later calls skip the property and package-manager
 * lookups. isSamsungDevice, isVivoDevice and isMiuiNonOem all depend on isKnownOemRom, which in
 * turn uses the two cached feature checks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceFeatures2 {
    public static final ProbePair firstPair;
    public static final ProbePair secondPair;
    public static final ProbePair thirdPair;
    public static final ProbePair fourthPair;
    public static final ProbePair fifthPair;
    public static final ProbePair sixthPair;
    public static final ProbePair seventhPair;
    public static final ProbePair eighthPair;
    public static final ProbePair ninthPair;

    static {
        // Each pair combines two probes built from byte codes: the first and ninth pairs end in a
        // FeatureProbe (codes 1 and 0), while the seven between pair consecutive VersionProbe
        // codes from 15/16 through 27/28.
        VersionProbe probeA = new VersionProbe((byte) 14);
        FeatureProbe probeB = new FeatureProbe((byte) 1);
        firstPair = new ProbePair(probeA, probeB);
        probeA = new VersionProbe((byte) 15);
        VersionProbe probeC = new VersionProbe((byte) 16);
        secondPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 17);
        probeC = new VersionProbe((byte) 18);
        thirdPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 19);
        probeC = new VersionProbe((byte) 20);
        fourthPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 21);
        probeC = new VersionProbe((byte) 22);
        fifthPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 23);
        probeC = new VersionProbe((byte) 24);
        sixthPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 25);
        probeC = new VersionProbe((byte) 26);
        seventhPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 27);
        probeC = new VersionProbe((byte) 28);
        eighthPair = new ProbePair(probeA, probeC);
        probeA = new VersionProbe((byte) 29);
        probeB = new FeatureProbe((byte) 0);
        ninthPair = new ProbePair(probeA, probeB);
    }

    /**
     * Returns true when the application instance exists and the device declares either the Go
     * experience dialer feature or the Android One experience feature; a null application gives
     * false without reading or filling either cache slot.
     */
    public static boolean isKnownOemRom() {
        BaseApplication appInstance = BaseApplication.instance;
        BaseApplication app = PlaceUtils.getInstance();
        return app != null && (hasGoExperienceFeature(app) || hasAndroidOneFeature(app));
    }

    public static final boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * An empty version name, which getMiuiVersionName caches when the property is absent, means
     * not MIUI; otherwise the device counts only when it is not an Android One or Go experience
     * build.
     */
    public static final boolean isMiuiNonOem() {
        if (getMiuiVersionName().length() == 0) {
            return false;
        }
        return !isKnownOemRom();
    }

    public static final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Reads ro.build.version.oneui once and caches the string; a missing property is cached as
     * empty so the lookup is not repeated, and an empty or non-numeric value gives -1, e.g. "abc"
     * gives -1 while "123" gives 123.
     */
    public static final long getOneUiVersion() {
        ConfigState cache = ConfigState.getInstance();
        String label = cache.label;
        if (label == null) {
            label = AutoEmailPrefs.getSystemPropertyString("ro.build.version.oneui", null);
            if (label == null) {
                label = "";
            }
            cache.label = label;
        }
        if (label.length() == 0) {
            return -1L;
        }
        Long value = StringUtil.toLongOrNull(label);
        return value != null ? value.longValue() : -1L;
    }

    /**
     * True only when the device runs API 31 or higher and the target SDK reported for the context
     * is also at least 31; a newer device running an app with an older target gives false, and the
     * R, Oreo and Android 15 variants follow the same two-part rule.
     */
    public static final boolean isSApiLevel(Context context) {
        return isSOrLater() && AppCategory.getTargetSdk(context) >= 31;
    }

    public static final boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static final boolean isRApiLevel(Context context) {
        return isROrLater() && AppCategory.getTargetSdk(context) >= 30;
    }

    /**
     * Caches 'y' or 'n' in closeChar; a known Android One or Go build is reported as not Samsung
     * even when the manufacturer string matches.
     */
    public static final boolean isSamsungDevice() {
        ConfigState cache = ConfigState.getInstance();
        char csChar = cache.closeChar;
        if (csChar == 0) {
            boolean isKnownRom = isKnownOemRom();
            boolean isSamsungManufacturer = StringUtil.equalsNullSafe(Build.MANUFACTURER, "samsung", true);
            cache.closeChar = isKnownRom ? 'n' : (isSamsungManufacturer ? 'y' : 'n');
        }
        return cache.closeChar == 'y';
    }

    public static ChainableStep wrapWithHandler(ChainableStep createFn, SizeSpec sizeSpec) {
        return createFn.then(new HandlerWrapper(sizeSpec));
    }

    /**
     * Collects all trigger names and closes the query statement before any DROP runs, so the
     * sqlite_master read is finished before the schema changes; only triggers whose names start
     * with room_fts_content_sync_ are dropped, and IF EXISTS keeps a name that is already gone
     * from failing the call.
     */
    public static final void dropRoomFtsSyncTriggers(SqliteDb db) {
        PointList triggers = ArrayUtils.createPointList();
        SqliteStatement stmt = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (stmt.step()) {
                triggers.add(stmt.getString(0));
            }
        } catch (Throwable th) {
            // On failure the statement is closed with the original throwable passed along, and
            // that same throwable is then rethrown.
            try {
                throw th;
            } catch (Throwable th2) {
                DebugLog.closeQuietly(stmt, th);
                throw th2;
            }
        }
        DebugLog.closeQuietly(stmt, null);
        ListIterator iterator = ArrayUtils.copyOf(triggers).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            if (StringUtil.startsWithIgnoreCase(triggerName, "room_fts_content_sync_", false)) {
                FlowCollectors.execute(db, "DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    public static final boolean isOreoOrLaterApi(Context context) {
        return isOreoOrLater() && AppCategory.getTargetSdk(context) >= 26;
    }

    /**
     * A null PackageManager counts as the feature being absent, and that 'n' is cached like a real
     * answer, so a later call with a working context still returns false.
     */
    public static final boolean hasAndroidOneFeature(Context context) {
        ConfigState cache = ConfigState.getInstance();
        char androidOneChar = cache.separator;
        if (androidOneChar == 0) {
            PackageManager pm = PackageManagerProvider.getPackageManager(context);
            boolean hasFeature = pm != null && pm.hasSystemFeature("com.google.android.feature.ANDROID_ONE_EXPERIENCE");
            cache.separator = hasFeature ? 'y' : 'n';
        }
        return cache.separator == 'y';
    }

    public static final boolean isROrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Returns an empty string when the property is missing; the empty result is cached too, so the
     * property is read at most once for the shared cache.
     */
    public static final String getMiuiVersionName() {
        ConfigState cache = ConfigState.getInstance();
        String versionName = cache.suffix;
        if (versionName == null) {
            versionName = AutoEmailPrefs.getSystemPropertyString("ro.miui.ui.version.name", null);
            if (versionName == null) {
                versionName = "";
            }
            cache.suffix = versionName;
        }
        return versionName;
    }

    public static final boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static final boolean isAndroid15OrLater() {
        return Build.VERSION.SDK_INT >= 35;
    }

    public static final boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static final boolean isSOrLater() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * Same rule as isSamsungDevice, stored in startChar: a known Android One or Go build gives 'n'
     * whatever the manufacturer.
     */
    public static final boolean isVivoDevice() {
        ConfigState cache = ConfigState.getInstance();
        char startChar = cache.startChar;
        if (startChar == 0) {
            boolean isKnownRom = isKnownOemRom();
            boolean isVivoManufacturer = StringUtil.equalsNullSafe(Build.MANUFACTURER, "vivo", true);
            cache.startChar = isKnownRom ? 'n' : (isVivoManufacturer ? 'y' : 'n');
        }
        return cache.startChar == 'y';
    }

    /**
     * Integer.MIN_VALUE in minDepth marks the code as not yet read. A property value of 0 triggers
     * a fallback that takes the first run of digits in the version name, e.g. name "V12" gives 12;
     * no name, no digits or an unparseable run give 0, and the result is cached, including 0.
     */
    public static final int getMiuiVersionCode() {
        ConfigState cache = ConfigState.getInstance();
        int versionCode = cache.minDepth;
        if (versionCode == Integer.MIN_VALUE) {
            versionCode = AutoEmailPrefs.getSystemPropertyInt("ro.miui.ui.version.code");
            if (versionCode == 0) {
                String name = getMiuiVersionName();
                if (name.length() != 0) {
                    Matcher regex = Pattern.compile("\\d+").matcher(name);
                    RegexMatch match = RegexUtils.findFirst(regex, 0, name);
                    String digitGroup = match != null ? ((Matcher) match.matcher).group() : null;
                    if (digitGroup != null) {
                        Integer intValue = StringUtil.toIntOrNull(digitGroup);
                        versionCode = intValue != null ? intValue.intValue() : 0;
                    } else {
                        versionCode = 0;
                    }
                } else {
                    versionCode = 0;
                }
            }
            cache.minDepth = versionCode;
        }
        return versionCode;
    }

    /**
     * Same caching as hasAndroidOneFeature, stored in endChar, for the Go experience dialer
     * feature.
     */
    public static final boolean hasGoExperienceFeature(Context context) {
        ConfigState cache = ConfigState.getInstance();
        char goExpChar = cache.endChar;
        if (goExpChar == 0) {
            PackageManager pm = PackageManagerProvider.getPackageManager(context);
            boolean hasFeature = pm != null && pm.hasSystemFeature("com.google.android.apps.dialer.GO_EXPERIENCE");
            cache.endChar = hasFeature ? 'y' : 'n';
        }
        return cache.endChar == 'y';
    }

    public static final boolean isAndroid15Api(Context context) {
        return isAndroid15OrLater() && AppCategory.getTargetSdk(context) >= 35;
    }
}
