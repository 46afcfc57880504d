/*
 * Stand-in for the field form of GMS LocationRequest.Builder that ComponentHolder2's current-location
 * fallback fills (its property writes are the builder's fields in the library): build() hands every value
 * to the public LocationRequest.Builder, and throttle behavior, bypass and work source to its
 * zza/zzb/zzc setters (the library's own hidden setters for them).
 */
package unnamed

import android.os.WorkSource
import com.google.android.gms.location.LocationRequest

class LocationRequestBuilder(val priority: Int, val intervalMillis: Long) {
    var minUpdateIntervalMillis: Long = LocationRequest.Builder.IMPLICIT_MIN_UPDATE_INTERVAL
    var durationMillis: Long = Long.MAX_VALUE
    var waitForAccurateLocation: Boolean = false
    var throttleBehavior: Int = 0
    var bypass: Boolean = false
    var workSource: WorkSource? = null
    private var maxUpdateAgeMillis: Long = LocationRequest.Builder.IMPLICIT_MAX_UPDATE_AGE
    private var granularity: Int = 0

    fun setMaxUpdateAge(millis: Long) {
        maxUpdateAgeMillis = millis
    }

    fun setGranularity(value: Int) {
        granularity = value
    }

    fun build(): LocationRequest {
        val builder = LocationRequest.Builder(priority, intervalMillis)
            .setMinUpdateIntervalMillis(minUpdateIntervalMillis)
            .setDurationMillis(durationMillis)
            .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
            .setGranularity(granularity)
            .setWaitForAccurateLocation(waitForAccurateLocation)
            .zza(throttleBehavior)
            .zzb(bypass)
        workSource?.let { builder.zzc(it) }
        return builder.build()
    }
}
