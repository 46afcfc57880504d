/*
 * Stand-ins for the GMS measurement parcels that TaggedRunnable's copied measurement kinds build and
 * send, under their obfuscated names of the measurement version the copy came from (the names of the
 * measurement library on the class path mean other classes, or have package-private constructors):
 * zzok = UserAttributeParcel, zzah = ConditionalUserPropertyParcel, zzba = EventParcel, zzt = AppMetadata.
 */
package unnamed;

import android.os.Bundle;

public final class MeasurementParcels {
    private MeasurementParcels() {
    }

    /** A user property: set time, value, name and origin. */
    public static final class zzok {
        public final long setTimestamp;
        public final Object value;
        public final String name;
        public final String origin;

        public zzok(long setTimestamp, Object value, String name, String origin) {
            this.setTimestamp = setTimestamp;
            this.value = value;
            this.name = name;
            this.origin = origin;
        }
    }

    /** An event: name, parameters, origin and time. */
    public static final class zzba {
        public final String name;
        public final Bundle params;
        public final String origin;
        public final long timestamp;

        public zzba(String name, Bundle params, String origin, long timestamp) {
            this.name = name;
            this.params = params;
            this.origin = origin;
            this.timestamp = timestamp;
        }
    }

    /** A conditional user property and the events that trigger, time out or expire it. */
    public static final class zzah {
        public final String appId;
        public final String origin;
        public final zzok property;
        public final long creationTimestamp;
        public final boolean active;
        public final String triggerEventName;
        public final zzba timedOutEvent;
        public final long triggerTimeout;
        public final zzba triggeredEvent;
        public final long timeToLive;
        public final zzba expiredEvent;

        public zzah(String appId, String origin, zzok property, long creationTimestamp, boolean active,
                String triggerEventName, zzba timedOutEvent, long triggerTimeout, zzba triggeredEvent,
                long timeToLive, zzba expiredEvent) {
            this.appId = appId;
            this.origin = origin;
            this.property = property;
            this.creationTimestamp = creationTimestamp;
            this.active = active;
            this.triggerEventName = triggerEventName;
            this.timedOutEvent = timedOutEvent;
            this.triggerTimeout = triggerTimeout;
            this.triggeredEvent = triggeredEvent;
            this.timeToLive = timeToLive;
            this.expiredEvent = expiredEvent;
        }
    }

    /** The app's metadata sent with a service call (package name and version). */
    public static final class zzt {
        public final String packageName;
        public final String appVersion;

        public zzt(String packageName, String appVersion) {
            this.packageName = packageName;
            this.appVersion = appVersion;
        }
    }
}
