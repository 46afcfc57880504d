/*
 * Describes how one message type is created, merged from input, written, sized, compared, checked
 * for initialization, copied and made immutable, so shared code can handle messages through this
 * schema.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(Object obj, AtomicHolder AtomicHolder);

    void mergeFrom(Object obj, NodeContext NodeContext, ReaderOptions ReaderOptions) throws IOException;

    Message2 newInstance();

    boolean equalsMessages(Message2 a, Message2 b);

    int serializedSize(Message2 message);

    boolean isInitialized(Object obj);

    int serializedSizeWithTag(Message2 message);

    void copyInto(Object src, Object dst);

    void makeImmutable(Object message);
}
