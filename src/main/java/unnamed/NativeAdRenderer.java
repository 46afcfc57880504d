/*
 * A native ad as the app's ad views bind it (the ad controller renders one: DispatchingCallback kind 0).
 * Its implementers (NativeAdHelper over an SDK native ad, EmptyStateItem with local content) are not in the
 * build yet and name their getters differently; the shared members are added when they join.
 */
package unnamed;

public interface NativeAdRenderer {
}
