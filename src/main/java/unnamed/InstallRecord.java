/*
 * One row of the install history (InstallHistoryProvider.JOIN_PROJECTION: i._id, i.pid, i.ver,
 * i.vcode, i.type, i.time, p.pkg, p.name), refilled for each cursor row by CommonUtils.loadRecord.
 * type: 1 newly installed, 2 uninstalled, 3 installed (updated); updateTime is the event time.
 */
package unnamed;

public final class InstallRecord {
    public long pid;
    public String version;
    public long versionCode;
    public int type;
    public long updateTime;
    public String packageName;
    public String appName;
}
