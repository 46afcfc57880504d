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
        final BaseBundle args = requireArgs();
        final Resources res = requireResources();
        final String[] unitItems = res.getStringArray(R.array.speed_dist_fmt_list);
        final String separator = getString(R.string.separator);
        // Overwrites entries 6 and 7 with entries 4 and 5 joined to " / " and the separator
        // string; the array needs at least eight items or this throws.
        unitItems[6] = TextJoin.concat(unitItems[4], " / ", separator);
        unitItems[7] = TextJoin.concat(unitItems[5], " / ", separator);
        final Context context = requireContext();
        // The choice listener is tagged 8; an absent "so" argument checks item 0.
        return DialogBuilders.newBuilder(context)
                .setTitle(R.string.units)
                .setSingleChoiceItems(unitItems, args.getInt("so", DEFAULT_FLAG),
                        new DialogClickListener(this, (byte) 8))
                .create();
    }

    public static final int DEFAULT_FLAG = 0;
}
