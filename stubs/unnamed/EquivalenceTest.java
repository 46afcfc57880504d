/*
 * Stand-in for the library equivalence role TaggedHolder2 kind 10 implements (kotlinx flow's
 * distinctUntilChangedBy areEquivalent: equal when the key selector gives equal keys).
 */
package unnamed;

public interface EquivalenceTest {
    boolean equalsValues(Object a, Object b);
}
