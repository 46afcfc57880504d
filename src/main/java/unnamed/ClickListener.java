/*
 * The clicks of the app list window's selection panel (AppListWnd.onCreate, layout app_list_wnd_3d):
 * kind 0 is the panel's action button (R.id.btn, "Uninstall n apps": the marked apps of the current
 * page go to the uninstall queue, AppListBaseFrg.queueSelectedApps(1, ...), which asks first where root
 * uninstall needs it), kind 1 the view beside it (R.id.view_d8): it ends the selection, so the panel
 * hides (AppListBaseFrg.refreshPackageInfo as a queue's end does; action 3 checks no package).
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
        if (!(page instanceof AppListBaseFrg)) {
            return;
        }
        AppListBaseFrg list = (AppListBaseFrg) page;
        if (kind == 0) {
            list.queueSelectedApps(1, false);
        } else {
            list.refreshPackageInfo(3);
        }
    }
}
