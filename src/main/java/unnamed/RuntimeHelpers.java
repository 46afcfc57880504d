/*
 * Runtime checks the decompiled state machines call under this name: throwOnFailure (a failed
 * kotlin.Result rethrows its exception; ResultChecks.throwOnFailure) and fileReadException (the
 * IOException of a failed file read with the file's state attached, DataStore's
 * FileDiagnostics.attachFileDebugInfo; readFileSafely is a copy of DataStore's FileReadScope.readData).
 */
package unnamed;

import androidx.datastore.core.FileDiagnostics;
import java.io.File;
import java.io.IOException;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static IOException fileReadException(File file, IOException cause) {
        return FileDiagnostics.INSTANCE.attachFileDebugInfo(file, cause);
    }
}
