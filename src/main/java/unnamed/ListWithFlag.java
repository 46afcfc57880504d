/*
 * Holds a list of items together with one boolean flag.
 */
package unnamed;

import java.util.List;

public final class ListWithFlag {
    public final List items;
    public final boolean flag;

    public ListWithFlag(List items, boolean flag) {
        this.items = items;
        this.flag = flag;
    }
}
