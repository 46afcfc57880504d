/*
 * Stand-in name for protobuf's Internal.ProtobufList as ProtoWireUtils' decoder copy receives the
 * repeated-field lists (packed int32 lists are Internal.IntList, message lists take add()).
 */
package unnamed;

import com.google.protobuf.Internal;

public interface MessageList extends Internal.ProtobufList {
}
