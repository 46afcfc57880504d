/*
 * Stand-in for datatransport's BatchedLogRequest (package-private encoding model of the transport backend):
 * the batch of log requests one upload sends.
 */
package unnamed;

import java.util.List;

public class EventBatch {
    public final List<Object> logRequests;

    public EventBatch(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
