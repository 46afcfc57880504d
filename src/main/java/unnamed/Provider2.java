/*
 * Supplies a Handle through its single provide() method.
 */
package unnamed;

public interface Provider2 {
    Handle provide();
}
