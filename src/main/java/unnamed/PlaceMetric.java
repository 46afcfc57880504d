/*
 * Immutable value record of a coordinate pair, an int radius, a long visit time and a nullable
 * address, with field-by-field equality and a hash built from the same fields.
 */
package unnamed;

public final class PlaceMetric {
    public final String address;
    public final double latitude;
    public final double longitude;
    public final int radius;
    public final long visitTime;

    public PlaceMetric(double d, double d2, int i, long j, String str) {
        this.latitude = d;
        this.longitude = d2;
        this.radius = i;
        this.visitTime = j;
        this.address = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceMetric)) {
            return false;
        }
        PlaceMetric placeMetric2 = (PlaceMetric) obj;
        // Double.compare makes NaN equal NaN and tells 0.0 from -0.0, unlike ==, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.latitude, placeMetric2.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, placeMetric2.longitude) != 0) {
            return false;
        }
        if (this.radius != placeMetric2.radius) {
            return false;
        }
        if (this.visitTime != placeMetric2.visitTime) {
            return false;
        }
        // The address is compared last, after the cheaper primitive checks have passed.
        return DebugLog.areEqual(this.address, placeMetric2.address);
    }

    public final int hashCode() {
        // Folds latitude then longitude with factor 31, passes the running value with radius and
        // visitTime through combineInt and combineLong, then adds the address hash, or 0 when
        // address is null.
        return MathUtils.combineLong(SchemaBuilder.combineInt(this.radius, (Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31, 31), this.visitTime, 31) + (this.address == null ? 0 : this.address.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaceMetric(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", radius=");
        sb.append(this.radius);
        EnumMappings.appendField(sb, ", visitTime=", this.visitTime, ", address=");
        return StringUtils3.finish(sb, this.address, ")");
    }
}
