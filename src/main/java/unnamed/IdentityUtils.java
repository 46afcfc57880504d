/*
 * Static helpers that R8 merged under one name; each caller's member is added here under the name
 * it uses. wrapError(e): the error log of the ad-configuration parser (AppUtils3.parseAdSize): the
 * shared ParseErrors record whose messages list collects one line per entry that failed to parse
 * (the caller adds the exception's message, or its class name when the message is null), so a
 * bad entry is skipped and remembered instead of ending the whole parse.
 */
package unnamed;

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

    /** Messages of the configuration entries that failed to parse, oldest first. */
    public static final class ParseErrors {
        static final ParseErrors INSTANCE = new ParseErrors();
        public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    }
}
