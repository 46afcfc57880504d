/*
 * Not a stand-in for outside code: a door into firebase-encoders-json for the copy of
 * JsonDataEncoderBuilder's built encoder (unnamed.AuthCallStep.serialize through
 * unnamed.JsonEncoderSession), which drives the package-private JsonValueObjectEncoderContext:
 * open it on a writer with the configured encoders, add the top-level object, close it.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonEncoderAccess {
    private JsonEncoderAccess() {
    }

    public static Object open(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNulls) {
        return new JsonValueObjectEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNulls);
    }

    public static void add(Object context, Object value) throws IOException {
        ((JsonValueObjectEncoderContext) context).add(value, false);
    }

    public static void close(Object context) throws IOException {
        ((JsonValueObjectEncoderContext) context).close();
    }
}
