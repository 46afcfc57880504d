/*
 * Node with start and end bounds, a parent link and a map of children; construction fails when
 * start exceeds end.
 */
package unnamed;

import java.util.HashMap;

public final class IntervalNode {
    public final HashMap children = new HashMap(0);
    public int start;
    public final int end;
    public IntervalNode parent;
    public IntervalNode(int start, int end) {
        if (start > end) {
			Failures.fail();
			throw null;
        }
        this.start = start;
        this.end = end;
        this.parent = null;
    }
    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        int length = String.valueOf(identityHashCode).length();
        // The builder is sized to four characters for "Node" plus the digits of the identity hash,
        // so a 9-digit hash gives capacity 13.
        return StringUtils3.appendWithHash(new StringBuilder(length + 4), "Node", identityHashCode);
    }
}
