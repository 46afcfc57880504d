/*
 * Describes one printf-style conversion, a format character with flags at an argument index, and
 * passes each argument value to an ArgumentVisitor along with that character and the flags. A
 * static table caches ten default-flag specifiers, for indexes 0 to 9, for every FormatCharKind.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends VarintFormat {
    /**
     * Unmodifiable map from each FormatCharKind to a ten-element array indexed by argument index.
     */
    public static final Map FORMAT_SPECIFIERS;
    public final FormatCharKind formatChar;

    static {
        EnumMap enumMap = new EnumMap(FormatCharKind.class);
        for (FormatCharKind formatCharKind : FormatCharKind.values()) {
            FormatSpecifier[] formatSpecifierArr = new FormatSpecifier[10];
            for (int i = 0; i < 10; i++) {
                formatSpecifierArr[i] = new FormatSpecifier(i, formatCharKind, FormatFlags.DEFAULT);
            }
            ((AbstractMap) enumMap).put((Object) formatCharKind, (Object) formatSpecifierArr);
        }
        FORMAT_SPECIFIERS = Collections.unmodifiableMap(enumMap);
    }

    public FormatSpecifier(int argumentIndex, FormatCharKind formatCharKind, FormatFlags flags) {
        super(flags, argumentIndex);
        PrefUtils.checkNotNull(formatCharKind, "format char");
        this.formatChar = formatCharKind;
        int i;
        // Only non-default flags produce specifier text, made of "%", the flags and the character.
        if (!flags.isDefault()) {
            i = formatCharKind.character;
            if (flags.isUpperCase()) {
                // Clearing bit 0x20 turns an ASCII lowercase letter into uppercase: 'x' (0x78)
                // becomes 'X' (0x58).
                i &= -33;
            }
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("%");
            flags.appendTo(stringbuilder);
            stringbuilder.append((char)i);
        }
    }
    @Override
    public final void writeHashed(ArgumentVisitor writer, Object value) {
        // The flags are read back from the superclass field that the constructor filled.
        FormatFlags flags = (FormatFlags)super.value;
        writer.visit(value, this.formatChar, flags);
    }
}
