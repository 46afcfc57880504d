/*
 * Stand-in for Compose's SemanticsNode as the copied accessibility code reads it: chain = its
 * layout node. Other users of this name add their members here.
 */
package unnamed;

public abstract class ScoredItem {
    public NodeOwner chain;
}
