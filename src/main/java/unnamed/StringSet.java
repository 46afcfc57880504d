/*
 * A set of package names built while pruning a selection (IgnoredAppsFragment.applyAppList: the
 * packages still listed). The constructor argument is the unused capacity hint of the collection
 * it copies (MutableScatterSet's), always null here.
 */
package unnamed;

import java.util.HashSet;

public final class StringSet extends HashSet<String> {
    public StringSet(Object capacityHint) {
        super();
    }
}
