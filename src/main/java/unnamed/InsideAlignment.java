package unnamed;

/**
 * Fixed alignment whose equality, hash and text come only from constants. Minimized and expanded
 * alignment are both VERTICAL_START, and it is never always-minimized.
 */
public final class InsideAlignment extends AsyncUtils {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsideAlignment)) return false;
        // Both operands are the same constant, so any two InsideAlignment objects compare equal.
        return AlignmentKind.VERTICAL_START.equals(AlignmentKind.VERTICAL_START) &&
               AlignmentKind.VERTICAL_START.equals(AlignmentKind.VERTICAL_START);
    }

    @Override
    public final int hashCode() {
        // The hash is built from the constant -1.0f and false, so every instance has the same
        // hash, in line with equals.
        return Float.hashCode(-1.0f) + StringUtils3.mixHash(-1.0f, Boolean.hashCode(false) * 31, 31);
    }

    @Override
    public final String toString() {
        AlignmentValue alignment = AlignmentKind.VERTICAL_START;
        return "Inside(isAlwaysMinimized=false, minimizedAlignment=" + alignment +
               ", expandedAlignment=" + alignment + ")";
    }
}
