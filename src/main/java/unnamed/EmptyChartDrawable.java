/*
 * A layer that reports empty bounds and draws nothing: its bounds method still runs the superclass
 * computation, then zeroes the rectangle, and its draw method is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class EmptyChartDrawable extends ete {
   public EmptyChartDrawable(agr drawable, LayerModel layerModel) {
      super(drawable, layerModel);
   }

   @Override
   public final void 鷖(RectF bounds, Matrix matrix, boolean applyParents) {
      super.鷖(bounds, matrix, applyParents);
      bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void 襺(Canvas canvas, Matrix matrix, int alpha) {
      // This layer has no content of its own.
   }
}
