/*
 * Abstract RandomAccess base for immutable lists; it passes false to ImmutableMarker.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractImmutableList2
extends ImmutableMarker
implements RandomAccess,ImmutableListContract {
    protected AbstractImmutableList2() {
        super(false);
    }
}
