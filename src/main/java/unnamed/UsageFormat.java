/*
 * Number formatting of the usage chart summaries (ChartLoaderCallbacks): a count in the default
 * locale's digits.
 */
package unnamed;

import java.util.Locale;

public final class UsageFormat {
    private UsageFormat() {
    }

    public static String format(long value) {
        return String.format(Locale.getDefault(), "%d", value);
    }
}
