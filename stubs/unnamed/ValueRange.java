/*
 * The two values FloatRangeSource reports from its KeyframeStore (the density pair of Compose's RulerScope).
 */
package unnamed;

public interface ValueRange {
    float getMinimum();

    float getMaximum();
}
