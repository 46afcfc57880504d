/*
 * Multi-select preference dialog that keeps its own working set of selected values and a changed
 * flag. onCreate seeds both from the preference or from saved state, onCreateDialog derives the
 * checked array from the set, the list listener edits the set, and onSaveInstanceState writes both
 * back under the keys onCreate reads. The positive button hands off to DialogClickHandler with the
 * preference.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Preference dialog fragment for multi-selection preference keys.
 */
public final class MultiSelectPrefDialog extends MultiSelectListPreferenceDialogFragmentCompat {

    /**
     * Insertion-ordered, so the saved list keeps the same order, and duplicate values are stored
     * once.
     */
    public final LinkedHashSet selectedValues = new LinkedHashSet();
    public boolean changed;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) getPreference();
        this.selectedValues.clear();
        // A null bundle means a first creation, so the set comes from the preference's stored
        // values; on recreation the saved, not yet confirmed ticks are restored instead.
        if (bundle == null) {
            this.selectedValues.addAll(multiSelectListPreference.getValues());
            this.changed = false;
        } else {
            this.selectedValues.addAll(bundle.getStringArrayList("MMSLPDFC.values"));
            this.changed = bundle.getBoolean("MMSLPDFC.changed", false);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) getPreference();
        CharSequence[] entries = multiSelectListPreference.getEntries();
        CharSequence[] entryValues = multiSelectListPreference.getEntryValues();
        // Checked states line up by index with entryValues; for example, values [a,b,c] with the
        // set {c} give [false,false,true].
        ArrayList arrayList = new ArrayList(entryValues.length);
        for (CharSequence charSequence : entryValues) {
            arrayList.add(Boolean.valueOf(selectedValues.contains(charSequence.toString())));
        }
        boolean[] booleanArray = new boolean[arrayList.size()];
        for (int i = 0; i < booleanArray.length; i++) {
            booleanArray[i] = (Boolean) arrayList.get(i);
        }
        return DialogBuilders.createDialogBuilder(requireContext())
                .setTitle(multiSelectListPreference.getDialogTitle())
                .setMultiChoiceItems(entries, booleanArray, (dialog, which, isChecked) -> {
                    // The working set follows each tick; changed records that the user touched it.
                    String value = entryValues[which].toString();
                    // add and remove return true only when the set actually changes, and |= keeps
                    // changed true once it has been set, so ticking and unticking the same box
                    // still leaves changed true.
                    changed |= isChecked ? selectedValues.add(value) : selectedValues.remove(value);
                })
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(3, this, multiSelectListPreference))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored as an ArrayList because the Bundle holds string lists, not sets; these keys must
        // match the ones read in onCreate.
        bundle.putStringArrayList("MMSLPDFC.values", new ArrayList(this.selectedValues));
        bundle.putBoolean("MMSLPDFC.changed", this.changed);
    }
}
