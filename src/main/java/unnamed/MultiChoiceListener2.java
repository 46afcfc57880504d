/*
 * Keeps a filter dialog's selectedTypes in step with its checkboxes by mapping each checked
 * position to a type value.
 */
package unnamed;

import android.content.DialogInterface;

public final class MultiChoiceListener2 implements DialogInterface.OnMultiChoiceClickListener {
    public final AppGridFragment.FilterDialogFragment fragment;
    public final int[] typeValues;

    public MultiChoiceListener2(AppGridFragment.FilterDialogFragment filterDialogFragment, int[] typeValues) {
        super();
        this.fragment = filterDialogFragment;
        this.typeValues = typeValues;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // boxed so that remove() drops the value rather than an index
        Integer typeValue;
        // The position indexes typeValues, so checking position 2 adds typeValues[2] and
        // unchecking removes it; a negative position changes nothing.
        if (which >= 0) {
            typeValue = this.typeValues[which];
            if (isChecked) {
                this.fragment.selectedTypes.add(typeValue);
            } else {
                this.fragment.selectedTypes.remove(typeValue);
            }
        }
    }
}
