/*
 * Compose's MotionDurationScale (the coroutine-context element animations read their duration scale
 * from) under the name its copies use: getFraction is the scale factor.
 */
package unnamed;

public interface FractionContextElement extends androidx.compose.ui.MotionDurationScale {
    float getFraction();

    @Override
    default float getScaleFactor() {
        return getFraction();
    }
}
