package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class UsageContract implements BaseColumns {
    public static final String[] APP_SUMMARY_PROJECTION;
    public static final String[] AVG_PROJECTION;
    public static final String[] DETAIL_PROJECTION;
    public static final Uri USAGE_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/usage");
    public static final Uri USAGE_TIME_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/usage/time");
    public static final Uri USAGE_DETAIL_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/usage/detail");
    public static final Uri USAGE_VACUUM_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/usage/vacuum");
    public static final String[] EMPTY_PROJECTION = {"_id"};
    public static final String[] SUM_PROJECTION = {"", "SUM(u.utime) AS sum_utime", "SUM(u.acount) AS sum_acount", "SUM(u.noty) AS sum_noty", "p.pkg", "p.name"};
    public static final String[] SUM_DETAIL_PROJECTION = {"", "SUM(u.utime) AS sum_utime", "SUM(u.acount) AS sum_acount", "SUM(u.noty) AS sum_noty", "p.pkg", "p.name", "u.time", "", "", "p.vcode", "p.time", "p.type"};
    public static final String[] SUM_TIME_PROJECTION = {"", "SUM(u.utime) AS sum_utime", "SUM(u.acount) AS sum_acount", "SUM(u.noty) AS sum_noty", "p.pkg", "p.name", "u.time"};

    static {
        String[] strArr = new String[6];
        strArr[0] = "";
        strArr[1] = "AVG(u.utime) AS ave_utime";
        strArr[2] = "AVG(u.acount) AS ave_acount";
        strArr[3] = "AVG(u.noty) AS ave_noty";
        strArr[4] = "p.pkg";
        strArr[5] = "p.name";
        AVG_PROJECTION = strArr;
        String[] strArr2 = new String[12];
        strArr2[0] = "u._id";
        strArr2[1] = "u.utime";
        strArr2[2] = "u.acount";
        strArr2[3] = "u.noty";
        strArr2[4] = "p.pkg";
        strArr2[5] = "p.name";
        strArr2[6] = "u.time";
        strArr2[7] = "u.pid";
        strArr2[8] = "(CASE WHEN p.ucat=-1 THEN p.cat ELSE p.ucat END) AS fcat";
        strArr2[9] = "p.vcode";
        strArr2[10] = "p.time";
        strArr2[11] = "p.type";
        DETAIL_PROJECTION = strArr2;
        APP_SUMMARY_PROJECTION = new String[]{"", "SUM(u.utime) AS sum_utime", "SUM(u.acount) AS sum_acount", "SUM(u.noty) AS sum_noty", "p.pkg", "p.name", "u.time", "(CASE WHEN p.ucat=-1 THEN p.cat ELSE p.ucat END) AS fcat", "COUNT(DISTINCT u.pid) AS cnt_app"};
    }

    /** UsageHistoryUtil's names for the detail query (declared after the static block that fills DETAIL_PROJECTION). */
    public static final Uri USAGE_JOIN_URI = USAGE_DETAIL_URI;
    public static final String[] USAGE_COLUMNS = DETAIL_PROJECTION;
    public static final String[] SUM_COLUMNS = SUM_PROJECTION;
}
