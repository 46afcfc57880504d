/*
 * Deferred task that hands one event, with its name, value, parameter bundle and realtime flag, to
 * the owner's EventLogger when run. The constructor passes the owner to TimedTask with true and
 * also keeps it, so run can read both the logger and the field it compares against 157.
 */
package unnamed;

import android.os.Bundle;

public final class LoggedEventAction extends TimedTask {
    public final dz2 owner;
    public final String eventName;
    public final String eventValue;
    public final Long startTime;
    public final Long endTime;
    public final boolean isRealtime;
    public final Bundle params;

    public LoggedEventAction(dz2 service, Long startTime, Long endTime, String eventName, String eventValue, Bundle bundle, boolean isRealtime) {
        super(service, true);
        this.owner = service;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.params = bundle;
        this.isRealtime = isRealtime;
    }

    @Override // unnamed.TimedTask
    public final void run() {
        // A null start time falls back to the inherited timestamp field.
        long longValue = this.startTime == null ? timestamp : this.startTime;
        // Services at version 157 or later also take an elapsed time
        if (this.owner.鑐 >= 157) {
            // The inherited elapsedTime is sent only when endTime is null; any non-null endTime
            // sends 0.
            long longValue2 = this.endTime == null ? elapsedTime : 0L;
            EventLogger logger = this.owner.覾;
            InstanceValidator.checkNotNull(logger);
            logger.logEventWithElapsedTime(this.eventName, this.eventValue, this.params, true, this.isRealtime, longValue, longValue2);
            return;
        }
        EventLogger logger = this.owner.覾;
        InstanceValidator.checkNotNull(logger);
        logger.logEvent(this.eventName, this.eventValue, this.params, true, this.isRealtime, longValue);
    }
}
