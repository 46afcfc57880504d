/*
 * Stand-in for datatransport's CctTransportBackend as ClientRequestDispatcher's upload copy (executeRequest)
 * reads it: the backend's JSON data encoder, whose payload is the encoder configuration (EncoderConfig).
 */
package unnamed;

public final class TransportConfig {
    public final AuthCallStep authStep;

    public TransportConfig(AuthCallStep authStep) {
        this.authStep = authStep;
    }
}
