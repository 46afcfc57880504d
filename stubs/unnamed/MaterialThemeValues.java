/*
 * Stand-in for the theme values read from LocalValues by CertificatePins' dead theme helpers (the
 * library's material3 theme-values role: colour scheme and typography). unnamed/Values is the
 * left-out copy of the same role.
 */
package unnamed;

public final class MaterialThemeValues {
    public final ColorPalette colorScheme;
    public final TypographySet typography;

    public MaterialThemeValues(ColorPalette colorScheme, TypographySet typography) {
        this.colorScheme = colorScheme;
        this.typography = typography;
    }
}
