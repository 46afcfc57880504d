/*
 * Factory that returns the same UnitValue.INSTANCE on every invoke call.
 */
package unnamed;

public final class ConstantSupplier implements FactoryProvider {
    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
