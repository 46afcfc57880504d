/*
 * Static helpers that R8 merged under one name; each caller's member is added here under the name
 * it uses. wrapError(e): the error log of the ad-configuration parser (AppUtils3.parseAdSize): the
 * shared ParseErrors record whose messages list collects one line per entry that failed to parse
 * (the caller adds the exception's message, or its class name when the message is null), so a
 * bad entry is skipped and remembered instead of ending the whole parse.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdentityUtils {
    private IdentityUtils() {
    }

    /** The parse-error log the failed entry's message goes to (the same record for every error). */
    public static ParseErrors wrapError(Throwable error) {
        return ParseErrors.INSTANCE;
    }

    /** Whether a billing result is OK (response code 0): Trace2.isOk under the name the purchase task uses. */
    public static boolean isSuccess(BillingResult result) {
        return Trace2.isOk(result);
    }

    /** A billing result with the given response code and debug message (Trace2.createBillingResult). */
    public static BillingResult createResult(Context context, int responseCode, String debugMessage) {
        return Trace2.createBillingResult(context, responseCode, debugMessage);
    }

    /** Messages of the configuration entries that failed to parse, oldest first. */
    public static final class ParseErrors {
        static final ParseErrors INSTANCE = new ParseErrors();
        public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    }
}
