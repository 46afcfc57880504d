/*
 * Pulls the cause out of a Failure; every other value, null included, gives null.
 */
package unnamed;

import java.io.Serializable;

public abstract class FailureUtils implements Serializable {
    public static final Throwable extractThrowable(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).cause;
        }
        return null;
    }
}
