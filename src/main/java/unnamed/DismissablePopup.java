/*
 * A top-bar menu entry (PopupState) that closes the menu before its action runs: ActionLambda2
 * kind 13 calls the menu's dismiss callback first for entries of this kind.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public class DismissablePopup extends PopupState {
    public DismissablePopup(String label, ImageVector icon, int group, Object action) {
        super(label, icon, group, action);
    }
}
