/*
 * One composable-lambda class whose body is picked by caseId. Case 0 wraps a remembered case-1
 * lambda in ContentWrapper, case 1 renders the WebMessageBridge with a null modifier, and every
 * other case renders it with DefaultModifier.
 */
package unnamed;

public final class ContentLambda2 implements BinaryInvoker {
   /**
    * This constructor always selects case 0, and host is not stored.
    */
   public ContentLambda2(ContentHost host, WebMessageBridge content) {
      this.caseId = 0;
      this.content = content;
   }

   public ContentLambda2(WebMessageBridge content, int unused, byte caseId) {
      this.caseId = caseId;
      this.content = content;
   }

   public ContentLambda2(WebMessageBridge content) {
      this.caseId = 1;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      DefaultModifier modifier = DefaultModifier.INSTANCE;
      UnitResult unit = UnitResult.INSTANCE;
      WebMessageBridge content = this.content;
      UiComposer composer = (UiComposer)composerArg;
      Integer flags = (Integer)flagsArg;
      switch (this.caseId) {
         case 0: {
            int intValue = flags;
            // The low two bits of flags carry change state. A value of 2 there passes false, which
            // lets shouldRun return false and the group is skipped.
            if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
               // The inner case-1 lambda is remembered under a fixed key, so recomposition reuses
               // the same instance instead of allocating a new one.
               ContentWrapper.wrap(false, ComposableLambdas.remember(-1697266682, true, new ContentLambda2(content), composer), composer, 48);
            } else {
               composer.skipGroup();
            }
            return unit;
         }
         case 1: {
            int intValue = flags;
            if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
               content.render(null, composer, 64);
            } else {
               composer.skipGroup();
            }
            return unit;
         }
         case 2:
            // Case 2 and the default case share this body and pass 65 through ComposeFlags.update.
            content.render(modifier, composer, ComposeFlags.update(65));
            return unit;
         default:
            content.render(modifier, composer, ComposeFlags.update(65));
            return unit;
      }
   }

   public final byte caseId;
   public final WebMessageBridge content;
}
