/*
 * Base for inputs registered with a dispatcher. removeFromDispatcher detaches the input. When the
 * input is the queue's current entry with pending index -1, it clears that pending state and runs
 * either the pending item or the client's back callback. It then pushes a null update to the queue
 * state.
 */
package unnamed;

public abstract class DispatchedInput {
   public boolean added;
   public Dispatcher dispatcher;

   public void onAddedChanged(boolean added) {
   }

   public final void removeFromDispatcher() {
      Dispatcher owner = this.dispatcher;
      if (owner != null) {
         if (this.added) {
            owner.remove(this, null);
         }

         EventQueue queue = owner.queue;
         ClientHolder client = owner.client;
         if (this.equals(queue.current) && -1 == queue.pendingIndex) {
            QueueItem item = queue.pendingItem;
            if (item == null) {
               // When no item was pending, obtain(-1) supplies one. If that is also null, the back
               // callback runs instead.
               item = queue.obtain(-1);
            }

            queue.pendingItem = null;
            queue.pendingIndex = 0;
            queue.current = null;
            if (item == null) {
               ((BackAction)client.holder).callback.run();
            } else {
               item.run();
            }

            queue.state.update(null, EventSink.INSTANCE);
         }

         this.added = false;
      } else {
         ContinuationHelper.log("This input is not added to any dispatcher.");
      }

   }
}
