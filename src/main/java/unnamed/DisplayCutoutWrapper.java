/*
 * Wraps a DisplayCutout with equality, hashing and text that defer to the cutout, and converts its
 * waterfall insets to InsetsCompat.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
  public final DisplayCutout cutout;

  public DisplayCutoutWrapper(DisplayCutout cutout) {
    this.cutout = cutout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final DisplayCutoutWrapper other = (DisplayCutoutWrapper) o;
    // Two wrappers are equal when their cutouts are equal, which matches hashCode.
    return cutout.equals(other.cutout);
  }

  @Override
  public int hashCode() {
    return cutout.hashCode();
  }

  @Override
  public String toString() {
    return "DisplayCutoutCompat{" + cutout + "}";
  }

  public androidx.core.graphics.Insets toInsets() {
    // Waterfall insets exist only from Android R on, so earlier versions get Insets.NONE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return androidx.core.graphics.Insets.toCompatInsets(DisplayUtils2.getWaterfallInsets(cutout));
    }
    return androidx.core.graphics.Insets.NONE;
  }
}
