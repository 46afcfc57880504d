/*
 * R8 marker interface that TaskDispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface Lockable {
}
