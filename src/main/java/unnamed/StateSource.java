/*
 * A readable value holder (the State role of the copied Compose animation states and view models):
 * getValue gives the current value.
 */
package unnamed;

public interface StateSource {
    Object getValue();
}
