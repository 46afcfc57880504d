/*
 * Stand-in for material's package-private EndIconDelegate as the copied PasswordToggleDelegate
 * extends it: the end icon's resources and click listener, the EditText hooks, and updateState /
 * notifyChanged, which refresh the end icon through the host layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public abstract class IconToggleDelegate {
    public final EndIconLayout host;

    public IconToggleDelegate(EndIconLayout host) {
        this.host = host;
    }

    public abstract int getDescriptionRes();

    public abstract int getIconRes();

    public abstract View.OnClickListener getClickListener();

    public void attachEditText(EditText editText) {
    }

    public void refresh() {
    }

    public void maskIfPassword() {
    }

    public boolean isToggleable() {
        return false;
    }

    public void maskPassword() {
    }

    public boolean isPasswordVisible() {
        return false;
    }

    public void updateState() {
        if (this.host != null) {
            this.host.refreshEndIconState();
        }
    }

    public void notifyChanged() {
        updateState();
    }
}
