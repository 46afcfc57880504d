/*
 * Shared helpers: an empty stack trace array, a comparison that tolerates nulls, and a shortcut
 * that shows an alert dialog through ConfirmDialogs.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public abstract class ExceptionUtils {
    public static final StackTraceElement[] EMPTY_STACK_TRACE;

    static {
        EMPTY_STACK_TRACE = new StackTraceElement[0];
    }

    /**
     * Nulls sort first: (null, "a") gives -1 and (null, null) gives 0. Otherwise the natural
     * compareTo decides.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            if (comparable2 == null) {
                return 0;
            }
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public static final AlertDialogFragment newAlertDialog(FragmentActivity activity, String string, CharSequence charSequence, CharSequence charSequence2, String string2, String string3) {
        return (AlertDialogFragment)ConfirmDialogs.show(activity, string, charSequence, charSequence2, string2, string3, null, new AlertDialogFragment());
    }
}
