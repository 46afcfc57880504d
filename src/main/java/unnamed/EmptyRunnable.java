/*
 * Runnable whose default run does nothing, so implementers override it only when needed.
 */
package unnamed;

public interface EmptyRunnable extends Runnable {
    @Override
    default void run() {
    }
}
