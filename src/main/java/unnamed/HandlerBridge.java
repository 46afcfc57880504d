/*
 * Contract for posting, delaying and withdrawing Runnable callbacks on a window's handler, with
 * delays given in milliseconds (the app's windows: blBaseGgFrgWnd).
 */
package unnamed;

public interface HandlerBridge {
   void Post(Runnable runnable);

   void PostDelayed(Runnable runnable, long delayMillis);

   void RemovePostedRunnable(Runnable runnable);
}
