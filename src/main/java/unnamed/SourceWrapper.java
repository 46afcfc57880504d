/*
 * Concrete WrapperBase that only passes its WrappedSource to the parent constructor.
 */
package unnamed;

public final class SourceWrapper extends WrapperBase {
    public SourceWrapper(WrappedSource source) {
        super(source);
    }
}
