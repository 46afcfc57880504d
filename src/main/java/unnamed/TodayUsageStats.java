/*
 * Value type for one day's usage, with the counts and times alongside their averages and high
 * marks. equals, hashCode and toString each cover all seven fields in declaration order, so two
 * instances are equal exactly when every field matches, and equal instances hash the same. No
 * field is validated, so negative or zero values pass through unchanged.
 */
package unnamed;

public final class TodayUsageStats {
    public final int accessCount;
    public final long useTime;
    public final long aveUseTime;
    public final long highUsageTime;
    public final int phoneCheckCount;
    public final int avePhoneCheckCount;
    public final int highPhoneCheckCount;

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof TodayUsageStats)) {
            return false;
        } else {
            TodayUsageStats todayUsageStats = (TodayUsageStats) that;
            // Fields are compared one by one, and the first mismatch returns false without
            // checking the rest.
            if (this.accessCount != todayUsageStats.accessCount) {
                return false;
            }

            if (this.useTime != todayUsageStats.useTime) {
                return false;
            }

            if (this.aveUseTime != todayUsageStats.aveUseTime) {
                return false;
            }

            if (this.highUsageTime != todayUsageStats.highUsageTime) {
                return false;
            }

            if (this.phoneCheckCount != todayUsageStats.phoneCheckCount) {
                return false;
            }

            if (this.avePhoneCheckCount != todayUsageStats.avePhoneCheckCount) {
                return false;
            }
            return this.highPhoneCheckCount == todayUsageStats.highPhoneCheckCount;
        }
    }

    @Override
    public final int hashCode() {
        int result;

        // Starts from accessCount times 31; for example, 2 gives 62. The helpers fold in each
        // following field in declaration order: add its hash, then multiply by 31.
        result = (Integer.hashCode(this.accessCount) * 31);
        // Continuing the example, a useTime of 5 hashes to 5, so the running value becomes (62 +
        // 5) * 31 = 2077. Int overflow on later steps wraps silently.
        result = (result + Long.hashCode(this.useTime)) * 31;
        result = (result + Long.hashCode(this.aveUseTime)) * 31;
        result = (result + Long.hashCode(this.highUsageTime)) * 31;
        result = (result + Integer.hashCode(this.phoneCheckCount)) * 31;
        result = (result + Integer.hashCode(this.avePhoneCheckCount)) * 31;

        return result += Integer.hashCode(this.highPhoneCheckCount);
    }

    @Override
    public final String toString() {
        // The labels use m_-prefixed names rather than the Java field names, for example
        // "TodayUsage(m_nAccessCount=2, m_lUseTime=5, ...)".
        StringBuilder builder = new StringBuilder("TodayUsage(m_nAccessCount=");
        builder.append(this.accessCount);
        builder.append(", m_lUseTime=");
        builder.append(this.useTime);
        builder.append(", m_lAveUseTime=");
        builder.append(this.aveUseTime);
        builder.append(", m_lHighUsageTime=");
        builder.append(this.highUsageTime);
        builder.append(", m_nPhoneCheckCount=");
        builder.append(this.phoneCheckCount);
        builder.append(", m_nAvePhoneCheckCount=");
        builder.append(this.avePhoneCheckCount);
        builder.append(", m_nHighPhoneCheckCount=");
        builder.append(this.highPhoneCheckCount);
        builder.append(')');
        return builder.toString();
    }
    public TodayUsageStats(int accessCount, long useTime, long aveUseTime, long highUsageTime, int phoneCheckCount, int avePhoneCheckCount, int highPhoneCheckCount){
        this.accessCount = accessCount;
        this.useTime = useTime;
        this.aveUseTime = aveUseTime;
        this.highUsageTime = highUsageTime;
        this.phoneCheckCount = phoneCheckCount;
        this.avePhoneCheckCount = avePhoneCheckCount;
        this.highPhoneCheckCount = highPhoneCheckCount;
    }
}
