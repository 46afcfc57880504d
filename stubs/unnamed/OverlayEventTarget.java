/*
 * Stand-in for the protobuf message IndexedFunction kind 14 sets an (empty) info-overlay event update on.
 */
package unnamed;

public interface OverlayEventTarget {
    void publish(InfoOverlayEventUpdate update);
}
