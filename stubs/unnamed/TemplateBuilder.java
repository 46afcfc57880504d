/*
 * Stand-in for Tink's KeyTemplate.Builder under the copy's name.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class TemplateBuilder {
    private final KeyTemplateProto template = new KeyTemplateProto();

    public TemplateBuilder setTypeUrl(String typeUrl) {
        template.typeUrl = typeUrl;
        return this;
    }

    public TemplateBuilder setValue(ByteString value) {
        template.value = value;
        return this;
    }

    public TemplateBuilder setOutputPrefixType(OutputPrefixType type) {
        template.outputPrefixType = type;
        return this;
    }

    public KeyTemplateProto build() {
        return template;
    }
}
