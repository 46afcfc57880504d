/*
 * Stand-in for the ads SDK's shaded protobuf UnknownFieldSetLite (obfuscated `q83`, not served):
 * b() = newInstance(), a(tag, value) = storeField: the fields a message does not know, in read order.
 */
package dramerex;

import java.util.ArrayList;

public final class q83 {
    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static q83 b() {
        return new q83();
    }

    public void a(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
