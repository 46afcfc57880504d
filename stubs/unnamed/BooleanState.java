/*
 * Stand-in for kotlinx.coroutines' internal JobSupport Empty state as the copied constants
 * (unnamed.SdkUtils STATE_TRUE / STATE_FALSE) make it: an empty job state that is active or not.
 */
package unnamed;

public final class BooleanState {
    public final boolean isActive;

    public BooleanState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
