package unnamed;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.view.MenuCompat;

public abstract class MenuFragmentBase extends BaseFragment {
    @Override
    public void onCreateOptionsMenu3(Menu mnu, MenuInflater inflater) {
        MenuCompat.欞(mnu);
    }

    /**
     * Every item takes a single span unless a subclass overrides this.
     */
    public int getSpanSize(BaseGgFrgActivityHelper ggFrgAct, int adapterPos, boolean spanAllowed) {
        return 1;
    }
}
