/*
 * Holds one shared ag1 built from if3.STRING, if3.BOOL and Boolean.FALSE.
 */
package unnamed;

import dramerex.ag1;
import dramerex.if3;

public abstract class DefaultSetting {
    public static final ag1 DEFAULT_SETTING = new ag1(if3.STRING, if3.BOOL, Boolean.FALSE);
}
