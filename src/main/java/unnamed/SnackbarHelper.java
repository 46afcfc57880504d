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
import androidx.activity.OnBackPressedCallback;

public class SnackbarHelper {
    public final Snackbar snackbar;
    public boolean attached = false;

    public SnackbarHelper(Activity act, int what, View parent, CharSequence text) {
        // For example, what 0 or 5 both fall through to LENGTH_SHORT; only exactly 2 is
        // indefinite.
        snackbar = Snackbar.make(parent, text, what == 2 ? Snackbar.LENGTH_INDEFINITE :
                what == 1 ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        final View v = snackbar.getView();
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
        // While the snackbar shows, a back press dismisses it instead of closing the window.
        final OnBackPressedCallback backCallback = AppGlobals.addOnBackPressedCallback(fragAct, false,
                new StateCheck() {
                    @Override
                    public boolean check() {
                        snackbar.dismiss();
                        return true;
                    }
                });
        // The back callback is enabled once the snackbar is shown and removed once it is gone;
        // callbacks already registered on the snackbar are kept.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar sb) {
                backCallback.setEnabled(true);
            }

            @Override
            public void onDismissed(Snackbar sb, int event) {
                backCallback.remove();
                attached = false;
            }
        });
    }

    public int getBackgroundColor(Context ctx, int what) {
        return what == 1 ? ctx.getColor(R.color.bl_material_red_600) : 0;
    }
}
