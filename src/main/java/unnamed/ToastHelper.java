/*
 * Short messages: makeToast shows a toast and returns it (callers cancel it when their work is
 * done); show is the same without keeping it. No context, no toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        if (context == null) {
            return null;
        }
        final Toast toast = Toast.makeText(context, resId, duration);
        toast.show();
        return toast;
    }

    public static void show(Context context, int resId, int duration) {
        makeToast(context, resId, duration);
    }

    public static void show(int duration, Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
