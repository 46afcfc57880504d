/*
 * Stand-in for the library cancellation handle TaggedHolder2 kind 12 implements (runs its action once unless
 * already cancelled).
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
