/*
 * The null checks that the copied GMS/billing/measurement code calls (GMS Preconditions under
 * the names the callers use): each returns its argument or throws NullPointerException.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class InstanceValidator {
    private InstanceValidator() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** The same check under the name the measurement and billing copies use. */
    public static <T> T validate(T value) {
        return Preconditions.checkNotNull(value);
    }

    /** The same check under the name ServiceBinder uses. */
    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
