/*
 * Adds every element of the wrapped w8 message's list to a caller's set, after calling b() and,
 * when the list's a flag is false, first storing the result of AppUtils.doubleCapacity in the
 * message.
 */
package unnamed;

import dramerex.j;
import dramerex.pp0;
import dramerex.rp0;
import dramerex.w8;

import java.util.Set;

public final class SetCollector extends pp0 {
    public SetCollector(rp0 bounds) {
        super(bounds);
    }

    public final void collectTo(Set set) {
        this.b();
        w8 message = (w8) this.b;
        PositionalList missedList = w8.欞(message);
        if (!((j) missedList).a) {
            w8.孌(message, AppUtils.doubleCapacity(missedList));
        }
        final PositionalList realList = w8.欞(message);
        ListCopier.addAll(set, realList);
    }
}
