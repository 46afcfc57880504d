/*
 * Composable step: then returns this unchanged for ContentScope.IDENTITY and otherwise wraps both
 * steps, this one first, in a ChainedStep.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ChainableStep {
    Object apply(Object arg, BinaryInvoker iBinaryOperation);

    boolean matches(Function1 iFilter);

    default ChainableStep then(ChainableStep iOperation) {
        if (iOperation == ContentScope.IDENTITY) {
            return this;
        }
        return new ChainedStep(this, iOperation);
    }
}
