/*
 * Stands in for the GMS measurement flag role (R8-merged) where the copied FlagResolver.checkNonEmpty
 * reads it: the list of entries the flag holds.
 */
package unnamed;

import java.util.AbstractList;

public class FlagValue {
    public AbstractList entries;

    public FlagValue(AbstractList entries) {
        this.entries = entries;
    }
}
