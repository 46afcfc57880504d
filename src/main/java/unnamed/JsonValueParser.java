/*
 * Lottie's ValueParser (package-private in its parser package): reads one keyframe value from the
 * reader, scaled by the display density. ActivityTokenHelper's parse kinds implement it.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface JsonValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
