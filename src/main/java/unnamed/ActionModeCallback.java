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
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;

public final class ActionModeCallback implements ActionMode.Callback {
    public int selectedCount;
    public final CategoryAppsListFrg listFragment;

    public ActionModeCallback(CategoryAppsListFrg categoryAppsListFrg) {
        this.listFragment = categoryAppsListFrg;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        Fragment fragment = this.listFragment;
        // selectedCount keeps the window's status bar colour, which onDestroyActionMode puts
        // back.
        this.selectedCount = fragment.requireActivity().getWindow().getStatusBarColor();
        actionMode.setTitle(String.valueOf(0));
        actionMode.setSubtitle(fragment.getString(R.string.apps));
        actionMode.getMenuInflater().inflate(R.menu.am_category_app_list_frg, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_edit) {
            // Opens the select dialog with a null argument.
            this.listFragment.showSelectDialog(null);
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_select_all) {
            CategoryAppsListFrg.setAllSelected(this.listFragment, true);
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_unselect_all) {
            CategoryAppsListFrg.setAllSelected(this.listFragment, false);
            return true;
        }
        // Items with other ids are still reported as handled.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        CategoryAppsListFrg.setAllSelected(this.listFragment, false);
        // Clearing the fragment's reference marks the mode as ended before the saved value is
        // restored.
        this.listFragment.actionMode = null;
        FragmentActivity activity = this.listFragment.getActivity();
        if (activity != null) {
            activity.getWindow().setStatusBarColor(this.selectedCount);
        }
    }
}
