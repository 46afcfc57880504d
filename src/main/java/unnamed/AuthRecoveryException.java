/*
 * IOException-style wrapper for a UserRecoverableAuthException. Both getCause and getTypedCause
 * return that wrapped exception with its specific type instead of a general Throwable.
 */
package unnamed;

import com.google.android.gms.auth.UserRecoverableAuthException;

public class AuthRecoveryException extends AbstractCauseIOException {
    public AuthRecoveryException(final UserRecoverableAuthException cause) {
        super(cause);
    }

    public UserRecoverableAuthException getAuthException() {
        return (UserRecoverableAuthException) super.getTypedCause();
    }

    @Override
    public UserRecoverableAuthException getTypedCause() {
        return getAuthException();
    }

    @Override
    public Throwable getCause() {
        return getAuthException();
    }
}
