/*
 * Pairs a mutable StateSource with the shared CoroutineHelper.sharedScopeHolder, read once at
 * construction.
 */
package unnamed;

public final class StateHolder3 {

    public StateSource state;
    public final ConstantFlagElement scope;

    public StateHolder3(StateSource state) {
        ConstantFlagElement constantFlagElement = CoroutineHelper.sharedScopeHolder;
        this.state = state;
        this.scope = constantFlagElement;
    }
}
