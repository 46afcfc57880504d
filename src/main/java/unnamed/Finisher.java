/*
 * The step a window runs once its startup checks are done (BaseWnd.pendingFinisher, run by TaskCoroutine kind 26).
 */
package unnamed;

public interface Finisher {
    void finish();
}
