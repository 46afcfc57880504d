/*
 * A plain monitor object: MultiTypeHolder.lock guards nothing but its own identity (the role-23
 * singleton is created without locking).
 */
package unnamed;

public final class LockObject {
}
