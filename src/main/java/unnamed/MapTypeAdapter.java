/*
 * Serializes a map with String keys, and values handled by a given ValueSerializer, as one flat
 * structure in which entry k uses index 2k for its key and 2k+1 for its value. Reading rebuilds a
 * LinkedHashMap, so entry order follows the input.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapTypeAdapter implements ValueSerializer {
    public final MapDescriptor mapDescriptor;
    public final ValueSerializer valueAdapter;

    public MapTypeAdapter(ValueSerializer valueSerializer) {
        StringSerializer keySerializer = StringSerializer.INSTANCE;
        this.valueAdapter = valueSerializer;
        this.mapDescriptor = new MapDescriptor(StringSerializer.DESCRIPTOR, valueSerializer.getDescriptor());
    }

    @Override
    public final void write(JsonTypeWriter jsonTypeWriter, Object obj) {
        Map map = (Map) obj;
        int iSize = map.size();
        MapDescriptor descriptor = mapDescriptor;
        JsonTypeWriter jsonTypeWriterForChild = jsonTypeWriter.forChild(descriptor);
        Iterator it = map.entrySet().iterator();
        int i = 0;
        int i2 = 0;
        // Exactly size entries are written. i moves by two each time, so the third entry uses
        // indices 4 and 5.
        while (i2 < iSize) {
            int i3 = i2 + 1;
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            jsonTypeWriterForChild.writeValue(descriptor, i, StringSerializer.INSTANCE, key);
            jsonTypeWriterForChild.writeValue(descriptor, i + 1, valueAdapter, value);
            i2 = i3;
            i += 2;
        }
        jsonTypeWriterForChild.writeEnd();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return mapDescriptor;
    }

    @Override
    public final Object read(ValueReader reader) {
        Map linkedHashMap = new LinkedHashMap();
        // The map is still empty here, so this offset is 0 and indices from the reader are used
        // unchanged.
        int size = linkedHashMap.size() * 2;
        ValueReader childReader = reader.beginChild(getDescriptor());
        while (true) {
            int i = childReader.nextIndex(getDescriptor());
            if (i == -1) {
                break;
            }
            int i2 = i + size;
            Object key = childReader.readValue(mapDescriptor, i2, StringSerializer.INSTANCE, null);
            int i3 = childReader.nextIndex(mapDescriptor);
            // The value's index must be the key's index plus one; any other index goes to
            // Checks.fail and the loop continues.
            if (i3 != i2 + 1) {
                Checks.fail(MessageFormats.formatTwoInts(i2, i3, "Value must follow key in a map, index for key: ", ", returned index for value: "));
                continue;
            }
            boolean containsKey = linkedHashMap.containsKey(key);
            MapDescriptor descriptor = mapDescriptor;
            ValueSerializer adapter = valueAdapter;
            // For a repeated key, the stored value is passed to readValue as the previous value,
            // unless the value kind is a ModeConstant. put then replaces the entry, so the last
            // value wins.
            Object value = !containsKey || (adapter.getDescriptor().getKind() instanceof ModeConstant)
                    ? childReader.readValue(descriptor, i3, adapter, null)
                    : childReader.readValue(descriptor, i3, adapter, CapacityHelper.existingValue(key, linkedHashMap));
            linkedHashMap.put(key, value);
        }
        childReader.endChild(getDescriptor());
        return linkedHashMap;
    }
}
