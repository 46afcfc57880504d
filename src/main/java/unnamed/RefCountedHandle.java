/*
 * Base for an interceptor that counts its users and holds a lazily created queue of jobs. retain
 * and release adjust one long counter. shutdown runs when a release leaves that counter at zero or
 * below, but only if a plain use was ever recorded. Subclasses supply shutdown and processNext.
 * runQueued takes jobs one at a time in the order they were queued.
 */
package unnamed;

public abstract class RefCountedHandle extends ContinuationInterceptor {
    public long useCount;
    public ArrayDeque2 queue;
    public boolean hasPlainUse;

    // A weighted use counts in the upper 32 bits, a plain use in the lower ones.
    public final void retain(boolean weighted) {
        int n2 = 0;
        long n3;
        if (weighted) {
            n3 = 4294967296L;
        }
        else {
            n3 = 1L;
        }
        // hasPlainUse is never cleared here. After a single plain retain, any later drop to zero
        // triggers shutdown.
        this.useCount += n3;
        if (!weighted) {
            n2 = 1;
        }
        if (n2 != 0) {
            this.hasPlainUse = true;
        }
    }

    public abstract void shutdown();

    public final void release(final boolean weighted) {
        long c;
        if (weighted) {
            c = 4294967296L;
        }
        else {
            c = 1L;
        }
        this.useCount -= c;
        // If only weighted uses were recorded, reaching zero does not shut down. For example,
        // retain(true) then release(true) leaves the count at 0 with hasPlainUse false.
        if (this.useCount <= 0L && this.hasPlainUse) {
            this.shutdown();
        }
    }

    @Override
    public final ContinuationInterceptor limited(final int n, final String s) {
        // A non-null name yields a NamedInterceptor around this instance. A null name returns this
        // instance unchanged.
        ColorMath.checkLevel(1);
        if (s != null) {
            return new NamedInterceptor(this, s);
        }
        return this;
    }

    public final void enqueue(final Job job) {
        ArrayDeque2 d;
        if ((d = this.queue) == null) {
            d = new ArrayDeque2();
            this.queue = d;
        }
        d.addLast(job);
    }

    /**
     * Returns false when no queue exists yet or the queue is empty. Otherwise it runs exactly one
     * job on the calling thread and returns true.
     */
    public final boolean runQueued() {
        final ArrayDeque2 d = this.queue;
        if (d == null) {
            return false;
        }
        final Job job = (Job) (d.isEmpty() ? null : d.removeFirst());
        if (job == null) {
            return false;
        }
        job.run();
        return true;
    }

    public abstract long processNext();
}
