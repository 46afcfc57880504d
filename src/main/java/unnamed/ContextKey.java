/*
 * The key role of the kind-dispatching helpers (AlignmentKind, SocketPlatform, ThreadLocalKey...):
 * a marker they implement; no members of its own.
 */
package unnamed;

public interface ContextKey {
}
