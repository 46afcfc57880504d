/*
 * A node holding an owner thread and a link to the next node. The no-argument constructor records
 * the current thread; EMPTY records none.
 */
package unnamed;

public final class ThreadLocker {
    public static final ThreadLocker EMPTY = new ThreadLocker(0);
    public volatile Thread owner;
    public volatile ThreadLocker nextWaiter;

    public ThreadLocker() {
        OwnerAccess.OWNER.setOwner(this, Thread.currentThread());
    }

    public ThreadLocker(int i) {
    }
}
