/*
 * Two distinct shared SharedInstanceBase instances, FIRST and SECOND, created at class load.
 */
package unnamed;

public final class SharedInstances extends SharedInstanceBase {
    public static final SharedInstances FIRST = new SharedInstances();
    public static final SharedInstances SECOND = new SharedInstances();
}
