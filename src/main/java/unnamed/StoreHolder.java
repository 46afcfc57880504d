/*
 * Holds the import log's storage for one context: an MMKV log ("import.log", 256 entries, the
 * same kind of store as the main and bg logs AppBase sets up) that ImportLogger also writes each
 * line to. ImportLogWnd's page reads `((MmkvLogStorage) holder.storage).getSummary(holder.context)`.
 */
package unnamed;

import android.content.Context;

public final class StoreHolder {
    private static MmkvLogStorage importLog;

    public final Context context;
    public final Object storage;

    public StoreHolder(Context context) {
        this.context = context;
        this.storage = importLog();
    }

    /** The one import-log store of the process, created on first use. */
    public static synchronized MmkvLogStorage importLog() {
        if (importLog == null) {
            MmkvLogStorage storage = new MmkvLogStorage(null);
            storage.configure(256, "import.log");
            importLog = storage;
        }
        return importLog;
    }
}
