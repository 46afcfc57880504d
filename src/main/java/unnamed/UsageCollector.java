/*
 * Fills a DailyUsageInfo from app usage event rows: each session's time is split over the hours it
 * covers (inside the info's day range) into dailyUsage (hour start -> Long ms), and its launches go
 * to the hour it started in, in appUsage (hour start -> Integer). finish() stores the per-hour
 * averages over the hours with any use: lastTime (ms), lastIndex (launches), count (used hours).
 */
package unnamed;

import java.util.Calendar;

public final class UsageCollector {
    public static final long HOUR_MS = 3600000L;

    public final DailyUsageInfo info;
    public final Calendar calendar = Calendar.getInstance();

    public UsageCollector(DailyUsageInfo info) {
        this.info = info;
    }

    public final long hourStart(long time) {
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final void add(AppUsageRecord record) {
        long rangeStart = info.dailyStartY;
        long rangeEnd = info.dailyStartM;
        long start = record.time;
        long end = record.endTime > start ? record.endTime : start + Math.max(0L, record.duration);
        if (start >= rangeStart && start < rangeEnd) {
            long hour = hourStart(start);
            Integer launches = (Integer) info.appUsage.get(hour);
            int add = record.count > 0 ? record.count : 1;
            info.appUsage.put(hour, (launches == null ? 0 : launches) + add);
        }
        long from = Math.max(start, rangeStart);
        long to = Math.min(end, rangeEnd);
        while (from < to) {
            long hour = hourStart(from);
            long next = Math.min(to, hour + HOUR_MS);
            if (next <= from) {
                break;
            }
            Long used = (Long) info.dailyUsage.get(hour);
            info.dailyUsage.put(hour, (used == null ? 0L : used) + (next - from));
            from = next;
        }
    }

    public final void finish() {
        long totalTime = 0L;
        long totalCount = 0L;
        java.util.HashSet<Long> hours = new java.util.HashSet<>();
        for (int i = 0; i < info.dailyUsage.size(); i++) {
            long ms = (Long) info.dailyUsage.valueAt(i);
            if (ms > 0L) {
                totalTime += ms;
                hours.add(info.dailyUsage.keyAt(i));
            }
        }
        for (int i = 0; i < info.appUsage.size(); i++) {
            int n = (Integer) info.appUsage.valueAt(i);
            if (n > 0) {
                totalCount += n;
                hours.add(info.appUsage.keyAt(i));
            }
        }
        int used = hours.size();
        info.count = used;
        info.lastTime = used == 0 ? 0L : totalTime / used;
        info.lastIndex = used == 0 ? 0 : (int) Math.round((double) totalCount / used);
    }
}
