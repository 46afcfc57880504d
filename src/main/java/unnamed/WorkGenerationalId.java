/*
 * Immutable key made of a work spec id and its generation; two instances are equal only when both
 * match.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId other = (WorkGenerationalId) o;
        if (!DebugLog.safeEquals(this.workSpecId, other.workSpecId)) {
            return false;
        }
        return this.generation == other.generation;
    }

    /**
     * For id "a" (hash 97) and generation 2, the hash is 97*31 + 2 = 3009.
     */
    @Override
    public final int hashCode() {
        int i = this.workSpecId.hashCode() * 31;
        return Integer.hashCode(this.generation) + i;
    }

    @Override
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ")";
    }
}
