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
            WriteMode toStringMethod = WriteMode.OBJ;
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

    public final Object readValue(kotlinx.serialization.DeserializationStrategy source, String input) {
        kotlinx.serialization.json.internal.StringJsonLexer reader = new kotlinx.serialization.json.internal.StringJsonLexer(input);
        kotlinx.serialization.descriptors.SerialDescriptor readerFor = source.getDescriptor();
        // This codec is built on Json.Default's configuration (see the constructor), so the decoder runs on Json.Default.
        kotlinx.serialization.json.internal.StreamingJsonDecoder typeReader = new kotlinx.serialization.json.internal.StreamingJsonDecoder(kotlinx.serialization.json.Json.Default, WriteMode.OBJ, reader, readerFor, null);
        Object value = typeReader.decodeSerializableValue(source);
        int i = reader.consumeNextToken();
        // 10 marks the end of the input
        if (i != 10) {
            // The message quotes the character just before the reader's current position.
            reader.fail("Expected EOF after parsing, but had " + input.charAt(reader.currentPosition - 1) + " instead", reader.currentPosition, "");
            throw null;
        }
        return value;
    }
}
