/*
 * Yields a float value for a given time and a ggm argument.
 */
package unnamed;

public interface ValueSampler {
    float getValue(long time, ggm density);
}
