/*
 * Immutable value object that groups a WidgetLayoutPrefs reference with three Dp sizes and one
 * TextUnit text size packed in a long, with value equality and a readable string form.
 */
package unnamed;


public final class ButtonStyleData {
    public final WidgetLayoutPrefs obj;
    public final float btnSize;
    public final long spTextSize;
    public final float btnMargin;
    public final float btnIconPadding;

    public ButtonStyleData(WidgetLayoutPrefs prefs, float f, long l, float f1, float f2) {
        this.obj = prefs;
        this.btnSize = f;
        this.spTextSize = l;
        this.btnMargin = f1;
        this.btnIconPadding = f2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ButtonStyleData) {
                ButtonStyleData other = (ButtonStyleData) object;
                // obj is compared by identity, so two distinct prefs objects never match even if
                // their contents do. hashCode stays consistent on this field because identical
                // objects share obj.hashCode().
                return this.obj == other.obj && sameDp(this.btnSize, other.btnSize) && this.spTextSize == other.spTextSize && sameDp(this.btnMargin, other.btnMargin) && sameDp(this.btnIconPadding, other.btnIconPadding);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the fields in declaration order. obj must be non-null,
        // or this throws NullPointerException.
        int hash = obj.hashCode() * 31;
        int btnSizeHash = (Float.hashCode(btnSize) + hash) * 31;
        int spTextSizeHash = StringUtils2.hashLong(btnSizeHash, spTextSize, 31);
        int btnMarginHash = (Float.hashCode(btnMargin) + spTextSizeHash) * 31;
        return Float.hashCode(btnIconPadding) + btnMarginHash;
    }

    @Override
    public final String toString() {
        String btnSizeDp = dpText(btnSize);
        String spTextSizeSp = spText(spTextSize);
        String btnMarginDp = dpText(btnMargin);
        String btnIconPaddingDp = dpText(btnIconPadding);
        StringBuilder sb;
        sb = new StringBuilder();
        // The "_Data" label and the m_ field names are fixed text and differ from this class's own
        // names.
        sb.append("_Data(m_obj=");
        sb.append(obj);
        sb.append(", m_dpBtnSize=");
        sb.append(btnSizeDp);
        sb.append(", m_spBtnTextSize=");
        sb.append(spTextSizeSp);
        sb.append(", m_dpBtnMargin=");
        sb.append(btnMarginDp);
        sb.append(", m_dpBtnIconPadding=");
        sb.append(btnIconPaddingDp);
        sb.append(")");
        return sb.toString();
    }

    // Compose's Dp equality (equals-impl0) and the Dp / TextUnit string forms; their compiled names
    // carry a '-' and cannot be called from Java.
    private static boolean sameDp(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    private static String dpText(float dp) {
        return Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";
    }

    private static String spText(long packed) {
        long type = packed & 0xFF00000000L;
        float value = Float.intBitsToFloat((int) packed);
        if (type == 0L) {
            return "Unspecified";
        }
        if (type == 0x100000000L) {
            return value + ".sp";
        }
        return type == 0x200000000L ? value + ".em" : "Invalid";
    }

    // The names WebMessageBridge's copy of the widget content reads (settings, cell size, font size,
    // padding, corner radius).
    public WidgetLayoutPrefs getSettings() { return obj; }
    public float getCellSize() { return btnSize; }
    public long getFontSize() { return spTextSize; }
    public float getPadding() { return btnMargin; }
    public float getCornerRadius() { return btnIconPadding; }
}
