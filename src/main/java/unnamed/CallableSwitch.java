/*
 * Callable whose result is chosen by a kind fixed at construction: kind 0 returns null, and every
 * other kind returns c03.e().
 */
package unnamed;

import dramerex.c03;

import java.util.concurrent.Callable;

public final class CallableSwitch implements Callable {
    public final int kind;

    public CallableSwitch(int i) {
        this.kind = i;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return c03.e();
        }
    }
}
