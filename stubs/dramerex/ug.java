/*
 * Stand-in for the ads SDK's internal ad-rules message (DateFormats.lookupRule reads it): r() maps
 * a lowercased content type to its rule set (unnamed.AdUrlRuleSet).
 */
package dramerex;

import java.util.HashMap;
import java.util.Map;

public class ug {
    private final Map rules = new HashMap();

    public Map r() {
        return rules;
    }
}
