/*
 * Kotlin class and type references for a Java class, as the decompiled preference readers build
 * them (kotlin.jvm.internal.Reflection): of / forClass give the KClass, typeOf / forType the KType.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ClassRef {
    private ClassRef() {
    }

    /** The decompiled settings lambdas' names for of / typeOf. */
    public static KClass classOf(Class<?> cls) {
        return of(cls);
    }

    public static KClass kotlinClass(Class<?> cls) {
        return of(cls);
    }

    public static KType valueType(Class<?> cls) {
        return typeOf(cls);
    }

    public static KClass of(Class<?> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static KClass forClass(Class<?> cls) {
        return of(cls);
    }

    public static KType typeOf(Class<?> cls) {
        return Reflection.typeOf(cls);
    }

    public static KType forType(Class<?> cls) {
        return typeOf(cls);
    }
}
