/*
 * Holds a Glance modifier chain in two parts, the size and corner modifiers and all the others, as
 * an immutable value with field-by-field equality.
 */
package unnamed;

import androidx.glance.GlanceModifier;

public final class SizeAndCornerModifiers {
    public final GlanceModifier nonSizeOrCornerModifiers;
    public final GlanceModifier sizeAndCornerModifiers;

    // Bit 2 of the mask replaces the given modifiers with the default.
    public SizeAndCornerModifiers(GlanceModifier nonSizeOrCornerModifiers, int mask) {
        // This form always leaves sizeAndCornerModifiers as the empty GlanceModifier.Companion.
        // For example, mask 3 also empties the other part, while mask 1 keeps it.
        this(GlanceModifier.Companion, (mask & 2) != 0 ? GlanceModifier.Companion : nonSizeOrCornerModifiers);
    }

    public SizeAndCornerModifiers(GlanceModifier sizeAndCornerModifiers, GlanceModifier nonSizeOrCornerModifiers) {
        super();
        this.sizeAndCornerModifiers = sizeAndCornerModifiers;
        this.nonSizeOrCornerModifiers = nonSizeOrCornerModifiers;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SizeAndCornerModifiers)) {
            return false;
        }

        // Both fields are compared through DebugLog.sameValue, in the same order hashCode combines
        // them.
        if(!DebugLog.sameValue(this.sizeAndCornerModifiers, ((SizeAndCornerModifiers)other).sizeAndCornerModifiers)) {
            return false;
        }

        if(!DebugLog.sameValue(this.nonSizeOrCornerModifiers, ((SizeAndCornerModifiers)other).nonSizeOrCornerModifiers)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combined as size*31 + other, so swapping the two parts generally changes the hash.
        return (this.sizeAndCornerModifiers.hashCode() * 31 + this.nonSizeOrCornerModifiers.hashCode());
    }

    @Override
    public final String toString() {
        // The text uses the label ExtractedSizeAndCornerModifiers rather than this class's name.
        StringBuilder builder = new StringBuilder("ExtractedSizeAndCornerModifiers(sizeAndCornerModifiers=");
        builder.append(this.sizeAndCornerModifiers);
        builder.append(", nonSizeOrCornerModifiers=");
        builder.append(this.nonSizeOrCornerModifiers);
        builder.append(")");
        return builder.toString();
    }
}
