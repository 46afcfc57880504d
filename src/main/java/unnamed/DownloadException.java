/*
 * IOException for download failures with a mutable retryable flag, unset by both constructors.
 */
package unnamed;

import java.io.IOException;

public class DownloadException extends IOException {
    public boolean retryable;

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
