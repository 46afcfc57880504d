/*
 * Value key combining a base Typeface, a family name and a style, with equals and hashCode built
 * from the same three fields. Objects.equals and Objects.hash accept null, so keys with a null
 * typeface or family still compare and hash consistently.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
    public final Typeface typeface;
    public final String familyName;
    public final int style;

    public TypefaceKey(Typeface base, String family, int style) {
        this.typeface = base;
        this.familyName = family;
        this.style = style;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TypefaceKey)) {
            return false;
        }
        TypefaceKey key = (TypefaceKey) other;
        return style == key.style &&
                Objects.equals(typeface, key.typeface) &&
                Objects.equals(familyName, key.familyName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(typeface, familyName, style);
    }
}
