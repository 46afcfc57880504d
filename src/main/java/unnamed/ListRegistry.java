/*
 * Holds a process-wide item list and a ResultHandler, both created at class load.
 */
package unnamed;

import java.util.ArrayList;

public final class ListRegistry {
    public static final ArrayList g_items = new ArrayList();
    public static final ResultHandler g_itemsHandler = new ResultHandler();
}
