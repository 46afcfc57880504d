package unnamed;

public final class AnimationConfig {
    public final SizeProvider converter;
    public final long delayMillis;
    public final FontFamily firstEasing;
    public final Padding initialValue;
    public final long startDelay;
    public final long durationMillis;
    public final FontFamily secondEasing;
    public final long repeatDelay;
    public final FontFamily thirdEasing;

    public AnimationConfig(SizeProvider sizeProvider, long delayMillis, FontFamily firstEasing, Padding initialValue, long startDelay, long durationMillis, FontFamily secondEasing, long repeatDelay, FontFamily thirdEasing) {
        this.converter = sizeProvider;
        this.delayMillis = delayMillis;
        this.firstEasing = firstEasing;
        this.initialValue = initialValue;
        this.startDelay = startDelay;
        this.durationMillis = durationMillis;
        this.secondEasing = secondEasing;
        this.repeatDelay = repeatDelay;
        this.thirdEasing = thirdEasing;
    }
}
