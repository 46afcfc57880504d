/*
 * Stand-in for the copied tree builder node (TaggedHolder2's createNode role): a copy with one more named
 * value, whose flags map marks the names set.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class NodeBuilder {
    public final LinkedHashMap<String, NodeValue> values = new LinkedHashMap<>();
    public HashMap<String, Boolean> flags = new HashMap<>();

    public NodeBuilder copy() {
        NodeBuilder copy = new NodeBuilder();
        copy.values.putAll(values);
        copy.flags = new HashMap<>(flags);
        return copy;
    }

    public void put(String name, NodeValue value) {
        values.put(name, value);
    }
}
