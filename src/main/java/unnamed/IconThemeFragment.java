/*
 * List fragment offering icon theme choices. onCreateView registers a DispatchReceiver for
 * ACTION_ICON_THEME_CHANGED with the local broadcast manager, and onDestroyView unregisters it. A row click stores the chosen
 * theme string, refreshes, and broadcasts that same action, so every registered receiver reacts.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

public final class IconThemeFragment extends ListFragment implements DispatchReceiver.Target {
    public static final String ACTION_ICON_THEME_CHANGED = IconThemeFragment.class.getName() + ".ActionIconThemeChanged";
    public DispatchReceiver themeReceiver;
    public MuaIconAdapter themeAdapter;

    @Override
    public final void onDestroyView() {
        // The receiver is null only when onCreateView never ran, so there is nothing to
        // unregister.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ListView listView = getListView();
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        try {
            // Any exception here is swallowed so the rest of the list setup still runs.
            listView.setFastScrollEnabled(true);
        } catch (Exception e) {
        }
        listView.setHeaderDividersEnabled(false);
        listView.requestFocus();
        listView.setPadding(0, 0, 0, DisplayUtils2.dpToPxInt(22.0f));
        // With clipping off, rows scroll through the 22dp bottom padding instead of being cut at
        // it; dividers are inset 72dp on the left and 16dp on the right.
        listView.setClipToPadding(false);
        listView.setDivider(new InsetDrawable(listView.getDivider(), DisplayUtils2.dpToPxInt(72.0f), 0, DisplayUtils2.dpToPxInt(16.0f), 0));
        MuaIconAdapter adapter = this.themeAdapter = new MuaIconAdapter(requireActivity());
        setListAdapter(adapter);
        setListShown(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // One receiver is kept across view recreations and registered again each time a view is
        // created.
        if (themeReceiver == null) {
            themeReceiver = new DispatchReceiver(this, (byte) 3);
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(themeReceiver, new IntentFilter(ACTION_ICON_THEME_CHANGED));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /** Another row click (here or in another list) changed the theme: redraw the rows. */
    @Override
    public final void onBroadcast(android.content.Context context, Intent intent) {
        if (ACTION_ICON_THEME_CHANGED.equals(intent.getAction()) && themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
            getListView().invalidateViews();
        }
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        // Header rows are subtracted first: with one header, position 3 selects item 2, and the
        // header itself gives -1, which is ignored.
        int number = position - listView.getHeaderViewsCount();
        if (number < 0 || number >= themeAdapter.getCount()) {
            return;
        }
        // Adapter type 2 maps to "transparent" and every other type to "white".
        String s = themeAdapter.checkValues[number] == 2 ? "transparent" : "white";
        FragmentActivity activity = requireActivity();
        AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        AppPrefs.put(s, "mua_noty_icon_theme");
        AppHolder.instance.getClass();
        WindowHelper.refresh(activity, false);
        MyBackupAgent.notifyDataChanged(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(ACTION_ICON_THEME_CHANGED));
    }
}
