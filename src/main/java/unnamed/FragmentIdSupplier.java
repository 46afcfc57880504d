/*
 * Lazily supplies a value from the host fragment, chosen by tag. Tag 0 returns host.ڬ(); any other
 * tag reads the long "id" from host.墻(), with 0L as the fallback.
 */
package unnamed;

public final class FragmentIdSupplier implements CloseBlock {
    public final byte tag;
    public final TimeModeUsageFragment host;

    public FragmentIdSupplier(TimeModeUsageFragment host, byte tag) {
        this.tag = tag;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        ScaleInterpolator interpolator;
        switch(this.tag) {
            case 0:
                interpolator = TimeModeUsageFragment.sTypeToken;
                return this.host.ڬ();
            default:
                interpolator = TimeModeUsageFragment.sTypeToken;
                return this.host.墻().getLong("id", 0L);
        }
    }
}
