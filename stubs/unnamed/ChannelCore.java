/*
 * Stand-in for kotlinx's BufferedChannel as CancellableDelegate (the ChannelCoroutine copy) reaches
 * it: a one-element buffer without suspension (send stores the element, receive takes it or
 * fails), a close cause, and the close handler slot invokeOnClose CASes on (CLOSE_HANDLER_OFFSET).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class ChannelCore {
    public static final long CLOSE_HANDLER_OFFSET;

    static {
        try {
            CLOSE_HANDLER_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ChannelCore.class.getDeclaredField("closeHandler"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object closeHandler;
    private volatile boolean closed;
    private Throwable closeCause;
    private Object element;
    private boolean hasElement;

    public synchronized Throwable getCloseCause() {
        return closeCause;
    }

    /** Closes (cancel = true also drops the buffer); false when already closed. */
    public boolean cancel(Throwable cause, boolean cancel) {
        Object handler;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            closeCause = cause;
            if (cancel) {
                element = null;
                hasElement = false;
            }
            handler = closeHandler;
            closeHandler = ChannelMarkers.CLOSE_HANDLER_INVOKED;
        }
        if (handler instanceof CloseListener) {
            ((CloseListener) handler).invoke(cause);
        }
        return true;
    }

    /** The channel's state: the close cause once closed, else null. */
    public synchronized Object getResult() {
        return closed ? closeCause : null;
    }

    /** Closes normally (the producer finished). */
    public void resume(Object value) {
        cancel(null, false);
    }

    /** Receives the buffered element. */
    public synchronized Object await(Continuation continuation) {
        if (hasElement) {
            Object value = element;
            element = null;
            hasElement = false;
            return value;
        }
        if (closeCause != null) {
            throw new IllegalStateException("Channel was closed", closeCause);
        }
        throw new IllegalStateException(closed ? "Channel was closed" : "Channel is empty");
    }

    public Object process(Object state) {
        return state;
    }

    /** Sends value into the buffer. */
    public synchronized Object resumeWith(Continuation completion, Object value) {
        if (closed) {
            throw new IllegalStateException("Channel was closed", closeCause);
        }
        element = value;
        hasElement = true;
        return kotlin.Unit.INSTANCE;
    }

    /** A select clause on receive: the buffered element. */
    public static Object awaitWith(ChannelCore channel, SelectOption clause) {
        return channel.await(null);
    }
}
