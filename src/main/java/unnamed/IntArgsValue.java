/*
 * An ArgsValue that holds an int and reports type 3. Two values are equal when the other is any
 * ArgsValue reporting type 3 with the same int, whatever its class, and the hash is the int
 * itself, which matches that equality.
 */
package unnamed;

public final class IntArgsValue extends ArgsValue {

    public final int intValue;

    public IntArgsValue(int intValue) {
        this.intValue = intValue;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final int getIntValue() {
        return intValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ArgsValue)) return false;
        ArgsValue other = (ArgsValue) o;
        return other.getType() == 3 && intValue == other.getIntValue();
    }

    @Override
    public final int hashCode() {
        return intValue;
    }

    @Override
    public final String toString() {
        int i = intValue;
        // The buffer is sized to the digit count plus 25, the room needed for the literal prefix
        // and the closing brace.
        return StringUtils3.appendParts(new StringBuilder(String.valueOf(i).length() + 25), "WalleArgsValue{intValue=", i, "}");
    }
}
