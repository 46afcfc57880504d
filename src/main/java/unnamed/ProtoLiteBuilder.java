/*
 * Builder of a protobuf-lite message: a final GeneratedMessageLite.Builder subclass that only
 * passes the message's default instance to the superclass constructor (the generated message's
 * NEW_BUILDER result).
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoLiteBuilder extends GeneratedMessageLite.Builder
{
    public ProtoLiteBuilder(final GeneratedMessageLite forwardingDelegate) {
        super(forwardingDelegate);
    }
}
