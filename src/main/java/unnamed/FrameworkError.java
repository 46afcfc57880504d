/*
 * Unchecked Error subclass carrying a message and, optionally, a cause.
 */
package unnamed;

public final class FrameworkError extends Error {
    public FrameworkError(String message) {
        super(message);
    }

    public FrameworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
