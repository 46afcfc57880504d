package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public abstract class AnimationSpecs {
    public static final SpringSpec SPRING_SPEC;

    static {
        // Default damping ratio (1, no bounce), stiffness 400.
        SPRING_SPEC = AnimationSpecKt.spring(1.0f, 400.0f, ThemeDefaults2.DEFAULT_COLOR);
    }
}
