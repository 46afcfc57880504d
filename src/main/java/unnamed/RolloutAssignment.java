/*
 * Holds one rollout assignment as five final values and gives it value semantics: equals compares
 * all five, hashCode mixes the same five, and toString lists them by name. Because both methods
 * use the same fields, equal objects always get equal hashes.
 */
package unnamed;

public final class RolloutAssignment extends AssignmentBase {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /**
     * True only when all four strings match by String.equals and the versions are equal; later
     * comparisons are skipped once one fails. A null string field in this object throws
     * NullPointerException here and in hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AssignmentBase) {
            RolloutAssignment assignment = (RolloutAssignment) ((AssignmentBase) other);
            String id = assignment.rolloutId;
            boolean sameId = this.rolloutId.equals(id);
            String vid = assignment.variantId;
            boolean sameVid = sameId && this.variantId.equals(vid);
            String pk = assignment.parameterKey;
            boolean samePk = sameVid && this.parameterKey.equals(pk);
            String pv = assignment.parameterValue;
            boolean samePv = samePk && this.parameterValue.equals(pv);
            long version = assignment.templateVersion;
            return samePv && this.templateVersion == version;
        }
        return false;
    }

    /**
     * Starting from 1000003, each string hash is XORed into the running value and the result
     * multiplied by 1000003. The long version is folded to an int as its high word XOR its low
     * word; for example, a templateVersion of 2^32 + 5 folds to 1 ^ 5 = 4.
     */
    @Override
    public final int hashCode() {
        int h = (this.rolloutId.hashCode() ^ 1000003) * 1000003;
        int hp = (this.variantId.hashCode() ^ h) * 1000003;
        int hk = (this.parameterKey.hashCode() ^ hp) * 1000003;
        int hpv = (this.parameterValue.hashCode() ^ hk) * 1000003;
        long j = this.templateVersion;
        return ((int) (j ^ (j >>> 32))) ^ hpv;
    }

    @Override
    public final String toString() {
        return BitUtils.appendLong(new StringBuilder("RolloutAssignment{rolloutId=").append(this.rolloutId).append(", variantId=").append(this.variantId).append(", parameterKey=").append(this.parameterKey).append(", parameterValue=").append(this.parameterValue).append(", templateVersion="), this.templateVersion, "}");
    }
}
