/*
 * Concrete WrapperBase that only passes its WrappedSource to the parent constructor.
 * (Its parent is okio's ForwardingSource: DelegatingHolder2 kind 13 wraps an okhttp body source.)
 */
package unnamed;

public final class SourceWrapper extends okio.ForwardingSource {
    public SourceWrapper(WrappedSource source) {
        super(source);
    }
}
