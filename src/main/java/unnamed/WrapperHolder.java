/*
 * Holds a SourceStub given at construction and exposes it as a SourceProvider.
 */
package unnamed;

public final class WrapperHolder implements SourceProvider {

    public final SourceStub source;

    public WrapperHolder(SourceStub paramSourceStub) {
        source = paramSourceStub;
    }
}
