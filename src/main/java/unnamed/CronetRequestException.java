/*
 * A Cronet exception subclass that simply passes a message and cause to its parent.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetRequestException extends CronetException {
    public CronetRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
