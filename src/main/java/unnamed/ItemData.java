/*
 * One category's high-usage reminder settings as cached by UsageReminderManager (from the
 * h_usage_cat table): its usage limit (huTime) and the last time it reminded (lcTime); -1 = unset.
 */
package unnamed;

public final class ItemData {
    public final int id;
    public long huTime;
    public long lcTime;

    public ItemData(int id, long huTime, long lcTime) {
        this.id = id;
        this.huTime = huTime;
        this.lcTime = lcTime;
    }
}
