/*
 * Stand-in for kotlinx.serialization's SerializationStrategy in the naming of JsonTypeWriter's copy of
 * StreamingJsonEncoder (which is not a kotlinx Encoder, so the real interface cannot take it): the
 * value's descriptor (getTypeInfo) and serialize(writer, value). Called members only.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public interface ValueWriter {
    Descriptor getTypeInfo();

    void serialize(JsonTypeWriter writer, Object value);

    /** The SerialDescriptor members the copy reads: kind (getCategory), annotations, serial name, nullability. */
    interface Descriptor {
        TypeCategory getCategory();

        List<Annotation> getAnnotations();

        String getName();

        boolean isNullable();
    }
}
