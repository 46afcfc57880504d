/*
 * Unchecked exception for rejected arguments. Because it extends IllegalArgumentException, any
 * handler for that type also catches it. Both constructors only forward the message, and the
 * optional cause, to the superclass.
 */
package unnamed;

/**
 * Thrown to indicate an invalid argument.
 */
public final class InvalidArgumentException extends IllegalArgumentException {

    /**
     * Constructor.
     *
     * @param message The error message.
     * @see IllegalArgumentException#IllegalArgumentException(String)
     */
    public InvalidArgumentException(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message The error message.
     * @param cause The cause of the error.
     * @see IllegalArgumentException#IllegalArgumentException(String, Throwable)
     */
    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
