/*
 * Empty interface extending ProtoMessageLite with no members of its own.
 */
package unnamed;

public interface TinkKeyMarker extends ProtoMessageLite {
}
