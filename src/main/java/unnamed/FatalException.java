/*
 * Checked exception with no message; the int constructor ignores its code.
 */
package unnamed;

public final class FatalException extends Exception {
    public FatalException() {}

    public FatalException(int code) {}
}
