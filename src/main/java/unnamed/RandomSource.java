package unnamed;

import java.util.Random;

/**
 * nextDouble delegates to the Random returned by getRandom, so subclasses choose the generator.
 */
public abstract class RandomSource extends RandomBase {
    @Override
    public final double nextDouble() {
        return this.getRandom().nextDouble();
    }

    public abstract Random getRandom();

    public RandomSource() {
        super(0);
    }
}
