/*
 * Stand-in for the R8-renamed library state "ehu" that TaggedHolder3 kind 5 copies from its template
 * (SnapshotDefaults): a map of entries; the copy constructor takes the template's entries.
 */
package unnamed;

import java.util.HashMap;

public class ehu extends HashMap<Object, Object> {
    public ehu() {
    }

    public ehu(ehu template) {
        super(template);
    }
}
