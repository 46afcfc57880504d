/*
 * Stand-in for the GMS measurement event builder (zzpo) as TaggedRunnable kind 24 uses it: findExpired
 * builds the event a conditional property fires when it expires (null without an event name; an empty
 * name is refused with IllegalArgumentException, as the real validator does).
 */
package unnamed;

import android.os.Bundle;

import unnamed.MeasurementParcels.zzba;

public final class ConditionalEvents extends CrashHost {
    public zzba findExpired(String appId, String name, Bundle params, String origin, long timestamp,
            long creationTime, boolean checkOrigin, Object storage) {
        if (name == null) {
            return null;
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("Invalid conditional property event name");
        }
        return new zzba(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp);
    }
}
