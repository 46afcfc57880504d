/*
 * Progress of a category/backup import, posted on EventBus2 for ImportProgressViewModel: type 1 a
 * file starts (file set), 2 progress (done of total), 3 the import finished.
 */
package unnamed;

public final class ImportEvent {
    public final int type;
    public final int done;
    public final int total;
    public final DocumentNode file;

    public ImportEvent(int type, int done, int total, DocumentNode file) {
        this.type = type;
        this.done = done;
        this.total = total;
        this.file = file;
    }
}
