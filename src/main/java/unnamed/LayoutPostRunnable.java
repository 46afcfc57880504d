/*
 * Runnable posted (mostly delayed) by several screens and services; kind tells whose task it is.
 * Kind 19: MyToastSrvc's hide timer, which removes the reminder toast and stops the service.
 * Kind 28: CursorLoaderCallbacks2 after a requested load: the BaseListFragment's list scrolls to the top.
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
            case 28:
                // BaseListFragment's list after a load its loader was (re)started for: back to the top.
                ((BaseListFragment) target).recyclerView.scrollToPosition(0);
                return;
            default:
                throw new IllegalStateException("LayoutPostRunnable kind " + kind);
        }
    }
}
