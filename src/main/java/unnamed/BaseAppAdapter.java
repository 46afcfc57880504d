/*
 * List adapter base of the app pickers: a BaseAdapter that keeps the set of selected package
 * names. Subclasses show the rows and tick a row's box when its package is in selected; the set
 * survives recreation through saveState / restoreState.
 */
package unnamed;

import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseAppAdapter extends BaseAdapter {
	private static final String KEY_SELECTED = BaseAppAdapter.class.getName() + ".selected";

	/** The selected package names, in the order they were selected. */
	public final Set<String> selected = new LinkedHashSet<>();
	/** The list pages' name for the same set (DontTrackAppsFragment, IgnoredAppsFragment). */
	public final Set<String> selectedPackages = selected;

	public int getSelectedCount() {
		return selected.size();
	}

	public boolean isSelected(String packageName) {
		return selected.contains(packageName);
	}

	/** Selects the package if it was not selected, else unselects it, and refreshes the rows. */
	/** The same toggle under IgnoredAppsFragment's name. */
	public final void toggle(String packageName) {
		toggleSelection(packageName);
	}

	public void toggleSelection(String packageName) {
		if (packageName == null) {
			return;
		}
		if (!selected.remove(packageName)) {
			selected.add(packageName);
		}
		notifyDataSetChanged();
	}

	/** Replaces the selection with these packages. */
	public void restoreSelection(Collection<String> packageNames) {
		selected.clear();
		if (packageNames != null) {
			selected.addAll(packageNames);
		}
		notifyDataSetChanged();
	}

	public void clearSelection() {
		if (!selected.isEmpty()) {
			selected.clear();
			notifyDataSetChanged();
		}
	}

	public ArrayList<String> getSelectedPackages() {
		return new ArrayList<>(selected);
	}

	public void saveState(Bundle outState) {
		outState.putStringArrayList(KEY_SELECTED, new ArrayList<>(selected));
	}

	public void restoreState(Bundle savedState) {
		if (savedState == null) {
			return;
		}
		ArrayList<String> list = savedState.getStringArrayList(KEY_SELECTED);
		if (list != null) {
			restoreSelection(list);
		}
	}
}
