/*
 * What a tree visitor answers for each node (Compose's TraversableNode.TraverseDescendantsAction): go on into the
 * node's subtree, skip the subtree and go on, or stop the whole walk. TreeVisitors reads it; ContinuationDispatcher
 * kind 5 answers it.
 */
package unnamed;

public enum TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
