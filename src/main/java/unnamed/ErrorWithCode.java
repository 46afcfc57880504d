/*
 * Settings error with an int code, which is -1 when no code is given.
 */
package unnamed;

public final class ErrorWithCode extends SettingsException {

    public final int code;

    public ErrorWithCode(int networkError, String message, ErrorWithCode failure) {
        super(message, failure);
        this.code = networkError;
    }

    /**
     * The middle int is accepted but ignored; only the code and message are kept.
     */
    public ErrorWithCode(int networkErrorCode, int ignored, String message) {
        super(message);
        this.code = networkErrorCode;
    }

    public ErrorWithCode(int networkErrorCode, String message) {
        super(message);
        this.code = networkErrorCode;
    }

    public ErrorWithCode(String message) {
        super(message);
        // -1 marks an error created without a code.
        this.code = -1;
    }
}
