/*
 * The debounced refresh task a screen posts (and removes before posting again): when it runs, the
 * screen it weakly refers to restarts its load, if it is still there. Kind 3 = the app-category
 * usage page (UsageLogCategoryViewFrg.scheduleRefresh: refreshIfNeeded, which checks the lifecycle
 * and the loader itself).
 */
package unnamed;

import android.os.Handler;

import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;

import java.lang.ref.WeakReference;

public final class RefreshRunnable implements Runnable {
    /** The owner's main-thread handler. */
    public final Handler handler;
    public final byte kind;
    /** The screen to refresh; a weak reference, so a pending task does not keep it alive. */
    public WeakReference<Object> ownerRef;

    public RefreshRunnable(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object owner = ownerRef == null ? null : ownerRef.get();
        if (kind == 3 && owner instanceof UsageLogCategoryViewFrg) {
            ((UsageLogCategoryViewFrg) owner).refreshIfNeeded();
        }
    }
}
