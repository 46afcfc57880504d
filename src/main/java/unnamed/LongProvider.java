package unnamed;

/**
 * Supplies a long value on demand through a single method that takes no arguments.
 */
public interface LongProvider
{
    long get();
}
