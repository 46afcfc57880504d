/*
 * A work request's constraints as the decompiled builders make them (blSelfPkgRecvV12, MultiRoleHelper,
 * PkgDbMaintenance): new WorkConstraints(networkRequest, networkType, charging, deviceIdle,
 * batteryNotLow, storageNotLow, triggerUpdateDelay, triggerMaxDelay, contentUriTriggers) builds
 * androidx's Constraints (networkType is R8's unboxed enum: ordinal + 1, so 1 = NOT_REQUIRED; the
 * values the callers pass are WorkManager's defaults). constraints is what WorkRequest.Builder takes.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.Set;

public final class WorkConstraints {
    public final Constraints constraints;

    @SuppressWarnings("unchecked")
    public WorkConstraints(Object networkRequest, int networkType, boolean requiresCharging, boolean requiresDeviceIdle,
                           boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long triggerUpdateDelayMillis,
                           long triggerMaxDelayMillis, Set contentUriTriggers) {
        NetworkRequestCompat request = networkRequest instanceof NetworkRequestCompat
                ? (NetworkRequestCompat) networkRequest : new NetworkRequestCompat(null);
        NetworkType type = networkType >= 1 && networkType <= NetworkType.values().length
                ? NetworkType.values()[networkType - 1] : NetworkType.NOT_REQUIRED;
        this.constraints = new Constraints(request, type, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                requiresStorageNotLow, triggerUpdateDelayMillis, triggerMaxDelayMillis, contentUriTriggers);
    }
}
