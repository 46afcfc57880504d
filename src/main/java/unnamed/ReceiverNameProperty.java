/*
 * Property reference whose value is the simple class name of its receiver.
 */
package unnamed;

public final class ReceiverNameProperty extends PropertyReferenceBase implements FactoryProvider {
   @Override
   public final PropertyDescriptor computeReflected() {
      // The discarded getClass call throws only if reflectionFactory is null; the reference itself
      // is returned.
      ReflectionProvider.reflectionFactory.getClass();
      return this;
   }

   @Override
   public final Object invoke() {
      return this.receiver.getClass().getSimpleName();
   }

   public ReceiverNameProperty(Object receiver, Class ownerClass, String name, String methodName, int flags) {
      super(receiver, ownerClass, name, methodName, flags);
   }
}
