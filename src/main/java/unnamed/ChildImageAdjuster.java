/*
 * Hierarchy listener that turns on adjustViewBounds for each ImageView added to the watched
 * ViewGroup; other child types and removals are left alone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ChildImageAdjuster implements ViewGroup.OnHierarchyChangeListener {
  @Override
  public final void onChildViewAdded(View parent, View child) {
    if (child instanceof ImageView) {
      ImageView imageView = (ImageView) child;
      // Children that already have the flag set are skipped, so the setter is not called again.
      if (!imageView.getAdjustViewBounds()) {
        imageView.setAdjustViewBounds(true);
      }
    }
  }

  @Override
  public final void onChildViewRemoved(View parent, View child) {}
}
