/*
 * Value object keyed by modeId: two tags are equal exactly when their ids match. hashCode uses
 * Long.hashCode so it stays consistent with equals, and toString prints the id under the label
 * TimeModeViewTag.
 */
package unnamed;

public final class TimeModeTag {
    public final long modeId;

    public TimeModeTag(long modeId) {
        this.modeId = modeId;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else if (!(other instanceof TimeModeTag)) {
            equal = false;
        } else {
            TimeModeTag otherTag = (TimeModeTag) other;
            equal = this.modeId == otherTag.modeId;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.modeId);
    }

    @Override
    public final String toString() {
        return "TimeModeViewTag(m_lModeId=" + this.modeId + ")";
    }
}
