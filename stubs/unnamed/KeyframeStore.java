/*
 * Stand-in for Compose's LookaheadCapablePlaceable as FloatRangeSource (its RulerScope copy) reads it: the
 * density pair the scope reports (getMinimum/getMaximum, read through) and the per-ruler float map the scope
 * writes into, made on the first write.
 */
package unnamed;

public abstract class KeyframeStore {
    public FloatMap floatMap;

    public abstract float getMinimum();

    public abstract float getMaximum();
}
