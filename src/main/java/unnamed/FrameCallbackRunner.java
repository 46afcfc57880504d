/*
 * Runs the wrapped Runnable when Choreographer delivers the frame it was posted for, ignoring the
 * frame time.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {
	public final Runnable action;

	public FrameCallbackRunner(Runnable action) {
		this.action = action;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		action.run();
	}
}
