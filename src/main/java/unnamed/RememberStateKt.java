package unnamed;

public abstract class RememberStateKt {

    public static final float DefaultHeight;

    static {
        PendingIntentFactory.create(16f, 8f);
        DefaultHeight = 200.0f;
    }

    public static RememberedState rememberState(Composer composer) {

        int density = ((Density) composer.consume(CompositionKeys.DENSITY_KEY)).toPx(16f);
        long now = ((Clock) composer.consume(CompositionKeys.CLOCK_KEY)).now();
        boolean changed = composer.changed(density) | composer.changed(2) | composer.changed(now);
        Object state = composer.nextSlot();
        if (changed || state == ComposerSentinels.EMPTY) {
            state = new RememberedState(density, now);
            composer.updateValue(state);
        }

        return (RememberedState) state;
    }
}
