/*
 * Fragment base of the dashboard cards (CardOne): built with its content layout id (0 = the card
 * inflates its own view in onCreateView), fragmentView = the fragment's current view (set in
 * onViewCreated, cleared in onDestroyView, as Fragment's own view field), and the short forms the
 * cards use: findView(id) in that view, requireHostActivity(), requireResources().
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFrg extends Fragment {
    public View fragmentView;

    public BaseFrg(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.fragmentView = null;
    }

    /** The view with this id in the fragment's view; throws IllegalStateException before the view exists. */
    public final View findView(int id) {
        return requireView().findViewById(id);
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }
}
