/*
 * State of the first-run setup wizard (AppSetupWnd), kept in the "app_setup" preferences:
 * needsSetup until the wizard once ended with OK, and isComplete while every setup requirement
 * (usage access, notification access, query-all-packages agreement...) is met.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.util.Collections;

public abstract class SetupChecks {
    public static final String PREFS = "app_setup";

    public static boolean needsSetup(Context context) {
        return !MultiProcessPreferencesManager.getPreferences(context, PREFS).getBoolean("done", false);
    }

    /** Every requirement of the wizard's list (in AppSetupWnd's order) is met. */
    public static boolean isComplete(Context context) {
        BillingCallbackWrapper requirements = new BillingCallbackWrapper(ArrayUtils.asList(new PermissionType[] {
                new PermissionType((byte) 3), new PermissionType((byte) 5), new PermissionType((byte) 2),
                new PermissionType((byte) 1), new PermissionType((byte) 0), new PermissionType((byte) 4)}));
        return requirements.allRequirementsMet(context, Collections.emptySet());
    }

    /** Stores whether the wizard was finished (done) and whether steps were skipped in it. */
    public static void setSetupFlags(Context context, boolean done, boolean skipped) {
        PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, PREFS));
        editor.putBoolean("done", done);
        editor.putBoolean("skipped", skipped);
        editor.apply();
    }
}
