/*
 * A message type with three int fields, whose layout info also lists a FieldValueVerifier and an
 * EnumValueVerifier. invokeOperation subtracts one from the operation number and returns the
 * initialized flag, the layout, a new instance, a builder wrapper or DEFAULT_INSTANCE. The static
 * block creates DEFAULT_INSTANCE and registers it.
 */
package unnamed;

public final class ScanProgressMessage extends GeneratedMessage2 {
    private static final ScanProgressMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;

    @Override
    public final Object invokeOperation(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldValueVerifier.VERIFIER, "", EnumValueVerifier.VERIFIER});
            case 3:
                return new ScanProgressMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ScanProgressMessage();
        GeneratedMessage2.registerDefault(ScanProgressMessage.class, DEFAULT_INSTANCE);
    }
}
