/*
 * Single-argument function whose behaviour depends on mode. In mode 0 it compares a Boolean
 * argument with the current Boolean value of owner.visibility.source, returning lastInput when
 * they match and pendingInput otherwise. Any other mode ignores the argument and returns
 * owner.fallback.
 */
package unnamed;

public final class ChoiceSwitchLambda extends LambdaBase implements Function1 {
     public final byte mode;
     public final BoundsAnimationState owner;

     public ChoiceSwitchLambda(BoundsAnimationState owner, byte mode) {
          super(1);
          this.mode = mode;
          this.owner = owner;
     }

     @Override
     public final Object invoke(Object obj) {
          byte mode = this.mode;
          BoundsAnimationState owner = this.owner;
          switch (mode) {
        case 0:
                  boolean enabled = ((Boolean) obj).booleanValue();
                  Object currentActive = ((StateValue) owner.visibility.source).getValue();
                  if (enabled == ((Boolean) currentActive).booleanValue()) {
                       return owner.lastInput;
                  }

                  return owner.pendingInput;

        default:
                  Object currentFallback = owner.fallback;
                  return currentFallback;
          }
     }
}
