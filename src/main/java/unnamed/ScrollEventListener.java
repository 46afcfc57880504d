/*
 * Gives tick and state callbacks empty defaults so implementers override only the ones they use.
 */
package unnamed;

public interface ScrollEventListener extends TickListener, Gettable {

    @Override
    default void onTick(long tickTime) {
        // default no-op
    }

    default void onStateChanged(Extent savedState) {
        // default no-op
    }
}
