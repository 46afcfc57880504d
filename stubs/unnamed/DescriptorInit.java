/*
 * Stand-in for kotlinx-serialization's private PluginGeneratedSerialDescriptor lambdas that ValueDescriptor
 * (the copied descriptor) hands to its lazies: kind 0 = childSerializers (the owner's, or none), kind 1 = the
 * descriptor's hash code (hashCodeImpl over its type-parameter descriptors).
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

public final class DescriptorInit implements Function0 {
    private final ValueDescriptor descriptor;
    private final int kind;

    public DescriptorInit(ValueDescriptor descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return descriptor.owner == null ? new KSerializer[0] : descriptor.owner.childSerializers();
        }
        return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, (SerialDescriptor[]) descriptor.arrayLazy.getValue());
    }
}
