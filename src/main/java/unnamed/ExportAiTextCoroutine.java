/*
 * Suspending task that exports AI text for the range from startTime to endTime into a newly
 * created export file and yields Boolean.TRUE on success. invoke builds a fresh copy through
 * create and runs it at once. The work holds the CsvExporter.SECONDARY lock, takes a working-flag
 * file before writing, posts a progress event for the new file, and on every normal exit clears
 * the flag and reports completion through CsvExporter.notifyRestoreFinished.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedOutputStream;

public final class ExportAiTextCoroutine extends AritySuspendLambda implements Function2 {
    public final Context context;
    public final long startTime;
    public final long endTime;

    public ExportAiTextCoroutine(Context context, long startTime, long endTime, Continuation3 continuation3) {
        super(2, continuation3);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation) {
        return new ExportAiTextCoroutine(this.context, this.startTime, this.endTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportAiTextCoroutine) create((ContextProvider) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is thrown here before any export work starts.
        ResultKt.throwIfFailure(obj);
        CsvExporter csvExporter = CsvExporter.SECONDARY;
        Context context = this.context;
        long start = this.startTime;
        long end = this.endTime;
        long currentTimeMillis = System.currentTimeMillis();
        // Locking the shared exporter serializes this body with any other code that locks the same
        // object.
        synchronized (csvExporter) {
            DelayKt.resetLog();
            // If the flag cannot be set nothing was written, so the task ends with FALSE and a
            // null completion.
            if (!DelayKt.setWorkingFlag(context)) {
                DelayKt.log.append("failed to set working flag file for export AI text!\n");
                Diagnostics2.logEvent(context, "failed to set working flag file for export AI text");
                CsvExporter.notifyRestoreFinished(null);
                return Boolean.FALSE;
            }
            DocumentNode documentNode;
            synchronized (DelayKt.class) {
                documentNode = DelayKt.createExportFile(-1, 2, currentTimeMillis, context, null);
            }
            // With no file created, the flag taken above is released before returning FALSE.
            if (documentNode == null) {
                DelayKt.log.append("failed to create export AI text file!\n");
                Diagnostics2.logEvent(context, "export AI text fail");
                DelayKt.clearWorkingFlag(context);
                CsvExporter.notifyRestoreFinished(null);
                return Boolean.FALSE;
            }
            EventBus2.INSTANCE.post(new UsageProgress(1, 0, 0, 0, 0, documentNode));
            boolean z = false;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                bufferedOutputStream = new BufferedOutputStream(documentNode.openOutputStream(context));
                // z stays false unless exportAiText returns true, so an exception leaves the
                // result as fail.
                z = CsvExporter.exportAiText(context, bufferedOutputStream, start, end);
            } catch (Throwable th) {
                try {
                    DelayKt.log.append("Export AI text error=").append(th.toString()).append("\n");
                    // Drop the partially written file.
                    documentNode.delete();
                } catch (Throwable th2) {
                    // If logging or deleting itself fails, close the stream and release the flag,
                    // then let that second error escape; completion is then not reported.
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    DelayKt.clearWorkingFlag(context);
                    throw th2;
                }
            }
            // The stream is closed before the result is logged and reported, so listeners are told
            // only after writing has ended.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
            DelayKt.clearWorkingFlag(context);
            StringBuilder message = new StringBuilder("export AI text to ").append(documentNode.getFilePath()).append(z ? " success" : " fail");
            Diagnostics2.logEvent(context, message.toString());
            CsvExporter.notifyRestoreFinished(documentNode);
            return Boolean.valueOf(z);
        }
    }
}
