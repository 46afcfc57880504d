/*
 * Monitor object of TimeRangeController's companion (LOCK).
 */
package unnamed;

public final class ListenerLock {
}
