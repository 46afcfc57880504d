/*
 * Content source with an optional media type. Its length is found by running writeTo into a
 * counting stream and kept in cachedLength, where -1 means not yet known.
 */
package unnamed;

import java.io.IOException;

public abstract class MediaContent implements ContentSource {
    public long cachedLength = -1;
    public final MediaTypeSpec mediaType;

    public MediaContent(String str) {
        this.mediaType = str == null ? null : new MediaTypeSpec(str);
    }

    @Override
    public final long getLength() throws IOException {
        // If writeTo throws, the stream is closed, the error propagates and the cache stays -1, so
        // the next call writes again. The cached count only matches later output if writeTo
        // produces the same bytes every time.
        if (this.cachedLength == -1) {
            ByteCountingStream out = new ByteCountingStream((byte) 0);
            try {
                writeTo(out);
                this.cachedLength = out.count;
                out.close();
            } catch (Throwable th) {
                out.close();
                throw th;
            }
        }
        return this.cachedLength;
    }

    @Override
    public final String getType() {
        MediaTypeSpec mediaType = this.mediaType;
        if (mediaType == null) {
            return null;
        }
        return mediaType.build();
    }
}
