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
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object LocationHelper : BusEventHandler() {
    /**
     * Coroutine scope on the IO dispatcher, whose context stopLocationUpdates cancels when an
     * active request ends.
     */
    private val scope = CoroutineScope(
        JsonCodec2.newEmptyBuilder().plus(Dispatchers.IO)
    )
    /**
     * Null when the device lacks the location hardware feature or the client constructor throws;
     * every later use checks for null, and isLocationAvailable then reports false.
     */
    private val locationClient: LocationClient? = run {
        val context: Context = ObjectUtils.createDefault()
        if (!context.getApplicationContext().packageManager.hasSystemFeature("android.hardware.location")) {
            null
        } else try {
            LocationClient(
                context,
                LocationClient.API,
                EmptyHolder.EMPTY,
                ClientSettings.DEFAULT
            )
        } catch (t: Throwable) {
            GmsAvailability.logFailure("get loc client", t)
            null
        }
    }
    /**
     * Latest place passed to updatePlace or logPlaceUsage.
     */
    private var lastPlace: Place? = null
    private val litListener = CoroutineJob()
    private val emptyResult = LocationResult(emptyList())
    private val lisCallback: LocationUpdateCallback = LocationUpdateCallback()
    private val recv: LocationModeReceiver = LocationModeReceiver(0)
    private val tmOut: TimeoutTask = TimeoutTask(2)
    /**
     * Lets updateModeReceiver register and unregister recv at most once per state change.
     */
    private var receiverRegistered: Boolean = false
    /**
     * True from a successful requestLocationUpdates call until the next stopLocationUpdates; it
     * blocks a second concurrent request.
     */
    private var requesting: Boolean = false
    private var requestRetries: Int = 0
    /**
     * Set when a request was wanted but location was unavailable; every start or stop clears it
     * first.
     */
    private var restartPending: Boolean = false

    /**
     * The isRegistered check keeps the singleton from being registered on the bus twice.
     */
    init {
        val bus: EventBus = EventBus2.defaultBus
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    fun hasLocationPermission(): Boolean {
        val appBase = ObjectUtils.createDefault()
        val hasFineOrCoarse = DisplayUtils2.countGrantedPermissions(
            appBase,
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        ) > 0
        // From API 29 on, background location must also be granted; for example, fine granted but
        // background denied gives false on API 29 and true on API 28.
        return if (hasFineOrCoarse && Build.VERSION.SDK_INT >= 29) {
            DisplayUtils2.hasAllPermissions(appBase, "android.permission.ACCESS_BACKGROUND_LOCATION")
        } else {
            hasFineOrCoarse
        }
    }

    fun requestLocation() {
        restartPending = false
        // Nothing is posted or started while the screen is off.
        if (AppUtils2.isScreenOn(ObjectUtils.createDefault())) {
            // Posted before the requesting check, so every call made with the screen on posts it.
            AppGlobals.handler.postDelayed(tmOut, 60000L)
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
                            val isFine = DisplayUtils2.hasAllPermissions(
                                ObjectUtils.createDefault(),
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                            // Fine permission selects priority 102; coarse-only selects 104.
                            val priority = if (isFine) 102 else 104
                            // Built with defaults, then adjusted field by field below; the
                            // validated priority replaces the one passed here.
                            val request = LocationRequest(
                                102,
                                3600000L,
                                600000L,
                                0L,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                Int.MAX_VALUE,
                                0.0f,
                                true,
                                3600000L,
                                0,
                                0,
                                false,
                                WorkSource(),
                                null
                            )
                            PriorityCheck.validate(priority)
                            request.ق = priority
                            val interval = request.龢
                            // With the initial interval of 3600000 ms, a field equal to interval /
                            // 6 (600000) becomes 2500 ms, and one equal to the interval becomes
                            // 15000 ms.
                            if (request.纑 == interval / 6) {
                                request.纑 = 2500L
                            }
                            if (request.禶 == interval) {
                                request.禶 = 15000L
                            }
                            request.龢 = 15000L
                            request.纑 = 10000L
                            request.蠮 = 20000L
                            request.鱵 = 300.0f
                            request.鰳 = 1
                            request.鱘 = 60000L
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
    fun updateModeReceiver(appBase: AppBase, enable: Boolean) {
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

    fun stopLocationUpdates() {
        restartPending = false
        AppGlobals.handler.removeCallbacks(tmOut)
        // With no active request, a stop only clears the pending flag and the posted task.
        if (requesting) {
            requesting = false
            Cancellation.cancelContext(scope.coroutineContext, null)
            locationClient?.let { client ->
                try {
                    val listener = lisCallback
                    val simpleName = LocationUpdateListener::class.java.simpleName
                    // The listener is identified by the callback and the LocationUpdateListener
                    // simple name; both are checked before unregistering.
                    Checks.notNull(listener, "Listener must not be null")
                    Checks.notEmpty(simpleName, "Listener type must not be empty")
                    client.unregisterListener(ListenerRef(listener, simpleName), 2418)
                        .addOnCompleteListener(MainExecutors.direct, AppUsageSettings.KIND_16)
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
            DirectBootChecker.getStatus(ObjectUtils.createDefault()) != 0 &&
            hasLocationPermission()
    }

    suspend fun getLastLocation(): Location? {
        // Returns null without querying when location is unavailable, when the client is missing
        // or when getCurrentLocation returns no task.
        if (!isLocationAvailable()) return null
        return try {
            val tokenSource = CancelTokenHolder(4)
            tokenSource.setToken(LegacyKmsProtoAdapter(22))
            val client = locationClient ?: return null
            val priority = if (DisplayUtils2.hasAllPermissions(
                    ObjectUtils.createDefault(),
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) 102 else 104
            val task = client.getCurrentLocation(priority, tokenSource) ?: return null
            // Suspends until the task completes and casts its result to a nullable Location.
            TaskAwaiter.await(task) as Location?
        } catch (t: Exception) {
            // Cancellations are not logged, but like every other exception they produce null
            // instead of propagating.
            if (t !is CancellationException) {
                GmsAvailability.logFailure("get last loc", t)
            }
            null
        }
    }

    suspend fun updatePlace(oldPlace: Place?, newPlace: Place) {
        // lastPlace changes even when location logging is off, since it is set before the check.
        lastPlace = newPlace
        val appBase = ObjectUtils.createDefault()
        if (AppUsageSettings.hasLocationLog(appBase)) {
            withContext(Dispatchers.Default) {
                CoroutineAction(oldPlace, newPlace, appBase, null, 15).invoke()
            }
        }
    }

    /**
     * Follows the same pattern as updatePlace, but with a single place.
     */
    suspend fun logPlaceUsage(place: Place) {
        lastPlace = place
        val appBase = ObjectUtils.createDefault()
        if (AppUsageSettings.hasLocationLog(appBase)) {
            withContext(Dispatchers.Default) {
                StateMachineCoroutine(place, appBase, null, 1).invoke()
            }
        }
    }
}
