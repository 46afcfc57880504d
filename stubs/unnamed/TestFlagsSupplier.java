/*
 * Stand-in for GMS measurement's TestFlags supplier (Suppliers.ofInstance over the flags class, obfuscated
 * in the SDK) as ConfigFlag.readFlag's copied reader touches it: INSTANCE.get() yields the TestFlags instance.
 */
package unnamed;

public final class TestFlagsSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier(new TestFlags());
}
