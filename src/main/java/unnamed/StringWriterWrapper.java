/*
 * Forwards string writes to the delegate, cast to StringWriterDelegate, after ensureOpen has
 * checked the wrapper.
 */
package unnamed;

public final class StringWriterWrapper extends ForwardingBase {
    public StringWriterWrapper(ForwardingDelegate forwardingDelegate) {
        super(forwardingDelegate);
    }

    public final void writeString(String str) {
        ensureOpen();
        ((StringWriterDelegate) this.delegate).write(str);
    }
}
