/*
 * Content equality of two values (ActivityWindowHelper's comparator role).
 */
package unnamed;

public interface ValueComparator {
    boolean equalsContent(Object first, Object second);
}
