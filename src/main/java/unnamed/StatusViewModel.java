/*
 * Turns progress events from the event bus into observable title, message, progress and loading
 * values. Type 1 marks a start, type 2 puts a current/total counter in the title, and type 3
 * finishes with either a success message or a log message; other types are ignored. The progress
 * value moves from 0 to 1 to 2, and hasError and lastError record how the run ended.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;
import androidx.lifecycle.MutableLiveData;

public final class StatusViewModel extends EventBusBinding {
    public static final String defaultTitle;
    public final MutableLiveData message;
    public final MutableLiveData progress;
    public final MutableLiveData title;
    public final MutableLiveData isLoading = new MutableLiveData(Boolean.FALSE);
    public boolean hasError;
    public DocumentNode lastError;

    static {
        // Resolved once at class load, and every later title reset reuses this cached string.
        defaultTitle = ObjectUtils.createDefault().getString(2131886347);
    }

    public StatusViewModel() {
        super(EventBus2.defaultBus);
        Integer num = Integer.valueOf(0);
        this.progress = new MutableLiveData(num);
        this.message = new MutableLiveData();
        this.title = new MutableLiveData(defaultTitle);
    }

    public final void onEventMainThread(ProgressEvent progressEvent) {
        String name = "";
        Context context = ObjectUtils.createDefault();
        int eventType = progressEvent.type;
        DocumentNode backupFile = progressEvent.file;
        if (eventType == (byte) 1) {
            this.hasError = false;
            this.lastError = backupFile;
            if (backupFile != null) {
                name = backupFile.getName();
                // Prefers the display name and falls back to the raw name. With no file, the
                // message gets an empty string.
                if (name == null) {
                    name = backupFile.getName();
                }
            }
            this.message.setValue(context.getString(2131886952, name));
            this.title.setValue(defaultTitle);
            this.progress.postValue(Integer.valueOf(1));
            return;
        } else if (eventType != (byte) 2) {
            if (eventType != (byte) 3) {
                return;
            }
        } else {
            // For example, current 3 and total 10 give the title "3/10". Locale.US keeps the
            // digits ASCII.
            this.title.setValue(String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(progressEvent.current), Integer.valueOf(progressEvent.total)}, 2)));
            return;
        }
        // Reached only for type 3. A null log means success: the message names the file and
        // lastError keeps it. Otherwise the log text is shown and lastError is cleared.
        String log = ExportHelper.getLog();
        if (log == null) {
            this.message.setValue(context.getString(2131886951, backupFile != null ? backupFile.getName() : ""));
            this.hasError = false;
            this.lastError = backupFile;
        } else {
            this.message.setValue(context.getString(2131886950, log));
            this.hasError = true;
            this.lastError = null;
        }
        this.progress.postValue(Integer.valueOf(2));
    }

    public final void setLoading(boolean loading) {
        // Ending a load restores the default title, replacing any counter set by type 2 events.
        if (!loading) {
            this.title.setValue(defaultTitle);
        }
        this.isLoading.setValue(Boolean.valueOf(loading));
    }
}
