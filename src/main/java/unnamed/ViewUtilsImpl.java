/*
 * Wraps the platform View and ViewGroup methods one by one, with no extra logic, for local and
 * global matrix transforms, transition alpha, bounds and transition visibility.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtilsImpl extends do0 {
   @Override
   public final void toLocalMatrix(ViewGroup group, Matrix matrix) {
      // Maps the matrix from the group's parent space into the group's local space.
      group.transformMatrixToLocal(matrix);
   }

   @Override
   public final void toGlobalMatrix(View view, Matrix matrix) {
      view.transformMatrixToGlobal(matrix);
   }

   @Override
   public final float 驂(View view) {
      return view.getTransitionAlpha();
   }

   @Override
   public final void 鬖(View view, float alpha) {
      view.setTransitionAlpha(alpha);
   }

   @Override
   public final void 鷿(View view, int left, int top, int right, int bottom) {
      // Sets all four edges in one call instead of four separate setters.
      view.setLeftTopRightBottom(left, top, right, bottom);
   }

   @Override
   public final void 鸅(View view, int visibility) {
      view.setTransitionVisibility(visibility);
   }
}
