/*
 * Stand-in for GMS measurement's AttributionFlags supplier (Suppliers.ofInstance over the flags class, obfuscated
 * in the SDK) as ConfigFlag.readFlag's copied reader touches it: INSTANCE.get() yields the AttributionFlags instance.
 */
package unnamed;

public final class AttributionFlagsSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier(new AttributionFlags());
}
