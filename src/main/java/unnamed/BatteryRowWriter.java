/*
 * Power-history row handler, kind chosen at construction. Kind 7 is the cursor reader's pair for
 * HistoryStore.loadHistory: row is the reused UsageEvent the pwr_history cursor fills and sink the
 * UsageEventLogger each filled row goes to (ContentBatchHelper.queryCount reads both). Kind 8 writes
 * every sample as a backup CSV row: row is the shared String[] (time, flag, level) and sink the
 * CsvWriter.
 */
package unnamed;

public final class BatteryRowWriter implements UsageEventLogger {
    public final Object row;
    public final Object sink;
    public final byte kind;

    public BatteryRowWriter(Object row, Object sink, byte kind) {
        this.row = row;
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void log(UsageEvent event) {
        if (kind == 8) {
            String[] values = (String[]) row;
            values[0] = String.valueOf(event.timestamp);
            values[1] = String.valueOf(event.flags);
            values[2] = String.valueOf(event.level);
            ((CsvWriter) sink).writeRow(values);
            return;
        }
        ((UsageEventLogger) sink).log(event);
    }
}
