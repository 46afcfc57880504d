/*
 * Kotlin class objects for the reminder preference reads (ReminderUtils): classOf gives the
 * KClass of a Java class, typeOf the KClass a value type is read by (PrefsAccess.readValue takes
 * the type as a KClass).
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static KClass classOf(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KClass typeOf(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
