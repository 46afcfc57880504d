/*
 * Makes put cast each key to Comparable and then delegate to ly2's a.
 */
package unnamed;

import dramerex.ly2;

public final class ComparableKeyMap extends ly2 {

    @Override
    public final Object put(Object obj, Object obj2) {
        return a((Comparable) obj, obj2);
    }

}
