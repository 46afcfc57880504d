/*
 * Stand-in for Compose's LookaheadDelegate (compose-ui internal) as TaskRunner's place block reaches
 * it: the placement scope its node is placed through.
 */
package unnamed;

public class SourceRef {
    public Placement placementScope;
}
