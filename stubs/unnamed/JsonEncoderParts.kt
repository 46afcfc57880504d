/*
 * Stands in for the private parts of firebase-encoders-json's JsonDataEncoderBuilder that the copies of
 * its built DataEncoder read (AuthCallStep.serialize; ClientRequestDispatcher's CCT request body):
 * EncoderConfig = the builder's configuration (object encoders, value encoders, fallback encoder,
 * ignore-nulls flag), JsonEncoderSession = the package-private JsonValueObjectEncoderContext on a
 * writer (through com.google.firebase.encoders.json.JsonEncoderAccess).
 */
package unnamed

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonEncoderAccess
import java.io.Writer

class EncoderConfig(
    @JvmField val encoders: Map<Class<*>, ObjectEncoder<*>>,
    @JvmField val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    @JvmField val fallbackEncoder: ObjectEncoder<Any>,
    @JvmField val ignoreNulls: Boolean,
) {
    /** The object encoders under the name the AuthCallStep copy reads. */
    val objectEncoders: Map<Class<*>, ObjectEncoder<*>>
        get() = encoders
}

class JsonEncoderSession(
    @JvmField val writer: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNulls: Boolean,
) {
    private val context = JsonEncoderAccess.open(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNulls)

    fun add(value: Any?) = JsonEncoderAccess.add(context, value)

    fun close() = JsonEncoderAccess.close(context)
}
