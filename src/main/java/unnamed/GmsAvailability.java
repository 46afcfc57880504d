/*
 * Collects helpers for the services client. A status check maps any failure to 1, and a logger
 * expands ApiException status codes into readable names before reporting.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public final class GmsAvailability {
    public static final ErrorOptions DEFAULT_OPTIONS = new ErrorOptions((byte) 9);
    public final PlayServicesClient client;

    public GmsAvailability() {
        client = new PlayServicesClient();
    }

    public static final void showDialog(int changed, Function2 content, Composer composer, Modifier modifier) {
        composer.startRestartGroup(161818133);
        // When bits 1 and 2 of changed are 0, the content's change state is added as 4 (changed)
        // or 2 (same), and 0x30 is always set. Example: changed 0 with content unchanged gives
        // 0x32, and 0x32 & 0x13 is 18, so shouldExecute gets false; with content changed, 0x34 &
        // 0x13 is 16 and it gets true.
        int dirty = ((changed & 6) == 0 ? (composer.changed(content) ? 4 : 2) | changed : changed) | 0x30;
        Modifier usedModifier;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Function2 lambda = MiscUtils.composableLambda(607099863, true, new ComposableLambdaImpl3(content, (byte) 5), composer);
            // The executed branch uses ContentScope.DEFAULT; the modifier argument is kept only
            // when the group is skipped.
            usedModifier = Modifier.Companion;
            ScaffoldHost.show(lambda, usedModifier, false, null, null, null, composer, 54, 60);
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        // A non-null restart scope receives a RecomposeBlock holding the same content, the
        // modifier that was used and the original changed flags.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RecomposeBlock(content, usedModifier, changed));
        }
    }

    /**
     * showDialog as ComposableLambdaImpl3 kind 6 (ItemRegistry's footer) calls it: with the runtime's
     * Composer and no modifier.
     */
    public static final void invokeContent(int changed, Function2 content, androidx.compose.runtime.Composer composer, Object modifier) {
        showDialog(changed, content, composer, (Modifier) modifier);
    }

    public final void connect(Emitter emitter, ActionParams params, StateHolder6 state6, PageSource pageSource) {
        this.client.connect(emitter, params, state6, pageSource);
    }

    public static int getPlayServicesStatus(Context context) {
        try {
            // Any throwable yields 1, so isPlayServicesAvailable, which accepts only 0, treats a
            // failed check as unavailable.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Throwable th) {
            return 1;
        }
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return getPlayServicesStatus(context) == 0;
    }

    public static void logFailure(String feature, Throwable ex) {
        ApiException apiError = null;
        // An ExecutionException is unwrapped one level only; deeper causes are not searched.
        if (ex instanceof ExecutionException) {
            Throwable cause = ex.getCause();
            if (cause instanceof ApiException) {
                apiError = (ApiException) cause;
            }
        } else if (ex instanceof ApiException) {
            apiError = (ApiException) ex;
        }
        String msg = null;
        if (apiError != null) {
            int code = apiError.getStatusCode();
            final StringBuilder sb = new StringBuilder();
            sb.append(code);
            sb.append("(");
            String codeString;
            // Codes 7503 to 7515 get local names, and any other code goes to
            // ErrorDialogs.describe. Example: 7512 with message m gives "7512(API_NOT_AVAILABLE),
            // <ApiException class name>, m".
            switch (code) {
                case 7503:
                    codeString = "ACL_ACCESS_DENIED";
                    break;
                case 7504:
                    codeString = "BAD_ACCOUNT";
                    break;
                case 7506:
                    codeString = "BLUETOOTH_OFF";
                    break;
                case 7507:
                    codeString = "INTERNAL_API_CLIENT_CONNECTION_FAILED";
                    break;
                case 7510:
                    codeString = "INCONSISTENT_ACCOUNT";
                    break;
                case 7511:
                    codeString = "INCONSISTENT_MODULE_ID";
                    break;
                case 7512:
                    codeString = "API_NOT_AVAILABLE";
                    break;
                case 7513:
                    codeString = "INCONSISTENT_UID";
                    break;
                case 7514:
                    codeString = "FENCE_NOT_AVAILABLE";
                    break;
                case 7515:
                    codeString = "MAX_LIMIT_OF_FENCE_REGISTRATIONS_EXCEEDED";
                    break;
                default:
                    codeString = CommonStatusCodes.getStatusCodeString(code);
                    break;
            }
            sb.append(codeString);
            sb.append("), ");
            sb.append(ApiException.class.getName());
            sb.append(", ");
            sb.append(ex.getMessage());
            msg = sb.toString();
            // The original exception becomes the cause of a new one that carries the expanded
            // message.
            ex = new Exception(msg, ex);
        } else if (ex instanceof TimeoutException) {
            msg = ex.getMessage();
        }
        if (msg == null) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError(feature, ex);
        } else {
            BaseApplication app2 = BaseApplication.instance;
            PlaceUtils.reportError(feature, ex);
        }
    }
}
