/*
 * One app category of a daily report: its id and name, the day's usage time in it (raw and
 * formatted), its share of the day's total in percent and the number of apps used in it.
 */
package unnamed;

public final class CategoryUsageItem {
    public final int categoryId;
    public final String categoryName;
    public final long useTimeMs;
    public final String formattedUseTime;
    public final float percentage;
    public final int appCount;

    public CategoryUsageItem(int categoryId, String categoryName, long useTimeMs, String formattedUseTime,
            float percentage, int appCount) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.useTimeMs = useTimeMs;
        this.formattedUseTime = formattedUseTime;
        this.percentage = percentage;
        this.appCount = appCount;
    }
}
