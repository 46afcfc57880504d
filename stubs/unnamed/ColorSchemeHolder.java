/*
 * Stand-in for the colour cache Material 3 keeps on its ColorScheme (defaultRadioButtonColorsCached, internal)
 * as the copied radio button (ComposeUiUtils.drawUsageCard) reads it: one holder per ColorScheme, whose
 * usageColors the copied code fills on first use.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;

import java.util.WeakHashMap;

public final class ColorSchemeHolder {
    private static final WeakHashMap<ColorScheme, ColorSchemeHolder> HOLDERS = new WeakHashMap<>();

    public final ColorScheme scheme;
    public ColorQuad usageColors;

    private ColorSchemeHolder(ColorScheme scheme) {
        this.scheme = scheme;
    }

    public static synchronized ColorSchemeHolder of(ColorScheme scheme) {
        return HOLDERS.computeIfAbsent(scheme, ColorSchemeHolder::new);
    }
}
