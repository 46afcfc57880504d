/*
 * Stand-in for the queue of Compose foundation's BringIntoViewRequestPriorityQueue (a MutableVector of
 * bring-into-view requests) as SwitchTask kind 9 reads it: payload is the NodeList of BoundsRequests, the
 * newest (smallest) request last.
 */
package unnamed;

public final class MutableVector2 {
    public final Object payload;

    public MutableVector2(NodeList payload) {
        this.payload = payload;
    }
}
