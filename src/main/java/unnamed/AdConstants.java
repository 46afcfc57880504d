package unnamed;

import dramerex.ag1;
import dramerex.if3;

/**
 * Holds one shared ag1 constant, built once when the class loads.
 */
public abstract class AdConstants {
    public static final ag1 EMPTY_STRING = new ag1(if3.STRING, if3.STRING, "");
}
