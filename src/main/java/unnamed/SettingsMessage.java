/*
 * Protobuf-lite style message with two int fields and two nested config messages. The static block
 * creates and registers one default instance, and dynamicMethod answers runtime requests by
 * number.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage2 {

    private static final SettingsMessage zzb;

    private int zzd;

    private PrimaryConfig zzf;

    private SecondaryConfig zzg;

    private int zze;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        zzb = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request number is shifted down by one. 1 reports initialized as 1, 3 returns the
        // field schema, 4 a new instance, 5 a ProtoWrapper over the default, and 6 the default
        // itself. 2 and any unknown number throw a NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", ActivityWindowHelper.ENUM_VERIFIER, "", ""};
                SettingsMessage defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new ProtoWrapper(zzb);
            case 5:
                return zzb;
        }
    }
}
