/*
 * Mutable holder for one ArrayList, null until a caller assigns it.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public ArrayList items;
}
