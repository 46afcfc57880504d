/*
 * Encodes exactly one value for the current field through a shared writer. The variant chooses the
 * writer: 0 treats the encoder as a JSON field writer, anything else as a protobuf writer. The
 * written flag turns any second add into an EncodingFailedException. The field and tagged values used by
 * both writers are read at add time, so they must be set before add is called.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoderContextImpl implements EncoderValueContext {
    public final byte variant;
    public boolean written;
    public boolean tagged;
    public final ProtoWriter2 encoder;
    /**
     * Not set by the constructor; add passes whatever is here to the writer.
     */
    public FieldName2 field;

    public ValueEncoderContextImpl(ProtoWriter2 dto, byte b) {
        this.variant = b;
        this.written = false;
        this.tagged = false;
        this.encoder = dto;
    }

    @Override
    public final EncoderValueContext add(String str) throws IOException {
        switch (this.variant) {
            case 0:
                if (this.written) {
                    throw new EncodingFailedException("Cannot encode a second value in the ValueEncoderContext");
                }
                // Set before the write, so a write that throws still leaves this context marked as
                // used.
                this.written = true;
                ((JsonFieldWriter) this.encoder).writeObject(this.field, str, this.tagged);
                return this;
            default:
                if (this.written) {
                    throw new EncodingFailedException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((ProtobufWriter) this.encoder).writeObject(this.field, str, this.tagged);
                return this;
        }
    }

    @Override
    public final EncoderValueContext add(boolean z) throws IOException {
        switch (this.variant) {
            case 0:
                if (this.written) {
                    throw new EncodingFailedException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((JsonFieldWriter) this.encoder).writeInt32(this.field, z ? 1 : 0, this.tagged);
                return this;
            default:
                if (this.written) {
                    throw new EncodingFailedException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.written = true;
                ((ProtobufWriter) this.encoder).writeInt32(this.field, z ? 1 : 0, this.tagged);
                return this;
        }
    }
}
