/*
 * Base of the copied protobuf-lite messages (the GeneratedMessageLite role over ProtoMessage2's
 * AbstractMessageLite role): a message reports its serialized size (ProtoMessage2) and writes its
 * fields to a proto writer; MessageSchema3 / ProtoReader hand messages around under this type.
 * Other users of this name add their members here.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingDelegate extends ProtoMessage2 {
    public abstract void writeFields(TypedHolder2 writer) throws IOException;
}
