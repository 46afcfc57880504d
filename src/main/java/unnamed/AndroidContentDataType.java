/*
 * Immutable value type wrapping one autofill type code stored as a byte, with equality, hashing
 * and text output all based on that byte.
 */
package unnamed;

public final class AndroidContentDataType {
    public final byte androidAutofillType;

    @Override
    public final boolean equals(Object other) {
        byte b;
        if (!(other instanceof AndroidContentDataType)) {
            return false;
        }
        b = ((AndroidContentDataType) other).androidAutofillType;
        return this.androidAutofillType == b;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(androidAutofillType);
    }

    public AndroidContentDataType(int type) {
        // The cast keeps only the low eight bits, so new AndroidContentDataType(257) equals new
        // AndroidContentDataType(1).
        this.androidAutofillType = (byte) type;
    }

    @Override
    public final String toString() {
        byte b = this.androidAutofillType;
        return StringUtils3.concat("AndroidContentDataType(androidAutofillType=", b, ")");
    }
}
