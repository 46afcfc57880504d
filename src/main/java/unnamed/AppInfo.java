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

    // Uninstalled-apps row (UninstalledAppsAdapter.rowData, UninstalledAppsFragment.onItemClick): the row's cache
    // key (column 2), rank, last update time, size and install type copied into the PseudoAppObj it opens.
    public String cacheKey;
    public int rank;
    public long timestamp;
    public long size;
    public int installType;

    /**
     * A record of this app itself (the AI summary feedback mail's "App:" line): its label, package,
     * versionName and versionCode as the package manager reports them; fields it can't read stay unset.
     */
    public static AppInfo getInstance() {
        android.content.Context context = BaseApplication.getInstance();
        AppInfo info = new AppInfo();
        info.packageName = context.getPackageName();
        info.label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = pi.versionName;
            info.versionCode = pi.getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        return info;
    }

    /** The app's label. */
    public String getAppName() {
        return label;
    }
}
