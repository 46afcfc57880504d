/*
 * Base fragment that enables group dividers in its options menu and gives each adapter position a
 * span of one unless a subclass overrides it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.view.MenuCompat;

public abstract class MenuFragmentBase extends BaseFragment {
    @Override
    public void onCreateOptionsMenu(Menu mnu, MenuInflater inflater) {
        MenuCompat.setGroupDividerEnabled(mnu, true);
    }

    public int getSpanSize(DeferredDialogFragment ggFrgAct, int adapterPos, boolean spanAllowed) {
        return 1;
    }
}
