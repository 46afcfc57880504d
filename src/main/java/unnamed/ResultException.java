/*
 * Checked exception that carries a message and, optionally, its cause.
 */
package unnamed;

public class ResultException extends Exception {
    public ResultException(String str) {
        super(str);
    }

    public ResultException(String str, Throwable th) {
        super(str, th);
    }
}
