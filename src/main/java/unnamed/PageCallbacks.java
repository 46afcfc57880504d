/*
 * Window side of the backup window's confirm gate and page life (BackupAppDataWnd): the first and
 * later showings of the page, its hiding, refresh requests, data changes, a cancelled choice and
 * the result of the rewarded-video choice (resultCode 1 or more: earned).
 */
package unnamed;

public interface PageCallbacks {
    void onFirstShow();

    void onVisible();

    void onHidden();

    void onRefresh();

    void onDataChanged();

    void onCancelled();

    void onResultCode(int resultCode, String dialogTag);
}
