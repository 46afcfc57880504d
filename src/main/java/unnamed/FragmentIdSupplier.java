/*
 * Lazily supplies a value from the host fragment, chosen by tag. Tag 0 returns host.ڬ(); any other
 * tag reads the long "id" from host.墻(), with 0L as the fallback.
 */
package unnamed;

public final class FragmentIdSupplier implements FactoryProvider {
    public final byte tag;
    public final TimeModeUsageFragment host;

    public FragmentIdSupplier(TimeModeUsageFragment host, byte tag) {
        this.tag = tag;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        CompanionHolder interpolator;
        switch(this.tag) {
            case 0:
                interpolator = TimeModeUsageFragment.COMPANION;
                return this.host.requireActivity();
            default:
                interpolator = TimeModeUsageFragment.COMPANION;
                return this.host.requireArguments().getLong("id", 0L);
        }
    }
}
