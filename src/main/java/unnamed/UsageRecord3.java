/*
 * Plain mutable record of an app's names, ids, version, launch count and total time.
 */
package unnamed;

public final class UsageRecord3 {
    public String appName;
    public String className;
    public int launchCount;
    public String packageName;
    public long totalTime;
    public int uid;
    public int versionCode;
}
