/*
 * The main-looper handler the copied transport-runtime factory (TaggedHolder2's DependencyFactory kind) passes on.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
