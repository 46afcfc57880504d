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

   /** Completes this future with the scheduled callable's value (TaskRunnable kind 16). */
   public final boolean setResult(Object value) {
      return set(value);
   }

   /** Completes this future with the scheduled callable's failure (TaskRunnable kind 16). */
   @Override
   public final boolean setException(Throwable failure) {
      return super.setException(failure);
   }

   @Override
   protected final void afterDone() {
      // Cancelling with interruption interrupts the scheduled run as well; any other completion
      // cancels it without interruption.
      this.future.cancel(wasInterrupted());
   }
}
