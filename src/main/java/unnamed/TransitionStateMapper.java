/*
 * Maps transition input to an animation spec, with the kind byte choosing the mapping. Kind 0
 * takes a Stable state pair and returns DefaultSprings.DEFAULT_SPRING in every branch, whether the
 * pair matches PreEnter to Visible, Visible to PostExit or neither. Other kinds take an
 * AnimationEvent and switch on its ordinal. Ordinals 0 and 1 give a ColorConstants built from
 * ColorConstants.duration, and ordinal 2 gives one built from the owner's holdSpec packed value.
 */
package unnamed;

public final class TransitionStateMapper extends LambdaBase implements Function1 {
    public final byte kind;
    public final TransitionSpec owner;

    public TransitionStateMapper(TransitionSpec transitionSpec, byte b) {
        super(1);
        this.kind = b;
        this.owner = transitionSpec;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        TransitionData fade;
        TransitionData fade2;
        TransitionData fade3;
        TransitionData fade4;
        switch (this.kind) {
            case 0:
                Stable stable = (Stable) obj;
                if (stable.matches(AnimationEvent.PreEnter, AnimationEvent.Visible)) {
                    fade = this.owner.enterSpec.fade;
                    return DefaultSprings.DEFAULT_SPRING;
                } else if (stable.matches(AnimationEvent.Visible, AnimationEvent.PostExit)) {
                    fade2 = this.owner.exitSpec.fade;
                    return DefaultSprings.DEFAULT_SPRING;
                } else {
                    return DefaultSprings.DEFAULT_SPRING;
                }
            default:
                switch (((AnimationEvent) obj).ordinal()) {
                    case 0:
                        fade3 = this.owner.enterSpec.fade;
                        return new ColorConstants(ColorConstants.duration);
                    case 1:
                        fade3 = this.owner.enterSpec.fade;
                        fade4 = this.owner.exitSpec.fade;
                        return new ColorConstants(ColorConstants.duration);
                    case 2:
                        fade3 = this.owner.exitSpec.fade;
                        return new ColorConstants(this.owner.holdSpec.packedValue);
                    default:
                        // Any other ordinal goes to ErrorReporter.throwDefaultError; the null
                        // return is reached only if that call returns.
                        ErrorReporter.throwDefaultError();
                        return null;
                }
        }
    }
}
