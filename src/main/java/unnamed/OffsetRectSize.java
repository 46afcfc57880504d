/*
 * Wraps a size-measuring CornerSize and adds a fixed offset to its measurement, clamped at
 * zero. The constructor collapses nested offsets into one wrapper holding their sum, so equality
 * and hashing compare the innermost modifier plus the total.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetRectSize implements CornerSize {
  public final CornerSize inner;
  public final float offset;

  public OffsetRectSize(float offset, CornerSize inner) {
    CornerSize b = inner;
    float f = offset;
    // Flatten nested offsets into one wrapper around the innermost modifier.
    for (; b instanceof OffsetRectSize; b = ((OffsetRectSize)b).inner) {
      f = f + ((OffsetRectSize)b).offset;
    }
    this.inner = b;
    this.offset = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    // Example: inner measures 10 with offsets -20 and +5 nested gives one offset of -15 and max(0,
    // -5) = 0, clamped once on the sum.
    return Math.max(0.0f, this.inner.getCornerSize(rectF) + this.offset);
  }

  public final int hashCode() {
    return Arrays.hashCode(new Object[] {this.inner, Float.valueOf(this.offset)});
  }

  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof OffsetRectSize)) {
      return false;
    }
    OffsetRectSize b = (OffsetRectSize)object;
    return this.inner.equals(b.inner) && this.offset == b.offset;
  }
}
