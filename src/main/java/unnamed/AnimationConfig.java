/*
 * An immutable holder that groups a converter, an initial value, three text styles and four long
 * timing values for one animation. The constructor takes them in the same order the fields are
 * declared, and nothing here checks their ranges or units.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class AnimationConfig {
    public final SizeProvider converter;
    public final long delayMillis;
    public final TextStyle firstEasing;
    public final Padding initialValue;
    public final long startDelay;
    public final long durationMillis;
    public final TextStyle secondEasing;
    public final long repeatDelay;
    public final TextStyle thirdEasing;

    public AnimationConfig(SizeProvider sizeProvider, long delayMillis, TextStyle firstEasing, Padding initialValue, long startDelay, long durationMillis, TextStyle secondEasing, long repeatDelay, TextStyle thirdEasing) {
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
