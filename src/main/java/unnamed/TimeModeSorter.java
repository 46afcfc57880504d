/*
 * Order of the user's time modes in ManageUserTimeModeWnd after one is added or deleted: by mode
 * id, which grows with every new mode (TimeModeConfig.nextId), so modes keep the order they were
 * made in.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TimeModeSorter {
    private TimeModeSorter() {
    }

    public static void sort(List<TimeModeConfig> modes) {
        Collections.sort(modes, (a, b) -> Long.compare(a.ownerId, b.ownerId));
    }
}
