/*
 * The composable singleton of the data page's export group ("export_group" preference's summary:
 * ContentLambda kind 11). Built once like JsonCodec2.DEFAULT_SETTINGS.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ExportFormatAction {
    private static final ComposableLambdaImpl CONTENT = new ComposableLambdaImpl(1250143853, false, new ContentLambda((byte) 11));

    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    public static final BinaryInvoker INSTANCE = (composer, changed) -> CONTENT.invoke((Composer) composer, (Integer) changed);

    private ExportFormatAction() {
    }
}
