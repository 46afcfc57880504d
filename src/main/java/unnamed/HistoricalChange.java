/*
 * Immutable record of one historical change, holding a timestamp, two packed long values, a float
 * and one more long; toString renders the packed values as offsets, as Compose's Offset does.
 */
package unnamed;

public final class HistoricalChange {
    public final float centroid;
    public final long pitch;
    public final long timestamp;
    public final long totalTimeTaken;
    public final long yaw;

    public HistoricalChange(long j, long j2, float f, long j3, long j4) {
        this.timestamp = j;
        this.totalTimeTaken = j2;
        this.centroid = f;
        this.yaw = j3;
        this.pitch = j4;
    }

    @Override
    public final String toString() {
        String access$getPositionDescription = describeOffset(this.totalTimeTaken);
        String access$getPositionDescription2 = describeOffset(this.yaw);
        // Labels differ from field names: timestamp prints as uptimeMillis, totalTimeTaken as
        // position, centroid as scaleFactor and yaw as panOffset; pitch is not printed.
        return "HistoricalChange(uptimeMillis=" + this.timestamp + ", position=" + access$getPositionDescription + ", scaleFactor=" + this.centroid + ", panOffset=" + access$getPositionDescription2 + ")";
    }

    /**
     * A packed offset (x in the high 32 bits, y in the low, as float bits) as "Offset(x, y)" with
     * one decimal, or "Offset.Unspecified" for the unspecified value.
     */
    private static String describeOffset(long packed) {
        if (packed == 0x7fc000007fc00000L) {
            return "Offset.Unspecified";
        }
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        return "Offset(" + (Math.round(x * 10.0f) / 10.0f) + ", " + (Math.round(y * 10.0f) / 10.0f) + ")";
    }
}
