/*
 * The selection info SelectionLoaderCallbacks' second role (Compose text's SingleSelectionLayout)
 * describes: the start and end offsets of the selection. Other roles of this name add their members.
 */
package unnamed;

public class NodeContext {
    public int start;
    public int end;

    // ConditionalAction kind 2's role: the owner that holds the indexed items (IndexedItems).
    public Object owner;

    // The CodedInputStreamReader role (ActivityWindowHelper.copyUnknownField, protobuf-lite's
    // UnknownFieldSetLiteSchema copy): the stream read, the last tag read, the end-group tag of the
    // group being read (0 outside a group) and a tag read ahead. The stream is protobuf's
    // CodedInputStream (unnamed/CodedInput.java, a copy of it, stays out of the build).
    public Object codedInput;
    public int tag;
    public int endGroupTag;
    public int nextTag;

    /** Fails unless the last tag has the expected wire type. */
    public void checkWireType(int expected) throws java.io.IOException {
        if ((tag & 7) != expected) {
            ExceptionThrower.throwChecked("Protocol message tag had invalid wire type.");
        }
    }

    /** A length-delimited field's bytes (readBytes). */
    public com.google.protobuf.ByteString readBlob() throws java.io.IOException {
        checkWireType(2);
        return ((com.google.protobuf.CodedInputStream) codedInput).readBytes();
    }

    /** The next field's number (getFieldNumber): Integer.MAX_VALUE at the end or at the group's end tag. */
    public int remainingLimit() throws java.io.IOException {
        if (nextTag != 0) {
            tag = nextTag;
            nextTag = 0;
        } else {
            tag = ((com.google.protobuf.CodedInputStream) codedInput).readTag();
        }
        if (tag == 0 || tag == endGroupTag) {
            return Integer.MAX_VALUE;
        }
        return tag >>> 3;
    }
}
