/*
 * Download state that wraps the exception of a failed model download. equals compares the error by
 * reference, so two instances are equal only when they wrap the same exception object; hashCode
 * delegates to the error's own hashCode.
 */
package unnamed;

public final class DownloadFailed extends ModelDownloadState {
    public final GenAiException error;

    public DownloadFailed(GenAiException error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DownloadFailed)) {
            return false;
        }
        DownloadFailed downloadFailed = (DownloadFailed) object;
        return error == downloadFailed.error;
    }

    @Override
    public final int hashCode() {
        return error.hashCode();
    }

    @Override
    public final String toString() {
        GenAiException genAiException = error;
        String valueOf = String.valueOf(genAiException);
        // The capacity is the error text length plus 18, which is the 17 characters of
        // "DownloadFailed(e=" plus the closing parenthesis.
        return new StringBuilder(valueOf.length() + 18).append("DownloadFailed(e=").append(valueOf).append(")").toString();
    }
}
