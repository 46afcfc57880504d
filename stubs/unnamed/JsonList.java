/*
 * Stands in for the next-gen ads SDK's own JSON array (obfuscated in the SDK): the elements in order
 * (strings, booleans, HashKeyHolder objects, nested JsonLists).
 */
package unnamed;

import java.util.ArrayList;

public final class JsonList {
    public final ArrayList<Object> items = new ArrayList<>();

    public void add(Object element) {
        items.add(element);
    }
}
