/*
 * Message with four repeated fields and a boolean, tracking field presence in an int. All four
 * lists start as the shared empty list. dynamicMethod supplies message info, new instances,
 * builders, the default instance and a parser.
 */
package unnamed;

import java.util.List;

public final class ResultListMessage extends ForwardingDelegate {
    private static final ResultListMessage DEFAULT_INSTANCE = new ResultListMessage();

    static {
        ForwardingDelegate.registerDefault(ResultListMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Of the presence bits, only bit 1 is read here, by hasItems.
     */
    private int zzb;
    private boolean zzg;

    private ImmutableList3 zzd;
    private ImmutableList3 zze;
    private ImmutableList3 zzf;
    private ImmutableList3 zzh;

    /**
     * All four lists start as the same shared empty list, so a fresh message returns empty lists,
     * not null.
     */
    public ResultListMessage() {
        zzd = EmptyProtoList.EMPTY;
        zze = zzd;
        zzf = zze;
        zzh = zzf;
    }

    public static ResultListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return zzd;
    }

    public final boolean hasItems() {
        return (zzb & 1) != 0;
    }

    public final List getSelectedItemsList() {
        return zze;
    }

    public final boolean isEnabled() {
        return zzg;
    }

    public final List getPendingItemsList() {
        return zzf;
    }

    public final ImmutableList3 getArchivedItemsList() {
        return zzh;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The selector is shifted by one. So 3 gives message info, 4 a new message, 5 a builder, 6
        // the default instance and 7 a parser, while 2 and unknown values give null.
        switch (method - 1) {
            case 1:
                return null;
            case 2:
                return new RawMessageInfo2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ResultItemMessage.class, "", ResultGroupMessage.class, "", TitledProtoMessage.class, "", "", ResultItemMessage.class});
            case 3:
                return new ResultListMessage();
            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ForwardingDelegate.newParser(ResultListMessage.class);
            default:
                return null;
        }
    }
}
