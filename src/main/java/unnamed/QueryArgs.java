/*
 * One-argument lambdas that carry a string, told apart by kind. Kind 3 is the setup header's
 * AndroidView update (AppSetupContent): the LottieAnimationView plays the given asset (a zipped
 * animation under assets/), restarting only when the asset changes. The other kinds callers build
 * (6, 8, 17, 20 and 22: WorkManager's Room DAO queries in CancelWorkRunnable, DispatchRunnable and
 * TagRepository, library copies) are not in this build and fail loudly.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QueryArgs implements Function1 {
    public final String value;
    public final byte kind;

    public QueryArgs(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 3: {
                LottieAnimationView view = (LottieAnimationView) arg;
                // The asset name is kept in the view's tag so an update with the same asset does
                // not restart the loop.
                if (!value.equals(view.getTag())) {
                    view.setTag(value);
                    view.setAnimation(value);
                    view.playAnimation();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("QueryArgs kind " + kind + " is not in this build");
        }
    }
}
