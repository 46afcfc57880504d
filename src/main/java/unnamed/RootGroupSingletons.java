/*
 * The composable singleton of PrefsMenuAction's "root_group" preference: its summary (ContentLambda
 * kind 0: the root page's description, prefixed with the "off" text while root access is off), built
 * once like JsonCodec2.DEFAULT_SETTINGS.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class RootGroupSingletons {
    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    private static final ComposableLambdaImpl contentLambda = new ComposableLambdaImpl(-1459171742, false, new ContentLambda((byte) 0));
    public static final BinaryInvoker content = (c, f) -> contentLambda.invoke((androidx.compose.runtime.Composer) c, (Integer) f);

    private RootGroupSingletons() {
    }
}
