/*
 * Reads and writes a nullable integer as either a JSON number or JSON null.
 */
package unnamed;

import java.io.IOException;

public class IntegerTypeAdapter extends JsonTypeAdapter {
    @Override
    public final void write(JsonTokenWriter writer, Object value) throws IOException {
        // Any Number is narrowed with intValue, so 3.9 is written as 3.
        Number number = (Number) value;
        if (number == null) {
            writer.writeNull();
        } else {
            writer.writeNumber(number.intValue());
        }
    }

    @Override
    public final Object read(JsonValueReader reader) {
        // When the next token is kind 9, skipNull consumes it and null is returned. Any other
        // token is parsed with readInt.
        if (reader.peekToken() == 9) {
            reader.skipNull();
            return null;
        } else {
            try {
                return reader.readInt();
            } catch (NumberFormatException exception) {
                throw new JsonParseFailure(exception);
            }
        }
    }
}
