/*
 * Protobuf-lite style message with a title, an enabled flag, a label and start and end millisecond
 * times, each paired with a presence bit in zzb. Each setter stores its value and ORs in its bit.
 * writeFields and getSerializedSize test the same bits in the same order, so the computed size
 * matches what gets written. A shared default instance, created and registered in the static
 * initializer, backs newBuilder and the dynamicMethod dispatch.
 */
package unnamed;

public final class AppUsageEvent extends ForwardingDelegate {
    private static final AppUsageEvent DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(final int method) {
        // The selector is shifted down by one before the switch, so a selector of 4 reaches case 3
        // and yields a fresh empty instance; selectors outside 3 to 7 return null.
        final int i = method - 1;
        switch (i) {
            case 2:
                final Object[] bits = new Object[]{"", "", "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", bits);
            case 3:
                return new AppUsageEvent();
            case 4:
                return new ForwardingWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                final Class<AppUsageEvent> objClass = AppUsageEvent.class;
                return ForwardingDelegate.getDefaultInstance(objClass);
            default:
                return null;
        }
    }

    /**
     * Presence bits: a field is written only when its bit is on, whatever its stored value, so a
     * title set to an empty string is still written.
     */
    private int zzb;
    private long zzh;
    private boolean zze;
    private String zzf;
    private long zzg;
    private String zzd;

    /**
     * Both strings start empty, so unset string fields are non-null.
     */
    public AppUsageEvent() {
        final String empty = "";
        this.zzd = empty;
        this.zzf = empty;
    }

    public static ForwardingWrapper newBuilder() {
        // Builders come from the shared default instance, not from a new message.
        return (ForwardingWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setEnabled() {
        zze = true;
        final int oldBits = zzb;
        final int newBits = 2 | oldBits;
        zzb = newBits;
    }

    public final void setStartMillis(long millis) {
        zzg = millis;
        final int oldBits = zzb;
        final int newBits = 8 | oldBits;
        zzb = newBits;
    }

    public final void setEndMillis(long millis) {
        zzh = millis;
        final int oldBits = zzb;
        final int newBits = 0x10 | oldBits;
        zzb = newBits;
    }

    public final void setTitle(final String title) {
        zzd = title;
        final int oldBits = zzb;
        final int newBits = oldBits | 1;
        zzb = newBits;
    }

    public final void setLabel(final String label) {
        zzf = label;
        final int oldBits = zzb;
        final int newBits = 4 | oldBits;
        zzb = newBits;
    }

    /*
     * The message info's schema string is blanked, so the wire layout is taken from the fields: the
     * presence bits follow declaration order (title 1, enabled 2, label 4, start 8, end 16), read as
     * optional fields 1 to 5 (string, bool, string, int64, int64). Only fields that were set are written.
     */
    @Override
    public final void writeFields(com.google.protobuf.CodedOutputStream writer) throws java.io.IOException {
        if ((zzb & 1) != 0) writer.writeString(1, zzd);
        if ((zzb & 2) != 0) writer.writeBool(2, zze);
        if ((zzb & 4) != 0) writer.writeString(3, zzf);
        if ((zzb & 8) != 0) writer.writeInt64(4, zzg);
        if ((zzb & 16) != 0) writer.writeInt64(5, zzh);
    }

    @Override
    public final int getSerializedSize(MessageSchema3 schema) {
        int size = 0;
        // Example: after setTitle and setEndMillis, zzb is 1 | 16 = 17, so only the title string
        // and end int64 sizes are summed; the schema argument is not consulted.
        if ((zzb & 1) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, zzd);
        if ((zzb & 2) != 0) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, zze);
        if ((zzb & 4) != 0) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, zzf);
        if ((zzb & 8) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, zzg);
        if ((zzb & 16) != 0) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, zzh);
        return size;
    }

    static {
        // Builds the shared empty instance once at class load and registers it with
        // ForwardingDelegate under its class.
        final AppUsageEvent instance = new AppUsageEvent();
        DEFAULT_INSTANCE = instance;
        final Class<AppUsageEvent> e = AppUsageEvent.class;
        ForwardingDelegate.registerDefault(e, instance);
    }
}
