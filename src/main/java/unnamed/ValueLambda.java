/*
 * Zero-argument function that always returns the CardOne it was built with. The stored index has
 * no effect on the result.
 */
package unnamed;

public final class ValueLambda extends FunctionBase implements FactoryProvider {
    public final int index;
    public final CardOne value;

    public ValueLambda(final CardOne value, final int index) {
        super(0);
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        return this.value;
    }
}
