/*
 * Runnable posted (mostly delayed) by several screens and services; kind tells whose task it is.
 * Kind 19: MyToastSrvc's hide timer, which removes the reminder toast and stops the service.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.high.MyToastSrvc;

public final class LayoutPostRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public LayoutPostRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                ((MyToastSrvc) target).hideToast();
                return;
            default:
                throw new IllegalStateException("LayoutPostRunnable kind " + kind);
        }
    }
}
