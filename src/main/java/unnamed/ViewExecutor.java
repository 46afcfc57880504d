package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * An executor that posts Runnables either to a view's next animation frame or to a {@link Handler},
 * depending on its mode.
 */
public final class ViewExecutor implements Executor {
    public final byte mode;
    public final Object target;

    public ViewExecutor(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void execute(Runnable runnable) {
        byte currentMode = mode;
        Object target = this.target;
        switch (currentMode) {
            case 0: {
                ((InvalidatableView) target).postOnAnimation(runnable);
                break;
            }
            default: {
                ((Handler) target).post(runnable);
                break;
            }
        }
    }
}
