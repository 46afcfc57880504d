/*
 * Unchecked exception with constructors for a message, a cause or both.
 */
package unnamed;

public final class ExecutorException extends RuntimeException {
    public ExecutorException(String message) {
        super(message);
    }

    public ExecutorException() {
    }

    public ExecutorException(Exception e) {
        super("An exception was thrown by an Executor", e);
    }

    /**
     * The int argument is ignored; only the message is kept.
     */
    public ExecutorException(String message, int ignore) {
        super(message);
    }

    public ExecutorException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * The message comes from AppUtils.concat applied to the code and the prefix text.
     */
    public ExecutorException(int code) {
        super(AppUtils.concat(code, "r: "));
    }
}
