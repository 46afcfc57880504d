/*
 * Stand-in for the obfuscated `lc0` of a shaded protobuf-lite runtime (UnknownFieldSetLite, not on
 * the class path): 癰() = newInstance(), 鑏(tag, value) = storeField: the fields a message does not
 * know, in read order.
 */
package unnamed;

import java.util.ArrayList;

public final class LiteUnknownFields {
    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static LiteUnknownFields 癰() {
        return new LiteUnknownFields();
    }

    public void 鑏(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
