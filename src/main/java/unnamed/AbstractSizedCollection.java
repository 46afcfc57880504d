/*
 * Collection base where subclasses supply getSize() and an iterator; the final size() just returns
 * getSize().
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class AbstractSizedCollection extends AbstractCollection implements Collection, KMappedMarker {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
