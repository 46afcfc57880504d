/*
 * Stand-in for Compose's SnapshotMutationPolicy.equivalent as PolicyUtils' copy implements it under
 * areEqual (NeverEqualPolicy: never equal, ReferentialEqualityPolicy: identity).
 */
package unnamed;

public interface EqualityPolicy {
    boolean areEqual(Object valueA, Object valueB);
}
