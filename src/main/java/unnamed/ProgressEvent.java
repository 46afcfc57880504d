/*
 * EventBus2 message of the backup/export jobs, received by the windows' onEventMainThread. type
 * is the job state the senders post (2 = a progress step, 1 and 3 carry the file written or the
 * one that failed, or null); index/count number the part being written, current/total the steps
 * within it (e.g. CategoryCsvExporter posts step 1..4 of 4).
 */
package unnamed;

public final class ProgressEvent {
    public final int type;
    public final int index;
    public final int count;
    public final int total;
    public final int current;
    public final DocumentNode file;

    public ProgressEvent(int type, int index, int count, int total, int current, DocumentNode file) {
        this.type = type;
        this.index = index;
        this.count = count;
        this.total = total;
        this.current = current;
        this.file = file;
    }
}
