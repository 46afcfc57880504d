/*
 * Serializable mutable box for one float; toString prints the bare value.
 */
package unnamed;

import java.io.Serializable;

public final class FloatValue implements Serializable {
   public float value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
   }
}
