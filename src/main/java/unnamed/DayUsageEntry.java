/*
 * One period (day, week or month) of the time-mode usage log: for each time mode, the usage time
 * (durations) and the number of usage sessions (counts) that fell inside the mode's ranges. value
 * is the duration table under the name the chart reads; getValue() holds the period's largest mode
 * duration and keyPair() pairs the mode id of that duration with it.
 */
package unnamed;

public final class DayUsageEntry implements EntryVisitable {
    /** Period start (start of the day, of the week or of the month). */
    public final long start;
    public final LongValueTable durations = new LongValueTable();
    public final IntValueTable counts = new IntValueTable();
    public final Object value = durations;
    /** AppUsageFragment2's week cards: days before the selected day (0 = that day), the day log's page. */
    public int index;
    /** AppUsageFragment2's week cards: the day's usage time of all apps not ignored. */
    public long total;

    public DayUsageEntry(long start) {
        this.start = start;
    }

    /** Holder of the largest mode duration of this period (0 when nothing was used). */
    public AtomicHolder getValue() {
        return new AtomicHolder(Long.valueOf(durations.maxValue()));
    }

    /** (mode id with the largest duration, that duration); the id is 0 when nothing was used. */
    public Pair3 keyPair() {
        return new Pair3(Long.valueOf(durations.maxKey()), Long.valueOf(durations.maxValue()));
    }

    /** Hands each time mode's (id, duration, count) of this period to the merger. */
    @Override
    public void forEach(EntryMerger merger) {
        for (long modeId : durations.modeIds()) {
            merger.visit(modeId, durations.get(modeId, 0L), counts.get(0, modeId));
        }
    }
}
