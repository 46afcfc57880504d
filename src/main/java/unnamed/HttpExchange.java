/*
 * The methods split into request writing (writeHeaders, openSink, flushRequest, finishRequest) and
 * response reading (readHeaders, headerLength, openSource), plus cancel and connection access.
 */
package unnamed;

import java.io.IOException;

import okio.Sink;
import okio.Source;

/**
 * Exchange codec: writes HTTP requests and reads their responses.
 */
public interface HttpExchange {

    void cancel();

    Connection getConnection();

    void finishRequest();

    Source openSource(HttpResponse response);

    void flushRequest();

    Sink openSink(HttpRequest2 request, long contentLength);

    void writeHeaders(HttpRequest2 request) throws IOException;

    long headerLength(HttpResponse response);

    CodecStream readHeaders(boolean expectContinue);
}
