/*
 * Stand-in for the library source object TaggedHolder2 kind 13 keeps beside its 3x3 value grid.
 */
package unnamed;

public interface GridSource {
}
