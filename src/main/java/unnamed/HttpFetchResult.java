/*
 * The open connection of a synchronous GET (ActivityTokenHelper.fetchSync): already connected; the
 * caller reads and disconnects it.
 */
package unnamed;

import java.net.HttpURLConnection;

public final class HttpFetchResult {
    public final HttpURLConnection connection;

    public HttpFetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
