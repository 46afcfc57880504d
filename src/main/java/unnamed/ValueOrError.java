/*
 * Holds either a value or a throwable, with the other field null depending on which constructor
 * was used. equals and hashCode decide equality from these two fields.
 */
package unnamed;

import java.util.Arrays;

public final class ValueOrError {
    public final Object value;
    public final Throwable error;

    @Override
    public final boolean equals(Object other){
        boolean isEqualViaToString;

        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueOrError)) {
            return false;
        }

        ValueOrError that = (ValueOrError) other;
        // Only this side's value is checked for null, and its own equals decides the match.
        if (this.value != null && this.value.equals(that.value)) {
            return true;
        }

        if (this.error != null && that.error != null) {
            // Throwable.toString gives the class name and message, so two separate
            // IOException("x") objects compare equal here.
            isEqualViaToString = this.error.toString().equals(that.error.toString());
            return isEqualViaToString;
        }

        return false;
    }

    @Override
    public final int hashCode(){
        return Arrays.hashCode(new Object[]{this.value, this.error});
    }

    public ValueOrError(Object value){
        super();
        this.value = value;
        this.error = null;
    }

    public ValueOrError(Throwable error){
        super();
        this.error = error;
        this.value = null;
    }
}
