/*
 * Packages a call target as a Runnable; the kind code picks which type run() casts it to and which
 * method it calls.
 */
package unnamed;

import dramerex.o93;
import dramerex.qb3;
import dramerex.y92;
import dramerex.yv1;

public final class DelayedTask2 implements Runnable {

    // Switch mode
    public final int kind;
    public final Object target;

    public DelayedTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A kind that doesn't match the target throws ClassCastException only when run() executes;
        // any kind beyond 0 to 2 casts to yv1.
        switch (this.kind) {
            case 0: {
                ((o93) this.target).a();
                break;
            }
            case 1: {
                ((qb3) this.target).d();
                break;
            }
            case 2: {
                ((y92) this.target).c();
                break;
            }
            default: {
                ((yv1) this.target).c();
                break;
            }
        }
    }
}
