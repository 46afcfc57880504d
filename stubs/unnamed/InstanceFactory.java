/*
 * Stand-in for a library-internal instance factory (Dagger-style Provider): provide() makes the value.
 */
package unnamed;

public interface InstanceFactory {
    Object provide();
}
