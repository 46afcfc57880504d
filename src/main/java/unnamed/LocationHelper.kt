/*
 * Singleton that manages device location for the app. It builds a location client only when the
 * device has location hardware, starts and stops periodic updates, answers one-off
 * current-location queries and records the latest place. requestLocation and stopLocationUpdates
 * share the requesting and restartPending flags, so a start is skipped while a request is active
 * and a stop unregisters only when one is. A task posted on the app handler to run after 60
 * seconds is removed on stop. Place changes are logged on Dispatchers.Default only when location
 * logging is enabled.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Looper
import android.os.WorkSource
import com.lorsaza.gphone.uninstaller.loc.Place
import android.os.Handler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await
import com.google.android.gms.location.LocationResult
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object LocationHelper : BusEventHandler() {
    /**
     * Coroutine scope on the IO dispatcher, whose context stopLocationUpdates cancels when an
     * active request ends.
     */
    @JvmField
    val scope = CoroutineScope(
        JsonCodec2.newEmptyBuilder().plus(Dispatchers.IO)
    )
    /**
     * Null when the device lacks the location hardware feature or the client constructor throws;
     * every later use checks for null, and isLocationAvailable then reports false.
     */
    private val locationClient: FusedLocationProviderClient? = run {
        val context: Context = ObjectUtils.createDefault()
        if (!context.getApplicationContext().packageManager.hasSystemFeature("android.hardware.location")) {
            null
        } else try {
            // the fused location provider client (the GMS LocationClient the copy built by hand)
            LocationServices.getFusedLocationProviderClient(context)
        } catch (t: Throwable) {
            GmsAvailability.logFailure("get loc client", t)
            null
        }
    }
    /**
     * Latest place passed to updatePlace or logPlaceUsage.
     */
    @JvmField
    var lastPlace: Place? = null
    /** Serialises the read-compare-write of lastPlace for each new fix (PlaceCheckCoroutine). */
    @JvmField
    val locationMutex = Mutex()
    private val litListener = kotlinx.coroutines.Job()
    @JvmField
    val emptyResult: LocationResult = LocationResult.create(emptyList())
    @JvmField
    val lisCallback: LocationUpdateCallback = LocationUpdateCallback()
    private val recv: LocationModeReceiver = LocationModeReceiver(0)
    /** Stops a request that got no fix within 60 seconds (posted on the main handler). */
    private val tmOut = Runnable { stopLocationUpdates() }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lets updateModeReceiver register and unregister recv at most once per state change.
     */
    private var receiverRegistered: Boolean = false
    /**
     * True from a successful requestLocationUpdates call until the next stopLocationUpdates; it
     * blocks a second concurrent request.
     */
    @JvmField
    var requesting: Boolean = false
    @JvmField
    var requestRetries: Int = 0
    /**
     * Set when a request was wanted but location was unavailable; every start or stop clears it
     * first.
     */
    @JvmField
    var restartPending: Boolean = false

    /**
     * The isRegistered check keeps the singleton from being registered on the bus twice.
     */
    init {
        val bus: EventBus = EventBus2.defaultBus
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    @JvmStatic
    fun hasLocationPermission(): Boolean {
        val appBase = ObjectUtils.createDefault()
        val hasFineOrCoarse = DeviceUtils2.countGrantedPermissions(
            appBase,
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        ) > 0
        // From API 29 on, background location must also be granted; for example, fine granted but
        // background denied gives false on API 29 and true on API 28.
        return if (hasFineOrCoarse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DeviceUtils2.hasAllPermissions(appBase, "android.permission.ACCESS_BACKGROUND_LOCATION")
        } else {
            hasFineOrCoarse
        }
    }

    @JvmStatic
    fun requestLocation() {
        restartPending = false
        // Nothing is posted or started while the screen is off.
        if (InstallerHelper.isScreenOn(ObjectUtils.createDefault())) {
            // Posted before the requesting check, so every call made with the screen on posts it.
            mainHandler.postDelayed(tmOut, 60000L)
            if (!requesting) {
                if (!isLocationAvailable()) {
                    restartPending = true
                } else {
                    locationClient?.let { client ->
                        DebugLog.log(ObjectUtils.createDefault(), "start loc request")
                        try {
                            // Delivers an empty result to the callback before any new updates
                            // arrive.
                            lisCallback.onLocationResult(emptyResult)
                            val isFine = DeviceUtils2.hasAllPermissions(
                                ObjectUtils.createDefault(),
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                            // Fine permission selects priority 102; coarse-only selects 104.
                            val priority = if (isFine) 102 else 104
                            // Built with defaults, then adjusted setting by setting below; the
                            // validated priority replaces the default one. setInterval also moves
                            // the defaulted fastest interval and max update age along.
                            @Suppress("DEPRECATION")
                            val request = LocationRequest()
                            @Suppress("DEPRECATION")
                            request.setPriority(priority)
                                .setInterval(15000L)
                                .setFastestInterval(10000L)
                                .setMaxWaitTime(20000L)
                                .setSmallestDisplacement(300.0f)
                                .setNumUpdates(1)
                                .setExpirationDuration(60000L)
                            // Updates are delivered on the main looper; requesting is set and
                            // retries are reset only if this call does not throw.
                            client.requestLocationUpdates(
                                request,
                                lisCallback,
                                Looper.getMainLooper()
                            )
                            requesting = true
                            requestRetries = 0
                        } catch (t: Throwable) {
                            // A failure leaves requesting false, so a later call tries again.
                            GmsAvailability.logFailure("start loc request", t)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds or removes the location-mode-change receiver; the flag makes repeated calls with the
     * same enable value do nothing.
     */
    @JvmStatic
    fun updateModeReceiver(appBase: Context, enable: Boolean) {
        val receiver = recv
        if (enable) {
            if (!receiverRegistered) {
                val filter = IntentFilter()
                filter.addAction("android.location.MODE_CHANGED")
                ReceiverHelper.registerReceiverSafely(appBase.getApplicationContext(), receiver, filter)
                receiverRegistered = true
            }
        } else if (receiverRegistered) {
            ReceiverHelper.unregisterReceiverSafely(appBase.getApplicationContext(), receiver)
            receiverRegistered = false
        }
    }

    @JvmStatic
    fun stopLocationUpdates() {
        restartPending = false
        mainHandler.removeCallbacks(tmOut)
        // With no active request, a stop only clears the pending flag and the posted task.
        if (requesting) {
            requesting = false
            scope.coroutineContext.cancelChildren()
            locationClient?.let { client ->
                try {
                    // Unregisters the update callback (the copy's unregisterListener with the
                    // callback and the LocationUpdateListener key = removeLocationUpdates).
                    client.removeLocationUpdates(lisCallback)
                } catch (t: Throwable) {
                    GmsAvailability.logFailure("stop loc request", t)
                }
                // Logged whether or not unregistering threw.
                DebugLog.log(ObjectUtils.createDefault(), "stop loc request")
            }
        }
    }

    /**
     * Needs a client, a nonzero direct-boot status and location permission, checked in that order
     * with short-circuiting.
     */
    fun isLocationAvailable(): Boolean {
        return locationClient != null &&
            DirectBootChecker.isUserUnlocked(ObjectUtils.createDefault()) &&
            hasLocationPermission()
    }

    suspend fun getLastLocation(): Location? {
        // Returns null without querying when location is unavailable, when the client is missing
        // or when getCurrentLocation returns no task.
        if (!isLocationAvailable()) return null
        return try {
            val tokenSource = CancellationTokenSource()
            val client = locationClient ?: return null
            val priority = if (DeviceUtils2.hasAllPermissions(
                    ObjectUtils.createDefault(),
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) 102 else 104
            val task = client.getCurrentLocation(priority, tokenSource.token) ?: return null
            // Suspends until the task completes; its result is a nullable Location.
            task.await()
        } catch (t: Exception) {
            // Cancellations are not logged, but like every other exception they produce null
            // instead of propagating.
            if (t !is CancellationException) {
                GmsAvailability.logFailure("get last loc", t)
            }
            null
        }
    }

    /**
     * Restarts the location request in the background (the IPC provider's "restart location" call):
     * after 300 ms, a fix is requested again when location logging is on (checked off the main
     * thread; the request itself is made on the main thread).
     */
    @JvmStatic
    fun restartLocationRequest(context: Context) {
        scope.launch {
            delay(300L)
            if (AppUsageSettings.hasLocationLog(context)) {
                withContext(Dispatchers.Main) { requestLocation() }
            }
        }
    }

    /**
     * The newest stored place, or the no-fix placeholder (500/500 with accuracy -1) when none is
     * stored. Reads the database: call it off the main thread.
     */
    @JvmStatic
    fun loadLastPlace(context: Context): Place {
        context.contentResolver.query(PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES, null, null, "time DESC")?.use { cursor ->
            if (cursor.moveToFirst()) {
                return PlaceUtils.readPlace(cursor)
            }
        }
        return Place(500.0, 500.0, -1, 0L, null)
    }

    suspend fun updatePlace(oldPlace: Place?, newPlace: Place) {
        // lastPlace changes even when location logging is off, since it is set before the check.
        lastPlace = newPlace
        val appBase = ObjectUtils.createDefault()
        if (AppUsageSettings.hasLocationLog(appBase)) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, CoroutineAction(oldPlace, newPlace, appBase, null, 15) as suspend CoroutineScope.() -> Any?)
        }
    }

    /**
     * Follows the same pattern as updatePlace, but with a single place.
     */
    suspend fun logPlaceUsage(place: Place) {
        lastPlace = place
        val appBase = ObjectUtils.createDefault()
        if (AppUsageSettings.hasLocationLog(appBase)) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, StateMachineCoroutine(place, appBase, null, 1) as suspend CoroutineScope.() -> Any?)
        }
    }
}
