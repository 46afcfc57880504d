/*
 * How far the first-run setup has come, in setup order (the summary page compares them): not
 * started, permissions done, package table built, usage history restored (= all done).
 */
package unnamed;

public enum SetupStep {
    GET_STARTED,
    REQUEST_PERMISSION_DONE,
    BUILD_PKG_TBL_DONE,
    RESTORE_USAGE_DONE
}
