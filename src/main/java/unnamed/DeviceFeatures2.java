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

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceFeatures2 {
    /**
     * The Compose animation vector converters (the first and ninth are one-dimensional: Float and
     * Int; the seven between are Dp, DpOffset, Size, Offset, IntOffset, IntSize and Rect).
     */
    public static final TwoWayConverter firstPair = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
    public static final TwoWayConverter secondPair = VectorConvertersKt.getVectorConverter(Dp.Companion);
    public static final TwoWayConverter thirdPair = VectorConvertersKt.getVectorConverter(DpOffset.Companion);
    public static final TwoWayConverter fourthPair = VectorConvertersKt.getVectorConverter(Size.Companion);
    public static final TwoWayConverter fifthPair = VectorConvertersKt.getVectorConverter(Offset.Companion);
    public static final TwoWayConverter sixthPair = VectorConvertersKt.getVectorConverter(IntOffset.Companion);
    public static final TwoWayConverter seventhPair = VectorConvertersKt.getVectorConverter(IntSize.Companion);
    public static final TwoWayConverter eighthPair = VectorConvertersKt.getVectorConverter(Rect.Companion);
    public static final TwoWayConverter ninthPair = VectorConvertersKt.getVectorConverter(IntCompanionObject.INSTANCE);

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
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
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
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Reads ro.build.version.oneui once and caches the string; a missing property is cached as
     * empty so the lookup is not repeated, and an empty or non-numeric value gives -1, e.g. "abc"
     * gives -1 while "123" gives 123.
     */
    public static final long getOneUiVersion() {
        ConfigState cache = ConfigState.getInstance();
        String label = cache.prefix;
        if (label == null) {
            label = AutoEmailPrefs.INSTANCE.getSystemPropertyString("ro.build.version.oneui", "");
            if (label == null) {
                label = "";
            }
            cache.prefix = label;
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
        return isSOrLater() && context.getApplicationInfo().targetSdkVersion >= 31;
    }

    public static final boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static final boolean isRApiLevel(Context context) {
        return isROrLater() && context.getApplicationInfo().targetSdkVersion >= 30;
    }

    /**
     * Caches 'y' or 'n' in closeChar; a known Android One or Go build is reported as not Samsung
     * even when the manufacturer string matches.
     */
    public static final boolean isSamsungDevice() {
        ConfigState cache = ConfigState.getInstance();
        char csChar = cache.fillChar;
        if (csChar == 0) {
            boolean isKnownRom = isKnownOemRom();
            boolean isSamsungManufacturer = StringUtil.equalsNullSafe(Build.MANUFACTURER, "samsung", true);
            cache.fillChar = isKnownRom ? 'n' : (isSamsungManufacturer ? 'y' : 'n');
        }
        return cache.fillChar == 'y';
    }

    /**
     * Collects all trigger names and closes the query statement before any DROP runs, so the
     * sqlite_master read is finished before the schema changes; only triggers whose names start
     * with room_fts_content_sync_ are dropped, and IF EXISTS keeps a name that is already gone
     * from failing the call.
     */
    public static final void dropRoomFtsSyncTriggers(SQLiteConnection db) {
        ArrayList triggers = ArrayUtils.createPointList();
        SQLiteStatement stmt = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (stmt.step()) {
                triggers.add(stmt.getText(0));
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
                SQLite.execSQL(db, "DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    public static final boolean isOreoOrLaterApi(Context context) {
        return isOreoOrLater() && context.getApplicationInfo().targetSdkVersion >= 26;
    }

    /**
     * A null PackageManager counts as the feature being absent, and that 'n' is cached like a real
     * answer, so a later call with a working context still returns false.
     */
    public static final boolean hasAndroidOneFeature(Context context) {
        ConfigState cache = ConfigState.getInstance();
        char androidOneChar = cache.quoteChar;
        if (androidOneChar == 0) {
            PackageManager pm = context != null ? context.getPackageManager() : null;
            boolean hasFeature = pm != null && pm.hasSystemFeature("com.google.android.feature.ANDROID_ONE_EXPERIENCE");
            cache.quoteChar = hasFeature ? 'y' : 'n';
        }
        return cache.quoteChar == 'y';
    }

    public static final boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Returns an empty string when the property is missing; the empty result is cached too, so the
     * property is read at most once for the shared cache.
     */
    public static final String getMiuiVersionName() {
        ConfigState cache = ConfigState.getInstance();
        String versionName = cache.suffix;
        if (versionName == null) {
            versionName = AutoEmailPrefs.INSTANCE.getSystemPropertyString("ro.miui.ui.version.name", "");
            if (versionName == null) {
                versionName = "";
            }
            cache.suffix = versionName;
        }
        return versionName;
    }

    public static final boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static final boolean isAndroid15OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static final boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static final boolean isSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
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
        int versionCode = cache.x;
        if (versionCode == Integer.MIN_VALUE) {
            versionCode = AutoEmailPrefs.INSTANCE.getSystemPropertyInt("ro.miui.ui.version.code");
            if (versionCode == 0) {
                String name = getMiuiVersionName();
                if (name.length() != 0) {
                    Matcher regex = Pattern.compile("\\d+").matcher(name);
                    String digitGroup = regex.find(0) ? regex.group() : null;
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
            cache.x = versionCode;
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
            PackageManager pm = context != null ? context.getPackageManager() : null;
            boolean hasFeature = pm != null && pm.hasSystemFeature("com.google.android.apps.dialer.GO_EXPERIENCE");
            cache.endChar = hasFeature ? 'y' : 'n';
        }
        return cache.endChar == 'y';
    }

    public static final boolean isAndroid15Api(Context context) {
        return isAndroid15OrLater() && context.getApplicationInfo().targetSdkVersion >= 35;
    }

    /** Apps see shared storage only through the media store and the storage framework (API 29 on). */
    public static final boolean usesScopedStorage() {
        return isQOrLater();
    }

    /** Other packages are visible only when declared in the manifest (API 30 on, target 30 on). */
    public static final boolean isPackageVisibilityRestricted() {
        BaseApplication app = BaseApplication.instance;
        return app != null ? isRApiLevel(app) : isROrLater();
    }

    /**
     * The fixed usage bubble (settings "fixed_bubble_enable") needs Android 11 or later, the same
     * check isFixedBubbleEnabled makes before reading the preference.
     */
    /** Android 10 (Q) or later: scoped storage, no storage permission needed for SAF folders. */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isFixedBubbleSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
