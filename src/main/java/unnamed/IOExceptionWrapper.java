/*
 * A checked exception that can carry an IOException as its cause, reported through getCause and
 * appended to toString as a nested block.
 */
package unnamed;

import java.io.IOException;

public class IOExceptionWrapper extends Exception {
    public IOException ex;
    public IOExceptionWrapper(String message) {
        super(message);
        // initCause(null) fixes the inherited cause as null, so later initCause calls throw;
        // getCause returns ex instead.
        initCause((Throwable)null);
    }
    public IOExceptionWrapper(String s, IOException ex) {
        super(s);
        this.ex = ex;
        initCause((Throwable)null);
    }
    public final synchronized Throwable getCause() {
        return (Throwable)this.ex;
    }
    public synchronized String toString() {
        String s = super.toString();
        if (this.ex == null) {
            return s;
        } else {
            StringBuffer stringbuffer;
            IOException i1;
            // The loop body runs once when ex is set, giving text such as "msg;\n  nested
            // exception is:\n\t" followed by ex's text.
            for (stringbuffer = new StringBuffer(s == null ? "" : s), i1 = this.ex; i1 != null; i1 = null) {
                stringbuffer.append(";\n").append("  ").append("nested exception is:").append("\n").append("\t").append(i1.toString());
            }
            return stringbuffer.toString();
        }
    }
}
