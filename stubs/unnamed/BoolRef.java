/*
 * Stand-in for the UMP SDK's request-parameters flag holder (test device on/off).
 */
package unnamed;

public final class BoolRef {
    public boolean enabled;
}
