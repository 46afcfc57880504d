/*
 * Message class in the protobuf-lite style. It has a presence bitmask zzb, a stored type number
 * zzd, a boolean, a double, a list and two strings. The static block builds one default instance
 * and registers it. dynamicMethod answers the runtime's numbered requests for message info, new
 * instances, builders and the default, while the getters read the fields directly.
 */
package unnamed;

import java.util.List;

public final class ProtoMessageState extends ForwardingDelegate {
    private static final ProtoMessageState DEFAULT_INSTANCE;
    private int zzb;
    private int zzd;
    private boolean zzh;
    private double zzi;
    /**
     * Fresh and default instances return this empty list from getItems and empty strings from
     * getDescription and getSource.
     */
    private ImmutableList3 zze = EmptyProtoList.EMPTY;
    private String zzf = "";
    private String zzg = "";

    static {
        ProtoMessageState state = new ProtoMessageState();
        DEFAULT_INSTANCE = state;
        ForwardingDelegate.registerDefaultInstance(ProtoMessageState.class, state);
    }

    public final String getDescription() {
        return zzf;
    }

    /**
     * The bits of zzb back the presence checks: 4 for hasFlag, 8 for hasTimeout and 0x10 for
     * hasExtra.
     */
    public final boolean hasTimeout() {
        return (zzb & 8) != 0;
    }

    public final boolean hasExtra() {
        return (zzb & 0x10) != 0;
    }

    public final boolean isEnabled() {
        return zzh;
    }

    public final int getTypeCase() {
        int mappedType = 0;
        // The stored numbers 0 to 4 map to 1 to 5, so 3 gives 4. Any other stored number leaves
        // mappedType at 0, which also ends up as 1.
        switch (this.zzd) {
            case 0:
                mappedType = 1;
                break;
            case 1:
                mappedType = 2;
                break;
            case 2:
                mappedType = 3;
                break;
            case 3:
                mappedType = 4;
                break;
            case 4:
                mappedType = 5;
                break;
        }
        return mappedType == 0 ? 1 : mappedType;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The runtime's method number is shifted down by one, so numbers 3 to 7 select message
        // info, a new instance, a builder, the default instance and the registered default; all
        // other numbers return null.
        int index = method - 1;
        switch (index) {
            case 2:
                Object[] fields = {"", "", ProtoSyntax.DEFAULT, "", ProtoMessageState.class, "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ProtoMessageState();
            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ForwardingDelegate.getDefaultInstance(ProtoMessageState.class);
            default:
                return null;
        }
    }

    public final boolean hasFlag() {
        return (zzb & 4) != 0;
    }

    public final List getItems() {
        return zze;
    }

    public final String getSource() {
        return zzg;
    }

    public final double getRatio() {
        return zzi;
    }
}
