/*
 * Builds a Snackbar whose duration and background follow an int code, and ties indefinite
 * snackbars shown in a FragmentActivity to a back callback and a dismiss callback. The code is
 * read in three places: 2 gives indefinite, 1 gives long with a red background, and any other
 * value gives short with the default background. attachToActivity can also be used on a snackbar
 * made elsewhere, through the second constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SnackbarHelper {
    public final Snackbar snackbar;
    public boolean attached = false;

    public SnackbarHelper(Activity act, int what, View parent, CharSequence text) {
        // For example, what 0 or 5 both fall through to LENGTH_SHORT; only exactly 2 is
        // indefinite.
        snackbar = Snackbar.make(parent, text, what == 2 ? Snackbar.LENGTH_INDEFINITE :
                what == 1 ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        final View v = snackbar.view;
        final int color = getBackgroundColor(v.getContext(), what);
        // Zero means keep the default background, and only what 1 yields a colour, so short and
        // indefinite snackbars keep it.
        if (color != 0) {
            v.setBackgroundColor(color);
        }
        if (act != null) {
            attachToActivity(act);
        }
    }

    public SnackbarHelper(FragmentActivity act, Snackbar snackBar) {
        snackbar = snackBar;
        attachToActivity(act);
    }

    public final void attachToActivity(Activity act) {
        // Timed snackbars and plain Activities return here with attached still false and no
        // callbacks added.
        if (snackbar.getDuration() != Snackbar.LENGTH_INDEFINITE
                || !(act instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity fragAct = (FragmentActivity) act;
        attached = true;
        final BackCallback backCallback = AppUtils.attachBackCallback(fragAct, false,
                new IndexedLambda(8, this));
        // The dismiss callback gets this helper and the back callback together, so it can reach
        // both once the snackbar goes away.
        final SnackbarDismissCallback callback = new SnackbarDismissCallback(this, backCallback, fragAct);
        // The callbacks list is created on first use; callbacks already registered are kept and
        // this one is appended.
        if (snackbar.callbacks == null) {
            snackbar.callbacks = new ArrayList<>();
        }
        snackbar.callbacks.add(callback);
    }

    public int getBackgroundColor(Context ctx, int what) {
        return what == 1 ? ctx.getColor(R.color.bl_material_red_600) : 0;
    }
}
