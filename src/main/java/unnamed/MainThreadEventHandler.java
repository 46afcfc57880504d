/*
 * Reacts to four bus event types. A LaunchEvent starts a LocationCoroutine on the default
 * dispatcher. The other three suspend the default scope, resume it and clear its suspended flag,
 * or only resume it.
 */
package unnamed;

/**
 * Handles bus events on the main thread.
 */
public abstract class MainThreadEventHandler {
    public final void onEventMainThread(LaunchEvent event) {
        CoroutineUtils.startCoroutineDefaults(
                CoroutineDispatchers.INSTANCE,
                Dispatchers2.DEFAULT,
                0,
                new LocationCoroutine(2, null, 2),
                2
        );
    }

    public final void onEventMainThread(EmptyHolder event) {
        CoroutineSuspender.setSuspended(CoroutineUtils.defaultScope(), true);
    }

    public final void onEventMainThread(InstanceHolder event) {
        CoroutineSuspender.resume();
        CoroutineSuspender.setSuspended(CoroutineUtils.defaultScope(), false);
    }

    public final void onEventMainThread(Holder event) {
        CoroutineSuspender.resume();
    }
}
