/*
 * Immutable value pairing a map from receiver to provider name with a map from provider name to
 * receivers, with equality, hashing and text all built from both maps.
 */
package unnamed;

import java.util.Map;

public final class ReceiverState {
    public final Map receiverToProviderName;
    public final Map providerNameToReceivers;

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof ReceiverState)) {
            return false;
        } else {
            ReceiverState other = (ReceiverState)that;
            // Maps are compared with DebugLog.areEqual, the receiver map first, and the second map
            // is checked only when the first matches.
            if (!DebugLog.areEqual(this.receiverToProviderName, other.receiverToProviderName)) {
                return false;
            } else {
                return DebugLog.areEqual(this.providerNameToReceivers, other.providerNameToReceivers);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Both maps must be non-null, because their hashCode is called directly and combined with
        // multiplier 31.
        int hash = this.receiverToProviderName.hashCode();
        return hash * 31 + this.providerNameToReceivers.hashCode();
    }

    @Override
    public final String toString() {
        return "State(receiverToProviderName=" + this.receiverToProviderName + ", providerNameToReceivers=" + this.providerNameToReceivers + ")";
    }

    /**
     * Keeps references to the maps as given, so later changes to those maps change this state's
     * equality and hash.
     */
    public ReceiverState(Map receiverToProviderName, Map providerNameToReceivers) {
        this.receiverToProviderName = receiverToProviderName;
        this.providerNameToReceivers = providerNameToReceivers;
    }
}
