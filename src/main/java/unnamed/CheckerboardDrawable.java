/*
 * The checkerboard drawn behind a colour swatch so transparent colours show as such: squares of
 * size pixels alternating lightPaint and darkPaint. The pattern is rendered once into bitmap when
 * the bounds change and then drawn with bitmapPaint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable {
	public int size = 10;
	public Paint lightPaint = new Paint();
	public Paint darkPaint = new Paint();
	public Paint bitmapPaint = new Paint();
	public Bitmap bitmap;

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		int width = bounds.width();
		int height = bounds.height();
		if (width <= 0 || height <= 0) {
			return;
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int step = Math.max(1, size);
		Rect r = new Rect();
		boolean rowLight = true;
		for (int y = 0; y < height; y += step) {
			boolean light = rowLight;
			for (int x = 0; x < width; x += step) {
				r.set(x, y, Math.min(x + step, width), Math.min(y + step, height));
				canvas.drawRect(r, light ? lightPaint : darkPaint);
				light = !light;
			}
			rowLight = !rowLight;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, null, getBounds(), bitmapPaint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		bitmapPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		bitmapPaint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
