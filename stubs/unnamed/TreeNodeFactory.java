/*
 * Stand-in for the copied tree builder's node-factory role TaggedHolder2 implements: a builder copy with one more
 * named value.
 */
package unnamed;

public interface TreeNodeFactory {
    NodeBuilder createNode(NodeValue value);
}
