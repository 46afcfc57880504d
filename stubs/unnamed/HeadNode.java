/*
 * Stand-in for the head (sentinel) node of a Compose modifier node chain, where ActionLambda2 kind 28
 * starts its walk: a Modifier.Node whose links lead to the chain's real nodes.
 */
package unnamed;

public abstract class HeadNode extends DiffResult {
}
