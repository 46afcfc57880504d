/*
 * Window side of the CSV export window's confirm gate and export state (ExportToCsvWnd): the
 * export became active or inactive, a reload was asked for, the window was resumed, paused or
 * stopped or changed visibility, and the result of the rewarded-video choice arrived (resultCode
 * 1 or more: earned).
 */
package unnamed;

public interface ExportStateHost {
    void onActive();

    void onInactive();

    void onReload();

    void onResumed();

    void onPaused();

    void onStopped();

    void onVisibilityChanged(boolean show);

    void onAdResult(int resultCode, String feature);
}
