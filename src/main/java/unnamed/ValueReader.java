/*
 * Lottie's value-parser role (ValueParser: a value read from the animation JSON at the composition's
 * scale) as SocketPlatform's colour parser implements it: readColor gives the colour int.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueReader {
    Object readColor(JsonReader reader, float scale) throws IOException;
}
