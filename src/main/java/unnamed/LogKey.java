/*
 * Key object of a log screen's saved state (LogModel.LOG_KEY; the Kotlin callers create their
 * own). Other users of this name add their members here.
 */
package unnamed;

public class LogKey {
    public LogKey() {
    }
}
