/*
 * Holds an immutable copy of a platform back-gesture event and gives it a readable toString.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public BackEventCompat(BackEvent event) {
        // getFrameTimeMillis exists only from API 36, so older devices record 0.
        this(event.getTouchX(), event.getTouchY(), event.getProgress(), event.getSwipeEdge(),
                Build.VERSION.SDK_INT >= 36 ? event.getFrameTimeMillis() : 0L);
    }

    @Override
    public final String toString() {
        return "BackEventCompat(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge
                + ", frameTimeMillis=" + frameTimeMillis + ")";
    }

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }
}
