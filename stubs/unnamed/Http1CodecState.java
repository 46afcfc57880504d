/*
 * Stands in for the state of okhttp's Http1ExchangeCodec that WrappedSource (a copy of its
 * AbstractSource) reads and writes; the real fields are private to the library: the connection's
 * buffered source, the RealConnection, and the codec state (5 = reading a response body, 6 = closed).
 */
package unnamed;

public class Http1CodecState {
    public Object source;
    public Object connection;
    public int state;
}
