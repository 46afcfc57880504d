/*
 * Task that passes one u01 source and one callback to a static handler, chosen by the kind code
 * fixed at construction. Each case casts both objects to the concrete types its handler expects. A
 * source or callback of the wrong type for the kind therefore throws ClassCastException when run
 * is called, not at construction.
 */
package unnamed;

import dramerex.ab1;
import dramerex.cm2;
import dramerex.ef;
import dramerex.gh1;
import dramerex.u01;
import dramerex.ub1;
import dramerex.vm2;
import dramerex.yk2;

public final class Dispatcher2 implements Task4 {
    public final int kind;
    public final u01 source;
    public final AdResponseCallback callback;
    /** The Context of the platform font loader role (Compose's AndroidFontLoader; LambdaDispatcher2 kind 25). */
    public Object target;

    public Dispatcher2(u01 source, AdResponseCallback adResponseCallback, int n) {
        this.kind = n;
        this.source = source;
        this.callback = adResponseCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AdResponseCallback adResponseCallback = this.callback;
        u01 source = this.source;
        // Kinds 0 and 2, and any value outside 0 to 4, treat the source as gh1. Kinds 1, 3 and 4
        // treat it as vm2.
        switch (i) {
            case 0:
                ab1.a((gh1) source, (ab1) adResponseCallback);
                return;
            case 1:
                cm2.a((vm2) source, (cm2) adResponseCallback);
                return;
            case 2:
                ef.a((gh1) source, (ef) adResponseCallback);
                return;
            case 3:
                ub1.a((vm2) source, (ub1) adResponseCallback);
                return;
            case 4:
                dramerex.uf.a((vm2) source, (dramerex.uf) adResponseCallback);
                return;
            default:
                yk2.a((gh1) source, (yk2) adResponseCallback);
        }
    }
}
