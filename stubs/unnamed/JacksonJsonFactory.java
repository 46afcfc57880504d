/*
 * Stand-in for google-http-client-jackson2's JacksonFactory as the copy of JsonFactory.toString
 * (unnamed.JsonCodec2.toJson) reaches it: the JsonFactory whose Jackson factory makes generators.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;

public abstract class JacksonJsonFactory extends JsonCodec2 {
    public final JsonFactory jsonFactory = new JsonFactory();
}
