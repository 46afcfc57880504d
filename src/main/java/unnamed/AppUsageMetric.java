/*
 * Immutable value holding one app's usage figures (names, raw time in milliseconds, preformatted
 * time, share and category), with value-based equality and a readable toString.
 */
package unnamed;

public final class AppUsageMetric {
    public final String appName;
    public final String pkgName;
    public final String formattedUseTime;
    public final String categoryName;
    public final long useTimeMs;
    public final float percentage;

    public AppUsageMetric(String appName, String pkgName, long useTimeMs, String formattedTime, float percent, String category) {
        this.appName = appName;
        this.pkgName = pkgName;
        this.useTimeMs = useTimeMs;
        this.formattedUseTime = formattedTime;
        this.percentage = percent;
        this.categoryName = category;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppUsageMetric)) {
            return false;
        }
        AppUsageMetric that = (AppUsageMetric) other;
        if (!AppUtils.equal(this.appName, that.appName)) {
            return false;
        }
        if (!AppUtils.equal(this.pkgName, that.pkgName)) {
            return false;
        }
        if (this.useTimeMs != that.useTimeMs) {
            return false;
        }
        // formattedUseTime is compared directly, so it must not be null here; the name and
        // category fields go through AppUtils.equal.
        if (!this.formattedUseTime.equals(that.formattedUseTime)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
        // Float.hashCode below.
        if (Float.compare(this.percentage, that.percentage) != 0) {
            return false;
        }
        return AppUtils.equal(this.categoryName, that.categoryName);
    }

    /**
     * Combines the fields with the 31 multiplier. appName, pkgName and formattedUseTime are
     * dereferenced directly and must be non-null, while a null categoryName adds 0.
     */
    @Override public final int hashCode() {
        int result = appName.hashCode();
        result = result * 31 + pkgName.hashCode();
        result = result * 31 + Long.hashCode(useTimeMs);
        result = result * 31 + formattedUseTime.hashCode();
        result = result * 31 + Float.hashCode(percentage);
        result = result * 31 + (categoryName == null ? 0 : categoryName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "AppUsageMetric(appName=" + this.appName + ", pkgName=" + this.pkgName + ", " + "useTimeMs=" + this.useTimeMs + ", formattedUseTime=" + this.formattedUseTime + ", " + "percentage=" + this.percentage + ", categoryName=" + this.categoryName + ')';
    }
}
