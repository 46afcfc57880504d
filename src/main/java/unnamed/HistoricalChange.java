/*
 * Immutable record of one historical change, holding a timestamp, two packed long values, a float
 * and one more long; toString renders the packed values through FloatEqualityUtils.describe.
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
        String access$getPositionDescription = FloatEqualityUtils.describe(this.totalTimeTaken);
        String access$getPositionDescription2 = FloatEqualityUtils.describe(this.yaw);
        // Labels differ from field names: timestamp prints as uptimeMillis, totalTimeTaken as
        // position, centroid as scaleFactor and yaw as panOffset; pitch is not printed.
        return "HistoricalChange(uptimeMillis=" + this.timestamp + ", position=" + access$getPositionDescription + ", scaleFactor=" + this.centroid + ", panOffset=" + access$getPositionDescription2 + ")";
    }
}
