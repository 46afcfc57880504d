/*
 * Drawing contract: paint onto a canvas with a matrix and alpha, and report bounds into a given
 * rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface CanvasDrawable extends NodeHandle {
   void draw(Canvas canvas, Matrix matrix, int alpha);

   void getBounds(RectF outBounds, Matrix matrix, boolean applyParents);
}
