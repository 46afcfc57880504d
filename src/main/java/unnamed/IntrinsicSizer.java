package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Four intrinsic-size queries; only the min-height and max-width forms also take a ColorScheme2.
 */
public interface IntrinsicSizer {
   int maxIntrinsicHeight(Density density);

   int minIntrinsicHeight(Density density, LayoutDirection scheme);

   int maxIntrinsicWidth(Density density, LayoutDirection scheme);

   int minIntrinsicWidth(Density density);
}
