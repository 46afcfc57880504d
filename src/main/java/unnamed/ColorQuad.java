/*
 * Value type holding four colors packed as longs. Equality compares each component with
 * ColorCompare.equalsColor. The hash folds the first three components through StringUtils2.hashLong
 * with multiplier 31, then adds the fourth.
 */
package unnamed;

public final class ColorQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public ColorQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof ColorQuad) {
            ColorQuad that = (ColorQuad)other;
            // (The decompiled code read Color.Unspecified here: a dead class-initialisation read.)
            if (!ColorCompare.equalsColor(this.first, that.first)) {
                return false;
            } else if (!ColorCompare.equalsColor(this.second, that.second)) {
                return false;
            } else if (!ColorCompare.equalsColor(this.third, that.third)) {
                return false;
            } else if (!ColorCompare.equalsColor(this.fourth, that.fourth)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // (A dead Color.Unspecified class-initialisation read stood here.)
        // Starts from first's Long.hashCode times 31, then mixes in second and then third, always
        // with 31. fourth is added plainly at the end rather than mixed.
        final int partial = StringUtils2.hashLong(
				StringUtils2.hashLong(Long.hashCode(this.first) * 31, this.second, 31),
				this.third, 31);
        return Long.hashCode(this.fourth) + partial;
    }
}
