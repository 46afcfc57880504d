package unnamed;

/**
 * Supplies a SqliteDb when provideValue is called.
 */
public interface ValueProvider4 {
    public abstract SqliteDb provideValue();
}
