/*
 * JSON adapter for AtomicLong and AtomicLongArray that hands each single number to another
 * adapter. When writing, it emits either one value or the array's elements placed between
 * jsonWriter.碁() and jsonWriter.鷯(). When reading, it does the reverse and collects array elements
 * in a list first, because an AtomicLongArray needs its length up front and that length is only
 * known once the reader reaches the end of the array.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongAdapter extends JsonTypeAdapter {
    // 0: single AtomicLong, otherwise AtomicLongArray
    public final byte kind;
    public final JsonTypeAdapter delegate;

    public AtomicLongAdapter(JsonTypeAdapter jsonTypeAdapter, byte b) {
        this.kind = b;
        this.delegate = jsonTypeAdapter;
    }

    @Override
    public final void write(hvf jsonWriter, Object obj) throws IOException {
        byte b = this.kind;
        JsonTypeAdapter jsonTypeAdapter = this.delegate;
        switch (b) {
            case 0:
                // The value is read once with get(), so a later update from another thread isn't
                // written.
                jsonTypeAdapter.write(jsonWriter, ((AtomicLong) obj).get());
                break;
            default:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.碁();
                int length = atomicLongArray.length();
                // Elements are read one at a time, so under concurrent updates the output can mix
                // values from before and after a change.
                for (int i = 0; i < length; i++) {
                    jsonTypeAdapter.write(jsonWriter, atomicLongArray.get(i));
                }
                jsonWriter.鷯();
                break;
        }
    }

    @Override
    public final Object read(JsonValueReader jsonReader2) throws MalformedURLException, UnknownHostException, InvalidDataException {
        byte b = this.kind;
        JsonTypeAdapter jsonTypeAdapter = this.delegate;
        switch (b) {
            case 0:
                // Any Number from the delegate is narrowed to long, so 3.9 becomes 3.
                return new AtomicLong(((Number) jsonTypeAdapter.read(jsonReader2)).longValue());
            default:
                ArrayList arrayList = new ArrayList();
                jsonReader2.beginArray();
                while (jsonReader2.hasNext()) {
                    arrayList.add(Long.valueOf(((Number) jsonTypeAdapter.read(jsonReader2)).longValue()));
                }
                jsonReader2.endArray();
                // An empty JSON array gives an AtomicLongArray of length 0.
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
                }
                return atomicLongArray;
        }
    }
}
