/*
 * A message holding a name string and an item list. dispatch returns, by request code, schema
 * info, a new instance, a builder, the shared default instance or a parser.
 */
package unnamed;

import java.util.List;

public final class PackageListMessage extends ForwardingDelegate {
    private static final PackageListMessage DEFAULT_INSTANCE;
    private int zzb;
    private String zzd = "";
    /**
     * A fresh instance starts with an empty name and the shared empty list, so neither getter
     * returns null.
     */
    private ImmutableList3 zze = EmptyProtoList.EMPTY;

    public final List getItemsList() {
        return zze;
    }

    @Override
    public final Object dispatch(int protoWhich) {
        // Codes are shifted by one: protoWhich 3 maps to case 2 and returns the schema info, and 7
        // returns the parser. Any other code returns null.
        switch (protoWhich - 1) {
            case 2:
                Object[] data = new Object[]{
                        "",
                        "",
                        "",
                        ProtoMessageState.class
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", data);

            case 3:
                return new PackageListMessage();

            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return ForwardingDelegate.parserFor(PackageListMessage.class);
        }
        return null;
    }

    public final String getName() {
        return zzd;
    }

    static {
        // The default is created and registered when the class loads, before any dispatch call can
        // return it.
        DEFAULT_INSTANCE = new PackageListMessage();
        ForwardingDelegate.registerDefaultInstance(PackageListMessage.class, DEFAULT_INSTANCE);
    }
}
