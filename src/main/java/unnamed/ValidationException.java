/*
 * Unchecked exception that carries only a message and passes it unchanged to RuntimeException.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
    public ValidationException(String msg) {
        super(msg);
    }

}
