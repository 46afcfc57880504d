/*
 * Stand-in for protobuf-lite's UnknownFieldSetLite as ProtoWireUtils' decoder copy fills it
 * (newInstance/storeField are package-private in the library): the unrecognised fields in read
 * order, as wire tag and value (Long, Integer, ByteString or a nested UnknownFieldBuilder).
 */
package unnamed;

import java.util.ArrayList;

public final class UnknownFieldBuilder {
    /** The shared empty set a message starts with (UnknownFieldSetLite.getDefaultInstance); never written. */
    public static final UnknownFieldBuilder EMPTY = new UnknownFieldBuilder();

    static {
        EMPTY.isMutable = false;
    }

    /** False once the set is made immutable (the message was built). */
    public boolean isMutable = true;

    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static UnknownFieldBuilder newInstance() {
        return new UnknownFieldBuilder();
    }

    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }

    public int getCount() {
        return tags.size();
    }

    /** storeField under ProtoReader's (decoder copy) name. */
    public void addField(int tag, Object value) {
        storeField(tag, value);
    }

    /** newInstance under ProtoReader's name. */
    public static UnknownFieldBuilder create() {
        return newInstance();
    }
}
