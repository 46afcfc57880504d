/*
 * Unchecked exception that carries an IOException in both of its cause fields.
 */
package unnamed;

import java.io.IOException;

public final class IoWrapperException extends RuntimeException {
    public final IOException cause;
    public IOException ioCause;

    public IoWrapperException(IOException cause) {
        super(cause);
        this.cause = cause;
        ioCause = cause;
    }
}
