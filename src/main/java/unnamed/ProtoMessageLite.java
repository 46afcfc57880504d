/*
 * Marker for protobuf-lite message types (TinkKeyMarker extends it); it declares no members.
 */
package unnamed;

public interface ProtoMessageLite {
}
