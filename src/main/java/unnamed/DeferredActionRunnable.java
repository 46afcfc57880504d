/*
 * A Runnable that calls one of two methods on an lf1 target: c() when kind is 0, and b() for any
 * other kind.
 */
package unnamed;

import dramerex.lf1;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final lf1 target;

    public DeferredActionRunnable(lf1 callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        lf1 callback = this.target;
        switch (i) {
            case 0:
                callback.c();
                return;
            default:
                callback.b();
                return;
        }
    }
}
