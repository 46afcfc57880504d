/*
 * Immutable value describing a text run from start to end with a right-to-left flag. Equality and
 * hash cover all three fields, and toString prints them as BidiRun(start=..., end=..., isRtl=...).
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    /**
     * Arguments come in the order start, isRtl, end, which differs from the field order.
     */
    public BidiRun(int start, boolean isRtl, int end) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun other = (BidiRun) obj;
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.isRtl == other.isRtl;
    }

    @Override
    public final int hashCode() {
        int start = this.start;
        // The start hash is multiplied by 31 before end and the flag are folded in.
        int hash = Integer.hashCode(start) * 31;
        int end = this.end;
        hash = DataClassHelpers.hashWith(end, hash, 31);
        boolean rtl = this.isRtl;
        int rtlHash = Boolean.hashCode(rtl);
        return rtlHash + hash;
    }

    @Override
    public final String toString() {
        int start = this.start;
        int end = this.end;
        boolean rtl = this.isRtl;

        return BuilderSuffixes.appendBooleanAndBuild(")", BuilderPrefixes.startWithTwoInts(start, "BidiRun(start=", end, ", end=", ", isRtl="), rtl);
    }
}
