/*
 * Saves the filter types picked in the install-log filter dialog as preferences, then makes the
 * dialog's target fragment reload. If there is no target fragment, the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Stores the chosen filter types as a JSON array under "il_filter_t", requests a backup, then
 * reloads the install log.
 */
public final class FilterSaveClickListener implements DialogInterface.OnClickListener {
    /**
     * The dialog whose selectedFilters list and target fragment are read on each click.
     */
    public final InstallLogFragment.FilterDialogFragment host;

    public FilterSaveClickListener(InstallLogFragment.FilterDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InstallLogFragment.FilterDialogFragment frag = host;
        InstallLogFragment filterDialog = (InstallLogFragment) frag.getTargetFragment();
        if (filterDialog != null) {
            Context context = frag.getContext();
            ArrayList filterTypes = frag.selectedFilters;
            // An empty selection is replaced by types 1, 2 and 3. They are added to the dialog's
            // own list, so the dialog holds them afterwards too.
            if (filterTypes.isEmpty()) {
                ArrayList<Integer> defaults = new ArrayList<>();
                defaults.add(1);
                defaults.add(2);
                defaults.add(3);
                filterTypes.addAll(defaults);
            }
            PrefStore store = AppPrefs.getPrefs();
            PrefsEditor editor = new PrefsEditor(store);
            JSONArray array = new JSONArray();
            int size = filterTypes.size();
            int index = 0;
            while (index < size) {
                Object item = filterTypes.get(index);
                ++index;
                // Each element must be an Integer; any other element throws ClassCastException
                // before anything is written.
                array.put((Integer) item);
            }

            // For the default set the stored text is the JSON array [1,2,3]. The backup request
            // and the reload both follow this write.
            editor.putString("il_filter_t", array.toString());
            editor.apply();
            MyBackupAgent.notifyDataChanged(context);
            // The log reloads with the new filter (restartLoader).
            filterDialog.loadData(true);
        }
    }
}
