/*
 * Pairs a weak holder with a listener and forwards changes only while the holder still points at
 * this very subscription; once it is replaced or cleared, changes are dropped.
 */
package unnamed;

public final class WeakSubscription {

    public final TextInputServiceState subscriberRef;
    public final ChangeListener listener;

    public WeakSubscription(TextInputServiceState subscriberRef, ChangeListener listener) {
        this.subscriberRef = subscriberRef;
        this.listener = listener;
    }

    public final void dispatchIfCurrent(TextFieldValueState params, TextFieldValueState error) {
        if (DebugLog.isEqual((WeakSubscription) subscriberRef.ref.get(), this)) {
            ChangeListener listener = this.listener;
            listener.onChanged(params, error);
        }
    }
}
