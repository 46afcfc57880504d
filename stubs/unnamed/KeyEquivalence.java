/*
 * Stand-in for Guava's Equivalence as Wrapper2's copy of MapMaker.toString tests it for null.
 */
package unnamed;

public abstract class KeyEquivalence {
}
