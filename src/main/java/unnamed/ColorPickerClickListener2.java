/*
 * Handles a color picker dialog button. Kind 0 only looks up the result callback, while any other
 * kind reads the picker's current color and passes it, with the dialog fragment, to onResult. The
 * callback is the fragment returned by findCallbackFragment when there is one, and otherwise the
 * host activity; if neither exists, nothing is reported.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ColorPickerClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final ColorPickerDialogFragment host;

    public ColorPickerClickListener2(ColorPickerDialogFragment f, int type) {
        kind = type;
        host = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // nothing is reported on cancel, the host must still implement the callback
                Fragment cb_frag = host.findCallbackFragment(true);
                if (null != cb_frag) {
                    ItemResultCallback callback = (ItemResultCallback)cb_frag;
                } else {
                    FragmentActivity activity = host.getHostActivity();
                    if (null != activity) {
                        ItemResultCallback callback = (ItemResultCallback)activity;
                    }
                }
                break;
            }
            default: {
                // The color is read at click time, so it is whatever the picker shows at that
                // moment.
                @ColorInt int color = host.colorPicker.getColor();
                Fragment cb_frag = host.findCallbackFragment(true);
                if (null != cb_frag) {
                    ((ItemResultCallback)cb_frag).onResult(host, color);
                } else {
                    FragmentActivity activity = host.getHostActivity();
                    if (null != activity)
                        ((ItemResultCallback)activity).onResult(host, color);
                }
                break;
            }
        }
    }
}
