/*
 * Serializes a message in two passes: the subclass, cast to ForwardingDelegate, first reports its
 * size and then writes its fields. toByteArray writes into an array of exactly that size. writeTo
 * streams through a buffer whose size is capped.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ProtoMessage2 {
    protected transient int memoizedSize;

    public final byte[] toByteArray() {
        try {
            var length = ((ForwardingDelegate) this).getSerializedSize(null);
            // A size of 0 returns the shared empty array without creating a writer.
            if (length == 0) {
                return ByteArrays.EMPTY;
            }
            var byteArrayOut = new byte[length];
            CodedOutputStream writer = CodedOutputStream.newInstance(byteArrayOut, 0, length);
            ((ForwardingDelegate) this).writeFields(writer);
            // Runs only after all fields are written into the exact-size array.
            writer.checkNoSpaceLeft();
            return byteArrayOut;
        } catch (IOException e) {
            // The capacity adds 72 for the fixed text: 12 for "Serializing ", 6 for " to a ", 10
            // for "byte array" and 44 for the closing sentence. After reporting through xw0.轝, the
            // method returns null.
            String name = this.getClass().getName();
            StringBuilder builder = new StringBuilder(name.length() + 72);
            StringBuilders.appendAll(builder, "Serializing ", name, " to a ", "byte array");
            Checks.failWith(builder.append(" threw an IOException (should never happen).").toString(), e);
            return null;
        }
    }

    public final void writeTo(OutputStream output) throws IOException {
        var serialized = ((ForwardingDelegate) this);
        int size = serialized.getSerializedSize(null);
        int bufferSize = size;
        int bufferSize1 = bufferSize;
        // The buffer is capped at 4096 bytes, so a 10000-byte message uses 4096 while a 300-byte
        // one uses 300.
        if (size > 4096) {
            bufferSize1 = 4096;
        }
        CodedOutputStream out = CodedOutputStream.newInstance(output, bufferSize1);
        ((ForwardingDelegate) this).writeFields(out);
        // Only bytes still left in the buffer are flushed. The OutputStream itself is neither
        // flushed nor closed here.
        if (out.getTotalBytesWritten() > 0) {
            out.flush();
        }
    }

    public abstract int getSerializedSize(MessageSchema3 schema);
}
