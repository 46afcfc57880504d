/*
 * Stand-in for ML Kit GenAI's AICore service error (an exception with an error code and a reason;
 * PkgDbMaintenance.createError builds the "AICore service disconnected" one). The GenAI SDK is not
 * served here.
 */
package unnamed;

public class ServiceError extends Exception {
    public final int errorCode;
    public final int reason;

    public ServiceError(int errorCode, int reason, String message, Throwable cause, Object extra) {
        super(message, cause);
        this.errorCode = errorCode;
        this.reason = reason;
    }
}
