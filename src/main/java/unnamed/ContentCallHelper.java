/*
 * Wraps ContentResolver.call so callers always get a Bundle back. A null answer is reported
 * through Diagnostics2.checkEnabled and a thrown exception through logThrowable. In both cases the
 * caller receives a fresh bundle instead of null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public final class ContentCallHelper {
    public final int code;

    public ContentCallHelper(int i) {
        this.code = i;
    }

    public static Bundle callProvider(Context context, Uri uri, String method, String arg) {
        Bundle bundle;
        // Any Exception from the resolver is caught here, including the IllegalArgumentException
        // it throws for an unknown authority, so provider failures do not reach the caller.
        try {
            bundle = context.getContentResolver().call(uri, method, arg, null);
            if (bundle == null) {
                Diagnostics2.checkEnabled(context, "check why bdResult is null, " + uri + ": " + method + ", arg [" + arg + "], bd=null");
            }
        } catch (Exception e) {
            Diagnostics2.logThrowable(context, uri + ": " + method + ", arg [" + arg + "], bd=null", e, false);
            bundle = null;
        }
        if (bundle == null) {
            // A failed call still answers with ":rs" false, the flag callers check first.
            bundle = new Bundle();
            bundle.putBoolean(":rs", false);
        }
        return bundle;
    }
}
