/*
 * Stand-in for Glance's internal LayoutConfiguration (its Kotlin-internal properties are not
 * reachable from Java): counts = layoutConfig (the layout node -> layout index map), selected =
 * usedLayoutIds (the indexes still in use). TaskCoroutine kind 23 (LayoutConfiguration.save's
 * data-store update) writes the used entries back into the LayoutProto.LayoutConfig.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class CountsHolder {
    public final Map counts;
    public final Set selected;

    public CountsHolder(Map counts, Set selected) {
        this.counts = counts;
        this.selected = selected;
    }
}
