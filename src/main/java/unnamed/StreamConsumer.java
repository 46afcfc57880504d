/*
 * Reads one configuration stream (javax.mail's Session.StreamLoader as the copied ConfigLoader
 * uses it for the providers and address-map files). Implementations read it in accept; consume
 * is the name ConfigLoader calls.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamConsumer {
    void accept(InputStream stream) throws IOException;

    default void consume(InputStream stream) throws IOException {
        accept(stream);
    }
}
