/*
 * One package's high-usage reminder row (h_usage table, cached by UsageReminderManager): the usage
 * limit hu_time and the warning limit shu_time, each with a flag telling whether that reminder is
 * on (a switched-off time is stored offset by 2^31), and lc_time, the last reminder time. -1 means
 * unset.
 */
package unnamed;

public final class HighUsageReminderRow {
    public final String packageName;
    public boolean huFlag;
    public long huTime = -1L;
    public boolean shuFlag;
    public long shuTime = -1L;
    public long lcTime = -1L;

    public HighUsageReminderRow(String packageName) {
        this.packageName = packageName;
    }

    public HighUsageReminderRow(String packageName, boolean huFlag, long huTime, boolean shuFlag, long shuTime, long lcTime) {
        this.packageName = packageName;
        this.huFlag = huFlag;
        this.huTime = huTime;
        this.shuFlag = shuFlag;
        this.shuTime = shuTime;
        this.lcTime = lcTime;
    }

    /** True when neither the usage reminder nor the warning is switched on. */
    public boolean isDisabled() {
        return !huFlag && !shuFlag;
    }
}
