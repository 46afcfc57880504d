/*
 * Holds a single shared INSTANCE with no state or behaviour.
 */
package unnamed;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
