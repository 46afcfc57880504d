/*
 * The composable singletons of PrefsMenuAction's backup page (kind 22): the "auto_backup_group"
 * summary (ContentLambda kind 16: on/off and the last automatic backup), the backup group's summary
 * (kind 14: "last_backup") and the restore group's summary (kind 15: "last_restore"). Built once like
 * JsonCodec2.DEFAULT_SETTINGS.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class AutoBackupSingletons {
    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    private static final ComposableLambdaImpl groupContentLambda = new ComposableLambdaImpl(1101478212, false, new ContentLambda((byte) 16));
    public static final BinaryInvoker groupContent = (c, f) -> groupContentLambda.invoke((androidx.compose.runtime.Composer) c, (Integer) f);
    public static final ComposableLambdaImpl itemContent = new ComposableLambdaImpl(-1720365436, false, new ContentLambda((byte) 14));
    public static final ComposableLambdaImpl secondItemContent = new ComposableLambdaImpl(-224733179, false, new ContentLambda((byte) 15));

    private AutoBackupSingletons() {
    }
}
