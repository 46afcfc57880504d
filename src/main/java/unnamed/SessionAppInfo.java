/*
 * Describes the app for session reporting. Only appId and androidAppInfo are stored. The device
 * model and OS version are read from Build each time, and the SDK version and log environment are
 * fixed. Equality, hashing and text all mix the stored fields with these device-wide values in the
 * same order. That order is appId, model, SDK version, OS version, environment, androidAppInfo.
 */
package unnamed;

import com.google.firebase.sessions.AndroidApplicationInfo;
import com.google.firebase.sessions.LogEnvironment;

import android.os.Build;

public final class SessionAppInfo {
    public final String appId;
    public final AndroidApplicationInfo androidAppInfo;

    public SessionAppInfo(String appId, AndroidApplicationInfo androidAppInfo) {
        String str = Build.MODEL;
        String str2 = Build.VERSION.RELEASE;
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionAppInfo)) {
            return false;
        }
        SessionAppInfo applicationInfo2 = (SessionAppInfo) other;
        // appId goes through the null-tolerant DebugLog.areEqual. androidAppInfo is compared with
        // its own equals, so it must not be null.
        if (!DebugLog.areEqual(this.appId, applicationInfo2.appId)) {
            return false;
        }
        String str = Build.MODEL;
        if (!DebugLog.areEqual(str, str)) {
            return false;
        }
        String str2 = Build.VERSION.RELEASE;
        return DebugLog.areEqual(str2, str2) && this.androidAppInfo.equals(applicationInfo2.androidAppInfo);
    }

    @Override
    public final int hashCode() {
        // appId.hashCode is called directly, so hashing needs a non-null appId.
        int hashCode = this.appId.hashCode() * 31;
        // 49441081 is the hash code of the session SDK version string "4.0.1"
        int combined = StringUtils3.hashString(((Build.MODEL.hashCode() + hashCode) * 31 + 49441081) * 31, 31, Build.VERSION.RELEASE);
        int withEnvironment = (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + combined) * 31;
        return this.androidAppInfo.hashCode() + withEnvironment;
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=4.0.1, osVersion="
                + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo
                + ")";
    }
}
