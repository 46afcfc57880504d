package unnamed;

import java.util.List;

/**
 * Read-only view of a named member with type arguments, nullability, parameters, annotations and
 * an owner.
 */
public interface MemberSignature {
    String getName();

    int getArity();

    MemberSignature getTypeArgument(int index);

    boolean isNullable();

    /** isNullable under the name FlagResolver.wrapIfNeeded reads (the serializer's `nullable` check). */
    default boolean isWrapped() {
        return isNullable();
    }

    boolean isInline();

    int indexOfParameter(String name);

    String getParameterName(int index);

    EventLogHelper getOwner();

    List getAnnotations();

    List getParameterAnnotations(int index);
}
