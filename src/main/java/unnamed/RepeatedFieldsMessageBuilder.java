/*
 * Forwards four calls to a RepeatedFieldsMessage delegate, each after checkInitialized: pause
 * clears the fourth items, resume the third, stop the second and start the first. If the delegate
 * field holds anything else, each call fails with a ClassCastException.
 */
package unnamed;

/**
 * Forwards each call to the wrapped {@link RepeatedFieldsMessage} after
 * {@code checkInitialized()}.
 */
public final class RepeatedFieldsMessageBuilder extends ForwardingBase {
    public RepeatedFieldsMessageBuilder(ForwardingDelegate delegate) {
        super(delegate);
    }

    public final void pauseDelegate() {
        checkInitialized();
        ((RepeatedFieldsMessage) delegate).clearFourthItems();
    }

    public final void resumeDelegate() {
        checkInitialized();
        ((RepeatedFieldsMessage) delegate).clearThirdItems();
    }

    public final void stopDelegate() {
        checkInitialized();
        ((RepeatedFieldsMessage) delegate).clearSecondItems();
    }

    public final void startDelegate() {
        checkInitialized();
        ((RepeatedFieldsMessage) delegate).clearFirstItems();
    }
}
