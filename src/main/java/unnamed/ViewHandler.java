/*
 * Firebase's Deferred.DeferredHandler role (R8-merged interface): called once with the provider when a deferred
 * dependency becomes available (TaskRunnable kind 8). ClientRequestDispatcher's Crashlytics kind names it
 * registerNativeComponent.
 */
package unnamed;

public interface ViewHandler {
    default void handle(Delegate provider) {
        registerNativeComponent(provider);
    }

    default void registerNativeComponent(Delegate provider) {
    }
}
