package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

/**
 * AppListFragment's selection action mode (TaggedHolder(page, 2) hands it on): the app list's menu
 * (uninstall, app info, view on Play run through the page's loadSelected queue 1/2/3; share the
 * selected packages; select / unselect all). The status bar colour is kept while the mode runs and the
 * row swipes are locked; ending the mode clears the selection. The twin for AppListBaseFrg is
 * AppListActionModeCallback.
 */
public final class AppListModeCallback implements ActionMode.Callback {
    public final AppListFragment fragment;
    public int statusBarColor;

    public AppListModeCallback(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        statusBarColor = ContentQuery.getStatusBarColor(fragment.getActivity());
        fragment.getSearchHelper().locked = true;
        fragment.updateCountText(mode);
        mode.getMenuInflater().inflate(R.menu.am_app_list_frg, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final FragmentActivity activity = fragment.getActivity();
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_select_all) {
            fragment.getAdapter().selection.selectAll();
            fragment.refreshCount();
            return true;
        }
        if (itemId == R.id.menu_unselect_all) {
            fragment.getAdapter().selection.clearSelection(false);
            fragment.refreshCount();
            return true;
        }
        final int loaderId = itemId == R.id.menu_uninstall ? 1 : itemId == R.id.menu_app_info ? 2
                : itemId == R.id.menu_view_on_play ? 3 : itemId == R.id.menu_share ? 0 : -1;
        if (loaderId < 0) {
            return false;
        }
        if (fragment.getAdapter().getSelectedCount() <= 0) {
            ToastHelper.show(Toast.LENGTH_LONG, activity, activity.getText(R.string.no_apps_selected));
        } else if (loaderId == 0) {
            share(fragment.getAdapter().getSelectedPackages(false));
        } else {
            fragment.loadSelected(loaderId, false);
        }
        return true;
    }

    /** Shares the packages with their labels (AppObjCache; "" for unknown apps) as UsageDb.shareAppList takes them. */
    private void share(ArrayList<String> packages) {
        final ArrayList<String> labels = new ArrayList<>(packages.size());
        final AppObjCache cache = AppObjCache.getInstance();
        for (String pkg : packages) {
            final AppObj app;
            synchronized (cache.mLock) {
                app = cache.mApps.get(pkg);
            }
            labels.add(app == null || app.label == null ? "" : app.label.toString());
        }
        final ArrayList<Object> data = new ArrayList<>(2);
        data.add(packages);
        data.add(labels);
        UsageDb.shareAppList(fragment, data);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.getAdapter().selection.finishActionMode();
        fragment.getSearchHelper().locked = false;
        RotationUtils.restoreOrientation(fragment.getActivity(), statusBarColor);
    }
}
