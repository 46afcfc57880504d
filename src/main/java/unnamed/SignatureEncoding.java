/*
 * Maps signature encodings to fixed numbers, with UNRECOGNIZED (-1) for values that have no
 * number.
 */
package unnamed;

public enum SignatureEncoding implements EnumValue {
    UNKNOWN_ENCODING(0),
    IEEE_P1363(1),
    DER(2),
    UNRECOGNIZED(-1);

    public final int value;

    SignatureEncoding(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
