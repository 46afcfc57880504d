/*
 * Holds two ife statuses and a sampling rate as an immutable value, with equality, hashing and
 * text built from all three fields.
 */
package unnamed;

/**
 * Data collection status of performance and crashlytics, with the session sampling rate.
 */
public final class DataCollectionStatus {
    public final ife performance;
    public final ife crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(ife performance, ife crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DataCollectionStatus) {
                DataCollectionStatus other = (DataCollectionStatus) o;
                // The ife fields are compared by identity. The rate uses Double.compare, so NaN
                // equals NaN while 0.0 and -0.0 differ.
                if (performance == other.performance && crashlytics == other.crashlytics
                        && Double.compare(sessionSamplingRate, other.sessionSamplingRate) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: field hashes 1 and 2 and a rate hash of 3 give (1*31+2)*31+3 = 1026.
        int result = performance.hashCode() * 31;
        result = (crashlytics.hashCode() + result) * 31;
        return Double.hashCode(sessionSamplingRate) + result;
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + performance + ", crashlytics=" + crashlytics + ", sessionSamplingRate=" + sessionSamplingRate + ")";
    }
}
