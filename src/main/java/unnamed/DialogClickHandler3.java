/*
 * Routes a dialog button or list-item click to one of nine handlers, chosen by kind. target holds
 * the dialog or object that the handler needs. Each case casts target to its own type, so kind and
 * target must be paired correctly or a ClassCastException follows. Most cases pass on the clicked
 * index which, or the dialog's own state, as a result: preferences are written, a bundle is sent
 * back, or a category change is sent either through a content batch or as a Message to
 * WorkHandler. A kind outside 0–8 goes to yc0.a with target as an AtomicInteger.
 */
package unnamed;

import dramerex.yc0;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dialog click listener shared by several dialogs; {@code kind} selects the handler.
 */
public final class DialogClickHandler3 implements DialogInterface.OnClickListener {
    /**
     * Selects the switch case in onClick. Values 0–8 have their own handlers; any other value goes
     * to the default.
     */
    public final int kind;
    public final Object target;

    public DialogClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // ColumnWidthDialog
                AppListBaseFrg.ColumnWidthDialog dlg = (AppListBaseFrg.ColumnWidthDialog) target;
                // which is the chosen item index. It is saved as the column width preference and
                // also given to the list fragment as its groupMode.
                PrefWnd.setColumnWidth(dlg.requireActivity(), which);
                dlg.dismiss();

                // A missing target fragment skips only the live layout update, because the
                // preference is already saved.
                AppListBaseFrg list_frg = (AppListBaseFrg) dlg.getTargetFragment();
                if (list_frg != null) {
                    list_frg.groupMode = which;
                    list_frg.updateColumnLayout();
                }
                break;
            }
            case 1: {
                // DeleteCategoryDialog (the only builder of kind 1)
                DeleteCategoryDialog holder = (DeleteCategoryDialog) target;
                FragmentActivity activity = holder.requireActivity();
                // The activity must be a CategoryHost and is then cast to ManageCategoryWnd, so
                // any other CategoryHost would fail the cast.
                if (activity instanceof CategoryHost) {
                    CategoryHost host = (CategoryHost) activity;
                    int category_id = holder.categoryId;
                    ManageCategoryWnd wnd = (ManageCategoryWnd) host;
                    // The id is checked and then looked up in the shared categories array under
                    // its lock, so an unknown id does nothing.
                    if (CategoryRegistry.isValidId(category_id)) {
                        SparseArray sparse = CategoryRegistry.categories;
                        synchronized (sparse) {
                            CategoryRegistry inst = CategoryRegistry.INSTANCE;
                            boolean present;
                            synchronized (sparse) {
                                present = sparse.get(category_id) != null;
                            }
                            if (present && CategoryRegistry.isValidId(category_id)) {
                                if (ContentBatchHelper.isBatching()) {
                                    // The URI path segment is the id plus one. For example, id 4
                                    // deletes the item at path segment "5".
                                    Uri uri = CategoryUri.BASE_URI.buildUpon().appendPath(Integer.toString(category_id + 1)).build();
                                    ContentBatchHelper.delete(wnd, uri, null, null);
                                } else {
                                    PackageUsageHandler.getInstance();
                                    // Outside a batch, the delete is sent as a Message with what
                                    // 51 and the id in arg1, posted to WorkHandler.
                                    Message msg = Message.obtain();
                                    msg.what = 51;
                                    msg.arg1 = category_id;
                                    WorkHandler.postAsync(msg);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 2: {
                // DeleteConfirmDialog — which is ignored
                DeleteConfirmDialog dlg = (DeleteConfirmDialog) target;
                // Sends the dialog's itemId back under the key "mid".
                kotlin.Pair pair = new kotlin.Pair("mid", dlg.itemId);
                dlg.sendResult(BundleKt.bundleOf(pair));
                break;
            }
            case 3: {
                // EditNameDialogFragment
                EditCategoryNameDlg dlg = (EditCategoryNameDlg) target;
                Object companion = EditCategoryNameDlg.COMPANION;
                // The name is read from the edit text and trimmed before any check is made.
                String trimmed_str = StringUtils3.trim(((EditText) dlg.editTextDelegate.getValue(dlg, EditCategoryNameDlg.PROPERTIES[1])).getText().toString()).toString();
                FragmentActivity act = dlg.getActivity();
                if (act instanceof CategoryEditHost) {
                    CategoryEditHost host = (CategoryEditHost) act;
                    String original = dlg.originalName;
                    int cat_id = dlg.categoryId;
                    ManageCategoryWnd wnd2 = (ManageCategoryWnd) host;
                    // The trimmed name is stored on the window before validation, so it is kept
                    // even if it is later rejected.
                    wnd2.pendingCategoryName = trimmed_str;
                    // A null originalName means a new category is being created; otherwise
                    // originalName is being renamed.
                    if (original == null) {
                        SparseArray sparse2 = CategoryRegistry.categories;
                        synchronized (sparse2) {
                            CategoryRegistry inst2 = CategoryRegistry.INSTANCE;
                            boolean blank = CategoryRegistry.hasCategoryNamed(trimmed_str);
                            // A new name is saved only if it is non-empty and no category already
                            // uses it. Integer.MIN_VALUE is passed as the id of the new entry.
                            if (!blank && !TextUtils.isEmpty(trimmed_str)) {
                                if (ContentBatchHelper.isBatching()) {
                                    AdSdkInit.saveCategory(wnd2, trimmed_str, null, Integer.MIN_VALUE);
                                } else {
                                    PackageUsageHandler.getInstance();
                                    Message msg2 = Message.obtain();
                                    msg2.what = 50;
                                    msg2.obj = new String[]{trimmed_str, null};
                                    msg2.arg1 = Integer.MIN_VALUE;
                                    WorkHandler.postAsync(msg2);
                                }
                            }
                            break;
                        }
                    } else {
                        SparseArray sparse3 = CategoryRegistry.categories;
                        synchronized (sparse3) {
                            CategoryRegistry inst3 = CategoryRegistry.INSTANCE;
                            boolean orig_valid = CategoryRegistry.hasCategoryNamed(original);
                            if (orig_valid) {
                                boolean new_valid = CategoryRegistry.hasCategoryNamed(trimmed_str);
                                // A rename needs the old name to exist and the new name to be
                                // unused, unless the two differ only in case. An empty name on
                                // either side stops it.
                                if (!new_valid || StringCompare.equalsIgnoreCase(original, trimmed_str)) {
                                    if (TextUtils.isEmpty(trimmed_str) || TextUtils.isEmpty(original)) {
                                        break;
                                    }
                                    if (ContentBatchHelper.isBatching()) {
                                        AdSdkInit.saveCategory(wnd2, trimmed_str, original, cat_id);
                                    } else {
                                        PackageUsageHandler.getInstance();
                                        Message msg3 = Message.obtain();
                                        msg3.what = 50;
                                        // Message what 50 carries {new, old} in obj and the id in
                                        // arg1. The create path above uses the same code with null
                                        // as the old name.
                                        msg3.obj = new String[]{trimmed_str, original};
                                        msg3.arg1 = cat_id;
                                        WorkHandler.postAsync(msg3);
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 4: {
                // AppDetailFragment rename confirmation
                EditModeNameDlgFrg frg = (EditModeNameDlgFrg) target;
                frg.confirmName(); // sendResult(modeId, oldName, the trimmed edit text)
                break;
            }
            case 5: {
                // EditTimePeriodDialog
                EditTimePeriodDialog dlg2 = (EditTimePeriodDialog) target;
                // Reports the dialog's stored start and end times; which plays no part.
                dlg2.setResultPeriod(dlg2.startTime, dlg2.endTime);
                break;
            }
            case 6: {
                // LocationSettingsDialog
                MapSettingsDialog dlg3 = (MapSettingsDialog) target;
                ScaleInterpolator helper = MapSettingsDialog.EMPTY_SPEC;
                Context ctx = dlg3.requireContext();

                // Persist satellite setting
                boolean sat_checked = dlg3.getSatelliteCheckBox().isChecked();
                // Each checkbox is saved to the "loc_settings" store with its own editor and
                // apply, and a backup change notice follows each write.
                PrefStore sat_prefs = MultiProcessPreferencesManager.getPreferences(ctx, "loc_settings");
                PrefsEditor sat_edit = new PrefsEditor(sat_prefs);
                sat_edit.putBoolean("satellite", sat_checked);
                sat_edit.apply();
                MyBackupAgent.notifyDataChanged(ctx);

                // Persist heat-map setting
                boolean heat_checked = dlg3.getHeatmapCheckBox().isChecked();
                PrefStore heat_prefs = MultiProcessPreferencesManager.getPreferences(ctx, "loc_settings");
                PrefsEditor heat_edit = new PrefsEditor(heat_prefs);
                heat_edit.putBoolean("heatmap", heat_checked);
                heat_edit.apply();
                MyBackupAgent.notifyDataChanged(ctx);

                // Persist places setting
                boolean places_checked = dlg3.getPlacesCheckBox().isChecked();
                PrefStore places_prefs = MultiProcessPreferencesManager.getPreferences(ctx, "loc_settings");
                PrefsEditor places_edit = new PrefsEditor(places_prefs);
                places_edit.putBoolean("places", places_checked);
                places_edit.apply();
                MyBackupAgent.notifyDataChanged(ctx);

                // Propagate to host
                Fragment loc_host = dlg3.getHostFragment();
                if (loc_host instanceof MapHost) {
                    MapHost map_host = (MapHost) loc_host;
                    boolean sat = dlg3.getSatelliteCheckBox().isChecked();
                    boolean heat = dlg3.getHeatmapCheckBox().isChecked();
                    boolean places = dlg3.getPlacesCheckBox().isChecked();
                    MapFrg map_frg = (MapFrg) map_host;
                    if (map_frg.googleMap != null) {
                        map_frg.updateLayers(sat, heat, places);
                    }
                }
                break;
            }
            case 7: {
                // ConstantsBase single-choice item
                ConstantsBase bldr = (ConstantsBase) target;
                String key_selection = ConstantsBase.KEY_SELECTION;
                // getListener(true) may return null; the dialog closes either way.
                ConstantsBase.ChoiceListener sel_listener = bldr.getListener(true);
                if (sel_listener != null) {
                    sel_listener.onSelected(which);
                }
                // Unlike cases 0–6, this closes the clicked dialog through its DialogInterface.
                dialog.dismiss();
                break;
            }
            case 8: {
                // SortOptionsDialog
                SortOptionsDialog sort_dlg = (SortOptionsDialog) target;
                // The clicked index is sent back under the key "so".
                kotlin.Pair so_pair = new kotlin.Pair("so", Integer.valueOf(which));
                sort_dlg.sendResult(BundleKt.bundleOf(so_pair));
                dialog.dismiss();
                break;
            }
            default:
                // target must be an AtomicInteger for any kind outside 0–8.
                yc0.a((AtomicInteger) target, dialog, which);
                break;
        }
    }
}
