/*
 * Contract for the per-type work on message objects: producing a default instance, reading from a
 * stream context or a byte range, writing and sizing, hashing and comparing, copying one object
 * into another, and freezing. Most operations take the message as a plain Object, so the
 * implementation decides which classes it accepts.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema3
{
    public abstract ForwardingDelegate getDefaultInstance();

    public abstract void makeImmutable(Object obj);

    public abstract boolean isSameFormat(ForwardingDelegate forwardingDelegate, ForwardingDelegate forwardingDelegate1);

    public abstract int getSerializedSize(ForwardingDelegate forwardingDelegate);

    public abstract void mergeFrom(Object obj, NodeContext nodeContext, LazyInstance lazyInstance) throws IOException;

    public abstract void writeTo(Object obj, TaggedValue2 taggedValue2) throws IOException;

    public abstract void parseFrom(Object obj, byte abyte0[], int i, int j, ParseContext parseContext) throws DownloadException;

    public abstract int computeHash(ForwardingDelegate forwardingDelegate);

    public abstract void copyFields(Object obj, Object obj1);

    public abstract boolean isInitialized(Object obj);
}
