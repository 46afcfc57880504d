/*
 * Serializable value object holding two optional network signals: the active network's state and
 * whether it is metered. Both start as null, meaning unset. equals, hashCode and toString all
 * cover exactly these two fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class NetworkSignals {
    /**
     * A null value means the state is unknown or not yet set.
     */
    @SerializedName("active_network_state")
    public Integer activeNetworkState = null;

    @SerializedName("active_network_metered")
    public Boolean activeNetworkMetered = null;

    public NetworkSignals(int i) {
    }

    /**
     * Both constructors leave the two fields null.
     */
    public NetworkSignals() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkSignals)) {
            return false;
        }
        NetworkSignals networkSignals = (NetworkSignals) obj;
        // Both fields must match for equality; state is compared first and metered second.
        if (!DebugLog.safeEquals(this.activeNetworkState, networkSignals.activeNetworkState)) {
            return false;
        }
        return DebugLog.safeEquals(this.activeNetworkMetered, networkSignals.activeNetworkMetered);
    }

    @Override
    public final int hashCode() {
        Integer num = this.activeNetworkState;
        // The hash is 31 times the state hash plus the metered hash, with null counting as 0. For
        // example, state 1 and metered true give 31 + 1231 = 1262.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Boolean bool = this.activeNetworkMetered;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The metered value is printed under the label isActiveNetworkMetered, not under its field
        // name.
        return "NetworkSignals(activeNetworkState=" + this.activeNetworkState + ", isActiveNetworkMetered=" + this.activeNetworkMetered + ")";
    }
}
