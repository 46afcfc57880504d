/*
 * Collects the power-history samples of a daily report from HistoryStore.loadHistory (oldest
 * first, one reused UsageEvent): samples of [dayStart, dayEnd] are copied into events; over the
 * previous day [previousDayStart, dayStart) the battery drops between consecutive samples are
 * summed into previousDayDrop. lastLevel holds the previous sample's level (-1 = none yet).
 */
package unnamed;

import java.util.List;

public final class EventCollector implements UsageEventLogger {
    public final long previousDayStart;
    public final long dayStart;
    public final IntHolder2 lastLevel;
    public final IntHolder2 previousDayDrop;
    public final long dayEnd;
    public final List<UsageEvent> events;

    public EventCollector(long previousDayStart, long dayStart, IntHolder2 lastLevel, IntHolder2 previousDayDrop,
            long dayEnd, List<UsageEvent> events) {
        this.previousDayStart = previousDayStart;
        this.dayStart = dayStart;
        this.lastLevel = lastLevel;
        this.previousDayDrop = previousDayDrop;
        this.dayEnd = dayEnd;
        this.events = events;
    }

    @Override
    public void log(UsageEvent event) {
        long time = event.timestamp;
        int level = event.level & 0xFF;
        if (time >= previousDayStart && time < dayStart) {
            if (lastLevel.value != -1 && level < lastLevel.value) {
                previousDayDrop.value += lastLevel.value - level;
            }
            lastLevel.value = level;
        } else if (time >= dayStart && time <= dayEnd) {
            // The sample object is reused by the caller: keep a copy.
            UsageEvent copy = new UsageEvent();
            copy.timestamp = time;
            copy.flags = event.flags;
            copy.level = event.level;
            events.add(copy);
        }
    }
}
