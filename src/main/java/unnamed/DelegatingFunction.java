/*
 * Forwards a value and its derivative to the mutable delegate, which must be set before either
 * call.
 */
package unnamed;

public final class DelegatingFunction extends OwnerTag {
    public NumericFunction delegate;

    @Override
    public double apply(double n) {
        return this.delegate.compute(n);
    }

    @Override
    public double applyDerivative(double n) {
        return this.delegate.computeDerivative(n);
    }
}
