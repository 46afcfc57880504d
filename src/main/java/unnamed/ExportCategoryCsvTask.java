/*
 * Coroutine body with two behaviours chosen by the variant byte. Variant 1 checks the licence
 * state: if export is allowed it launches variant 0 on the IO dispatcher, otherwise it shows an
 * offer dialog or the purchase dialog. Variant 0 creates a working flag file, creates a
 * timestamped export file and writes category data into it as tab-separated CSV. It reports
 * progress through EventBus2 as ProgressEvents, with code 1 once the file exists and code 3 when
 * the export ends or fails. The log buffer in ExportHelper collects the error messages along the
 * way.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.io.BufferedOutputStream;
import java.io.OutputStreamWriter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ExportCategoryCsvTask extends SuspendLambda implements BinaryInvoker {
    public final ExportProgressFragment owner;
    // 0: writes the category CSV export, 1: decides whether to start that export
    public final byte variant;

    public ExportCategoryCsvTask(ExportProgressFragment fragment, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.owner = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumableContinuation2) {
        // Copies the owner and keeps variant 0 as 0; any other variant value becomes 1.
        byte variant = this.variant;
        ExportProgressFragment exportProgressFragment = this.owner;
        switch (variant) {
            case 0:
                return new ExportCategoryCsvTask(exportProgressFragment, resumableContinuation2, (byte) 0);
            default:
                return new ExportCategoryCsvTask(exportProgressFragment, resumableContinuation2, (byte) 1);
        }
    }

    @Override // unnamed.BinaryInvoker
    public final Object invoke(Object scopeArg, Object continuationArg) {
        byte variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                ((ExportCategoryCsvTask) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ExportCategoryCsvTask) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        // Set only by a successful return from exportAll; it stays false when writing throws,
        // which later makes the file get deleted.
        boolean flag = false;
        switch (variant) {
            case 0:
                ResultKt.throwOnFailure(result);
                Context context = owner.requireContext();
                StringBuilder stringBuilder = ExportHelper.logBuffer;
                // The shared log buffer is cleared first, so it holds only this export's messages.
                ExportHelper.clearLog();
                // Without the working flag file no export is attempted, and listeners get a code 3
                // event with a null file.
                if (!ExportHelper.createWorkingFile(context)) {
                    stringBuilder.append("failed to set working flag file for export category csv!\n");
                    DebugLog.log(context, "failed to set working flag file for export category csv");
                    EventBus2.INSTANCE.post(new ProgressEvent(3, 0, 0, 0, 0, null));
                } else {
                    long millis = System.currentTimeMillis();
                    DocumentNode docOrFile;
                    // File creation is done while holding the ExportHelper class lock, so it runs
                    // one at a time with any other code that locks on that class.
                    synchronized (ExportHelper.class) {
                        docOrFile = ExportHelper.createExportFile(65536, 1, millis, context, null);
                    }
                    if (docOrFile == null) {
                        stringBuilder.append("failed to create export category csv file!\n");
                        DebugLog.log(context, "export category csv fail");
                        ExportHelper.deleteWorkingFile(context);
                        EventBus2.INSTANCE.post(new ProgressEvent(3, 0, 0, 0, 0, null));
                    } else {
                        // A code 1 event carrying the file is posted before any data is written.
                        EventBus2.INSTANCE.post(new ProgressEvent(1, 0, 0, 0, 0, docOrFile));
                        CsvWriter csvWriter = null;
                        try {
                            // The writer uses a tab as its separator and writes through a buffered
                            // stream opened on the created document.
                            csvWriter = new CsvWriter(new OutputStreamWriter(new BufferedOutputStream(docOrFile.openOutputStream(context))), '\t');
                            flag = CategoryCsvExporter.exportAll(context, csvWriter);
                        } catch (Throwable e) {
                            try {
                                stringBuilder.append("Export category csv error=").append(e).append("\n");
                            } catch (Throwable appendError) {
                                if (csvWriter != null) {
                                    try {
                                        csvWriter.close();
                                    } catch (Throwable ex) {
                                    }
                                }
                                ExportHelper.deleteWorkingFile(context);
                                throw appendError;
                            }
                        }
                        // Errors raised while closing the writer are ignored.
                        if (csvWriter != null) {
                            try {
                                csvWriter.close();
                            } catch (Throwable ex) {
                            }
                        }
                        ExportHelper.deleteWorkingFile(context);
                        // A failed export removes the created file, yet the final code 3 event
                        // below still carries that document.
                        if (!flag) {
                            docOrFile.delete();
                        }
                        DebugLog.log(context, "export category csv to " + docOrFile.getFilePath() + (flag ? " success" : " fail"));
                        EventBus2.INSTANCE.post(new ProgressEvent(3, 0, 0, 0, 0, docOrFile));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Variant 1: decides whether the export may start.
                ResultKt.throwOnFailure(result);
                ExportProgressFragment exportProgressFragment = owner;
                AlignmentKind companion = ExportProgressFragment.factory;
                Context ctx = exportProgressFragment.requireContext();
                // exported when no licence is needed or PRO is unlocked (AppPrefs' licence gate)
                LicenseManager license = LicenseManager.instance;
                if (!license.isLicenseRequired(ctx) || license.proUnlocked.get()) {
                    // Variant 0 is launched on the IO dispatcher because it does file and stream
                    // work.
                    CoroutineLauncher.launch(DispatcherHolder.GLOBAL_SCOPE, Dispatchers.getIO(), 0, new ExportCategoryCsvTask(exportProgressFragment, null, (byte) 0), 2);
                } else {
                    // The ad/purchase choice host (DialogHostFragment): offered and ready -> its dialog, else the purchase dialog.
                    ConfirmDialogFragment progressState = exportProgressFragment.progressState;
                    // A null host, a disabled offer or a host that is not ready all lead to the
                    // purchase dialog.
                    if (progressState == null || !progressState.isOfferEnabled(ctx) || !progressState.isReady()) {
                        AppUsageSettings appUsageSettings = PrefsWnd.prefsHelper;
                        AppUsageSettings.showPurchaseDialog(exportProgressFragment.requireActivity());
                    } else {
                        progressState.showDialog();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
