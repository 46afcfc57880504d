/*
 * Stand-in for the DoubleUnaryOperator lambdas Compose's colour-space conversion wraps an Rgb's
 * transfer functions in (kind 0 the OETF, 1 the EOTF; both just apply the wrapped function).
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class TransferFunctionAdapter implements DoubleUnaryOperator {
    public final Function1<Double, Double> function;
    public final int kind;

    public TransferFunctionAdapter(Function1<Double, Double> function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public double applyAsDouble(double operand) {
        return function.invoke(operand);
    }
}
