/*
 * Stand-in for Compose's SemanticsConfiguration as the copied semantics code builds it: layer =
 * isMergingSemanticsOfDescendants, update = isClearingSemantics (ActionLambda2 kind 28 sets both while
 * it collects a node's semantics). Other users of this name add their members here.
 */
package unnamed;

public class FlagState implements SemanticsPropertySink {
    public boolean layer;
    public boolean update;
}
