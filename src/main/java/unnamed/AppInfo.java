/*
 * Plain mutable record of per-app fields with no behavior; every field stays null or zero until
 * set.
 */
package unnamed;

public final class AppInfo {
    public String packageName;
    public String label;
    public String versionName;
    public long updateTime;
    public long installTime;
    public long codeSize;
    public long dataSize;
    public long cacheSize;
    public int appFlags;
    public int appUid;
    public int state;

    // Package table row (AppUtils3.readPackageRow, projection indexes 0 to 11); category -1 = none.
    public long id;
    public long versionCode;
    public int type;
    public int flags;
    public long lastUsed;
    public int category = -1;
    public int userCategory = -1;
    public String note;
}
