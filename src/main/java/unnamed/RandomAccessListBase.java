/*
 * An abstract BaseList that adds the RandomAccess marker, which tells generic list algorithms that
 * indexed access is fast, together with ListMarker.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends BaseList implements RandomAccess, ListMarker {
}
