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
}
