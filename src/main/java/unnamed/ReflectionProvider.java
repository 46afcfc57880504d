/*
 * Copy of kotlin.jvm.internal.Reflection: the reflection factory (the full kotlin-reflect one when present) and
 * class references.
 */
package unnamed;

public abstract class ReflectionProvider {
   public static final kotlin.jvm.internal.ReflectionFactory reflectionFactory;

   static {
      kotlin.jvm.internal.ReflectionFactory factory = null;
      try {
         factory = (kotlin.jvm.internal.ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
         // Falls back to the base factory below.
      }

      reflectionFactory = factory == null ? new kotlin.jvm.internal.ReflectionFactory() : factory;
   }

   /**
    * Each call creates a new KClassImpl; nothing is cached here.
    */
   public static KClassImpl getOrCreateKotlinClass(Class cls) {
      return new KClassImpl(cls);
   }
}
