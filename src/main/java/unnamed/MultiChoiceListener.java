/*
 * Serves as the multi-choice click listener for two dialogs, and mode decides which one. In mode
 * 0, owner is a CacheSizeHolder and items holds fragments. In any other mode, owner is a
 * HiddenCategoriesDialog and items holds boxed ids. The clicked row index selects the entry in
 * items.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Only 0 takes the fragment branch; every other value takes the hidden-id branch.
     */
    public final byte mode;
    public final ArrayList items;
    public final Object owner;

    public MultiChoiceListener(ArrayList arrayList, Object obj, byte b) {
        this.mode = b;
        this.items = arrayList;
        this.owner = obj;
    }

    /**
     * Mode 2: the app lists' "searchable" dialog (AppListBaseFrg.SearchableDialog), whose only
     * button closes it, so each tick is saved at once.
     */
    public MultiChoiceListener(android.content.Context context) {
        this(null, context, (byte) 2);
    }

    /** Mode 3: the install log's filter dialog; items are the filter codes of its rows. */
    public MultiChoiceListener(InstallLogFragment.FilterDialogFragment dialog, int[] filterCodes) {
        this(codeList(filterCodes), dialog, (byte) 3);
    }

    private static ArrayList codeList(int[] codes) {
        ArrayList list = new ArrayList(codes.length);
        for (int code : codes) {
            list.add(Integer.valueOf(code));
        }
        return list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        byte b = this.mode;
        ArrayList arrayList = this.items;
        Object obj = this.owner;
        switch (b) {
            case 2: {
                // Which texts the app search looks in: row 0 the app name, 1 the package name,
                // 2 the note.
                String key = which == 0 ? "find_app_name" : which == 1 ? "find_pkg_name" : "find_note";
                PrefsEditor editor = new PrefsEditor(AppPrefs.getInstance());
                editor.putBoolean(key, isChecked);
                editor.apply();
                return;
            }
            case 3: {
                // The ticked filter codes are kept in the dialog until its OK button saves them.
                ArrayList selected = ((InstallLogFragment.FilterDialogFragment) obj).selectedFilters;
                Integer code = (Integer) arrayList.get(which);
                if (isChecked) {
                    if (!selected.contains(code)) {
                        selected.add(code);
                    }
                } else {
                    selected.remove(code);
                }
                return;
            }
            case 0:
                CacheSizeHolder it = (CacheSizeHolder) obj;
                Fragment f = (Fragment) arrayList.get(which);
                // Only BaseFragment4 entries react. For any other fragment the click is ignored
                // and the holder's checked flag stays as it was.
                if (f instanceof BaseFragment4) {
                    it.checked = true;
                    ((BaseFragment4) f).setChecked(isChecked);
                    return;
                }
                return;
            default:
                HiddenCategoriesDialog it2 = (HiddenCategoriesDialog) obj;
                // A negative row index changes nothing: hiddenIds and changed are both left alone.
                if (which >= 0) {
                    int intValue = ((Number) arrayList.get(which)).intValue();
                    androidx.collection.MutableScatterSet listenerSet = it2.hiddenIds;
                    if (isChecked) {
                        listenerSet.add(intValue);
                    } else {
                        listenerSet.remove(intValue);
                    }
                    // This is set after both an add and a remove, so unchecking an item still
                    // marks the dialog as changed.
                    it2.changed = true;
                    return;
                }
                return;
        }
    }
}
