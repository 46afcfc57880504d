/*
 * Turns usage events into CSV rows. Each logged event bumps a counter that drives progress posts
 * on the event bus. Events whose timestamp lies inside the start/end window fill the shared values
 * array with date, time, extra and type text, and that array is then written to the CsvWriter. The
 * Date, both formatters, the StringBuilder and the row array are reused on every call, so the
 * writer receives the same array instance each time.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * A {@link UsageEventLogger} implementation that takes log entries and combines them into rows in a {@link CsvWriter}.
 */
public final class LogFormatter implements UsageEventLogger {
    public final StringBuilder builder;
    public int count;
    public final Date date;
    public final DateFormat dateFormat;
    public final long end;
    public final long start;
    public final CsvWriter sink;
    public final int tag;
    public final DateFormat timeFormat;
    public final String[] values;

    public LogFormatter(int tag, long startTime, long endTime, String[] output,
                        CsvWriter writer) {
        builder = new StringBuilder();
        this.tag = tag;
        this.start = startTime;
        this.end = endTime;
        // The caller's array must have at least four slots; slots 0 to 3 are overwritten for every
        // row that is written.
        this.values = output;
        this.sink = writer;
        dateFormat = DateFormatHelper.getDefaultDateFormat();
        timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, LocaleHelper.getCurrentLocale());
        date = new Date();

    }

    @Override
    public final void log(UsageEvent event) {
        count++;
        // Reports progress on the first event and every fifth one after it
        if (1 == count % 5) {
            EventBus2.instance.post(new ProgressEvent(2, 1, 1, tag, count, null));
        }

        long timestamp = event.timestamp;
        // Both window bounds are inclusive, so an event stamped exactly at start or at end is
        // still written.
        if (start <= timestamp && timestamp <= end) {
            date.setTime(timestamp);
            values[0] = dateFormat.format(date);
            values[1] = timeFormat.format(date);
            values[2] = String.valueOf(event.level);
            // The builder is emptied first so that the previous event's type text is not left in
            // front of the new one.
            builder.setLength(0);
            PackageRegistry.describeFlags(event.flags, builder);
            values[3] = builder.toString();
            sink.writeRow(values);
        }
    }
}
