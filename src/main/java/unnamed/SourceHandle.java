/*
 * A source of a watched value (ServiceHolder, the foreground-app poll's holder, implements it;
 * CursorLoaderCallbacks3 keeps one as its host).
 */
package unnamed;

public interface SourceHandle {
}
