/*
 * Four distinct category instances. JsonTypeWriter checks against ARRAY_TYPE and COLLECTION_TYPE
 * to decide whether to write a type discriminator.
 */
package unnamed;

public final class TypeKind extends TypeCategory
{
    public static final TypeKind ARRAY_TYPE = new TypeKind();
    public static final TypeKind OBJECT_TYPE = new TypeKind();
    public static final TypeKind STRING_TYPE = new TypeKind();
    public static final TypeKind COLLECTION_TYPE = new TypeKind();
}
