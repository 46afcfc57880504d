/*
 * Reports errors from Google Play services calls, adding a readable status to ApiException
 * failures, and checks whether Play services is available on the device. Every path through
 * logError ends in AppHelper.reportError with the given tag.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public abstract class GmsErrorUtils {

    public static void logError(String tag, Throwable e) {
        // An ApiException is taken either directly or as the cause of an ExecutionException. Any
        // other cause leaves apiException null.
        boolean isExecutionException = e instanceof ExecutionException;
        String message = null;
        ApiException apiException;
        if (isExecutionException) {
            Throwable cause = e.getCause();
            if (cause instanceof ApiException) {
                apiException = (ApiException) cause;
            } else {
                apiException = null;
            }
        } else if (e instanceof ApiException) {
            apiException = (ApiException) e;
        } else {
            apiException = null;
        }
        if (apiException != null) {
            int statusCode = apiException.灚.灚;
            StringBuilder sb = new StringBuilder().append(statusCode).append("(");
            String str;
            // Codes 7503 to 7515 are named here, and any other code is named by
            // CommonStatusCodes.欞.
            switch (statusCode) {
                case 7503:
                    str = "ACL_ACCESS_DENIED";
                    break;
                case 7504:
                    str = "BAD_ACCOUNT";
                    break;
                case 7506:
                    str = "BLUETOOTH_OFF";
                    break;
                case 7507:
                    str = "INTERNAL_API_CLIENT_CONNECTION_FAILED";
                    break;
                case 7510:
                    str = "INCONSISTENT_ACCOUNT";
                    break;
                case 7511:
                    str = "INCONSISTENT_MODULE_ID";
                    break;
                case 7512:
                    str = "API_NOT_AVAILABLE";
                    break;
                case 7513:
                    str = "INCONSISTENT_UID";
                    break;
                case 7514:
                    str = "FENCE_NOT_AVAILABLE";
                    break;
                case 7515:
                    str = "MAX_LIMIT_OF_FENCE_REGISTRATIONS_EXCEEDED";
                    break;
                default:
                    str = CommonStatusCodes.欞(statusCode);
                    break;
            }
            // For code 7512 the message reads 7512(API_NOT_AVAILABLE), then the ApiException class
            // name and e's message. e is rewrapped so the report carries this text while keeping
            // the original as its cause.
            message = sb.append(str).append("), ").append(ApiException.class.getName()).append(", ")
                    .append(e.getMessage()).toString();
            e = new Exception(message, e);
        } else if (e instanceof TimeoutException) {
            message = e.getMessage();
        }
        if (message == null) {
            BaseApplication baseApplication = BaseApplication.instance;
            AppHelper.reportError(tag, e);
            return;
        }
        BaseApplication baseApplication = BaseApplication.instance;
        AppHelper.reportError(tag, e);
    }

    public static boolean isAvailable(Context context) {
        return getAvailabilityCode(context) == 0;
    }

    /**
     * Any throwable from the availability check yields 1, so isAvailable then returns false. Only
     * a result of 0 counts as available.
     */
    public static int getAvailabilityCode(Context context) {
        try {
            return GoogleApiAvailability.鷖.孌(context, GoogleApiAvailabilityLight.欞);
        } catch (Throwable e) {
            return 1;
        }
    }
}
