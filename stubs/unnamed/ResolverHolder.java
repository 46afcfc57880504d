/*
 * The capture LambdaDispatcher2 kind 2 hands to the queue's resolver lambda; no member of it is read
 * in the tree.
 */
package unnamed;

public class ResolverHolder {
}
