/*
 * Wraps a property getter so that it serves as a long provider, identified by the getter it wraps.
 * get reads the getter's value as ColorConstants and returns its value field.
 */
package unnamed;

public final class ProviderKeyWrapper implements LongProvider, ProviderAccessor {
    public final ReceiverPropertyGetter provider;

    public ProviderKeyWrapper(ReceiverPropertyGetter receiverPropertyGetter) {
        this.provider = receiverPropertyGetter;
    }

    @Override
    public final boolean equals(Object obj) {
        // Another object is equal only if it implements both interfaces and exposes an equal
        // provider, which fits hashCode hashing just the provider.
        if (!(obj instanceof LongProvider)) {
            return false;
        }
        if (!(obj instanceof ProviderAccessor)) {
            return false;
        }
        return DebugLog.areEqual(getProvider(), ((ProviderAccessor) obj).getProvider());
    }

    @Override
    public final Provider getProvider() {
        return this.provider;
    }

    @Override
    public final int hashCode() {
        return getProvider().hashCode();
    }

    @Override
    public final long get() {
        // A getter value that is not ColorConstants fails the cast here.
        return ((ColorConstants) this.provider.get()).value;
    }
}
