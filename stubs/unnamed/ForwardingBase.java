/*
 * Stands in for protobuf-lite's GeneratedMessageLite.Builder as the copied messages' builders extend
 * it (ForwardingWrapper, RepeatedFieldsMessageBuilder, StringWriterWrapper): delegate is the message being
 * built, a new mutable instance of the default instance's type (NEW_MUTABLE_INSTANCE). Nothing here
 * makes it immutable (no build()), so copy-on-write (ensureOpen / checkInitialized) has nothing to copy.
 */
package unnamed;

public abstract class ForwardingBase {
    public final ForwardingDelegate defaultInstance;
    public ForwardingDelegate delegate;

    protected ForwardingBase(ForwardingDelegate defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.delegate = (ForwardingDelegate) defaultInstance.dynamicMethod(4);
    }

    /** copyOnWrite: the message being built is still mutable. */
    public final void ensureOpen() {
    }

    /** copyOnWrite under the name the repeated-field builders use. */
    public final void checkInitialized() {
        ensureOpen();
    }
}
