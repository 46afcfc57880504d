/*
 * Listens for touch-exploration changes and, when exploration is switched on, reacts through a
 * hide-on-scroll behavior attached to the view; mode selects which behavior class is expected.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HideOnScrollTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final byte mode;
   public final CoordinatorLayout.Behavior behavior;
   public final View view;

   public HideOnScrollTouchListener(CoordinatorLayout.Behavior behavior, View view, byte mode) {
      super();
      this.mode = mode;
      this.behavior = behavior;
      this.view = view;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      byte currentMode = this.mode;
      View child = this.view;
      CoordinatorLayout.Behavior currentBehavior = this.behavior;
      // Mode 0 expects a HideBottomViewOnScrollBehavior and any other value a
      // HideViewOnScrollBehavior, since the behavior is cast to that class. The view is passed on
      // only when enabled is true and the behavior is scrolled down/out (state 1); disabling does nothing.
      switch(currentMode) {
      case 0:
         HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior)currentBehavior;
         if (enabled && bottomBehavior.isScrolledDown()) {
            bottomBehavior.slideUp(child);
         }

         return;
      default:
         HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior)currentBehavior;
         if (enabled && viewBehavior.isScrolledOut()) {
            viewBehavior.slideIn(child);
         }
      }

   }
}
