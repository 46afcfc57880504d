/*
 * Maps font sizes between sp and dp through two equal-length tables, pairing the i-th sp value
 * with the i-th dp value. Both directions call PiecewiseLinear.interpolate, with the tables
 * swapped for dp to sp. Equality and hashing compare table contents.
 */
package unnamed;

import java.util.Arrays;

/**
 * Converts font sizes between sp and dp using two lookup tables of equal length.
 */
public final class FontScaleConverter implements DensityConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    /**
     * Rejects mismatched or empty tables. The arrays are kept by reference, so later changes by
     * the caller show up in every conversion and in equals and hashCode.
     */
    public FontScaleConverter(final float[] fromSpValues, final float[] toDpValues) {
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            Preconditions.fail("Array lengths must match and be nonzero");
            throw null;
        }

        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FontScaleConverter)) return false;
        final FontScaleConverter other = (FontScaleConverter)o;
        return Arrays.equals(fromSpValues, other.fromSpValues)
                && Arrays.equals(toDpValues, other.toDpValues);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(fromSpValues);
        result = 31*result + Arrays.hashCode(toDpValues);
        return result;
    }

    @Override
    public String toString() {
        return StringUtils3.concat("FontScaleConverter{fromSpValues=", Arrays.toString(fromSpValues), ", toDpValues=", Arrays.toString(toDpValues), "}");
    }

    @Override
    public float convertSpToDp(final float sp) {
        return PiecewiseLinear.interpolate(sp, fromSpValues, toDpValues);
    }

    @Override
    public float convertDpToSp(final float dp) {
        // Swapping the tables inverts the mapping: dp is placed among toDpValues and the matching
        // value is read from fromSpValues.
        return PiecewiseLinear.interpolate(dp, toDpValues, fromSpValues);
    }
}
