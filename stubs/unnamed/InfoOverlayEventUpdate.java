/*
 * Stand-in for the protobuf-lite message IndexedFunction kind 14 builds empty (newBuilder().build()):
 * an info-overlay event update with no fields set.
 */
package unnamed;

public class InfoOverlayEventUpdate {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public InfoOverlayEventUpdate build() {
            return new InfoOverlayEventUpdate();
        }
    }
}
