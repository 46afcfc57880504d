/*
 * Reacts to bus events on the main thread. AppEvent and StoppedEvent stop location updates.
 * BgSrvc's StartedEvent and StoppedEvent switch LocationHelper's mode receiver on or off for the
 * default context. A SingletonHolder event (BgSrvc.startHighPhoneCheck) launches a
 * LocationProbeCoroutine on the main dispatcher in the global scope.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.Dispatchers;

public abstract class BusEventHandler {

    /** AppEvent: BgSrvc's ScreenStateEvent, which only its screen-off paths post (screen on posts SingletonHolder). */
    public final void onEventMainThread(ScreenStateEvent event) {
        LocationHelper.stopLocationUpdates();
    }

    public final void onEventMainThread(StartedEvent event) {
        boolean isDebug = AppBase.isDebug;
        Context appContext = ObjectUtils.createDefault();
        LocationHelper.updateModeReceiver(appContext, true);
    }

    public final void onEventMainThread(StoppedEvent event) {
        LocationHelper.stopLocationUpdates();
        boolean isDebug = AppBase.isDebug;
        Context appContext = ObjectUtils.createDefault();
        LocationHelper.updateModeReceiver(appContext, false);
    }

    public final void onEventMainThread(SingletonHolder event) {
        CoroutineLauncher.launch(DispatcherHolder.globalScope, Dispatchers.getMain(), 0, LocationProbeCoroutine.block(2), 2);
    }
}
