/*
 * Stand-in for the GMS measurement flags (zzfy) that TaggedRunnable kind 24 reads: each flag with its
 * default, which is what a build without remote measurement config gets.
 */
package unnamed;

public final class FlagKeys {
    public static final FlagKeys EXPIRED_FLAG = new FlagKeys("measurement.conditional_property_expired_flush", false);

    public final String name;
    public final boolean defaultValue;

    private FlagKeys(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
