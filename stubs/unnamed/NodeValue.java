/*
 * Stand-in for a value node of the copied JSON-like tree builder (TaggedHolder2's createNode role).
 */
package unnamed;

public interface NodeValue {
}
