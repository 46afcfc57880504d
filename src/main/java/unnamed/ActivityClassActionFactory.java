/*
 * A one-argument function that turns a class-name string into a Glance StartActivityClassAction.
 * The action's parameters hold that name under the stored key. Both kind branches build the same
 * action, so every kind value gives the same result.
 */
package unnamed;

import androidx.glance.action.ActionParameters;
import androidx.glance.action.ActionParametersKt;
import androidx.glance.action.MutableActionParameters;
import androidx.glance.action.StartActivityClassAction;

import java.util.Arrays;

public final class ActivityClassActionFactory implements Function1 {
    public final int kind;
    public final ActionParameters.Key key;

    public ActivityClassActionFactory(ActionParameters.Key key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a String, or this cast throws ClassCastException.
        String className = (String) o;
        switch (this.kind) {
            case 0: {
                ActionParameters.Pair[] pairArr = {new ActionParameters.Pair(this.key, className)};
                // Arrays.copyOf passes the single pair through the vararg call, and the resulting
                // parameters are a mutable set.
                MutableActionParameters parameters = ActionParametersKt.mutableActionParametersOf((ActionParameters.Pair[]) Arrays.copyOf(pairArr, 1));
                return new StartActivityClassAction(parameters);
            }
            default: {
                ActionParameters.Pair[] pairArr = {new ActionParameters.Pair(this.key, className)};
                MutableActionParameters parameters = ActionParametersKt.mutableActionParametersOf((ActionParameters.Pair[]) Arrays.copyOf(pairArr, 1));
                return new StartActivityClassAction(parameters);
            }
        }
    }
}
