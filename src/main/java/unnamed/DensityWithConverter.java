/*
 * A Density value that holds fixed density and fontScale and passes sp conversions to a
 * DensityConverter. equals and hashCode cover all three fields, so two instances are
 * interchangeable exactly when they compare equal.
 */
package unnamed;

public final class DensityWithConverter implements Density {
    public final float density;
    public final float fontScale;
    public final DensityConverter converter;

    public DensityWithConverter(float f, float f2, DensityConverter densityConverter) {
        this.density = f;
        this.fontScale = f2;
        this.converter = densityConverter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DensityWithConverter) {
            DensityWithConverter densityWithConverter = (DensityWithConverter) obj;
            // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, unlike
            // ==.
            if (Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && this.converter.equals(densityWithConverter.converter)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    public final int hashCode() {
        // Mixes the density hash, fontScale and the converter's hash with multiplier 31, matching
        // the fields that equals compares.
        return this.converter.hashCode() + StringUtils3.combineHash(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    @Override
    public final long spToDp(float f) {
        // Packs the converter's output with the same type constant that spToPx checks.
        return TextUnitPacker.pack(this.converter.convertToSp(f), 4294967296L);
    }

    @Override
    public final float spToPx(long j) {
        // Only packed values whose type equals that constant are converted. For any other type,
        // fail is called, and if it returns the result is 0.
        if (!TextUnitType.isEqual(TextUnits.getType(j), 4294967296L)) {
            ContinuationHelper.fail("Only Sp can convert to Px");
            return 0.0f;
        }
        return this.converter.convertToDp(TextUnits.getValue(j));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityWithConverter(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        sb.append(this.fontScale);
        sb.append(", converter=");
        sb.append(this.converter);
        sb.append(")");
        return sb.toString();
    }
}
