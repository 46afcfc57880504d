/*
 * Converts an AtomicIntegerArray to and from a JSON array of numbers. Writing emits each slot in
 * index order. Reading first collects the elements into a temporary list, then copies them into a
 * new array sized to the count that was read.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends JsonTypeAdapter {
    @Override
    public final void write(JsonTokenWriter jsonWriter, Object value) throws IOException {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        jsonWriter.writeArrayStart();
        int i = 0;

        // The length is read once, and each slot's value is taken with get at the moment it is
        // written.
        for (int length = array.length(); i < length; i++) {
            jsonWriter.writeNumber(array.get(i));
        }

        jsonWriter.writeArrayEnd();
    }

    @Override
    public final Object read(JsonValueReader reader) throws InvalidDataException {
        // Elements are buffered because the array length is only known once the end of the JSON
        // array is reached.
        ArrayList values = new ArrayList();
        reader.readArrayStart();

        while (reader.hasNextElement()) {
            try {
                int value = reader.readInt();
                values.add(value);
            } catch (NumberFormatException exception) {
                // An element that readInt cannot parse as an int, such as 1.5 or a value out of
                // int range, becomes a JsonParseFailure.
                throw new JsonParseFailure(exception);
            }
        }

        reader.readArrayEnd();
        int length = values.size();
        // An empty JSON array yields an AtomicIntegerArray of length 0.
        AtomicIntegerArray array = new AtomicIntegerArray(length);

        for (int index = 0; index < length; index++) {
            array.set(index, (Integer) values.get(index));
        }

        return array;
    }
}
