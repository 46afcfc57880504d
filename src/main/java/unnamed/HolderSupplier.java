/*
 * Supplier that always returns the stored DailyUserTimeModesChartFrg from invoke; kind is stored
 * and read but never changes the result.
 */
package unnamed;

public final class HolderSupplier extends FunctionBase implements FactoryProvider {

    public final int kind;
    public final DailyUserTimeModesChartFrg holder;

    public HolderSupplier(DailyUserTimeModesChartFrg obj, int i) {
        super(0);
        this.kind = i;
        this.holder = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        return this.holder;
    }
}
