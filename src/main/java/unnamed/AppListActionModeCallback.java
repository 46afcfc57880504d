/*
 * Runs the contextual action mode over an app list fragment. Creating the mode records a value
 * from ContentQuery.getStatusBarColor, switches off refresh, search and the toggle, sets the title
 * and inflates the menu. Clicks are matched by menu id, and each selection action first checks
 * that something is selected. Destroying the mode ends the selection and undoes the same settings.
 * It then passes the recorded value to RotationUtils.restoreOrientation, so create and destroy
 * must stay paired.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

public final class AppListActionModeCallback implements ActionMode.Callback {

    public final AppListBaseFrg fragment;
    /**
     * Written in onCreateActionMode and read back only in onDestroyActionMode, so it is meaningful
     * only while the mode is open.
     */
    public int selectionSnapshot;

    public AppListActionModeCallback(AppListBaseFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        final FragmentActivity activity = this.fragment.getActivity();
        int v = BaseActivity.defaultFlags;
        this.selectionSnapshot = ContentQuery.getStatusBarColor(activity);
        // Each of these three settings is reversed in onDestroyActionMode; any new setting made
        // here needs a matching undo there.
        this.fragment.setRefreshEnabled(false);
        this.fragment.getSearchHelper().locked = true;
        this.fragment.setToggleActive(false);
        this.fragment.updateActionModeTitle(mode);
        mode.getMenuInflater().inflate(R.menu.am_app_list_frg, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, so nothing is rebuilt on
        // prepare.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final FragmentActivity activity = this.fragment.getActivity();
        final int itemId = item.getItemId();
        // Uninstall, app info, Play view and share all follow one pattern: act when the adapter's
        // selected count is above zero, otherwise show a long no_apps_selected toast; each returns
        // true, so the click counts as handled either way.
        if (itemId == R.id.menu_uninstall) {
            if (this.fragment.getAdapter().getSelectedCount() > 0) {
                // Uninstall and app info are run only through UiUtils.runAfterUnlock with the
                // current activity.
                UiUtils.runAfterUnlock(activity, new DelayedRunnable(1, this.fragment, activity));
            } else {
                ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
            }
            return true;
        } else if (itemId == R.id.menu_app_info) {
            if (this.fragment.getAdapter().getSelectedCount() > 0) {
                UiUtils.runAfterUnlock(activity, new TaskRunner(2, this.fragment));
            } else {
                ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
            }
            return true;
        } else if (itemId == R.id.menu_view_on_play) {
            if (this.fragment.getAdapter().getSelectedCount() > 0) {
                this.fragment.queueSelectedApps(3, false);
            } else {
                ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
            }
            return true;
        } else if (itemId == R.id.menu_share) {
            if (this.fragment.getAdapter().getSelectedCount() > 0) {
                final AppListBaseFrg frag = this.fragment;
                final String key_FORCE = AppListBaseFrg.KEY_FORCE;
                final ArrayList pkgs = frag.getAdapter().getSelectedCount() > 0 ? this.fragment.getAdapter().getSelectedPackages(false) : null;
                if (pkgs != null) {
                    final AppListBaseFrg f = this.fragment;
                    // Builds a list parallel to pkgs: same size and order, with "" where the cache
                    // has no entry or the entry has a null label, so no null is added. For pkgs
                    // [a, b] where a is cached with label "Maps" and b is absent, labels becomes
                    // ["Maps", ""].
                    final ArrayList labels = new ArrayList(pkgs.size());
                    final AppObjCache instance = AppObjCache.getInstance();
                    for (int k = 0, size2 = pkgs.size(); k < size2; ++k) {
                        final String pkg = (String) pkgs.get(k);
                        final AppObj valueObj;
                        // The lock is held for one lookup at a time, so the cache may change
                        // between packages of the same loop.
                        synchronized (instance.mLock) {
                            valueObj = instance.mApps.get(pkg);
                        }
                        String label;
                        if (valueObj == null) {
                            label = "";
                        } else {
                            label = valueObj.label;
                            if (label == null) {
                                label = "";
                            }
                        }
                        labels.add(label);
                    }
                    // UsageDb.shareAppList receives the package list at index 0 and the matching
                    // labels at index 1.
                    final ArrayList params = new ArrayList(2);
                    params.add(pkgs);
                    params.add(labels);
                    UsageDb.shareAppList(f, params);
                }
            } else {
                ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
            }
            return true;
        } else if (itemId == R.id.menu_select_all) {
            // refreshCount follows every change to the selection so the shown count matches it.
            this.fragment.getAdapter().selection.selectAll();
            this.fragment.refreshCount();
            return true;
        } else if (itemId == R.id.menu_unselect_all) {
            this.fragment.getAdapter().selection.clearSelection(false);
            this.fragment.refreshCount();
            return true;
        }
        // Any other id is left unhandled, so the framework can pass it on.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        final AppListBaseFrg frg = this.fragment;
        final String key_FORCE = AppListBaseFrg.KEY_FORCE;
        // The selection's action mode is finished before refresh, search and the toggle are
        // switched back on.
        frg.getAdapter().selection.finishActionMode();
        this.fragment.setRefreshEnabled(true);
        this.fragment.getSearchHelper().locked = false;
        this.fragment.setToggleActive(true);
        RotationUtils.restoreOrientation(this.fragment.getActivity(), this.selectionSnapshot);
    }
}
