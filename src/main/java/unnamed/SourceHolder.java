package unnamed;

/**
 * A usage key holding a single Source.
 */
public final class SourceHolder implements UsageKey {
    public final Source source;

    public SourceHolder(final Source source) {
        this.source = source;
    }
}
