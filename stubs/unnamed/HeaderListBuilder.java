/*
 * Stand-in for okhttp's Headers.Builder as unnamed.StringPairs' copy of Headers.newBuilder fills it:
 * the flat name/value list (entries = namesAndValues).
 */
package unnamed;

import java.util.ArrayList;

public final class HeaderListBuilder {
    public final ArrayList<String> entries = new ArrayList<>(20);
}
