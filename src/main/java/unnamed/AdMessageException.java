/*
 * Exception that carries only a message, which it hands straight to np1.
 */
package unnamed;

public final class AdMessageException extends dramerex.np1 {
    public AdMessageException(String message) {
        super(message);
    }
}
