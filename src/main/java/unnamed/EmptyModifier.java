/*
 * Neutral element for GlanceModifierChain chains: folding returns the initial value without calling
 * the operation, node checks pass, text checks fail, and chaining yields the other filter
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EmptyModifier implements GlanceModifierChain {
   public static final EmptyModifier INSTANCE = new EmptyModifier();

   @Override
   public final String toString() {
      return "Modifier";
   }

   @Override
   public final Object process(Object initial, BinaryInvoker operation) {
      return initial;
   }

   @Override
   public final boolean visitNode(LambdaDispatcher predicate) {
      return true;
   }

   @Override
   public final boolean visitText(Function1 predicate) {
      return false;
   }

   @Override
   public final GlanceModifierChain andThen(GlanceModifierChain other) {
      return other;
   }
}
