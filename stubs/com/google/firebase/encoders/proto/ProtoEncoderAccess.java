/*
 * Stand-in for the package-private constructor of firebase-encoders-proto's ProtobufDataEncoderContext,
 * which BillingCallbackWrapper's copy of ProtobufEncoder.encode(Object, OutputStream) builds. The
 * fallback encoder is ProtobufEncoder.Builder's default one: it refuses types without an encoder.
 */
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.OutputStream;
import java.util.Map;

public final class ProtoEncoderAccess {
    private ProtoEncoderAccess() {
    }

    public static ObjectEncoderContext newContext(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders) {
        return new ProtobufDataEncoderContext(output, objectEncoders, valueEncoders, (value, context) -> {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        });
    }
}
