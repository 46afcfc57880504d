/*
 * A target that is (re)initialised with an application context; DispatchingLambda's default kind
 * runs it (StepDetailHandler: the setup flow moves on to the next unmet step).
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {
    void init(Context context);
}
