/*
 * Stand-in for the kotlinx-coroutines-internal subject MultiTypeHolder type 22 ties to its caller's job
 * (a source of events the holder's channel serves).
 */
package unnamed;

public interface EventSubject {
}
