/*
 * Stand-in for the UMP SDK's internal delegating provider (Dagger's DelegateFactory role) as
 * AdLoaderUtils calls it: get() answers the delegate set later; the (owner, kind) form is the
 * form-request result callback of showConsentForm (kind 7: owner = the ConsentInfo). UMP is not served.
 */
package unnamed;

public final class TaggedCallback implements ConsentSource {
    public ValueSource delegate;
    public final Object owner;
    public final byte kind;

    public TaggedCallback() {
        this(null, (byte) -1);
    }

    public TaggedCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException("delegate not set");
        }
        return delegate.get();
    }

    @Override
    public Object createDependencies() {
        return get();
    }
}
