/*
 * Holds a full-screen content error as an integer code plus message, with value equality on both
 * fields and a readable form that names codes 1 through 5.
 */
package unnamed;

public final class FullScreenContentError extends BaseError {
    public final int code;
    public final String message;

    public FullScreenContentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Equal only to another FullScreenContentError with the same code and an equal message.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof FullScreenContentError) {
            FullScreenContentError fullScreenContentError = (FullScreenContentError) object;
            if (this.code == fullScreenContentError.code && this.message.equals(fullScreenContentError.message)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return StringUtils3.combine(BitUtils.hashInt(this.code) * 31, 31, this.message);
    }

    /**
     * Codes 1 to 5 map to fixed names, so code 2 prints as AD_REUSED, and any other code prints
     * the text null. The mediationAdError part is always printed as null.
     */
    public final String toString() {
        String str;
        int i = this.code;
        if (i == 1) {
            str = "INTERNAL_ERROR";
        } else if (i == 2) {
            str = "AD_REUSED";
        } else if (i == 3) {
            str = "APP_NOT_FOREGROUND";
        } else if (i == 4) {
            str = "MEDIATION_SHOW_ERROR";
        } else if (i != 5) {
            str = "null";
        } else {
            str = "H5_SHOW_AD_NOT_LOADED";
        }
        return "FullScreenContentError(code=" + str + ", message=" + this.message + ", mediationAdError=null)";
    }
}
