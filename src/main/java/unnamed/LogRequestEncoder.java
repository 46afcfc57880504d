/*
 * Encoder that writes a LogBatch to a ProtoWriter2 by adding its events list under the single
 * field named logRequest; the static initializer creates the shared INSTANCE and the field
 * descriptor once.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements Encoder {
    public static final LogRequestEncoder INSTANCE;
    public static final FieldName2 LOG_REQUEST_DESCRIPTOR;

    @Override
    public final void encode(Object value, Object objectEncoderContext) throws IOException {
        LogBatch logRequest = (LogBatch) value;
        ProtoWriter2 objectEncoderContext2 = (ProtoWriter2) objectEncoderContext;
        // The cast requires the batch to be a LogBatchImpl, and its events list is passed directly
        // to add.
        ArrayList events = ((LogBatchImpl) logRequest).events;
        objectEncoderContext2.add(LOG_REQUEST_DESCRIPTOR, events);
    }

    static {
        LogRequestEncoder encoder = new LogRequestEncoder();
        INSTANCE = encoder;
        LOG_REQUEST_DESCRIPTOR = FieldName2.of("logRequest");
    }
}
