/*
 * Stand-in for the clock a copied Firebase config service is built with (TaggedHolder2's provider kind).
 */
package unnamed;

public interface TimeSource {
}
