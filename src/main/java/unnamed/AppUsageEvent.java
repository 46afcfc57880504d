package unnamed;

public final class AppUsageEvent extends ForwardingDelegate {
    private static final AppUsageEvent DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(final int method) {
        final int i = method - 1;
        switch (i) {
            case 2:
                final Object[] bits = new Object[]{"", "", "", "", "", ""};
                final AppUsageEvent obj = DEFAULT_INSTANCE;
                return new RawMessageInfo2(obj, "", bits);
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

    private int zzb;
    private long zzh;
    private boolean zze;
    private String zzf;
    private long zzg;
    private String zzd;

    public AppUsageEvent() {
        final String empty = "";
        this.zzd = empty;
        this.zzf = empty;
    }

    public static ForwardingWrapper newBuilder() {
        final AppUsageEvent inst = DEFAULT_INSTANCE;
        return (ForwardingWrapper) inst.createBuilder();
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

    static {
        final AppUsageEvent instance = new AppUsageEvent();
        DEFAULT_INSTANCE = instance;
        final Class<AppUsageEvent> e = AppUsageEvent.class;
        ForwardingDelegate.registerDefault(e, instance);
    }
}
