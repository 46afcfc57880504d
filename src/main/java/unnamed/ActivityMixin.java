/*
 * An activity that runs work on its UI thread while it is alive: Post and PostDelayed drop the
 * runnable once the window is going away, RemovePostedRunnable cancels a pending one. The app's
 * activity bases (blBaseGgFrgWnd, blBaseComposeWnd) implement it.
 */
package unnamed;

public interface ActivityMixin {
	void Post(Runnable runnable);

	void PostDelayed(Runnable runnable, long delayMillis);

	void RemovePostedRunnable(Runnable runnable);
}
