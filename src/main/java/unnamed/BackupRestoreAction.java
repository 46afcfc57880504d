/*
 * The composable singleton of the data page's backup group ("backup_restore_group" preference's
 * summary: ContentLambda kind 13, the backup state). Built once like JsonCodec2.DEFAULT_SETTINGS.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class BackupRestoreAction {
    private static final ComposableLambdaImpl CONTENT = new ComposableLambdaImpl(-98321733, false, new ContentLambda((byte) 13));

    /** Passed as a preference summary (the settings DSL calls it with the composer and the changed flags). */
    public static final BinaryInvoker INSTANCE = (composer, changed) -> CONTENT.invoke((Composer) composer, (Integer) changed);

    private BackupRestoreAction() {
    }
}
