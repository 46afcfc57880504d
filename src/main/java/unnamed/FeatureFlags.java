/*
 * Protocol-buffer-lite style message with three private fields. Its single default instance is
 * registered with LiteMessageBase when the class loads.
 */
package unnamed;

public final class FeatureFlags extends LiteMessageBase {
    private static final FeatureFlags zzb;
    private int zzd;
    private boolean zze;
    private boolean zzf;

    static {
        LiteMessageBase.齴(FeatureFlags.class, zzb = new FeatureFlags());
    }

    @Override
    public final Object 騺(final int i) {
        // Dispatch is on i - 1: 0 returns byte 1, 2 the message info, 3 a new empty message, 4 a
        // builder and 5 the default instance.
        switch (i - 1) {
            case 5: {
                return FeatureFlags.zzb;
            }
            case 4: {
                return new LiteMessageBuilder(FeatureFlags.zzb);
            }
            case 3: {
                return new FeatureFlags();
            }
            case 2: {
                return new LiteMessageInfo(FeatureFlags.zzb, "", new Object[] { "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }
}
