package unnamed;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {
    public static void beginTrace(String str) {
        // Android rejects section names over 127 characters. A 200-character name becomes its
        // first 124 characters plus "...", 127 in all.
        Trace.beginSection(str.length() > 127 ? str.substring(0, 124).concat("...") : str);
    }

    /**
     * The async trace section GlanceAppWidget.update opens (API 29+, only while TraceState.enabled is
     * set: WebMessageBridge.updateAppWidget).
     */
    public static void begin() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection("GlanceAppWidget::update", 0);
        }
    }
}
