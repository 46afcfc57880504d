/*
 * Value object pairing a type number with a filter string; equality, hashing and printing all use
 * both fields.
 */
package unnamed;

public final class Prefs {
    public final int m_nType;
    public final String m_strFilter;

    public Prefs(int type, String filter) {
        this.m_nType = type;
        this.m_strFilter = filter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Prefs)) {
            return false;
        }
        Prefs that = (Prefs) other;
        // A null m_strFilter in this object makes equals and hashCode throw NullPointerException.
        return this.m_nType == that.m_nType && this.m_strFilter.equals(that.m_strFilter);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so type 2 with filter hash h gives 62 + h.
        return (Integer.hashCode(this.m_nType) * 31) + this.m_strFilter.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("Prefs(m_nType=");
        int i = this.m_nType;
        return sb.append(i).append(", m_strFilter=").append(this.m_strFilter).append(')').toString();
    }
}
