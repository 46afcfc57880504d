/*
 * Reacts to bus events on the main thread. AppEvent and LocationStopEvent stop location updates.
 * Start and stop events switch LocationHelper's mode receiver on or off for the default context. A
 * SingletonHolder event launches a LocationProbeCoroutine on the main dispatcher in the global
 * scope.
 */
package unnamed;

import android.content.Context;

public abstract class BusEventHandler {

    public final void onEventMainThread(AppEvent event) {
        LocationHelper.stopLocationUpdates();
    }

    public final void onEventMainThread(LocationStartEvent event) {
        boolean isDebug = AppBase.isDebug;
        Context appContext = ObjectUtils.createDefault();
        LocationHelper.updateModeReceiver(appContext, true);
    }

    public final void onEventMainThread(LocationStopEvent event) {
        LocationHelper.stopLocationUpdates();
        boolean isDebug = AppBase.isDebug;
        Context appContext = ObjectUtils.createDefault();
        LocationHelper.updateModeReceiver(appContext, false);
    }

    public final void onEventMainThread(SingletonHolder event) {
        CoroutineLauncher.launch(DispatcherHolder.globalScope, DispatcherProvider.main, 0, new LocationProbeCoroutine(2, null, (byte) 2), 2);
    }
}
