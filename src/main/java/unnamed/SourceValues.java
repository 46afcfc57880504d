/*
 * Number reads of the animation-parser copies (Lottie's JsonUtils.valueFromObject): a number, or the first number
 * of an array (the rest of the array is skipped). A read failure is rethrown unchecked: the callers declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class SourceValues {

    private SourceValues() {
    }

    public static float resolve(ValueSource2 reader) {
        try {
            return readFirst(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static float readFirst(ValueSource2 reader) throws IOException {
        boolean array = reader.peek() == 1;
        if (array) reader.beginArray();
        float value = (float) reader.nextDouble();
        if (array) {
            while (reader.hasNext()) reader.skipValue();
            reader.endArray();
        }
        return value;
    }
}
