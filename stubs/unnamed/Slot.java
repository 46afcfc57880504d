/*
 * Stand-in for one entry of LogBuffer: the monitor of a config key.
 */
package unnamed;

public final class Slot {
    public Monitor monitor;
}
