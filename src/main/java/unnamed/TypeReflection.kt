/*
 * Kotlin reflection as the decompiled preference composables call it: classOf = the KClass of a Java
 * class, typeOf = the KType of a class without arguments, typeOfWith = the KType of a generic class
 * with one type argument (kotlin.jvm.internal.Reflection, what `typeOf<Set<String>>()` compiles to).
 * ReflectionBridge is another name of the same calls. TypeArgument(variance, type) builds the argument.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

object TypeReflection {
    @JvmStatic
    fun classOf(type: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)

    @JvmStatic
    fun typeOf(type: Class<*>): KType = kotlin.jvm.internal.Reflection.typeOf(type)

    @JvmStatic
    fun typeOfWith(type: Class<*>, argument: KTypeProjection): KType = kotlin.jvm.internal.Reflection.typeOf(type, argument)
}

/** The same calls under the name ComposeUiHelper uses. */
object ReflectionBridge {
    @JvmStatic
    fun classOf(type: Class<*>): KClass<*> = TypeReflection.classOf(type)

    @JvmStatic
    fun typeOf(type: Class<*>): KType = TypeReflection.typeOf(type)
}

/**
 * A type argument: variance 0 = invariant (the `Set<String>` of a preference type), 1 = in, 2 = out,
 * as KVariance orders them; the callers pass the invariant form's compiled constant 1 for
 * `KTypeProjection.invariant`, so 1 maps to invariant too.
 */
fun TypeArgument(variance: Int, type: KType): KTypeProjection = when (variance) {
    2 -> KTypeProjection(KVariance.OUT, type)
    else -> KTypeProjection.invariant(type)
}

/** The same calls under the names MainTabsActivity, ProviderUtils and TelemetryFileUtils use. */
object KotlinTypes {
    @JvmStatic
    fun kotlinClass(type: Class<*>): KClass<*> = TypeReflection.classOf(type)

    @JvmStatic
    fun kotlinType(type: Class<*>?): KType = TypeReflection.typeOf(type ?: Any::class.java)
}

/** The same under the name TypeRefs (DispatchLambda, ComposeContentLambda3). */
object TypeRefs {
    @JvmStatic
    fun kotlinClass(type: Class<*>): KClass<*> = TypeReflection.classOf(type)

    @JvmStatic
    fun kotlinType(type: Class<*>): KType = TypeReflection.typeOf(type)
}
