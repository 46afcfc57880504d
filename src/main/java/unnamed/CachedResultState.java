/*
 * Holds one cached SwitchedTask result, which reset() clears to null.
 */
package unnamed;

public final class CachedResultState extends ResettableBase {
    public SwitchedTask cachedResult;

    @Override
    public final void reset() {
        this.cachedResult = null;
    }
}
