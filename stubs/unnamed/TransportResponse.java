/*
 * Stand-in for datatransport's package-private CctTransportBackend.HttpResponse, as ClientRequestDispatcher's
 * upload copy (executeRequest) returns it: status code, redirect URL, wait before the next request, NID cookie.
 */
package unnamed;

import java.net.URL;

public final class TransportResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;
    public final String cookie;

    public TransportResponse(int code, URL redirectUrl, long nextRequestMillis, String cookie) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
        this.cookie = cookie;
    }
}
