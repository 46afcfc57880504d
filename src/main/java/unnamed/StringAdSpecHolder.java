/*
 * Shared ag1 constant built from two if3.STRING values and an empty string.
 */
package unnamed;

import dramerex.ag1;
import dramerex.if3;

public abstract class StringAdSpecHolder {
    public static final ag1 STRING_AD_SPEC = new ag1(if3.STRING, if3.STRING, "");
}
