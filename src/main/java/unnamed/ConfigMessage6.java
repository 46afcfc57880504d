/*
 * Holds a small message with an int version, two RepeatedFieldsMessage keys and an enabled flag,
 * and records in a bit mask which fields were set. Its setters set a bit alongside each value.
 * dynamicMethod answers the base class's requests for message info, a new instance, a builder, the
 * default instance and a parser.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage6 extends ForwardingDelegate {
    private static final ConfigMessage6 DEFAULT_INSTANCE = new ConfigMessage6();

    static {
        ForwardingDelegate.registerDefault(ConfigMessage6.class, DEFAULT_INSTANCE);
    }

    /**
     * Presence bits are 1 for version, 2 for the primary key, 4 for the secondary key and 8 for
     * enabled. For example, setting the version and enabled gives 9.
     */
    private int zzb;
    private int zzd;
    private RepeatedFieldsMessage zze;
    private RepeatedFieldsMessage zzf;
    private boolean zzg;

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return zzd;
    }

    public final boolean hasVersion() {
        return (zzb & 1) != 0;
    }

    public final void setVersion(int version) {
        zzb |= 1;
        this.zzd = version;
    }

    public final RepeatedFieldsMessage getPrimaryKey() {
        RepeatedFieldsMessage key = zze;
        // An unset key reads as RepeatedFieldsMessage's default instance, so this getter does not
        // return null.
        return key == null ? RepeatedFieldsMessage.getDefaultInstance() : key;
    }

    public final void setPrimaryKey(RepeatedFieldsMessage key) {
        zze = key;
        zzb |= 2;
    }

    public final RepeatedFieldsMessage getSecondaryKey() {
        RepeatedFieldsMessage key = zzf;
        return key == null ? RepeatedFieldsMessage.getDefaultInstance() : key;
    }

    public final boolean hasSecondaryKey() {
        return (zzb & 4) != 0;
    }

    public final void setSecondaryKey(RepeatedFieldsMessage key) {
        Objects.requireNonNull(key);
        zzf = key;
        zzb |= 4;
    }

    public final boolean isEnabled() {
        return zzg;
    }

    public final boolean hasEnabled() {
        return (zzb & 8) != 0;
    }

    public final void setEnabled(boolean enabled) {
        zzb |= 8;
        this.zzg = enabled;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The selector is shifted down by one before matching. So method 3 gives message info, 4 a
        // new empty message, 5 a builder, 6 the default instance and 7 a parser, while 2 and any
        // unknown value give null.
        switch (method - 1) {
            case 1:
                return null;
            case 2:
                return new RawMessageInfo2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ForwardingDelegate.newParser(ConfigMessage6.class);
            default:
                return null;
        }
    }
}
