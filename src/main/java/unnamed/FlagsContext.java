/*
 * Pairs a Context with an optional HermeticOverrides value, and provides equality, hashing and a
 * text form over both fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final HermeticOverrides hermeticOverrides;

    public FlagsContext(Context context, HermeticOverrides hermeticOverrides) {
        this.context = context;
        this.hermeticOverrides = hermeticOverrides;
    }

    /**
     * context must not be null, because it is dereferenced directly. hermeticOverrides may be
     * null, and a null value equals only another null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FlagsContext) {
            FlagsContext flagsContext = (FlagsContext) obj;
            if (this.context.equals(flagsContext.context)) {
                HermeticOverrides hermeticOverrides = flagsContext.hermeticOverrides;
                HermeticOverrides hermeticOverrides2 = this.hermeticOverrides;
                return hermeticOverrides2 == null ? hermeticOverrides == null : hermeticOverrides2.equals(hermeticOverrides);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields are combined with the 1000003 multiplier, and a null hermeticOverrides
        // contributes 0, which keeps the hash consistent with equals.
        int hash = this.context.hashCode() ^ 1000003;
        HermeticOverrides hermeticOverrides = this.hermeticOverrides;
        return (hash * 1000003) ^ (hermeticOverrides == null ? 0 : hermeticOverrides.hashCode());
    }

    @Override
    public final String toString() {
        String strValueOf = this.context.toString();
        String strValueOf2 = String.valueOf(this.hermeticOverrides);
        // The buffer capacity is exact: the two labels are 21 and 24 characters long (45 in
        // total), plus both values and 1 for the closing brace.
        StringBuilder sb = new StringBuilder(strValueOf.length() + 45 + strValueOf2.length() + 1);
        sb.append("FlagsContext{context=");
        sb.append(strValueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(strValueOf2);
        sb.append('}');
        return sb.toString();
    }
}
