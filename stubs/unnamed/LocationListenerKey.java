/*
 * Stand-in for the library-private listener key of an activity-updates subscription
 * (TypedWrapper.refreshSubscription).
 */
package unnamed;

public interface LocationListenerKey {
}
