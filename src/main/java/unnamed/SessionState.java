/*
 * Serializable holder for one mutable value; toString shows that value, or "null" when it is
 * unset, and the int constructor stores nothing.
 */
package unnamed;

import java.io.Serializable;

public final class SessionState implements Serializable {
    public Object value;

    public SessionState() {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public SessionState(int i) {
    }
}
