/*
 * The page of PickMUAIconThemeWnd: a list of the most-used-apps notification icon themes
 * (MuaIconAdapter). Tapping a row stores its theme ("white" or "transparent") under
 * mua_noty_icon_theme and redraws the list, so the radio button follows the choice.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

public final class MuaIconThemeFragment extends ListFragment {
    public MuaIconAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MuaIconAdapter(requireActivity());
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Same mapping as MuaIconAdapter.getView: value 2 is "transparent", any other "white".
        String theme = adapter.checkValues[position] == 2 ? "transparent" : "white";
        AppPrefs.put(theme, "mua_noty_icon_theme");
        MyBackupAgent.notifyDataChanged(requireContext());
        adapter.notifyDataSetChanged();
    }
}
