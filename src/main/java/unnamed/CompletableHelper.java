/*
 * The composable singletons of the high-usage notification-type settings: the "high_usage_noty_type_group"
 * preference's summary (INSTANCE: ContentLambda kind 26, the chosen notification type), and the
 * summary of the notification-settings row of its page (itemContent / fragmentContent: ContentLambda
 * kind 27, the sound and vibration settings). Built once like JsonCodec2.DEFAULT_SETTINGS. log writes
 * one value to the debug log (MiscHelpers.logAll).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CompletableHelper {
    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    private static final ComposableLambdaImpl INSTANCELambda = new ComposableLambdaImpl(-1332563329, false, new ContentLambda((byte) 26));
    public static final BinaryInvoker INSTANCE = (c, f) -> INSTANCELambda.invoke((androidx.compose.runtime.Composer) c, (Integer) f);
    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    private static final ComposableLambdaImpl itemContentLambda = new ComposableLambdaImpl(1847296135, false, new ContentLambda((byte) 27));
    public static final BinaryInvoker itemContent = (c, f) -> itemContentLambda.invoke((androidx.compose.runtime.Composer) c, (Integer) f);
    public static final ComposableLambdaImpl fragmentContent = new ComposableLambdaImpl(-753046812, false, new ContentLambda((byte) 27));

    private CompletableHelper() {
    }

    public static void log(int value) {
        android.util.Log.d("CompletableHelper", String.valueOf(value));
    }
}
