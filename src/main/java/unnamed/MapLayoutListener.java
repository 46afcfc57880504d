/*
 * On every global layout pass, sets the map's padding so the timeline, the place description and
 * the app list leave the map area clear. Padding is applied only when both containers exist and a
 * MapFrg is found as the child fragment with the map id.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;

public final class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final LocationUsageLogFragment owner;

  public MapLayoutListener(LocationUsageLogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onGlobalLayout() {
    LocationUsageLogFragment fragment = owner;
    // Runs on every layout pass. Nothing happens until both containers are available.
    if (fragment.getMapContainer() != null && fragment.getAppsContainer() != null) {
      FragmentActivity activity = fragment.getHostActivity();
      MapFrg mapFrg = null;
      if (activity != null) {
        // The map fragment is looked up only when the fragment has a host activity. Otherwise
        // mapFrg stays null and no padding is set.
        Fragment child = fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if (child instanceof MapFrg) {
          mapFrg = (MapFrg) child;
        }
      }
      if (mapFrg != null) {
        int descHeight;
        // Visibility 0 is View.VISIBLE. A hidden description adds no top padding.
        if (fragment.getPlaceDescView().getVisibility() == 0) {
          descHeight = fragment.getPlaceDescView().getHeight();
        } else {
          descHeight = 0;
        }
        int timelineWidth = fragment.requireResources().getDimensionPixelSize(R.dimen.loc_timeline_width);
        View appsView = fragment.findView(R.id.apps);
        // portrait keeps the app list below the map, landscape beside it
        if (fragment.requireContext().getResources().getConfiguration().orientation == 1) {
          mapFrg.setMapPadding(timelineWidth, descHeight, 0, appsView.getHeight());
          return;
        }
        // In landscape the app list's width becomes right padding and the bottom padding is 0.
        mapFrg.setMapPadding(timelineWidth, descHeight, appsView.getWidth(), 0);
      }
    }
  }
}
