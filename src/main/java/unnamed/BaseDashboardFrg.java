/*
 * Fragment base of the dashboard cards (tips, today, sleep, history prompts): a plain androidx
 * Fragment with a view lookup.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseDashboardFrg extends Fragment {
	/** The view with this id in the fragment's root, or null before the view exists. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		View root = getView();
		return root == null ? null : (T) root.findViewById(id);
	}
}
