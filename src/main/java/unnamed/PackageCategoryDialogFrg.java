/*
 * Builds the category-picking dialog for a group of packages. When the arguments bundle holds a
 * non-empty "pn" string array, it lists every category after a leading default entry and checks
 * the one that matches "sc". Clicks go to a CategoryClickListener that holds that list, this
 * fragment and the package names. In every other case it falls back to a dialog that only shows
 * bl_error.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

public final class PackageCategoryDialogFrg extends BaseDialogFrg {

	public static final int STATE_NONE = 0;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = null;
		final BaseBundle args;
		args = getArguments();
		if (null != args) {
			final String[] pkgNames = args.getStringArray("pn");
			if (null != pkgNames && 0 != pkgNames.length) {
				// Integer.MIN_VALUE means no "sc" was supplied, so no item starts checked.
				final int targetCategory = args.getInt("sc", Integer.MIN_VALUE);
				int opt = 0;
				// Stays -1 unless a category matches; an "sc" of -1 checks index 0, the default
				// entry.
				int checkOpt = -1;
				final ArrayList<SortableItem> allCategories = CategoryRegistry.getCategories(false);
				allCategories.add(0, new SortableItem(-1, getString(R.string.sys_default)));
				final CharSequence[] cats = new CharSequence[allCategories.size()];
				for (final SortableItem cat : allCategories) {
					cats[opt] = cat.label;
					if (Integer.MIN_VALUE != targetCategory && cat.id == targetCategory) {
						checkOpt = opt;
					}
					++opt;
				}
				dialog = DialogBuilders.createDialogBuilder(requireContext())
						.setTitle(R.string.categories)
						.setSingleChoiceItems(cats, checkOpt,
								new CategoryClickListener(allCategories, this, pkgNames)
						).create();
			}
		}
		if (null == dialog) {
			dialog = DialogBuilders.createDialogBuilder(requireContext())
					.setMessage(R.string.bl_error)
					.create();
		}
		return dialog;
	}
}
