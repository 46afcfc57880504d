/*
 * Stand-in for the dispatcher a RequestQueue is made with (LambdaDispatcher2 kind 2 passes its FeatureRequest); the
 * queue keeps it but no member of it is read in the tree. FeatureRequest should implement it.
 */
package unnamed;

public interface RequestDispatcher {
}
