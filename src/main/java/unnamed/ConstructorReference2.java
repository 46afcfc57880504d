/*
 * A function reference to ComposeRoot's no-argument constructor, exposed through a shared
 * instance. Each call to invoke builds a new ComposeRoot.
 */
package unnamed;

public final class ConstructorReference2 extends FunctionReference implements ComposeProvider {
   public static final ConstructorReference2 INSTANCE;

   static {
      INSTANCE = new ConstructorReference2(0, ComposeRoot.class, "<init>", "<init>()V", 0);
   }

   @Override
   public final Object invoke() {
      return new ComposeRoot();
   }

   public ConstructorReference2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
