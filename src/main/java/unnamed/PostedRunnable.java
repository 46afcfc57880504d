/*
 * Runnable whose kind picks the job on the target. Kind 2: the MmkvLogStorage run-log consumer
 * thread (MmkvLogStorage.consumeQueue).
 */
package unnamed;

public final class PostedRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public PostedRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((MmkvLogStorage) target).consumeQueue();
                return;
            default:
                throw new IllegalStateException("PostedRunnable kind " + kind);
        }
    }
}
