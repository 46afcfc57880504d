/*
 * A single shared exception whose toString returns a fixed tag in place of the class name and
 * message.
 */
package unnamed;

public final class RunLogOutException extends Exception {

    /**
     * Every thrower reuses this instance, so its stack trace is the one captured when the class
     * was initialised.
     */
    public static final RunLogOutException INSTANCE = new RunLogOutException();

    @Override
    public final String toString() {
        return "RunLogWOut";
    }
}
