/*
 * Stand-in for the library node R8 merged under this name where the Java copies reach it:
 * MultiKeyComparator kind 2 breaks ties between two ScoredItems by their nodes' weight, then name;
 * ComposeUtils.requireNonNullValue reads its value. Other users of this name add their members here.
 */
package unnamed;

public abstract class NodeChain {
    public NodeValue value;

    public abstract float weight();

    public abstract String name();
}
