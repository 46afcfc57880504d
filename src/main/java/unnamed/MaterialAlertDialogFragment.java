/*
 * Message dialog fragment that builds an AlertDialog from the title, message and button labels in
 * its arguments. It uses the Material 3 dialog theme when the context theme sets isMaterial3Theme,
 * and the GAB theme otherwise.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

public class MaterialAlertDialogFragment extends MessageDialogFragment {
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * A theme without the isMaterial3Theme attribute counts as false and gets the GAB style.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Context context = requireContext();
        int[] iArr = ThemeUtils.THEME_ATTRS;
        setStyleAndState(MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false) ? R.style.Theme_M3_AlertDialog
                : R.style.Theme_GAB_AlertDialog, bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle args = requireArguments();
        CharSequence charSequence = args.getCharSequence(MessageDialogFragment.KEY_TITLE);
        CharSequence charSequence2 = args.getCharSequence(MessageDialogFragment.KEY_MESSAGE);
        String string = args.getString(MessageDialogFragment.KEY_POSITIVE);
        String string2 = args.getString(MessageDialogFragment.KEY_NEGATIVE);
        String string3 = args.getString(MessageDialogFragment.KEY_NEUTRAL);
        AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(requireContext()).setMessage(charSequence2);
        if (!TextUtils.isEmpty(string)) {
            builder.setPositiveButton(string, new MessageDialogClickHandler(this, 0));
        }
        if (!TextUtils.isEmpty(string3)) {
            builder.setNeutralButton(string3, new MessageDialogClickHandler(this, 1));
        }
        if (!TextUtils.isEmpty(string2)) {
            builder.setNegativeButton(string2, new MessageDialogClickHandler(this, 2));
        }
        if (charSequence != null) {
            builder.setTitle(charSequence);
        }
        return builder.create();
    }
}
