package unnamed;

public abstract class AnimationSpecs {
    public static final hfc SPRING_SPEC;

    static {
        SPRING_SPEC = DateUtil.createSpringSpec(0.0f, 400.0f, ThemeDefaults2.DEFAULT_COLOR, 1);
    }
}
