/*
 * Reports two separate states of an object, whether it is ready and whether it is closed.
 */
package unnamed;

public interface ReadinessCheck {
    public abstract boolean isReady();
    public abstract boolean isClosed();
}
