package unnamed;

import java.util.Random;

/**
 * nextDouble delegates to the Random returned by getRandom, so subclasses choose the generator.
 */
public abstract class RandomSource extends kotlin.random.Random {
    /** The app's shared platform random generator. */
    public static final Random DEFAULT = new Random();
    public static final Random RANDOM = DEFAULT;

    @Override
    public final double nextDouble() {
        return this.getRandom().nextDouble();
    }

    public abstract Random getRandom();

    /** The upper bitCount bits of the platform generator's next int. */
    @Override
    public int nextBits(int bitCount) {
        return (this.getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    public RandomSource() {
        super();
    }
}
