/*
 * Holds one Source, set at construction and exposed as a field.
 */
package unnamed;

public final class ContextHolder implements SourceAware {
    public final Source source;

    public ContextHolder(Source source) {
        this.source = source;
    }
}
