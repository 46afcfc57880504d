/*
 * Stand-in for the composition data ActionLambda2 kind 19 searches: its slot table, its child
 * compositions (getChildren) and the flag it reports with the found groups.
 */
package unnamed;

import java.util.Collection;

public abstract class ComposerInfo {
    public GroupTable table;
    public boolean flag;

    public abstract Collection getChildren();
}
