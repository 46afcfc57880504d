/*
 * Stand-in for google-http-client-jackson2's JacksonGenerator (package-private constructor) as the
 * copy of JsonFactory.toString (unnamed.JsonCodec2.toJson) uses it: writes a value as JSON through
 * the given Jackson generator, serialized by google-http-client's JacksonFactory (pretty when the
 * generator has a pretty printer).
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;

public final class JacksonValueWriter {
    public final JsonGenerator generator;
    public final byte kind;

    public JacksonValueWriter(JsonGenerator generator, byte kind) {
        this.generator = generator;
        this.kind = kind;
    }

    /** isJsonString: the value is written as a JSON string (its text quoted). */
    public void writeValue(Object value, boolean isJsonString) throws IOException {
        if (isJsonString) {
            generator.writeString(String.valueOf(value));
            return;
        }
        JacksonFactory factory = JacksonFactory.getDefaultInstance();
        generator.writeRawValue(generator.getPrettyPrinter() != null ? factory.toPrettyString(value) : factory.toString(value));
    }
}
