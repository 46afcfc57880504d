/*
 * Deferred task that acts on one PendingItem of a TaskOwner; the type byte picks the action.
 */
package unnamed;

public final class PendingTask2 implements Runnable {
  public final byte type;
  public final TaskOwner owner;
  public final PendingItem item;

  public PendingTask2(TaskOwner owner, PendingItem item, byte type) {
    this.type = type;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() {
    // 0 dispatches the item. 1 computes only while the item is still pending, so an item removed
    // in the meantime is skipped. Any other value drops the item from both pending and active.
    switch (type) {
      case 0:
        owner.dispatch(item);
        break;
      case 1:
        if (owner.pending.contains(item)) {
          MathUtils.compute(item.key, item.entry.value, owner.listener);
        }
        break;
      default:
        owner.pending.remove(item);
        owner.active.remove(item);
    }
  }
}
