/*
 * Single-choice listener of the package category dialog: the clicked row picks a category from
 * the listed ones (row 0 is the "system default" entry, id -1). The choice goes to the parent
 * fragment manager as the dialog's result, the package names under "pn" and the category id under
 * "sc", and the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

public final class CategoryClickListener implements DialogInterface.OnClickListener {
    public final List<SortableItem> categories;
    public final PackageCategoryDialogFrg dialog;
    public final String[] packageNames;

    public CategoryClickListener(List<SortableItem> categories, PackageCategoryDialogFrg dialog, String[] packageNames) {
        this.categories = categories;
        this.dialog = dialog;
        this.packageNames = packageNames;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which < 0 || which >= categories.size()) {
            return;
        }
        Bundle result = new Bundle();
        result.putStringArray("pn", packageNames);
        result.putInt("sc", categories.get(which).id);
        dialog.getParentFragmentManager().setFragmentResult(PackageCategoryDialogFrg.class.getName(), result);
        dialog.dismiss();
    }
}
