/*
 * Stand-in for GMS measurement's ClientFlags supplier (Suppliers.ofInstance over the flags class, obfuscated
 * in the SDK) as ConfigFlag.readFlag's copied reader touches it: INSTANCE.get() yields the ClientFlags instance.
 */
package unnamed;

public final class ClientFlagsSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier(new ClientFlags());
}
