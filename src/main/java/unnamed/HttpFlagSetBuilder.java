/*
 * The generated protobuf-lite Builder of HttpFlagSet (Cronet's HTTP flags message): what its
 * NEW_BUILDER method returns and the flags loader (Trace2) builds the empty default set with.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class HttpFlagSetBuilder extends GeneratedMessageLite.Builder {
    public HttpFlagSetBuilder() {
        super(HttpFlagSet.DEFAULT_INSTANCE);
    }
}
