/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface MenuCallback {
}
