/*
 * R8 marker interface that TaggedHolder (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface ResponseListener {
}
