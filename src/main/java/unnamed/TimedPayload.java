/*
 * Mutable StateFrame that pairs a payload record with a long timestamp.
 */
package unnamed;

public final class TimedPayload extends StateFrame {
    public long timestampMs;
    public PayloadRecord payload;
}
