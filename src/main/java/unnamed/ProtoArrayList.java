/*
 * Abstract random-access list base that passes false to its MutableListFlag superclass.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ProtoArrayList extends MutableListFlag implements RandomAccess, ReadOnlyList {
    protected ProtoArrayList() {
        super(false);
    }
}
