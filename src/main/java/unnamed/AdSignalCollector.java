/*
 * Adds one ad signal to the list inside the message held in field b, first swapping in the list
 * from ProtoListUtils.doubleCapacity when the list's flag a is unset.
 */
package unnamed;

import dramerex.mc;
import dramerex.pp0;
import dramerex.qo;
import dramerex.rp0;

public final class AdSignalCollector extends pp0 {

    public AdSignalCollector(rp0 params) {
        super(params);
    }

    // Makes the signal list mutable before adding to it.
    public final void addSignal(qo adSignal) {
        b();
        mc message = (mc) this.b;
        // Both getClass calls throw NullPointerException on a null message or signal before the
        // list is touched.
        message.getClass();
        adSignal.getClass();
        final ProtoList signals = mc.孌(message);
        if (!((dramerex.j) signals).a)
            mc.驤(message, ProtoListUtils.doubleCapacity(signals));
        mc.孌(message).add(adSignal);
    }
}
