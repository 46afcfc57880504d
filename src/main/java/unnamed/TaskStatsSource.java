/*
 * Supplies task and event lists plus UI-thread timing in milliseconds.
 */
package unnamed;

import java.util.List;

public interface TaskStatsSource {
    List getTasks();
    List getEvents();
    Long getMaxTimePerTaskInUiThreadMillis();
    Long getTotalTimeInUiThreadMillis();
}
