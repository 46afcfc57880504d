/*
 * Mutable holder for a count, a timestamp and two doubles.
 */
package unnamed;

public final class Measurement {
    public int count;
    public long timestamp;
    public double ratio;
    public double weight;
}
