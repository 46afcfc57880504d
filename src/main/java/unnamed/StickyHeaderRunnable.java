/*
 * Runnable bound to a gtd view. When a lookup on that view returns non-null, it calls a static gtd
 * helper, calls a second helper on the superclass's view only while that view has window focus,
 * and sets the イ field to 2.
 */
package unnamed;

import com.tonicartos.widget.stickygridheaders.gtd;

public final class StickyHeaderRunnable extends GridViewRunnable implements Runnable {
   public final gtd grid;

   public StickyHeaderRunnable(gtd gridView) {
      super(gridView);
      this.grid = gridView;
   }

   @Override
   public final void run() {
      gtd gridView = this.grid;
      if (gridView.న(gridView.騹) != null) {
         gtd.鐼(gridView.騹, gridView);
         gtd view = this.view;
         if (view.hasWindowFocus()) {
            gtd.鷖(view);
            int i = this.position;
         }
         gridView.イ = 2;
      }
   }
}
