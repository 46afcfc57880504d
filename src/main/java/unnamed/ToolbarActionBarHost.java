/*
 * An action bar backed by a Toolbar: the toolbar that shows the menu, and the window callback that
 * is told when the menu opens or closes.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionBarHost {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarActionBarHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }
}
