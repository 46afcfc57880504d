/*
 * One row of the package table (UninstallerContract.ALL_COLUMNS: _id, pkg, name, ver, vcode, time,
 * type, aiflag, ast, cat, ucat, note), refilled for each cursor row by AppHelper.fillAppRow.
 * category/userCategory are the system and user category ids (-1 = none); note is only read when
 * fillAppRow is asked to.
 */
package unnamed;

public final class AppRowHolderB {
    public long pid;
    public String pkgName;
    public String appName;
    public String versionName;
    public long versionCode;
    public long updateTime;
    public int type;
    public int aiFlag;
    public long accessTime;
    public int category = -1;
    public int userCategory = -1;
    public String note;
}
