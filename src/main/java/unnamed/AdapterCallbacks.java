/*
 * The selection action mode of UninstalledAppsFragment (the ActionMode.Callback its adapter's
 * SelectionActionMode starts). It uses the app list's mode menu without the items that need an
 * installed app (uninstall, app info, share) and adds delete: delete asks the "del_sel_apps"
 * confirm that the fragment's onDialogResult answers (the selected apps' records go), view on Play
 * queues the selected packages for openNextQueued (one store page after another, request code 102),
 * select all / unselect all change the selection. The title shows selected/total; ending the mode
 * clears the selection.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

public final class AdapterCallbacks implements ActionMode.Callback {
    public final UninstalledAppsFragment fragment;

    public AdapterCallbacks(UninstalledAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.am_app_list_frg, menu);
        menu.removeItem(R.id.menu_uninstall);
        menu.removeItem(R.id.menu_app_info);
        menu.removeItem(R.id.menu_share);
        menu.add(Menu.NONE, R.id.menu_delete, 0, R.string.bl_menu_delete);
        fragment.setActionModeTitle(mode);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        FragmentActivity activity = fragment.getActivity();
        UninstalledAppsAdapter adapter = fragment.adapter;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_select_all) {
            adapter.selection.selectAll();
            fragment.refreshActionMode();
            return true;
        }
        if (itemId == R.id.menu_unselect_all) {
            adapter.selection.clearSelection(false);
            fragment.refreshActionMode();
            return true;
        }
        if (activity == null || (itemId != R.id.menu_delete && itemId != R.id.menu_view_on_play)) {
            return false;
        }
        ArrayList names = adapter.getSelectedNames();
        if (names == null) {
            ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
        } else if (itemId == R.id.menu_delete) {
            MessageDialogFragment.showConfirm(fragment, "del_sel_apps",
                    activity.getString(R.string.del_uninstalled_app_confirm_title),
                    activity.getString(R.string.del_uninstalled_app_confirm_msg),
                    activity.getString(R.string.bl_yes), activity.getString(android.R.string.cancel));
        } else {
            // getSelectedNames: the package names first, then the labels.
            fragment.queuedPackages = new ArrayList((ArrayList) names.get(0));
            fragment.openNextQueued();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.adapter.selection.finish();
    }
}
