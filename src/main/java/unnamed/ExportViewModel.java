/*
 * View model that turns UsageProgress events from EventBus2 into LiveData for an export screen.
 * Type 1 marks a start and shows which file is being exported. Type 2 updates a done/total
 * counter. Type 3 reports either success or the last export error, and any other type is ignored.
 * stateCode moves from 1 to 2 across one export, while lastExported and failed keep the outcome.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public final class ExportViewModel extends EventBusViewModel {
    /**
     * Read once at class init and shown in progressText whenever no count is known.
     */
    public static final String waitingText;
    public DocumentNode lastExported;
    public final MutableLiveData busy = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData stateCode = new MutableLiveData<>(0);
    public final MutableLiveData statusText = new MutableLiveData<>();
    public final MutableLiveData progressText = new MutableLiveData<>(waitingText);
    /**
     * Set only by a type 3 event that carries an error; cleared by the next start or success.
     */
    public boolean failed;

    static {
        Random random = AppBase.random;
        waitingText = CoroutineUtils.defaultScope().getString(R.string.bl_waiting);
    }

    public ExportViewModel() {
        super(EventBus2.INSTANCE);
    }

    /**
     * The texts use setValue, which runs at once on the main thread. stateCode uses postValue, so
     * observers see the new state only after the texts have changed.
     */
    public final void onEventMainThread(UsageProgress usageProgress) {
        Random random = AppBase.random;
        Context defaultScope = CoroutineUtils.defaultScope();
        int i = usageProgress.type;
        MutableLiveData mutableLiveData = this.progressText;
        DocumentNode file = usageProgress.file;
        MutableLiveData liveData = this.stateCode;
        MutableLiveData mutableLiveData2 = this.statusText;
        if (i == 1) {
            this.failed = false;
            this.lastExported = file;
            String str = "";
            if (file != null) {
                String name = file.getName();
                // Falls back to the path when the node has no name; a null file shows an empty
                // name.
                if (name == null) {
                    name = file.getFilePath();
                }
                str = name;
            }
            mutableLiveData2.setValue(defaultScope.getString(R.string.nio_exporting, str));
            mutableLiveData.setValue(waitingText);
            liveData.postValue(1);
            return;
        }
        if (i != 2) {
            if (i != 3) {
                return;
            }
            String lastError = ExportErrors.getLastError();
            // A null last error means the export succeeded.
            if (lastError == null) {
                String filePath = file != null ? file.getFilePath() : "";
                mutableLiveData2.setValue(defaultScope.getString(R.string.nio_exported_ok, filePath));
                this.failed = false;
                this.lastExported = file;
            } else {
                mutableLiveData2.setValue(defaultScope.getString(R.string.nio_exported_error, lastError));
                this.failed = true;
                this.lastExported = null;
            }
            liveData.postValue(2);
            return;
        }
        // Builds counter text such as 3/10 for done 3 of total 10. Locale.US keeps the digits
        // ASCII.
        String format = String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(usageProgress.done), Integer.valueOf(usageProgress.total)}, 2));
        mutableLiveData.setValue(format);
    }

    public final void setBusy(boolean isBusy) {
        // Clearing busy also resets the counter to the waiting text, so no stale count stays on
        // screen.
        if (!isBusy) {
            this.progressText.setValue(waitingText);
        }
        this.busy.setValue(Boolean.valueOf(isBusy));
    }
}
