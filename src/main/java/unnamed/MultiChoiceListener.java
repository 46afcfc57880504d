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

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        byte b = this.mode;
        ArrayList arrayList = this.items;
        Object obj = this.owner;
        switch (b) {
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
