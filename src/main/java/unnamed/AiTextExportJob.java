/*
 * Exports AI text between two millisecond bounds into a new backup file and returns
 * exportAiTextCsv's result, or false on any failure. invoke builds a fresh job bound to the given
 * continuation and runs invokeSuspend. invokeSuspend holds the BackupExporter instance lock for
 * the whole export, so exports that lock the same instance run one at a time. It sets a working
 * flag file, creates the output file and streams CSV into it. It posts ProgressEvent updates on
 * EventBus2: code 1 with the file once it exists, and code 3 on every normal finish.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedOutputStream;

public final class AiTextExportJob extends SuspendLambdaBase implements BinaryInvoker {
    public final Context appContext;
    public final long startMillis;
    public final long endMillis;

    public AiTextExportJob(Context context, long start, long end, ResumableContinuation2 cont) {
        super(2, cont);
        this.appContext = context;
        this.startMillis = start;
        this.endMillis = end;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 cont, Object obj) {
        return new AiTextExportJob(appContext, startMillis, endMillis, cont);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ScopeHandle scope = (ScopeHandle) p1;
        return ((AiTextExportJob) create((ResumableContinuation2) p2, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any export work starts.
        ResultChecks.throwOnFailure(result);
        BackupExporter exporter = BackupExporter.instance;
        Context ctx = this.appContext;
        // Read once here and handed to createExportFile together with the fixed arguments -1 and
        // 2.
        long currentTimeMillis = System.currentTimeMillis();
        boolean success = false;

        synchronized (exporter) {
            ExportHelper.clearLog();
            if (!ExportHelper.createWorkingFile(ctx)) {
                ExportHelper.logBuffer.append("failed to set working flag file for export AI text!\n");
                AppUtils.log(ctx, "failed to set working flag file for export AI text");
                EventBus2.instance.post(new ProgressEvent(3, 0, 0, 0, 0, null));
                // No working flag was set on this path, so it is the only failure exit that skips
                // deleteWorkingFile.
                return success;
            }
            BackupFile exportFile;
            synchronized (ExportHelper.class) {
                exportFile = ExportHelper.createExportFile(-1, 2, currentTimeMillis, ctx, null);
            }
            if (exportFile == null) {
                ExportHelper.logBuffer.append("failed to create export AI text file!\n");
                AppUtils.log(ctx, "export AI text fail");
                ExportHelper.deleteWorkingFile(ctx);
                EventBus2.instance.post(new ProgressEvent(3, 0, 0, 0, 0, null));
                return success;
            }
            EventBus2.instance.post(new ProgressEvent(1, 0, 0, 0, 0, exportFile));
            BufferedOutputStream writer = null;
            try {
                writer = new BufferedOutputStream(exportFile.openOutputStream(ctx));
                // success changes only when exportAiTextCsv returns normally; if it throws, the
                // result stays false.
                success = BackupExporter.exportAiTextCsv(ctx, writer, this.startMillis, this.endMillis);
            } catch (Throwable error) {
                try {
                    ExportHelper.logBuffer.append("Export AI text error=").append(error.toString()).append("\n");
                    // A failed export leaves no partial file; execution then falls through to
                    // close the writer and report failure.
                    exportFile.delete();
                } catch (Throwable th) {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Throwable e) {
                            // ignore
                        }
                    }
                    ExportHelper.deleteWorkingFile(ctx);
                    // Reached only if logging or deleting fails; the writer and flag file are
                    // still cleaned up before that secondary error propagates.
                    throw th;
                }
            }
            // a failing close may leave the file incomplete, so it marks the export as failed
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable e) {
                    ExportHelper.logBuffer.append("Export AI text close error=").append(e.toString()).append("\n");
                    success = false;
                }
            }
            ExportHelper.deleteWorkingFile(ctx);
            AppUtils.log(ctx, "export AI text to " + exportFile.getName() + (success ? " success" : " fail"));
            EventBus2.instance.post(new ProgressEvent(3, 0, 0, 0, 0, exportFile));
            return success;
        }
    }
}
