/*
 * Contract for posting, delaying and withdrawing ActivityRunnable callbacks, with delays given in
 * milliseconds.
 */
package unnamed;

public interface HandlerBridge {
   void Post(ActivityRunnable runnable);

   void PostDelayed(ActivityRunnable runnable, long delayMillis);

   void RemovePostedRunnable(ActivityRunnable runnable);
}
