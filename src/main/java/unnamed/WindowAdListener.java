/*
 * The ad listener a window registers while it shows ads (WidgetCategoryConfWnd.onResumeFragments
 * builds it once and clears the window's pending flag through host). The ads SDK is not in the
 * build, so nothing calls it back.
 */
package unnamed;

public final class WindowAdListener {
    public final Object host;

    public WindowAdListener(Object host) {
        this.host = host;
    }
}
