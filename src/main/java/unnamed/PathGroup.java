/*
 * Pairs a PathStop owner with an item list that starts empty and can be added to.
 */
package unnamed;

import java.util.ArrayList;

public final class PathGroup
{
    public final PathStop owner;
    public final ArrayList items;

    public PathGroup(final PathStop owner) {
        this.items = new ArrayList();
        this.owner = owner;
    }
}
