/*
 * Completion hook for a blocking wait. It keeps the waiting thread and a ResumeHandle, and passes
 * true to the amh constructor.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ParkingWaiter extends amh {
    public final Thread waitingThread;
    public final ResumeHandle handle;

    public ParkingWaiter(ComponentFactoryConfig coroutineContext, Thread thread, ResumeHandle eventLoop) {
        super(coroutineContext, true);
        this.waitingThread = thread;
        this.handle = eventLoop;
    }

    // wakes the waiting thread unless completion happens on that thread itself
    @Override
    public final void ァ(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.waitingThread;
        if (!j91.驂(currentThread, thread)) {
            // unpark grants a permit, so a wake that lands before the thread parks is not lost.
            LockSupport.unpark(thread);
        }
    }
}
