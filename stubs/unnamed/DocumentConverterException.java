/*
 * Stand-in for androidx.appsearch.exceptions.AppSearchException (AppSearch is not served from Maven
 * Central here): a failure with AppSearch's result code (2 = internal error), thrown by
 * WebMessageBridge's copy of DocumentClassFactoryRegistry when no converter can be found or built.
 */
package unnamed;

public class DocumentConverterException extends Exception {
    private final int resultCode;

    public DocumentConverterException(int resultCode, String message, Throwable cause) {
        super(message, cause);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
