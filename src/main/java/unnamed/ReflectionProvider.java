package unnamed;

public abstract class ReflectionProvider {
   public static final ReflectionFactoryBase reflectionFactory;

   static {
      ReflectionFactoryBase factory = null;
      try {
         factory = (ReflectionFactoryBase)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
         // Falls back to the base factory below.
      }

      reflectionFactory = factory == null ? new ReflectionFactoryBase() : factory;
   }

   /**
    * Each call creates a new KotlinClassRef; nothing is cached here.
    */
   public static KotlinClassRef getOrCreateKotlinClass(Class cls) {
      return new KotlinClassRef(cls);
   }
}
