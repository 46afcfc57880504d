/*
 * Stand-in for the app-functions extension library's AppFunctionException
 * (com.android.extensions.appfunctions, a device-side library not served from Maven Central): the
 * failure an app function reports, with its error code, message and extras.
 */
package com.android.extensions.appfunctions;

import android.os.Bundle;

public final class AppFunctionException extends Exception {
    private final int errorCode;
    private final Bundle extras;

    public AppFunctionException(int errorCode, String errorMessage, Bundle extras) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.extras = extras;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Bundle getExtras() {
        return extras;
    }
}
