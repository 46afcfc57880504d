/*
 * Small static helpers: a compare-and-set retry loop, a NoRetryPolicy factory and a shared
 * composable (DEFAULT_SETTINGS).
 */
package unnamed;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class JsonCodec2 {
    public static final ComposableLambdaImpl DEFAULT_SETTINGS;

    /**
     * Writes the value through a JacksonValueWriter that wraps a UTF-8 Jackson generator over an
     * in-memory buffer. It flushes so that buffered output reaches the stream, then decodes the
     * bytes as UTF-8. The cast means this must be a JacksonJsonFactory, or a ClassCastException is thrown.
     */
    public String toJson(Object value, boolean prettyPrint) throws IOException {
        // Output stream to hold the data.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Charset charset = Encodings.UTF8;

        // Create the json generator.
        JsonGenerator jsonGenerator = ((JacksonJsonFactory) this).jsonFactory
                .createJsonGenerator(out, JsonEncoding.UTF8);
        JacksonValueWriter dispatcher = new JacksonValueWriter(jsonGenerator, (byte) 15);

        // Optionally add pretty printing.
        if (prettyPrint) {
            // The printer must be set before writeValue runs, because output that has already been
            // written is not reformatted.
            jsonGenerator.useDefaultPrettyPrinter();
        }

        // Write the object to the generator.
        dispatcher.writeValue(value, false);

        // Clean up.
        jsonGenerator.flush();

        // Output the json.
        return out.toString("UTF-8");
    }

    /**
     * Returns true as soon as a compareAndSet succeeds. It returns false once the field no longer
     * holds the same reference as obj, so the loop repeats only while the current value is still
     * obj.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, StateHolder stateHolder, Object obj, Object obj2) {
        while (!atomicReferenceFieldUpdater.compareAndSet(stateHolder, obj, obj2)) {
            if (atomicReferenceFieldUpdater.get(stateHolder) != obj) {
                return false;
            }
        }
        return true;
    }

    public static NoRetryPolicy newEmptyBuilder() {
        return new NoRetryPolicy(null);
    }

    static {
        DEFAULT_SETTINGS = new ComposableLambdaImpl(-1817424961, false,
                new ContentLambda((byte) 12));
    }
}
