/*
 * Stand-in for the value a GraphHolder's settings state holds (read by SharedElementStateHolder only to check it is set).
 */
package unnamed;

public interface StoredStateMap {
}
