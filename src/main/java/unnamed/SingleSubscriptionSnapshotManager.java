/*
 * Lets one subscription key own a pair of listener sets that swap roles under the lock on value.
 * The constructor adds a new observer to the global ObserverRegistry and wraps it in the relay.
 * getExtension binds the key and hands out the flow. writeRawBytesEnd publishes the pending
 * snapshot and rotates the spare set into the active slot, and flush or setFormat clear
 * everything.
 */
package unnamed;

import java.util.Collection;

public final class SingleSubscriptionSnapshotManager extends TypedHolder2 {
   public final ClientHolder sourceRelay;
   public final ObserverCallback2 subscriptionFlow = new ObserverCallback2(this, (byte)28);
   public SubscriptionKey subscription;
   public ListenerSet activeSnapshot;
   public ListenerSet spareSnapshot;
   public Object currentSnapshot;
   public Object pendingSnapshot;

   public SingleSubscriptionSnapshotManager() {
      super((byte)7);
      SnapshotObserver observer = new SnapshotObserver(this, (byte)28);
      ObserverRegistry.prepare(ObserverRegistry.state);
      synchronized (ObserverRegistry.lock) {
         // plus builds a new collection that replaces the registry list, and the lock keeps
         // concurrent registrations from overwriting each other.
         ObserverRegistry.observers = CollectionUtils.plus((Collection)ObserverRegistry.observers, observer);
      }
      ClientHolder singleSubscriptionSnapshotFlowManager = new ClientHolder(observer, (byte)7);
      this.sourceRelay = singleSubscriptionSnapshotFlowManager;
   }

   @Override
   public void flush() {
      this.sourceRelay.release();
      this.pendingSnapshot = null;
      this.spareSnapshot = null;
      // The fields other threads read are cleared under the same lock that writeRawBytesEnd uses,
      // while the pending and spare fields are cleared outside it.
      synchronized (this.value) {
         this.subscription = null;
         this.currentSnapshot = null;
         this.activeSnapshot = null;
      }
   }

   @Override
   public void writeRawBytesEnd() {
      // Example: with a spare set S and an active set A, after this call S is active and A is the
      // spare; a null active set is replaced by a new one first, and no spare means the active set
      // is simply cleared.
      synchronized (this.value) {
         this.currentSnapshot = this.pendingSnapshot;
         if (this.spareSnapshot == null) {
            this.activeSnapshot = null;
         } else {
            ListenerSet newSpare = this.activeSnapshot;
            if (newSpare == null) {
               newSpare = SnapshotFactory.create();
               this.activeSnapshot = newSpare;
            }

            this.activeSnapshot = this.spareSnapshot;
            this.spareSnapshot = newSpare;
         }
      }
   }

   @Override
   public void setExtension(SubscriptionKey identity) {
      this.pendingSnapshot = null;
      this.spareSnapshot = null;
   }

   @Override
   public SnapshotFlow getExtension(SubscriptionKey identity) {
      SubscriptionKey current = this.subscription;
      // Repeating a call with an equal key is accepted; only a different key while one is bound
      // reaches fail.
      if (current != null && !current.equals(identity)) {
         Preconditions5.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
      }

      this.subscription = identity;
      return this.subscriptionFlow;
   }

   @Override
   public void setFormat(CancelReason statistics) {
      this.subscription = null;
      this.pendingSnapshot = null;
      this.spareSnapshot = null;
      // Because pending and spare were nulled just before, this call sets current and active to
      // null as well.
      this.writeRawBytesEnd();
   }
}
