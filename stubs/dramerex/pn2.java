/*
 * Stands in for the ads SDK's (obfuscated pn2) safe-browsing reporting configuration that
 * AppUtils.parseReportingConfig copies: click string, report URL, whether warnings and errors are
 * reported, and the allowed headers; the no-argument form is the empty configuration.
 */
package dramerex;

import java.util.Collections;
import java.util.List;

public final class pn2 {
    public final String clickString;
    public final String reportUrl;
    public final boolean reportWarnings;
    public final boolean reportErrors;
    public final List<String> allowedHeaders;

    public pn2() {
        this("", "", false, false, Collections.<String>emptyList());
    }

    public pn2(String clickString, String reportUrl, boolean reportWarnings, boolean reportErrors, List<String> allowedHeaders) {
        this.clickString = clickString;
        this.reportUrl = reportUrl;
        this.reportWarnings = reportWarnings;
        this.reportErrors = reportErrors;
        this.allowedHeaders = allowedHeaders;
    }
}
