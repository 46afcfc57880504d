/*
 * Stand-in for the ads SDK's internal ad rule message (DateFormats.lookupRule): q() the URL
 * patterns it applies to, p() the exception patterns, o() the rule's value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdUrlRule {
    private final List patterns = new ArrayList();
    private final List exceptions = new ArrayList();
    private String value = "";

    public List q() {
        return patterns;
    }

    public List p() {
        return exceptions;
    }

    public String o() {
        return value;
    }
}
