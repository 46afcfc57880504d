/*
 * Scales the Float from the source's primary field by 2.55 each time a delegate is asked for, so
 * 100 becomes 255 and 40 becomes 102; a missing value yields null.
 */
package unnamed;

/**
 * This listener converts percentage to value.
 */
public final class ValueListener extends AdAndBillingCallbacks {

    public final AdAndBillingCallbacks source;

    public ValueListener(AdAndBillingCallbacks source) {
        super(6);
        this.source = source;
    }

    @Override
    public final Object getDelegate(NotificationHolder notifier) {
        final Object result = source.primary;
        final Float f = (Float) result;
        if (f == null) {
            return null;
        }
        return f * 2.55f;
    }
}
