/*
 * Holds a TextPaint preset to text size 10, and a ThreadLocal slot in SHARED_BUFFER that gives
 * each thread its own value.
 */
package unnamed;

import android.text.TextPaint;

public final class GlyphPaintHolder {
   public final TextPaint paint;

   public GlyphPaintHolder() {
      TextPaint paint = new TextPaint();
      paint.setTextSize(10.0F);
      this.paint = paint;
   }

   public static final ThreadLocal SHARED_BUFFER = new ThreadLocal();
}
