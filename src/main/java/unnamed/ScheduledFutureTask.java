/*
 * Adapts a ScheduledFuture obtained by scheduling a Dispatcher that holds this task, and forwards
 * delay and ordering queries to it. Once this future is done (set, failed or cancelled), the
 * scheduled run is cancelled too, with interruption only when this future was cancelled with it.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.AbstractFuture;

public final class ScheduledFutureTask extends AbstractFuture implements ScheduledFuture {
   public final ScheduledFuture future;

   public ScheduledFutureTask(FutureResolver scheduler) {
      this.future = scheduler.schedule(new Dispatcher(this, (byte)11));
   }

   @Override
   public final int compareTo(Object other) {
      Delayed delayed = (Delayed)other;
      return this.future.compareTo(delayed);
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return this.future.getDelay(unit);
   }

   @Override
   protected final void afterDone() {
      // Cancelling with interruption interrupts the scheduled run as well; any other completion
      // cancels it without interruption.
      this.future.cancel(wasInterrupted());
   }
}
