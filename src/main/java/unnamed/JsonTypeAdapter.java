/*
 * Base for JSON converters. Subclasses implement write and read, and nullSafe wraps an adapter in
 * a NullSafeAdapter.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonTypeAdapter {
    public abstract void write(JsonWriter jsonWriter, Object obj) throws IOException;

    public abstract Object read(JsonValueReader jsonReader) throws MalformedURLException, UnknownHostException, InvalidDataException;

    public final NullSafeAdapter nullSafe() {
        // Returns this when it already is a NullSafeAdapter, so calling nullSafe again doesn't add
        // another wrapper.
        return !(this instanceof NullSafeAdapter) ? new NullSafeAdapter(this) : (NullSafeAdapter) this;
    }
}
