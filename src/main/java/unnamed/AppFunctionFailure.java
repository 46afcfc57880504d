/*
 * Abstract exception holding a short error code and a message, convertible into an
 * AppFunctionException that carries empty extras.
 */
package unnamed;

import android.os.Bundle;

import com.android.extensions.appfunctions.AppFunctionException;

public abstract class AppFunctionFailure extends Exception {
    public final short errorCode;
    public final String message;

    public AppFunctionFailure(int errorCode, String message) {
        super(message);
        Bundle extras = Bundle.EMPTY;
        // The int code is narrowed to short, so values outside its range wrap: 70000 becomes 4464.
        this.errorCode = (short) errorCode;
        this.message = message;
    }

    public final AppFunctionException toAppFunctionException() {
        String message = this.message;
        return new AppFunctionException(this.errorCode, message, Bundle.EMPTY);
    }
}
