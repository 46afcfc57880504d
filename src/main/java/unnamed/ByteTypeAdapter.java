/*
 * Converts between JSON numbers and Byte values, writing a JSON null for a null value and reading
 * a JSON null back as null.
 */
package unnamed;

import java.io.IOException;

public class ByteTypeAdapter extends JsonTypeAdapter {
    @Override // unnamed.JsonTypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            out.writeByte(number.byteValue());
        }
    }

    @Override // unnamed.JsonTypeAdapter
    public final Object read(JsonValueReader in) {
        // Token code 9 is handled as the null token, which nextNull then consumes.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        try {
            int intValue = in.nextInt();
            // Values from -128 to 255 are accepted and narrowed, so 200 becomes -56. A value such
            // as 256 raises JsonDataError with the reader's path.
            if (intValue <= 255 && intValue >= -128) {
                return Byte.valueOf((byte) intValue);
            }
            throw new JsonDataError(StringUtils3.concatWithValue("Lossy conversion from ", intValue, " to byte; at path ") + in.getPath(true));
        } catch (NumberFormatException e) {
            throw new JsonDataError(e);
        }
    }
}
