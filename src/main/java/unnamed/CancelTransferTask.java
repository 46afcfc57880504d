/*
 * Cancels one stream of its StreamConnection owner when cancelTransfer runs and removes the
 * stream's taskId entry from the owner's pendingRequests. The mode decides whether resetStream
 * with CANCEL is sent before the removal.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CancelTransferTask extends BaseTask {
   /**
    * Modes 0 and 1 both reset and remove, and any other value only removes. The list-taking
    * constructor always uses 0.
    */
   public final int mode;
   public final StreamConnection owner;
   public final int taskId;

   public CancelTransferTask(String name, StreamConnection owner, int taskId, Object payload, int mode) {
      super(name, true);
      this.mode = mode;
      this.owner = owner;
      this.taskId = taskId;
   }

   public CancelTransferTask(String name, StreamConnection owner, int taskId, List<?> entries, boolean flag) {
      super(name, true);
      this.mode = 0;
      this.owner = owner;
      this.taskId = taskId;
   }

   @Override
   public final long cancelTransfer() {
      switch (this.mode) {
         case 0: {
            // The getClass call on the observer acts as a null check and throws if the observer is
            // missing.
            this.owner.observer.getClass();
            try {
               // keeps the IOException handler reachable
               if (false) {
                  throw (IOException) null;
               }
               // The reset is written before the entry is removed. Because both are inside the
               // try, an IOException from resetStream skips the removal.
               this.owner.writer.resetStream(this.taskId, StreamResetCode.CANCEL);
               // pendingRequests is changed only while the owner's lock is held.
               synchronized (this.owner) {
                  this.owner.pendingRequests.remove(this.taskId);
               }
            } catch (IOException e) {
               // write failures are ignored
            }
            // Every branch returns -1.
            return -1L;
         }
         case 1: {
            this.owner.observer.getClass();
            try {
               // keeps the IOException handler reachable
               if (false) {
                  throw (IOException) null;
               }
               this.owner.writer.resetStream(this.taskId, StreamResetCode.CANCEL);
               synchronized (this.owner) {
                  this.owner.pendingRequests.remove(this.taskId);
               }
            } catch (IOException e) {
               // write failures are ignored
            }
            return -1L;
         }
         default: {
            this.owner.observer.getClass();
            synchronized (this.owner) {
               this.owner.pendingRequests.remove(this.taskId);
            }
            return -1L;
         }
      }
   }
}
