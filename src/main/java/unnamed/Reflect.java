/*
 * Class literal to Kotlin class (ChartFrg's view-model lazy takes a KClass).
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class Reflect {
    private Reflect() {
    }

    /** The Kotlin class of the Java class (T::class). */
    public static <T> KClass<T> classOf(Class<T> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
