/*
 * A mutable long box (kotlin's Ref.LongRef role: a local that lambdas and helpers update):
 * MaxUpdater's running maximum and its slot, SwitchedTask kind 8's elapsed time and frame interval.
 */
package unnamed;

public final class LongHolder {
    public long value;

    public LongHolder() {
    }

    public LongHolder(long value) {
        this.value = value;
    }
}
