/*
 * Protobuf lite builder that only passes the default instance to GeneratedMessageLite.Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteBuilder extends GeneratedMessageLite.Builder {
    public LiteBuilder(GeneratedMessageLite generatedmessagelite) {
        super(generatedmessagelite);
    }
}
