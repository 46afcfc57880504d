/*
 * Stand-in for protobuf-lite's Internal.ProtobufList as ItemListMessage types its repeated field (a
 * list; the empty one is EmptyObjectList.EMPTY).
 */
package unnamed;

import java.util.List;

public interface ObjectList extends List {
}
