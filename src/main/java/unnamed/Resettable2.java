/*
 * Declares one no-argument reset method; what it resets is left to each implementer.
 */
package unnamed;

public interface Resettable2 {
    void reset();
}
