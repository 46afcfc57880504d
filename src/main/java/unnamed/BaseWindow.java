/*
 * Base of the settings windows that name their screen (WidgetCategoryConfWnd): a HostActivity whose
 * page name, and so its tracking path, is getScreenName().
 */
package unnamed;

public abstract class BaseWindow extends HostActivity {
    /** The screen's page name ("/..."). */
    public abstract String getScreenName();

    @Override
    public String getPageName() {
        return getScreenName();
    }
}
