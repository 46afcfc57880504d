/*
 * Keeps the work processor and config source given at construction and takes a dao from the
 * WorkDatabase once; the class passes a tag to FieldSchema when loaded.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {

    static {
        FieldSchema.tag("WMFgUpdater");
    }

    public final WorkProcessor workSpec;
    public final ConfigSource processor;
    public final ov0 workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase,
            WorkProcessor workSpec,
            ConfigSource foregroundProcessor) {
        this.workSpec = workSpec;
        this.processor = foregroundProcessor;
        workSpecDao = workDatabase.驤();
    }

}
