/*
 * Immutable pair of optional ad-unit signals, a prior click count and a load duration, each tagged
 * with a short JSON key, with value equality and a readable form.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class AdUnitQualitySignals {

    @SerializedName("dload")
    public final Long loadDuration;

    @SerializedName("pcc")
    public final Integer priorClickCount;

    public AdUnitQualitySignals(Integer num, Long l) {
        this.priorClickCount = num;
        this.loadDuration = l;
    }

    /**
     * Both fields may be null; they are compared field by field through DebugLog.equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdUnitQualitySignals)) {
            return false;
        }
        AdUnitQualitySignals adUnitQualitySignals = (AdUnitQualitySignals) other;
        if (!DebugLog.equal(this.priorClickCount, adUnitQualitySignals.priorClickCount)) {
            return false;
        }
        Long l = this.loadDuration;
        Long l2 = adUnitQualitySignals.loadDuration;
        if (DebugLog.equal(l, l2)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.priorClickCount;
        // Null fields contribute 0: priorClickCount 2 with loadDuration null gives 2 * 31 + 0 =
        // 62.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Long l = this.loadDuration;
        return hashCode + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        Integer num = this.priorClickCount;
        Long l = this.loadDuration;
        return "AdUnitQualitySignals(priorClickCount=" + num + ", loadDuration=" + l + ")";
    }
}
