/*
 * Stand-in for the paged-list state SwitchTask kind 17 reads: the current offset, the offset an anchor stands at
 * (getDelta) and the entries from an offset (collect, which ItemCollector.collect runs). GmsAvailability.connect
 * takes one as its params.
 */
package unnamed;

import java.util.List;

public abstract class ActionParams {
    public int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The offset the anchor stands at. */
    public abstract int getDelta(PageAnchor anchor);

    /** The entries (ListEntry) from offset on; the copy passes null for the two optional arguments. */
    public abstract List collect(Object filter, int offset, Object limit);
}
