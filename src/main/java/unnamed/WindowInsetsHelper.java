/*
 * Controls system bar appearance and behavior. Each method checks window: with a window it edits
 * the decor view's system UI visibility bits, and without one it calls insetsController. onBegin
 * acquires the object held in host, and onProgress releases it when bit 8 of its argument is set,
 * around showing and hiding bars.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsHelper extends ContentBatchHelper {
    public final AtomicHolder host;
    public final WindowInsetsController insetsController;
    public final Window window;

    /**
     * Clears only the bits set in i and keeps all others: flags 0x3010 with i = 0x1000 become
     * 0x2010.
     */
    public final void clearSystemUiFlag(int i) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(~i & decorView.getSystemUiVisibility());
    }

    @Override
    public boolean isReady() {
        // Reports whether bit 8192 is set on the decor view, or, without a window, whether bit 8
        // is set in the controller's appearance.
        Window window2 = this.window;
        if (window2 == null) {
            WindowInsetsController controller = this.insetsController;
            controller.setSystemBarsAppearance(0, 0);
            return (controller.getSystemBarsAppearance() & 8) != 0;
        } else if ((window2.getDecorView().getSystemUiVisibility() & 8192) != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onEnd() {
        Window window2 = this.window;
        if (window2 == null) {
            this.insetsController.setSystemBarsBehavior(2);
            return;
        }
        // With a window, a tag is stored on the decor view, then bit 2048 is cleared and bit 4096
        // is set.
        window2.getDecorView().setTag(356039078, 2);
        clearSystemUiFlag(2048);
        View decorView = window2.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4096);
    }

    @Override
    public final void onBegin() {
        ((AccountManagerHolder) this.host.value).acquire();
        // The acquire on host's value happens before the controller call; onProgress performs the
        // matching release.
        this.insetsController.show(0);
    }

    @Override
    public final void onProgress(int i) {
        // Bit 8 triggers the release and is then masked off with -9 before hide, so i = 9 releases
        // and hides types 1.
        if ((i & 8) != 0) {
            ((AccountManagerHolder) this.host.value).release();
        }
        this.insetsController.hide(i & -9);
    }

    /**
     * getInsetsController is read from window2 right away, so window2 must be non-null here.
     */
    public WindowInsetsHelper(Window window2, AtomicHolder lazy) {
        WindowInsetsController insetsController2 = window2.getInsetsController();
        this.insetsController = insetsController2;
        this.host = lazy;
        this.window = window2;
    }

    @Override
    public void setRequiresRefresh(boolean z) {
        // true sets bit 16 and false clears it, either on the decor view or through the controller
        // with mask 16.
        Window window2 = this.window;
        if (window2 != null) {
            if (z) {
                View decorView = window2.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                return;
            }
            clearSystemUiFlag(16);
            return;
        }
        WindowInsetsController controller = this.insetsController;
        if (z) {
            controller.setSystemBarsAppearance(16, 16);
        } else {
            controller.setSystemBarsAppearance(0, 16);
        }
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        // Same pattern as setRequiresRefresh: bit 8192 on the decor view, or appearance bit 8
        // through the controller.
        Window window2 = this.window;
        if (window2 != null) {
            if (z) {
                View decorView = window2.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                return;
            }
            clearSystemUiFlag(8192);
            return;
        }
        WindowInsetsController controller = this.insetsController;
        if (z) {
            controller.setSystemBarsAppearance(8, 8);
        } else {
            controller.setSystemBarsAppearance(0, 8);
        }
    }
}
