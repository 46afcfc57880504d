/*
 * Maps two environment flags from JSON and compares them by value; equals, hashCode and toString
 * all use the same pair of fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class SdkEnvironment {

    @SerializedName("instant_app")
    public Boolean isInstantApp = null;

    @SerializedName("is_privileged_process")
    public boolean isPrivilegedProcess = false;

    /**
     * The argument is not read, so both fields keep their declared defaults: isInstantApp null and
     * isPrivilegedProcess false.
     */
    public SdkEnvironment(int defaultsMask) {
    }

    public SdkEnvironment() {
        this(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SdkEnvironment)) {
            return false;
        }

        final SdkEnvironment that = (SdkEnvironment) o;

        // isInstantApp is a nullable Boolean, so it is compared through safeEquals rather than by
        // calling equals on it directly.
        if (!DebugLog.safeEquals(this.isInstantApp, that.isInstantApp)) return false;
        return this.isPrivilegedProcess == that.isPrivilegedProcess;
    }

    @Override
    public final int hashCode() {
        int resultHash = 0;

        // Example: null and false hash to 0; TRUE and true give 31 * 1231 + 1 = 38162.
        resultHash = 31 * resultHash + (this.isInstantApp == null
            ?   0
            :   this.isInstantApp.hashCode());

        resultHash = 31 * resultHash + (this.isPrivilegedProcess
            ?   1
            :   0);

        return resultHash;
    }

    @Override
    public final String toString() {
        // Example output: SdkEnvironment(isInstantApp=null, isPrivilegedProcess=false).
        final StringBuilder sb = new StringBuilder();

        sb.append("SdkEnvironment");
        sb.append("(isInstantApp=");
        sb.append(this.isInstantApp);
        sb.append(", isPrivilegedProcess=");
        sb.append(this.isPrivilegedProcess);
        sb.append(')');

        return sb.toString();
    }
}
