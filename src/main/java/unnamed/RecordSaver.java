/*
 * Handles a database result by writing its payload to the shared writer held in AuthSettings, then
 * sends a change notification for the settings URI. A null result does nothing.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.db.DataProvider;

public final class RecordSaver extends ResultCallback {
    public final AuthSettings holder;

    public RecordSaver(AuthSettings authSettings) {
        this.holder = authSettings;
    }

    @Override
    public final void onResult(Object dbOut) {
        ResultData data = (ResultData) dbOut;
        if (data != null) {
            AuthSettings settings = this.holder;
            int size = data.size;
            byte[] payload = data.payload;
            // The writer is checked and used under the settings lock, so it cannot be swapped
            // between the check and the write.
            synchronized (settings.lock) {
                RecordWriter writer = (RecordWriter) settings.writer;
                if (writer != null) {
                    // Space is reserved only for a positive size; the payload is written whether
                    // or not a reservation was made.
                    if (size > 0) {
                        writer.reserve(size);
                    }
                    ((RecordWriter) settings.writer).write(payload);
                }
            }
            boolean debug = AppBase.isDebug;
            // The notification goes out after the lock is released, and even when no writer was
            // present.
            DataProvider.notifyChange(AppContext.get(), ChangeUris.SETTINGS);
        }
    }
}
