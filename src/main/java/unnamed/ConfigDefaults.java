/*
 * Shared constants plus a builder that makes an image-load config from the current theme's primary
 * and secondary color schemes.
 */
package unnamed;

public abstract class ConfigDefaults {

    public static final Padding ZERO_PADDING = new Padding(0.0f, 0.0f, 0.0f, 0.0f);
    public static final float DEFAULT_RADIUS = 64.0f;

    public static ImageLoadConfig buildConfig(Composer composer) {
        ColorScheme palette = ThemeProvider.getTheme(composer).primary;
        ColorScheme secondaryPalette = ThemeProvider.getTheme(composer).secondary;
        ColorPair colors = new ColorPair(palette, secondaryPalette);
        // Adds bit 0x10 on top of the base flags.
        int flags = Flags.baseFlags | 0x10;
        return new ImageLoadConfig(colors, flags);
    }
}
