/*
 * Unchecked exception carrying only a message, passed to RuntimeException.
 */
package unnamed;

public final class CustomRuntimeException extends RuntimeException {
    public CustomRuntimeException(String str) {
        super(str);
    }
}
