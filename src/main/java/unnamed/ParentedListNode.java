/*
 * Tree node that carries a list of items; the name and parent go to NodeBase, and the list is kept
 * as the same reference.
 */
package unnamed;

import java.util.ArrayList;

public final class ParentedListNode extends NodeBase {
    public final ArrayList items;

    public ParentedListNode(ArrayList items, String name, ParentedListNode parent) {
        super(name, parent);
        this.items = items;
    }
}
