/*
 * The library's ListPreference dialog, built with the app's dialog builder (Material under a
 * Material 3 theme) instead of the plain AppCompat one. Button handling and the result are the
 * library's: the dialog fragment is the click listener and onDialogClosed saves the value.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

public final class ListPrefDialog extends ListPreferenceDialogFragmentCompat {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        DialogPreference preference = getPreference();
        AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(context)
                .setTitle(preference.getDialogTitle())
                .setIcon(preference.getDialogIcon())
                .setPositiveButton(preference.getPositiveButtonText(), this)
                .setNegativeButton(preference.getNegativeButtonText(), this);
        View content = onCreateDialogView(context);
        if (content != null) {
            onBindDialogView(content);
            builder.setView(content);
        } else {
            builder.setMessage(preference.getDialogMessage());
        }
        onPrepareDialogBuilder(builder);
        return builder.create();
    }
}
