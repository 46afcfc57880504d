/*
 * Stand-in for protobuf-lite's Internal.ProtobufList: the list a repeated field's values are
 * decoded into.
 */
package unnamed;

import java.util.List;

public interface RepeatedList extends List {
}
