/*
 * Coroutine lambda run with a Context and a new boolean setting, kept for the one call in its own
 * fields. invoke builds a fresh instance that carries the same resources, lazy preference screen
 * and kind, stores the two arguments on it and runs invokeSuspend, which reads them back. Kind 0
 * saves the usage-tracking choice and, when tracking is turned on without usage-stats access,
 * shows the no_usage_permission_dlg alert on the PrefsWnd from prefsLazy. Other kinds handle
 * grayscale: turning it on without WRITE_SECURE_SETTINGS shows the tag_adb_grant_permission_dlg
 * alert, and turning it off clears grayscale when that permission is held.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

// Reacts to a toggled preference: kind 0 handles usage tracking, any other kind handles grayscale
public final class PermissionCheckCoroutine extends SuspendLambda2 implements ComposableFunction3 {
   /**
    * Filled in by invoke on the copy it creates and read back by invokeSuspend, together with
    * granted.
    */
   public Context context;
   public boolean granted;
   /**
    * Picks the branch in both invoke and invokeSuspend; invoke gives the copy kind 1 for every
    * non-zero value.
    */
   public final byte kind;

   public final Resources resources;
   public final LazyValue prefsLazy;

   public PermissionCheckCoroutine(final Resources resources, final LazyValue prefsLazy, final Continuation2 continuation, byte kind) {
      // Arity 3 matches invoke, which takes the context, the boolean and the continuation.
      super(3, continuation);
      this.kind = kind;
      this.resources = resources;
      this.prefsLazy = prefsLazy;
   }

   @Override
   public final Object invoke(Object contextArg, Object grantedArg, Object continuationArg) {
      byte kind = this.kind;
      kotlin.Unit result = MergedStaticHelpers.INSTANCE;
      LazyValue prefsLazy = this.prefsLazy;
      Resources resources = this.resources;
      Context context = (Context) contextArg;
      boolean granted = ((Boolean) grantedArg).booleanValue();
      Continuation2 continuation = (Continuation2) continuationArg;
      // Each call gets a new instance, so its arguments live in that copy's fields and not in this
      // one; the caller receives whatever invokeSuspend returned.
      switch (kind) {
         case 0: {
            PermissionCheckCoroutine coroutine = new PermissionCheckCoroutine(resources, prefsLazy, continuation, (byte) 0);
            coroutine.context = context;
            coroutine.granted = granted;
            return coroutine.invokeSuspend(result);
         }
         default: {
            PermissionCheckCoroutine coroutine = new PermissionCheckCoroutine(resources, prefsLazy, continuation, (byte) 1);
            coroutine.context = context;
            coroutine.granted = granted;
            return coroutine.invokeSuspend(result);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object value) {
      byte kind = this.kind;
      kotlin.Unit result = MergedStaticHelpers.INSTANCE;
      LazyProvider prefs = this.prefsLazy;
      Resources resources = this.resources;
      switch (kind) {
         case 0: {
            Context context = this.context;
            boolean granted = this.granted;
            // Rethrows a failure carried by the resume value before any preference is written.
            ResultUtils.throwOnFailure(value);
            AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
            AppUsageSettings.setAppUsageTracking(context, granted, true);
            // The dialog needs all of these: tracking is being turned on, usage-stats access is
            // missing, and either the usage-access settings screen exists or the dialog has not
            // been shown yet; turning tracking on while access is already granted shows nothing.
            if (granted && !UsageAccessHelper.hasUsageStatsPermission(context) && (UsageAccessHelper.isUsageAccessSettingsAvailable(context) || !AppUsageSettings.isReqUsagePmsDlgShown())) {
               NativeSharedPreferencesHandler handler = AppPrefs.nativeHandler;
               AppPrefs.remove(Boolean.TRUE, "req_usage_pms_dlg_show");
               // Tells MyBackupAgent that stored data changed, after the preference write.
               MyBackupAgent.notifyDataChanged(context);
               int request = DialogRequests.REQUEST;
               // prefsLazy is resolved only here, so the PrefsWnd is fetched just when a dialog is
               // needed; the last button label is the platform cancel string.
               ExceptionUtils.newAlertDialog((PrefsWnd) prefs.getValue(), "no_usage_permission_dlg", resources.getString(2131887062), resources.getString(2131886295), resources.getString(2131886223), resources.getString(android.R.string.cancel));
            }

            return result;
         }
         default: {
            Context context = this.context;
            boolean granted = this.granted;
            ResultUtils.throwOnFailure(value);
            if (granted) {
               AdQueue grayscale = GrayscaleHelper.instance;
               // Without WRITE_SECURE_SETTINGS the high_usage_grayscale key is updated with FALSE
               // and the grant-permission dialog is shown.
               if (!DimenUtil.hasAllPermissions(context, "android.permission.WRITE_SECURE_SETTINGS")) {
                  NativeSharedPreferencesHandler handler = AppPrefs.nativeHandler;
                  AppPrefs.remove(Boolean.FALSE, "high_usage_grayscale");
                  int request = DialogRequests.REQUEST;
                  ExceptionUtils.newAlertDialog((PrefsWnd) prefs.getValue(), "tag_adb_grant_permission_dlg", (String) null, resources.getString(2131886112), resources.getString(2131886632), resources.getString(2131886397));
               }
            } else {
               AdQueue grayscale = GrayscaleHelper.instance;
               // When grayscale is turned off without the permission, the display is left as it
               // is.
               if (DimenUtil.hasAllPermissions(context, "android.permission.WRITE_SECURE_SETTINGS")) {
                  GrayscaleHelper.setGrayscale(context, false);
               }
            }

            return result;
         }
      }
   }
}
