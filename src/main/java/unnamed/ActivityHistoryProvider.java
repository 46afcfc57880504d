/*
 * Content URIs and column projections for reading recorded activity rows, alone or joined with
 * their package rows.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ActivityHistoryProvider implements BaseColumns {
    public static final Uri ACT_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/act");
    public static final Uri ACT_TIME_URI = Uri.parse("content://com.lorsaza.gphone.uninstaller.data/act/time");
    /**
     * fcat takes the user category p.ucat unless it is -1, then p.cat; end_time is start time plus
     * duration.
     */
    public static final String[] PROJECTION_DETAIL = {
            "a._id", "a.time", "a.type", "a.pid", "a.dur",
            "(a.time+a.dur) end_time", "p.pkg", "p.name",
            "(CASE WHEN p.ucat=-1 THEN p.cat ELSE p.ucat END) AS fcat",
    };
    public static final String[] PROJECTION_DETAIL_FULL = {
            "a._id", "a.time", "a.type", "a.pid", "a.dur",
            "(a.time+a.dur) end_time", "p.pkg", "p.name",
            "(CASE WHEN p.ucat=-1 THEN p.cat ELSE p.ucat END) AS fcat", "p.ver", "p.vcode", "p.time",
    };
    /**
     * Groups collapse to their latest time and total duration; end_time is a constant 0 so the
     * first seven column names match the detail projection's positions.
     */
    public static final String[] PROJECTION_SUMMARY = {
            "a._id", "MAX(a.time) AS time", "a.type", "a.pid",
            "SUM(a.dur) AS sum_dur", "0 AS end_time", "p.pkg",
    };
    public static final String[] PROJECTION_RAW = {"_id", "time", "type", "pid", "dur"};
}
