/*
 * Choreographer frame callback in two variants: kind 0 runs a FrameTask on the frame, and kind 1
 * schedules a SettingsAction on the main thread after a delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class DelayedFrameCallback implements Choreographer.FrameCallback {
    public final byte kind;
    public final Object target;

    public DelayedFrameCallback(FrameTask frameTask) {
        this.kind = (byte) 0;
        this.target = frameTask;
    }

    public DelayedFrameCallback(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.kind = (byte) 1;
        // The initializer argument is not kept; only the context is stored.
        this.target = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                FrameTask task = (FrameTask) this.target;
                task.run();
                return;
            default:
                Context context = (Context) this.target;
                Handler handler = Build.VERSION.SDK_INT >= 28 ? DirectBootChecker.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // The bound is always 1000, so the total delay lies between 5000 and 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new SettingsAction(context, (byte) 8), delay + 5000);
                return;
        }
    }
}
