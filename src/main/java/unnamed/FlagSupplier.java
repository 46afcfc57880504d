/*
 * Singleton whose getFlag returns the current value of FlagValues.FLAG as a newly boxed Boolean.
 */
package unnamed;

public final class FlagSupplier implements Supplier2 {

    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public Object getFlag() {
        FlagValues values = (FlagValues) FlagRegistry.DEFAULT.holder.value;
        boolean booleanValue = (Boolean) FlagValues.FLAG.get();
        return new Boolean(booleanValue);
    }
}
