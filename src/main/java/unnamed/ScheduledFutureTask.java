/*
 * Adapts a ScheduledFuture obtained by scheduling a Dispatcher that holds this task, and forwards
 * delay and ordering queries to it. cancel interrupts the future only when the task's result is a
 * CancelToken whose cancelled flag is set.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends AbstractTask implements ScheduledFuture {
   public final ScheduledFuture future;

   public ScheduledFutureTask(Scheduler scheduler) {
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
   public final void cancel() {
      ScheduledFuture future = this.future;
      Object result = this.result;
      boolean interrupt;
      // Any other result, including null, cancels without interruption.
      if (result instanceof CancelToken && ((CancelToken)result).cancelled) {
         interrupt = true;
      } else {
         interrupt = false;
      }

      future.cancel(interrupt);
   }
}
