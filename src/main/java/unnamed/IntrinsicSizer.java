package unnamed;

/**
 * Four intrinsic-size queries; only the min-height and max-width forms also take a ColorScheme2.
 */
public interface IntrinsicSizer {
   int maxIntrinsicHeight(ScreenDensity density);

   int minIntrinsicHeight(ScreenDensity density, ColorScheme2 scheme);

   int maxIntrinsicWidth(ScreenDensity density, ColorScheme2 scheme);

   int minIntrinsicWidth(ScreenDensity density);
}
