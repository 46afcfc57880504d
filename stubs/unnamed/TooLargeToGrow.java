/*
 * Stand-in for Gson ConstructorConstructor's private map creators, as TaggedHolder3's copy builds them:
 * kind 27 LinkedTreeMap (String keys), 28 LinkedHashMap, 29 TreeMap. (TaggedHolder3's Murmur3 copy also
 * reaches fail(message): Guava's "Should never get here" AssertionError.)
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class TooLargeToGrow implements Closeable2 {
    public final byte kind;

    public TooLargeToGrow(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createInstance() {
        switch (kind) {
            case 27:
                return new LinkedTreeMap<>();
            case 28:
                return new LinkedHashMap<>();
            default:
                return new TreeMap<>();
        }
    }

    public static void fail(String message) {
        throw new AssertionError(message);
    }
}
