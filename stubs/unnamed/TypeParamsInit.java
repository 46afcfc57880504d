/*
 * Stand-in for kotlinx-serialization's private PluginGeneratedSerialDescriptor lambda behind
 * typeParameterDescriptors: the descriptors of the owner's type-parameter serializers (kind 0; none without owner).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public final class TypeParamsInit implements Function0 {
    private final int kind;
    private final ValueDescriptor descriptor;

    public TypeParamsInit(int kind, ValueDescriptor descriptor) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        KSerializer[] params = descriptor.owner == null ? null : descriptor.owner.typeParametersSerializers();
        List<SerialDescriptor> out = new ArrayList<>();
        if (params != null) {
            for (KSerializer p : params) out.add(p.getDescriptor());
        }
        return Platform_commonKt.compactArray(out);
    }
}
