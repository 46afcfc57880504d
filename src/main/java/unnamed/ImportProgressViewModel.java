/*
 * Turns ImportEvents from the bus into three LiveData values for the UI. state starts at 0,
 * becomes 1 on event types 1 and 2, and becomes 2 on type 3. Type 1 shows the importing message
 * for the file and resets the counter text. Type 2 writes a done/total counter. Type 3 chooses the
 * success or error message from BackupFileUtils.getImportError. Any other type changes nothing.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public final class ImportProgressViewModel extends BaseViewModel {
    public static final String WAITING_TEXT;
    public DocumentNode currentFile;
    public final MutableLiveData state = new MutableLiveData<>(0);
    public final MutableLiveData statusText = new MutableLiveData<>();
    public final MutableLiveData countText = new MutableLiveData<>(WAITING_TEXT);

    static {
        Random random = RandomHolder.random;
        // Resolved once when the class loads, from the default scope's resources, and reused for
        // the counter's initial and reset text.
        WAITING_TEXT = AppContext.defaultScope().getString(R.string.bl_waiting);
    }

    public ImportProgressViewModel() {
        super(EventBus2.bus2);
    }

    public final void onEventMainThread(ImportEvent event) {
        Random random = RandomHolder.random;
        Context scope = AppContext.defaultScope();
        int type = event.type;
        Integer busy = 1;
        LiveData liveData = state;
        MutableLiveData mutableLiveData = countText;
        MutableLiveData mutableLiveData2 = statusText;
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    if (BackupFileUtils.getImportError() == null) {
                        mutableLiveData2.襶(scope.getString(R.string.nio_import_ok));
                    } else {
                        mutableLiveData2.襶(scope.getString(R.string.nio_import_error));
                    }
                    liveData.劙(2);
                    return;
                }
            } else {
                int i = event.done;
                int i2 = event.total;
                // Locale.US keeps the digits ASCII: done 3 and total 10 give "3/10".
                mutableLiveData.襶(String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2)));
                Integer integer = (Integer) liveData.న();
                // state is written only when it is not already 1, so repeated progress events do
                // not keep setting it.
                if (integer == null || integer.intValue() != 1) {
                    liveData.劙(busy);
                }
            }
            // Progress events and unknown types both end here.
            return;
        }
        DocumentNode backupFile = event.file;
        String name;
        // A null file gives an empty name. A file whose getName is null falls back to its file
        // path.
        if (backupFile == null) {
            name = "";
        } else {
            String fileName = backupFile.getName();
            name = fileName == null ? backupFile.getFilePath() : fileName;
        }
        mutableLiveData2.襶(scope.getString(R.string.nio_importing, name));
        mutableLiveData.襶(WAITING_TEXT);
        liveData.劙(busy);
    }
}
