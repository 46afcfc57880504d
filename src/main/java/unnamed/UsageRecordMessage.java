/*
 * Message type with a single shared default instance, registered with GeneratedMessage2 when the
 * class loads; dispatchMethod returns the object matching each operation code.
 */
package unnamed;

public final class UsageRecordMessage extends GeneratedMessage2 {

    private static final UsageRecordMessage zzb = new UsageRecordMessage();
    private int zzd;
    private int zze;
    private UsageConfig zzf;

    static {
        GeneratedMessage2.registerDefault(UsageRecordMessage.class, zzb);
    }

    @Override
    public final Object dispatchMethod(int s) {
        // Shifted by one: s = 1 returns the byte 1, s = 3 the message info, s = 4 a new instance,
        // s = 5 a wrapper around the default, and s = 6 the default itself; any other value
        // throws.
        switch (s - 1) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] infoFields = {"", "", PolicyUtils.defaultValue, ""};
                return new RawMessageInfo(zzb, "", infoFields);
            case 3:
                return new UsageRecordMessage();
            case 4:
                return new DefaultInstanceWrapper(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
