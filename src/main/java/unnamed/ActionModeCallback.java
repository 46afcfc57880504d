/*
 * Runs the contextual action mode of CategoryAppsListFrg. Setup inflates the mode's menu, item
 * clicks open the edit dialog or change the selection, and teardown clears the selection. A value
 * read during setup is kept in selectedCount and handed back during teardown.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

public final class ActionModeCallback implements ActionMode.Callback {
    public int selectedCount;
    public final CategoryAppsListFrg listFragment;

    public ActionModeCallback(CategoryAppsListFrg categoryAppsListFrg) {
        this.listFragment = categoryAppsListFrg;
    }

    @Override
    public final boolean 孌(ActionMode actionMode, Menu menu) {
        int i = UiFlags.value;
        Fragment fragment = this.listFragment;
        // selectedCount keeps the value returned by getStatusBarColor, which onDestroyActionMode
        // passes back to setStatusBarColor.
        this.selectedCount = UsageHistoryUtil.getStatusBarColor(fragment.鱌());
        actionMode.虪(String.valueOf(0));
        actionMode.劙(fragment.ك(R.string.apps));
        actionMode.getMenuInflater().inflate(R.menu.am_category_app_list_frg, menu);
        return true;
    }

    @Override
    public final boolean 鐼(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_edit) {
            SocketPlatform config = CategoryAppsListFrg.ARGS;
            // Opens the select dialog with a null argument.
            this.listFragment.showSelectDialog(null);
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_select_all) {
            CategoryAppsListFrg.selectAll(this.listFragment, true);
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_unselect_all) {
            CategoryAppsListFrg.selectAll(this.listFragment, false);
            return true;
        }
        // Items with other ids are still reported as handled.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        CategoryAppsListFrg.selectAll(this.listFragment, false);
        // Clearing the fragment's reference marks the mode as ended before the saved value is
        // restored.
        this.listFragment.actionMode = null;
        RotationUtils.setStatusBarColor(this.listFragment.鼘(), this.selectedCount);
    }
}
