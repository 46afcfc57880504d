/*
 * The descriptor of a nullable serializer (kotlinx SerialDescriptorForNullable), as ValueHolderWrapper.open() hands
 * it out: the wrapped descriptor with a "?" after its name and nullable; everything else is the original's.
 */
package unnamed;

import java.util.List;

public final class NullableMemberSignature implements MemberSignature {
    public final MemberSignature original;

    public NullableMemberSignature(MemberSignature original) {
        this.original = original;
    }

    @Override
    public String getName() {
        return original.getName() + "?";
    }

    @Override
    public int getArity() {
        return original.getArity();
    }

    @Override
    public MemberSignature getTypeArgument(int index) {
        return original.getTypeArgument(index);
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public boolean isInline() {
        return original.isInline();
    }

    @Override
    public int indexOfParameter(String name) {
        return original.indexOfParameter(name);
    }

    @Override
    public String getParameterName(int index) {
        return original.getParameterName(index);
    }

    @Override
    public EventLogHelper getOwner() {
        return original.getOwner();
    }

    @Override
    public List getAnnotations() {
        return original.getAnnotations();
    }

    @Override
    public List getParameterAnnotations(int index) {
        return original.getParameterAnnotations(index);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NullableMemberSignature && original.equals(((NullableMemberSignature) other).original);
    }

    @Override
    public int hashCode() {
        return original.hashCode() * 31;
    }
}
