package unnamed;

/**
 * One row of the usage tables, reused across rows by the readers (UsageHistoryUtil.readFullRecord /
 * fillRecordFromCursor, EventLogHelper.readEventRow). Usage summary columns: 1 duration, 2 launch
 * count, 3 notification count (u.noty, read into fgServices), 4 package, 5 label; wider projections add 6 first time, 7 last
 * time, 8 category name, 9 summed time, 10 summed count, 11 category id. Event-log rows (ActivityHistoryProvider
 * projections) fill time (col 1), type and flags (col 2), duration (col 4), end time, package (col 6),
 * class name (col 7, p.name) and count.
 */
public class AppUsageRecord {
    // usage summary row
    public long duration;
    public int launchCount;
    public int fgServices;
    public String packageName;
    public String label;
    public long firstTime;
    public long lastTime;
    public String categoryName;
    public long sumTime;
    public long sumCount;
    public int categoryId;

    // event-log row
    public long time;
    public int type;
    public int flags;
    public long endTime;
    public String className;
    public int count;

    // install-log row (UsageLogFrg.onItemClick copies them into the PseudoAppObj it opens)
    public long lastUpdate;
    public String versionName;
    public long dataSize;
    public int installType;
}
