/*
 * Abstract list base marking its subclasses as supporting fast indexed access through
 * RandomAccess.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList extends BaseList implements RandomAccess, ListMarker {
}
