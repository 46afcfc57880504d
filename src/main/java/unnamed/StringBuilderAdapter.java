/*
 * A JSON adapter that writes a StringBuilder as its string value, or as JSON null when it is null,
 * and reads a string back into a new StringBuilder.
 */
package unnamed;

import java.io.IOException;

public class StringBuilderAdapter extends JsonTypeAdapter {
    @Override
    public final void write(JsonWriter out, Object raw) throws IOException {
        StringBuilder v = (StringBuilder) raw;
        out.value(v == null ? null : v.toString());
    }

    @Override
    public final Object read(JsonValueReader in) {
        // token 9 is a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        return new StringBuilder(s);
    }
}
