/*
 * The request a RequestQueue is made for in LambdaDispatcher2 kind 2 (its dispatcher); no member of it
 * is read in the tree.
 */
package unnamed;

public class FeatureRequest implements RequestDispatcher {
}
