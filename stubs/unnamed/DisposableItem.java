/*
 * Stand-in for the resource type LifecycleDispatcher mode 2 releases through a Disposer on destroy.
 */
package unnamed;

public interface DisposableItem {
}
