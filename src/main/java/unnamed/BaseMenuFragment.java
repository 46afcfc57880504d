/*
 * Fragment base that wires an optional overflow menu button from its layout. overflowMode 0, the
 * default-constructor value, hides the button; any other value is the menu resource the button
 * opens as a popup. onMenuItemSelected returns false unless a subclass overrides it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.lorsaza.gphone.uninstaller.R;

public class BaseMenuFragment extends MenuFragmentBase {
    public PopupMenu overflowMenu;
    public final int overflowMode;

    public BaseMenuFragment() {
        this(0);
    }

    public BaseMenuFragment(int i) {
        this.overflowMode = i;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.overflowMenu = null;
        ImageView imageView = (ImageView) ViewFinder2.find(view, R.id.menu_overflow);
        // Layouts without a menu_overflow view are left untouched.
        if (imageView != null) {
            if (this.overflowMode != 0) {
                ViewFinder2.makeClickable(imageView);
                imageView.setOnClickListener(v -> showOverflowMenu(imageView));
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the overflow menu under the button: the menu resource overflowMode, whose item clicks
     * go to onMenuItemSelected. The popup is built once per view and reused.
     */
    public final void showOverflowMenu(View anchor) {
        if (overflowMenu == null) {
            overflowMenu = new PopupMenu(anchor.getContext(), anchor);
            overflowMenu.inflate(overflowMode);
            overflowMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item.getItemId()));
        }
        overflowMenu.show();
    }

    public boolean onMenuItemSelected(int i) {
        return false;
    }
}
