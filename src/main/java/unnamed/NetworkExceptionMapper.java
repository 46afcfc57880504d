/*
 * Turns a network failure into a response with result code 13, after logging an event. An
 * errorType of 0 treats the input as an UnknownHostException, and any other value treats it as a
 * SocketException.
 */
package unnamed;

import java.net.SocketException;
import java.net.UnknownHostException;

public final class NetworkExceptionMapper implements ResultMapper {
    public final byte errorType;
    public final dramerex.bv2 reporter;

    public NetworkExceptionMapper(dramerex.bv2 reporter, byte errorType) {
        this.errorType = errorType;
        this.reporter = reporter;
    }

    @Override
    public final Object apply(Object input) {
        byte exType = this.errorType;
        dramerex.bv2 tracker = this.reporter;
        // The two branches differ only in the cast and the logged event id. An input of the other
        // exception type fails the cast with a ClassCastException before anything is logged.
        switch (exType) {
            case 0: {
                UnknownHostException error = (UnknownHostException) input;
                tracker.g.b(dramerex.lq0.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION);
                CollectionResponseBuilder builder = dramerex.pr0.z();
                // Code 13 is set for both kinds of network failure.
                builder.setResultCode(13);
                dramerex.pr0 collectionResponse = (dramerex.pr0) builder.b();
                return collectionResponse;
            }
            default: {
                SocketException error = (SocketException) input;
                tracker.g.b(dramerex.lq0.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION);
                CollectionResponseBuilder builder = dramerex.pr0.z();
                builder.setResultCode(13);
                dramerex.pr0 response = (dramerex.pr0) builder.b();
                return response;
            }
        }
    }
}
