/*
 * Stand-in for Compose's SemanticsNode as the copied accessibility code reads it: chain = its
 * layout node. Other users of this name add their members here.
 */
package unnamed;

public abstract class ScoredItem {
    public NodeOwner chain;
    /** MultiKeyComparator kinds 2/3: the item's node (tie on weight, then name) and its rank (last tie-break). */
    public NodeChain node;
    public int rank;
}
