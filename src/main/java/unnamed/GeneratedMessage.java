/*
 * Protobuf-lite style message class whose dynamicMethod answers numbered requests with message
 * info, a new instance, a builder or the shared default instance. The static block creates that
 * default once and registers it under this class.
 */
package unnamed;

public final class GeneratedMessage extends ForwardingDelegate
{
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int zzb;
    private int zzd = 1;
    private ObjectList zze = EmptyObjectList.EMPTY;

    static
    {
        GeneratedMessage message = new GeneratedMessage();

        DEFAULT_INSTANCE = message;

        registerDefaultInstance(GeneratedMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int method)
    {
        // Cases are offset by one. Method 3 yields the message info, 4 a new message, 5 a builder,
        // 6 the default, and 7 the registered default. Methods 1, 2 and any other value return
        // null.
        switch (method - 1)
        {
            case 2:
                Object[] args2 = {"", "", FieldInfo.ENCODED, "", ReportRecord.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", args2);

            case 3:
                return new GeneratedMessage();

            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return getDefaultInstance(GeneratedMessage.class);

            case 0:
            case 1:
            default:
                return null;
        }
    }
}
