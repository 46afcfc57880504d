/*
 * No data content handler for a MIME type (javax.activation's UnsupportedDataTypeException), as
 * the copied DataHandler.getInputStream of ModeDispatcher (kind 8) throws it.
 */
package unnamed;

import javax.activation.UnsupportedDataTypeException;

public class ContentHandlerException extends UnsupportedDataTypeException {
    public ContentHandlerException(String message) {
        super(message);
    }
}
