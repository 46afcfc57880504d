/*
 * Stand-in for the UMP SDK's internal form-error builder (AdLoaderUtils.requestForm): code and
 * message, built into the public com.google.android.ump.FormError.
 */
package unnamed;

import com.google.android.ump.FormError;

public final class FormErrorInfo {
    private final int code;
    private final String message;

    public FormErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError build() {
        return new FormError(code, message);
    }
}
