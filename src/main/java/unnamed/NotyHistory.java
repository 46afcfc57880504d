/*
 * An immutable record of one notification entry: id, package name, post time, title and
 * description. It has field-by-field equality, a hash combined from all five fields and a debug
 * string.
 */
package unnamed;

public final class NotyHistory {
    public final String description;
    public final long id;
    public final String packageName;
    public final long postTime;
    public final String title;

    public NotyHistory(long id, long postTime, String packageName, String title, String description) {
        this.id = id;
        this.packageName = packageName;
        this.postTime = postTime;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        // All five fields must match: id and postTime by value, and the three strings through
        // DebugLog.areEqual.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotyHistory)) {
            return false;
        }
        NotyHistory notyHistory = (NotyHistory) obj;
        if (this.id != notyHistory.id) {
            return false;
        }
        if (!DebugLog.areEqual(this.packageName, notyHistory.packageName)) {
            return false;
        }
        if (this.postTime != notyHistory.postTime) {
            return false;
        }
        if (!DebugLog.areEqual(this.title, notyHistory.title)) {
            return false;
        }
        if (!DebugLog.areEqual(this.description, notyHistory.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31 in turn, starting from id's hash.
        int hashCode = Long.hashCode(this.id) * 31;
        hashCode = MathUtils.hashLong(StringUtils3.mixHash(hashCode, 31, this.packageName), this.postTime, 31);
        hashCode = StringUtils3.mixHash(hashCode, 31, this.title);
        // description must be non-null here, since its own hashCode() is called directly.
        return this.description.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // Produces, for example, "NotyHistory(m_lId=5, m_strPkgName=a.b, m_lPostTime=100,
        // m_strTitle=T, m_strDesc=D)".
        StringBuilder stringBuilder = new StringBuilder("NotyHistory(m_lId=");
        stringBuilder.append(this.id);
        stringBuilder.append(", m_strPkgName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", m_lPostTime=").append(this.postTime).append(", m_strTitle=");
        return MathUtils.appendAndBuild(stringBuilder, this.title, ", m_strDesc=", this.description, ")");
    }
}
