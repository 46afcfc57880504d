/*
 * Stand-in for the shared element ProtoReader.findPlacement searches (Compose's SharedElement role, as the copy reads
 * it): the tab states (SharedElementStateHolder) that show it.
 */
package unnamed;

import java.util.List;

public interface SharedElementSource {
    List getTabs();
}
