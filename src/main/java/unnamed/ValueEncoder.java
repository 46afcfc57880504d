/*
 * An encoder for one value type, as the firebase-encoders ObjectEncoder: encode writes value into
 * the encoder context it is given. The encoder config (ComponentHolder2.register) maps classes to
 * these; the Message*Encoder and Throwing*Encoder singletons implement it.
 */
package unnamed;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T value, Object context) throws IOException;
}
