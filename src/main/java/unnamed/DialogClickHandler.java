/*
 * Handles a dialog button or item click with one of several actions chosen by caseId, with primary
 * and secondary carrying the objects that action needs. Case 0 opens a screen when the prompt
 * state is enabled. Cases 1 to 3 write an edited or chosen value back to a preference once its
 * change listener accepts it. Cases 4 and 5 hand the click to other handlers.
 */
package unnamed;

import dramerex.cl1;
import dramerex.ej1;
import dramerex.fj1;
import dramerex.ft0;
import dramerex.yc0;
import dramerex.zk1;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.LinkedHashSet;

/**
 * One listener shared by the preference dialogs (1 edit text, 2 list, 3 multi-select). caseId decides how primary and secondary are cast, so a
 * mismatched pair throws ClassCastException on click.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction and checked on every click; any value outside 0 to 5 makes clicks do
     * nothing.
     */
    public final int caseId;
    public final Object primary;
    public final Object secondary;

    public DialogClickHandler(int caseId, Object primary, Object secondary) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.caseId;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (i) {
            case 0:
                PromptState promptState = (PromptState) primary;
                Context context = (Context) secondary;
                if (promptState.enabled) {
                    // The arguments 8, true and null are passed as given; a disabled prompt does
                    // nothing.
                    ScreenOpener.open(context, 8, true, null);
                }
                return;
            case 1:
                EditText editText = (EditText) primary;
                PreferenceDialogFragmentCompat dialogFragment = (EditTextPrefDialog) secondary;
                // The text is read at click time, so it is whatever the field holds when the
                // button is pressed.
                String text = editText.getText().toString();
                EditTextPreference editTextPreference = (EditTextPreference) dialogFragment.getPreference();
                // The preference's listener can veto the new text; setText runs only when it
                // returns true.
                if (editTextPreference.callChangeListener(text)) {
                    editTextPreference.setText(text);
                }
                return;
            case 2:
                CharSequence[] charSequences = (CharSequence[]) primary;
                ListPreference listPreference = (ListPreference) secondary;
                // which is the tapped item's index into the array in primary; for example which =
                // 2 takes the third value.
                String value = charSequences[which].toString();
                if (listPreference.callChangeListener(value)) {
                    listPreference.setValue(value);
                }
                // Dismisses after a single tap whether or not the listener accepted the value.
                dialog.dismiss();
                return;
            case 3:
                MultiSelectPrefDialog prefDialog = (MultiSelectPrefDialog) primary;
                MultiSelectListPreference multiSelectPreference = (MultiSelectListPreference) secondary;
                boolean changed = prefDialog.changed;
                LinkedHashSet<String> values = prefDialog.selectedValues;
                // Nothing is written unless the dialog recorded a change, so confirming without
                // edits leaves the stored set alone.
                if (changed && multiSelectPreference.callChangeListener(values)) {
                    multiSelectPreference.setValues(values);
                }
                return;
            case 4:
                // Passes the dialog and which through unchanged.
                ej1.a((fj1) primary, (ft0) secondary, dialog, which);
                return;
            case 5:
                yc0.a((yc0) primary, (String) secondary, dialog, which);
                return;
            default:
                return;
        }
    }
}
