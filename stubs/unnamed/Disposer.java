/*
 * Stand-in for the owner LifecycleDispatcher mode 2 hands a resource back to when its lifecycle is
 * destroyed (a copied library's lifecycle-bound release; its class is not identified): dispose(item).
 */
package unnamed;

public interface Disposer {
    void dispose(DisposableItem item);
}
