/*
 * A Firebase ValueEncoder whose kind picks the value type. Kind 0 writes the object as a String
 * and any other kind writes it as a Boolean.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        int i = this.kind;
        // An object that doesn't match the kind fails the cast with ClassCastException.
        if (i == 0) {
            ((ValueEncoderContext) obj2).add((String) obj);
        } else {
            ((ValueEncoderContext) obj2).add((Boolean) obj);
        }
    }
}
