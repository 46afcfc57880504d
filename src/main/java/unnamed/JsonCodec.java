/*
 * Converts values to and from JSON text through one shared INSTANCE. writeValue borrows a char
 * buffer from the process-wide CharPool, or allocates 128 chars. It serializes through a
 * JsonTypeWriter in object mode, returns the text and releases the buffer. readValue parses a
 * string with JsonReader and decodes it through AdScope using the serializer's descriptor. It then
 * insists that nothing but whitespace follows the value.
 */
package unnamed;

import kotlinx.serialization.json.internal.WriteMode;

public final class JsonCodec {
    public final JsonSchema stringCache;
    public final TypedHolder bufferPool;

    public static final JsonCodec INSTANCE = new JsonCodec();

    public JsonCodec() {
        this.stringCache = new JsonSchema(kotlinx.serialization.json.Json.Default.getConfiguration());
        this.bufferPool = new TypedHolder((byte) 12);
    }

    public final String writeValue(ValueWriter serializer, final Object obj) {
        JsonTextBuffer taggedCodec = new JsonTextBuffer();
        CharPool pool = CharPool.INSTANCE;
        char[] chars;
        // Reuse a pooled buffer when one is available
        synchronized (pool) {
            kotlin.collections.ArrayDeque arrays = pool.arrays;
            boolean empty = arrays.isEmpty();
            chars = null;
            char[] pooled = (char[]) (empty ? null : arrays.removeLast());
            if (pooled != null) {
                pool.totalChars -= pooled.length;
                chars = pooled;
            }
        }
        taggedCodec.payload = chars == null ? new char[128] : chars;
        try {
            WriteMode type = WriteMode.OBJ;
            WriteMode toStringMethod = type;
            JsonComposer ref = new JsonComposer();
            ref.buffer = taggedCodec;
            ref.first = true;
            // One writer slot exists per ValueMode entry, and writeWithDiscriminator walks the
            // object into the tagged buffer.
            new JsonTypeWriter(ref, this, toStringMethod, new JsonTypeWriter[WriteMode.values().length]).writeWithDiscriminator(serializer, obj);
            return taggedCodec.toString();
        } finally {
            // The buffer is released in finally, so it goes back even when serialization throws.
            taggedCodec.releaseChars();
        }
    }

    public final Object readValue(ValueSerializer source, String input) {
        JsonReader reader = new JsonReader(input);
        WriteMode type = WriteMode.OBJ;
        ValueDescriptor readerFor = source.descriptor();
        AdScope typeReader = new AdScope(this, type, reader, readerFor);
        Object value = typeReader.decode(source);
        int i = reader.peekNonWhitespace();
        // 10 marks the end of the input
        if (i != 10) {
            // The message quotes the character just before the reader's current position.
            JsonReader.fail(reader, "Expected EOF after parsing, but had " + input.charAt(reader.position - 1) + " instead", 0, 6);
            throw null;
        }
        return value;
    }
}
