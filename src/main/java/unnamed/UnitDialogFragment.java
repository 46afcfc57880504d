/*
 * Shows a titled single-choice dialog of speed and distance unit formats, preselecting the index
 * passed in the arguments.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;

public final class UnitDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BaseBundle args = requireArguments();
        final Resources res = requireContext().getResources();
        final String[] unitItems = res.getStringArray(R.array.speed_dist_fmt_list);
        final String separator = getString(R.string.separator);
        // Overwrites entries 6 and 7 with entries 4 and 5 joined to " / " and the separator
        // string; the array needs at least eight items or this throws.
        unitItems[6] = unitItems[4] + " / " + separator;
        unitItems[7] = unitItems[5] + " / " + separator;
        final Context context = requireContext();
        // An absent "so" argument checks item 0. A choice is sent to the parent fragment manager as
        // the result of this class's name, under the same "so" key, and closes the dialog.
        return DialogBuilders.createDialogBuilder(context)
                .setTitle(R.string.units)
                .setSingleChoiceItems(unitItems, args.getInt("so", DEFAULT_FLAG),
                        (dialog, which) -> {
                            Bundle result = new Bundle();
                            result.putInt("so", which);
                            getParentFragmentManager().setFragmentResult(UnitDialogFragment.class.getName(), result);
                            dismiss();
                        })
                .create();
    }

    public static final int DEFAULT_FLAG = 0;
}
