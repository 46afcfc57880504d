/*
 * A tabbed window whose pager swiping its pages can switch off while they need the horizontal
 * gestures themselves (a chart being scrubbed, TaskDispatcher's onHidden/onShown) and on again.
 */
package unnamed;

public interface OnResumeCallback {
    void enablePaging();

    void disablePaging();

    /** The tab of the current page was tapped again; nothing by default. */
    default void onPageReselected() {
    }
}
