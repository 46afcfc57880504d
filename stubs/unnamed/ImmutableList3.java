/*
 * Stand-in for protobuf-lite's Internal.ProtobufList as the copied message classes and decoders
 * (ProtoReader, NetworkHelper, the *Message copies) type their repeated fields: a list with
 * copyWithCapacity (ProtobufList.mutableCopyWithCapacity).
 */
package unnamed;

import java.util.List;

public interface ImmutableList3 extends List {
    ImmutableList3 copyWithCapacity(int capacity);
}
