/*
 * Stand-in for the R8-renamed library class "ss2" in the app (kind 6: the immutable enum tables TaggedHolder3.toImmutable
 * builds from its two maps).
 */
package unnamed;

import java.util.Map;

public class ImmutableEnumMaps {
    public final Map first;
    public final Map second;
    public final byte kind;

    public ImmutableEnumMaps(Map first, Map second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
