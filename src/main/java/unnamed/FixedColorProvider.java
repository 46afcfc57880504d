/*
 * Returns one stored long color for any Context. Equality uses ColorCompare.compare on the stored
 * colors, hashing uses Long.hashCode, and toString uses ColorConstants.describe.
 */
package unnamed;

import android.content.Context;

public final class FixedColorProvider implements ColorProvider {
    public final long color;

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise null and other types fail the instanceof
        // check, and only a FixedColorProvider whose color ColorCompare.compare accepts is equal.
        if (this != other) {
            if (other instanceof FixedColorProvider) {
                long otherColor = ((FixedColorProvider) other).color;
                int stable = ColorConstants.stable;
                if (ColorCompare.compare(this.color, otherColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = ColorConstants.stable;
        return Long.hashCode(color);
    }

    @Override
    public final String toString() {
        String describe = ColorConstants.describe(this.color);
        return "FixedColorProvider(color=" + describe + ")";
    }

    @Override
    public final long getColor(Context context) {
        return this.color;
    }

    public FixedColorProvider(long color) {
        this.color = color;
    }
}
