/*
 * Carries out one preferences-screen action against the PrefsWnd it holds, chosen by the byte code
 * given at construction. Most codes open another activity with an intent. The two folder choosers
 * use the storage-tree picker on Android 10 and later and an in-app directory chooser before that,
 * and each path has its own request code. Start failures on the picker, the subscriptions page and
 * the store page are caught and reported with a message; the other starts are not wrapped in a
 * try.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lorsaza.gphone.uninstaller.io.ui.ImportExportCategoryCsvWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.BackupAppDataWnd;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.ManageBackupFilesWnd;
import com.lorsaza.gphone.base.gab.PermissionMgr.ManageAppPermissionsWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;
import kotlin.jvm.functions.Function0;

public final class PrefsActionTask implements Function0 {
    public final byte action;
    public final PrefsWnd prefs;

    public PrefsActionTask(PrefsWnd prefsWnd, byte b) {
        this.action = b;
        this.prefs = prefsWnd;
    }

    // Runs the preference screen action selected by the action code.
    @Override
    public final Object invoke() {
        byte by = this.action;
        Unit result = Unit.INSTANCE;
        PrefsWnd prefsWnd = this.prefs;
        // Codes 0 to 16 each have a case; any other value falls to default, which opens the same
        // ad page as code 16.
        switch (by) {
            default:
                prefsWnd.openAdPage("/Ad/Settings");
                break;
            case 16: 
                prefsWnd.openAdPage("/Ad/Settings");
                break;
            case 15: {
                AppUsageSettings helper = PrefsWnd.prefsHelper;
                // Finishing closes the preferences screen itself.
                prefsWnd.finish();
                break;
            }
            case 14: {
                AppUsageSettings helper = PrefsWnd.prefsHelper;
                AppUsageSettings.openMoreApps(prefsWnd);
                break;
            }
            case 13: 
                NetworkHelper.shareApp(prefsWnd, 10);
                break;
            case 12: {
                Intent intent = new Intent(prefsWnd, AppLogWnd.class);
                prefsWnd.startActivity(intent);
                break;
            }
            case 11: {
                String string2 = ImportExportCategoryCsvWnd.EXTRA_MODE;
                // Mode extra 1 here and 2 under code 8 pick the two modes of the same category CSV
                // screen.
                prefsWnd.startActivity(new Intent(prefsWnd, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 1));
                break;
            }
            case 10: 
                ExportToCsvWnd.startWithMode(prefsWnd, 2);
                break;
            case 9: {
                AppUsageSettings helper = PrefsWnd.prefsHelper;
                // On Android 10 and later the export folder is picked through the storage-tree
                // intent, seeded with the current export location when one exists.
                if (PrefWnd.isAndroid10OrLater()) {
                    DocumentInfo documentFileAdapter = PrefWnd.getExportStorage(prefsWnd);
                    // A missing export storage leaves the URI null rather than failing.
                    Uri uri = documentFileAdapter == null ? null : documentFileAdapter.document.getUri();
                    Intent intent = StorageIntents.createStorageTreeIntent(prefsWnd, uri);
                    try {
                        // Request code 13 identifies the export-folder result in onActivityResult;
                        // code 11 is passed to the in-app chooser for older versions.
                        prefsWnd.startActivityForResult(intent, 13);
                    }
                    catch (Exception exception) {
                        // If starting the picker throws, a message dialog shows a string resource
                        // instead of letting the exception escape.
                        String string3 = prefsWnd.getString(2131886291);
                        MessageDialogFragment.showMessage(prefsWnd, null, string3);
                    }
                    break;
                }
                String string4 = AppUsageSettings.getIoPath(prefsWnd);
                MySelectDirWnd.startSelectDir(prefsWnd, 11, string4, "export");
                break;
            }
            case 8: {
                String string2 = ImportExportCategoryCsvWnd.EXTRA_MODE;
                prefsWnd.startActivity(new Intent(prefsWnd, ImportExportCategoryCsvWnd.class).putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, 2));
                break;
            }
            case 7: {
                AppUsageSettings helper = PrefsWnd.prefsHelper;
                if (PrefWnd.isAndroid10OrLater()) {
                    // Same flow as code 9 but for the backup folder, with request code 14 for the
                    // picker and 12 for the older chooser.
                    DocumentInfo documentFileAdapter = PrefWnd.getBackupStorage(prefsWnd);
                    Uri uri = documentFileAdapter == null ? null : documentFileAdapter.document.getUri();
                    Intent intent = StorageIntents.createStorageTreeIntent(prefsWnd, uri);
                    try {
                        prefsWnd.startActivityForResult(intent, 14);
                    }
                    catch (Exception exception) {
                        String string5 = prefsWnd.getString(2131886291);
                        MessageDialogFragment.showMessage(prefsWnd, null, string5);
                    }
                    break;
                }
                String string6 = AppUsageSettings.getBackupPath(prefsWnd);
                MySelectDirWnd.startSelectDir(prefsWnd, 12, string6, "backup");
                break;
            }
            case 6: {
                String string7 = BackupAppDataWnd.KEY_FAILED;
                Intent intent = new Intent(prefsWnd, BackupAppDataWnd.class);
                prefsWnd.startActivity(intent);
                break;
            }
            case 5: {
                int n = ManageBackupFilesWnd.defaultSelection;
                Intent intent = new Intent(prefsWnd, ManageBackupFilesWnd.class);
                prefsWnd.startActivity(intent);
                break;
            }
            case 4: {
                String string2 = BuildPkgTblWnd.extraAutoStart;
                Intent intent = new Intent(prefsWnd, BuildPkgTblWnd.class);
                // Opens the package table screen without auto-start, clearing any activities above
                // an existing instance of it.
                intent.putExtra(BuildPkgTblWnd.extraAutoStart, false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                prefsWnd.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent("android.intent.action.VIEW");
                String string8 = "https://play.google.com/store/account/subscriptions";
                Uri uri = Uri.parse(string8);
                intent.setData(uri);
                // Starting the subscriptions page can fail; the failure is shown in a guarded
                // dialog.
                try {
                    prefsWnd.startActivity(intent);
                }
                catch (Exception exception) {
                    String string10 = prefsWnd.getString(2131886291);
                    GuardedDialogFragment.show(prefsWnd, null, string10);
                }
                break;
            }
            case 2: {
                Intent intent = new Intent(prefsWnd, ManageAppPermissionsWnd.class);
                prefsWnd.startActivity(intent);
                break;
            }
            case 1: {
                String string2 = AboutWnd.EXTRA_COMPONENT_NAME;
                AboutWnd.show(prefsWnd, 4, -1);
                break;
            }
            case 0: 
                try {
                    // Builds a store details URI from this app's own package name;
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + prefsWnd.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    prefsWnd.startActivity(intent);
                }
                catch (Exception exception) {
                    // Failure here is reported with a long toast rather than a dialog.
                    CharSequence string11 = prefsWnd.getText(2131886291);
                    ToastHelper.show(Toast.LENGTH_LONG, prefsWnd, string11);
                }
        }
        // Every path returns Unit, as Function0 needs a value.
        return result;
    }
}
