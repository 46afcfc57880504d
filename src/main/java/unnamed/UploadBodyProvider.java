/*
 * Cronet upload body source with two behaviours chosen by kind. Kind 0 serves bytes from a
 * ByteBuffer delegate. Other kinds forward length, read and rewind to a wrapped
 * UploadDataProvider, while close is forwarded only for kind 1 and otherwise goes to the base
 * class.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class UploadBodyProvider extends UploadDataProvider {
    public final int kind;
    public final Object delegate;

    public UploadBodyProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
        case 1:
            ((UploadDataProvider) delegate).close();
            return;
        default:
            super.close();
        }
    }

    @Override
    public final long getLength() throws IOException {
        switch (kind) {
        case 0:
            // Length is the limit, not the remaining count, which matches rewind resetting the
            // position to 0.
            return ((ByteBuffer) delegate).limit();
        default:
            return ((UploadDataProvider) delegate).getLength();
        }
    }

    @Override
    public final void read(UploadDataSink dataSink,
                     ByteBuffer byteBuffer) throws IOException {
        switch (kind) {
        case 0:
            ByteBuffer slice = (ByteBuffer) delegate;
            // A full sink buffer is rejected through throwIllegalState before any bytes move.
            if (!byteBuffer.hasRemaining()) {
                MultiFunctionAdapter.throwIllegalState("Cronet passed a buffer with no bytes remaining");
                return;
            }

            // If the rest of the body fits, it is copied in one put. With position 0, limit 100
            // and 30 bytes free, the limit becomes 30, 30 bytes are copied, the limit goes back to
            // 100 and the next read starts at 30.
            if (byteBuffer.remaining() >= slice.remaining()) {
                byteBuffer.put(slice);
            } else {
                // 只存储可以存储的数据
                int originalLimit = slice.limit();
                slice.limit(slice.position() + byteBuffer.remaining());
                byteBuffer.put(slice);
                // 恢复原来的 limit
                slice.limit(originalLimit);
            }

            // Passes false because Cronet's final-chunk flag is for chunked uploads, and this body
            // reports a fixed length.
            dataSink.onReadSucceeded(false);
            return;
        default:
            ((UploadDataProvider) delegate).read(dataSink, byteBuffer);
        }
    }

    @Override
    public final void rewind(UploadDataSink dataSink) throws IOException {
        switch (kind) {
        case 0:
            ByteBuffer slice = (ByteBuffer) delegate;
            slice.position(0);  //将limit保持不变
            dataSink.onRewindSucceeded();
            return;
        default:
            ((UploadDataProvider) delegate).rewind(dataSink);
        }
    }
}
