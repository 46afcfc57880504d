/*
 * Lets the user choose which categories are hidden, in a multi-choice dialog where a checked row
 * means shown. The selection lives in hiddenIds, seeded from stored hidden categories or from
 * saved state. On dismiss, a changed selection is written to the hide_categorys store with a
 * timestamp and the backup agent is notified. The parent fragment always gets a result saying
 * whether anything changed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import androidx.collection.MutableScatterSet;

public final class HiddenCategoriesDialog extends BaseDialogFragment {
    public final CategoryRegistry categoryRepository;
    /**
     * Ids of the categories currently hidden. The multi-choice listener built in onCreateDialog is
     * given this dialog, and changed records whether the stored set must be rewritten on dismiss.
     */
    public final MutableScatterSet hiddenIds;
    public boolean changed;
    public static final int DEFAULT_VALUE = 0;

    public HiddenCategoriesDialog() {
        super();
        this.categoryRepository = CategoryRegistry.INSTANCE;
        this.hiddenIds = new MutableScatterSet(6);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if(this.changed) {
            // A HashSet copy is passed to JSONArray, so the stored array is a snapshot of the
            // selection at dismiss time.
            Set hidden = new java.util.HashSet(this.hiddenIds.asSet());
            JsonPrefsStore prefs = JsonPrefsRegistry.get(ObjectUtils.createDefault(), "hide_categorys");
            SettingsEditor editor = new SettingsEditor(prefs);
            editor.putRawValue(new JSONArray(hidden), "");
            editor.putLongValue(System.currentTimeMillis(), "");
            editor.commit();
            // The backup agent is notified only after the commit, so it sees the new hidden set.
            MyBackupAgent.notifyDataChanged(ObjectUtils.createDefault());
        }

        // The result is sent even when nothing changed and is keyed by this class's name, so the
        // parent hears about every dismissal.
        Pair3[] results = new Pair3[1];
        results[0] = new Pair3("", Boolean.valueOf(this.changed));
        getParentFragmentManager().setFragmentResult(HiddenCategoriesDialog.class.getName(), BundleHelpers.toBundle(results));
        super.onDismiss(dialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putIntArray("", CollectionUtils.toIntArray(this.hiddenIds.asSet()));
        outState.putBoolean("", this.changed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        ArrayList categories = CategoryRegistry.getCategories(true);
        // With no categories, the dialog is only a message with a negative button and hiddenIds
        // stays untouched.
        if(categories.size() == 0) {
            return CrashReporter2.createThemeContext(context).setTitle(0x7F1200FE).setNegativeButton(0x7F1200A0, null).setMessage(0x7F1200AD).create();
        }

        MutableScatterSet hidden = this.hiddenIds;
        // Saved state takes priority over storage, so recreation keeps picks not yet written. A
        // null array leaves the set as it is, while an empty array clears it.
        if(savedInstanceState != null) {
            int[] savedIds = savedInstanceState.getIntArray("");
            if(savedIds != null) {
                List restored;
                if(savedIds.length == 0) {
                    restored = java.util.Collections.emptyList();
                }
                else {
                    restored = kotlin.collections.ArraysKt.asList(savedIds);
                }

                hidden.clear();
                hidden.addAll(restored);
            }

            this.changed = savedInstanceState.getBoolean("");
        }
        else {
            Set stored = UserUnlockUtils.getHiddenCategories();
            // The stored ids (ints) become the starting selection.
            for (Object id : stored) {
                hidden.add(id);
            }
        }

        ArrayList ids = new ArrayList();
        ArrayList labels = new ArrayList();
        ArrayList checked = new ArrayList();
        // The three lists stay index-aligned, so position i of ids, labels and checked describes
        // the same category, and the listener receives ids in that order. For example, hidden {3}
        // with categories 1 and 3 gives checked [true, false].
        int size = categories.size();
        int index = 0;
        while(index < size) {
            SortableItem item = (SortableItem) categories.get(index);
            ++index;
            int id = item.id;
            ids.add(Integer.valueOf(id));
            labels.add(item.label.toString());
            // Categories that are not hidden start out checked
            checked.add(Boolean.valueOf(!hidden.contains(Integer.valueOf(id))));
        }

        return CrashReporter2.createThemeContext(context).setTitle(0x7F1200FE).setNegativeButton(0x7F1200A0, null)
                .setMultiChoiceItems((CharSequence[]) labels.toArray(new CharSequence[0]), CollectionUtils.toBooleanArray(checked), new MultiChoiceListener(ids, this, (byte) 1))
                .create();
    }
}
