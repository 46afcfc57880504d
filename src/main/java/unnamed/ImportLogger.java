/*
 * The import (restore) log: a small text file, files/import.log, that a restore starts afresh
 * (prepare/start) and appends one time-stamped line to per message. AppLogWnd puts its content
 * into the log it shares. All instances write the same file; access is synchronized on the class.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImportLogger {
    /** The log stops growing past this size; later lines are dropped. */
    private static final long MAX_SIZE = 256 * 1024;

    public final Context context;

    public ImportLogger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private File file() {
        return new File(context.getFilesDir(), "import.log");
    }

    /** Empties the log before a new restore. */
    public void prepare() {
        synchronized (ImportLogger.class) {
            File f = file();
            if (f.exists()) {
                f.delete();
            }
        }
    }

    public void start() {
        prepare();
    }

    public void log(String message) {
        String line = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + message + "\n";
        synchronized (ImportLogger.class) {
            File f = file();
            if (f.length() > MAX_SIZE) {
                return;
            }
            // the same line goes to the MMKV import log that ImportLogWnd shows (StoreHolder)
            StoreHolder.importLog().enqueue(line.substring(0, line.length() - 1));
            try (Writer w = new OutputStreamWriter(new FileOutputStream(f, true), StandardCharsets.UTF_8)) {
                w.write(line);
            } catch (Exception e) {
                // The import log is informational only; a write error is ignored.
            }
        }
    }

    /** The whole log, or "" when there is none. */
    public String readLog() {
        synchronized (ImportLogger.class) {
            StringBuilder text = IoUtils.readFileText(file());
            return text != null ? text.toString() : "";
        }
    }
}
