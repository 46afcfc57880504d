/*
 * Continuation for BackupExporter.exportCsvAsync. Resuming it stores the result and calls that
 * method again with this object.
 */
package unnamed;

import android.content.Context;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final BackupExporter owner;
   public Context appContext;
   public long startTime;
   public long endTime;
   public int counter;
   public int state;
   public Object result;

   public RetryContinuation(BackupExporter owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of state marks the call as a resumption, so exportCsvAsync can
      // recognise and reuse this continuation.
      this.state |= Integer.MIN_VALUE;
      return this.owner.exportCsvAsync(null, 0, 0L, 0L, this);
   }
}
