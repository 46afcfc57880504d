/*
 * The clicks of the app list window's selection panel (AppListWnd.onCreate, layout app_list_wnd_3d):
 * kind 0 is the panel's action button (R.id.btn, "Apply (n)": the selected apps of the current page
 * go to the uninstall queue, AppListFragment.loadSelected(1, ...), which asks first where root
 * uninstall needs it), kind 1 the view beside it (R.id.view_d8): it ends the selection, so the panel
 * hides (AppListFragment.updateSelectionUi with no app selected).
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

public final class ClickListener implements View.OnClickListener {
    private final AppListWnd wnd;
    private final byte kind;

    public ClickListener(AppListWnd wnd, byte kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Fragment page = wnd.getPagerAdapter().currentFragment;
        if (!(page instanceof AppListFragment)) {
            return;
        }
        AppListFragment list = (AppListFragment) page;
        if (kind == 0) {
            list.loadSelected(1, false);
        } else {
            list.getAdapter().selection.clearSelection(true);
        }
    }
}
