/*
 * Wraps a Java Class to answer Kotlin-style class queries when full Kotlin reflection is absent.
 * Equality and hashing compare the results of AppUtils3.wrapPrimitiveClass for both sides rather
 * than jClass itself. The name methods map Java names to Kotlin ones (kotlin.jvm.internal.ClassReference)
 * and fall back to Java's own names. isInstance2 handles function interfaces through an arity table built once in
 * the static block.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Reflection;

public final class KClassImpl implements ClassProvider, Function1Holder, ReflectCallable {
    public final Class jClass;

    public KClassImpl(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof KClassImpl) &&
                AppUtils3.wrapPrimitiveClass(this).equals(AppUtils3.wrapPrimitiveClass((KClassImpl) other));
    }

    @Override
    public final int hashCode() {
        return AppUtils3.wrapPrimitiveClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    @Override
    public final Class getType() {
        return jClass;
    }

    /**
     * Anonymous and local classes give null. An array of primitives gives the mapped component
     * name plus "Array", or "kotlin.Array" if the component has no mapping; any other array gives
     * "kotlin.Array". A plain class gives its mapped name, or else its canonical name.
     */
    public final String getQualifiedName() {
        Class cls = jClass;
        if (!cls.isAnonymousClass() && !cls.isLocalClass()) {
            if (cls.isArray()) {
                Class<?> component = cls.getComponentType();
                if (component.isPrimitive()) {
                    String arrayQualifiedName = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(component);
                    String name = arrayQualifiedName;
                    if (arrayQualifiedName == null) {
                        return "kotlin.Array";
                    }
                    return name + "Array";
                }
                return "kotlin.Array";
            }
            String qualifiedName = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(cls);
            if (qualifiedName == null) {
                qualifiedName = cls.getCanonicalName();
            }
            return qualifiedName;
        }
        return null;
    }

    /**
     * Anonymous classes give null. For a local class, a leading "enclosingName$" is removed; for
     * example, "run$Helper" inside method run becomes "Helper". Failing that, the text after the
     * '$' found by StringUtils3.indexOf is used. Arrays and plain classes follow the same
     * mapping-then-fallback rule as getQualifiedName, with "Array" as the default.
     */
    public final String getSimpleName() {
        String local;
        Class cls = jClass;
        if (cls.isAnonymousClass()) {
            return null;
        }
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringUtils3.replacePrefix(simpleName, enclosingMethod.getName() + "$", simpleName);
            }
            Constructor<?> enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringUtils3.replacePrefix(simpleName, enclosingConstructor.getName() + "$", simpleName);
            }
            int dollarIndex = StringUtils3.indexOf(simpleName, '$', 0, 6);
            if (dollarIndex == -1) {
                return simpleName;
            }
            return simpleName.substring(dollarIndex + 1, simpleName.length());
        }
        if (cls.isArray()) {
            Class<?> component2 = cls.getComponentType();
            if (component2.isPrimitive()) {
                String arraySimpleName = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(component2);
                String name = arraySimpleName;
                if (arraySimpleName == null) {
                    return "Array";
                }
                name = name + "Array";
                return name;
            }
            local = "Array";
            return local;
        }
        String simpleName2 = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(cls);
        if (simpleName2 == null) {
            simpleName2 = cls.getSimpleName();
        }
        return simpleName2;
    }

    /**
     * Maps each function interface class to its arity, which is its position in the static list.
     */
    public static final Map kotlinClassIds;

    /**
     * Function interfaces are tested by the value's arity rather than by type. A primitive jClass
     * is swapped out first, because Class.isInstance always returns false for a primitive Class.
     */
    public final boolean isInstance2(Object value) {
        Integer arity = (Integer) kotlinClassIds.get(jClass);
        if (arity != null) {
            return CoroutineUtils.isFunctionOfArity(arity.intValue(), value);
        }
        Class cls = jClass;
        if (cls.isPrimitive()) {
            cls = kotlin.jvm.JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(cls));
        }
        return cls.isInstance(value);
    }

    static {
        // function types by arity, 0 to 22
        Iterable iterable = (Iterable) ArrayUtils.asList(new Class[]{kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function1.class,
                kotlin.jvm.functions.Function2.class, kotlin.jvm.functions.Function3.class, kotlin.jvm.functions.Function4.class,
                kotlin.jvm.functions.Function5.class, kotlin.jvm.functions.Function6.class, kotlin.jvm.functions.Function7.class, kotlin.jvm.functions.Function8.class,
                kotlin.jvm.functions.Function9.class, kotlin.jvm.functions.Function10.class, kotlin.jvm.functions.Function11.class, kotlin.jvm.functions.Function12.class,
                kotlin.jvm.functions.Function13.class, kotlin.jvm.functions.Function14.class, kotlin.jvm.functions.Function15.class, kotlin.jvm.functions.Function16.class,
                kotlin.jvm.functions.Function17.class, kotlin.jvm.functions.Function18.class, kotlin.jvm.functions.Function19.class, kotlin.jvm.functions.Function20.class,
                kotlin.jvm.functions.Function21.class, kotlin.jvm.functions.Function22.class});
        // The list position is the arity, so Function4 maps to 4 and Function22 to 22.
        ArrayList destination = new ArrayList<>(23);
        int index = 0;
        for (Object item : iterable) {
            int nextIndex = index + 1;
            // The index can only go negative after an int overflow; with 23 entries it stays
            // between 0 and 22.
            if (index < 0) {
                ArrayUtils.throwCountOverflow();
                throw null;
            }
            Class cls = (Class) item;
            Integer arity = index;
            destination.add(new KeyValuePair(cls, arity));
            index = nextIndex;
        }
        kotlinClassIds = AppUtils.toMap(destination);
    }
}
