/*
 * Immutable value holding a WidgetSettings reference plus button size, text size, margin and icon
 * padding. equals, hashCode and toString walk the fields in the same order, so a new field has to
 * be added to all three.
 */
package unnamed;

public final class ButtonLayoutData {
    public final WidgetSettings obj;
    public final float dpBtnSize;
    /**
     * Kept as a long and compared, hashed and printed through BitFlagsHelper rather than as a
     * float.
     */
    public final long spBtnTextSize;
    public final float dpBtnMargin;
    public final float dpBtnIconPadding;

    public ButtonLayoutData(WidgetSettings obj, float dpBtnSize, long spBtnTextSize, float dpBtnMargin, float dpBtnIconPadding) {
        this.obj = obj;
        this.dpBtnSize = dpBtnSize;
        this.spBtnTextSize = spBtnTextSize;
        this.dpBtnMargin = dpBtnMargin;
        this.dpBtnIconPadding = dpBtnIconPadding;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ButtonLayoutData _Data) {
            // obj is compared by identity while the float fields go through DpValue.sameValue;
            // identical objects share a hash, so this stays consistent with hashCode.
            return this.obj == _Data.obj
                    && DpValue.sameValue(this.dpBtnSize, _Data.dpBtnSize)
                    && BitFlagsHelper.sameValue(this.spBtnTextSize, _Data.spBtnTextSize)
                    && DpValue.sameValue(this.dpBtnMargin, _Data.dpBtnMargin)
                    && DpValue.sameValue(this.dpBtnIconPadding, _Data.dpBtnIconPadding);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and folds in the next field; obj must be non-null or this
        // throws NullPointerException.
        int result = this.obj.hashCode() * 31;
        result = StringUtils3.combineFloat(this.dpBtnSize, result, 31);
        result = MathUtils.combineLong(result, this.spBtnTextSize, 31);
        result = StringUtils3.combineFloat(this.dpBtnMargin, result, 31);
        return Float.hashCode(this.dpBtnIconPadding) + result;
    }

    @Override
    public String toString() {
        String string = DpValue.format(this.dpBtnSize);
        String string2 = BitFlagsHelper.describe(this.spBtnTextSize);
        String string3 = DpValue.format(this.dpBtnMargin);
        String string4 = DpValue.format(this.dpBtnIconPadding);
        // Labels use the _Data name and m_ field prefixes, not the declared Java names, so the
        // output text differs from the field names.
        StringBuilder stringBuilder = new StringBuilder("_Data(m_obj=");
        stringBuilder.append(this.obj);
        stringBuilder.append(", m_dpBtnSize=");
        stringBuilder.append(string);
        stringBuilder.append(", m_spBtnTextSize=");
        StringUtils3.appendFields(stringBuilder, string2, ", m_dpBtnMargin=", string3, ", m_dpBtnIconPadding=");
        return StringUtils3.appendAndBuild(stringBuilder, string4, ")");
    }
}
