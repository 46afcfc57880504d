/*
 * Drawing contract: paint onto a canvas with a matrix and alpha, and report bounds into a given
 * rectangle (Lottie's DrawingContent of an older Lottie: draw without a drop shadow; NodeHandle is
 * Lottie's Content).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

public interface CanvasDrawable extends Content {
   void draw(Canvas canvas, Matrix matrix, int alpha);

   void getBounds(RectF outBounds, Matrix matrix, boolean applyParents);
}
