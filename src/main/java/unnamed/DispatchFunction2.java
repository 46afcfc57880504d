package unnamed;

/**
 * Holds three argument objects, a change-flag int and a mask so that one of three composable calls
 * can be made later. The composer arrives as the first invoke argument, and the type byte picks
 * the call.
 */
public final class DispatchFunction2
        implements BinaryInvoker {
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;
    public final byte mask;

    @Override
    public final Object invoke(Object first, Object second) {
        // Type 1 launches through ScopeHelper, type 0 falls out of the switch to
        // StateFactory.render, and every other type (the first constructor sets 2) shows a labeled
        // row. Each branch returns the same kc0 value.
        switch (type) {
            default: {
                hxl composer = ((hxl) first);
                // Unlike the other branches, this one mixes the constant 3073 and does not use
                // changedFlags.
                int n3 = Hashing.mix(3073);
                ComposeScreens.showLabeledRow((String) this.second, ((GlanceModifierChain) this.first), ((LabelSpec) this.third), changedFlags, composer, n3, ((int) mask));
                return kc0.鷫;
            }
            case 1: {
                hxl composer = ((hxl) first);
                int n5 = Hashing.mix(changedFlags | 1);
                ScopeHelper.launch(((EventPublisher) this.first), ((AnimationConfig) this.second), ((ComposableContent) this.third), composer, n5, ((int) mask));
                return kc0.鷫;
            }
            case 0:
                break;
        }
        hxl composer = ((hxl) first);
        // The lowest bit of changedFlags is forced on before mixing.
        int n7 = Hashing.mix(changedFlags | 1);
        StateFactory.render(((GlanceModifierChain) this.first), ((ValueSource) this.second), ((ComposableContent) this.third), composer, n7, ((int) mask));
        return kc0.鷫;
    }

    public DispatchFunction2(String name, GlanceModifierChain filter, LabelSpec spec, int changed, int defaults, int mask) {
        this.type = (byte) 2;
        this.second = name;
        this.first = filter;
        this.third = spec;
        this.changedFlags = changed;
        // The mask is narrowed to a byte and widened back to an int when used, so values above 127
        // wrap: 200 is stored as -56 and passed as -56.
        this.mask = (byte) mask;
    }

    public DispatchFunction2(Object first, Object second, ComposableContent child, int changed, int mask, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = child;
        this.changedFlags = changed;
        this.mask = (byte) mask;
    }
}
