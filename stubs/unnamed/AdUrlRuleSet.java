/*
 * Stand-in for the ads SDK's internal rule-set message of one content type (DateFormats
 * .lookupRule): o() lists its rules (AdUrlRule).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdUrlRuleSet {
    private final List rules = new ArrayList();

    public List o() {
        return rules;
    }
}
