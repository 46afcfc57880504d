/*
 * Base of the CSV importers: a line that cannot be imported is recorded in the app's debug log
 * (and, by the importer, in the import log shown to the user).
 */
package unnamed;

public abstract class ImporterBase {
    public static void logError(String message) {
        DebugLog.logError(message);
    }
}
