/*
 * Checked exception with four constructors; the one taking an int code passes only the message on,
 * so the code is not kept.
 */
package unnamed;

public final class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, NestedException cause) {
        super(message, cause);
    }

    public ProcessingException(String message, int code) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
