/*
 * Encodes a GenerationMode as one int32 field named generationMode. The field's descriptor is
 * built once from a schema made with FieldEncoder(1).
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class GenerationModeEncoder implements Encoder {
    public static final GenerationModeEncoder INSTANCE = new GenerationModeEncoder();
    public static final FieldName2 GENERATION_MODE_FIELD;

    static {
        HashMap schema = SchemaBuilder.of(EncodableMessage.class, new FieldEncoder(1));
        GENERATION_MODE_FIELD = new FieldName2("generationMode", StringUtils3.describe(schema));
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Any object that is not a GenerationMode makes this cast throw ClassCastException, and
        // the writer argument must be a ProtoWriter2.
        GenerationMode generationMode = (GenerationMode) obj;
        ((ProtoWriter2) obj2).writeInt32(GENERATION_MODE_FIELD, generationMode.value);
    }
}
