/*
 * Applies one of five preference toggles to the window held by prefsWindow, chosen by mode. It
 * runs as a three-argument suspend lambda whose middle argument is the new Boolean state. invoke
 * builds a fresh instance with the same scope, window delegate and mode, stores that Boolean in
 * enabled, and runs invokeSuspend at once. invokeSuspend rethrows any failure in result, then
 * requests a permission, saves a setting after an optional permission request, or passes the flag
 * to the high-usage reminder.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

public final class PrefsToggleCoroutine extends SuspendLambdaBase implements ActionCallback {
   /**
    * Set by invoke on each per-call copy just before invokeSuspend reads it.
    */
   public boolean enabled;
   // Selects which preference toggle this coroutine applies
   public final byte mode;
   public final Scope scope;
   public final MutableState prefsWindow;

   public PrefsToggleCoroutine(Scope scope, MutableState prefsWindow, ResumableContinuation2 continuation, byte mode) {
      // The 3 matches the three arguments invoke receives.
      super(3, continuation);
      this.mode = mode;
      this.scope = scope;
      this.prefsWindow = prefsWindow;
   }

   /**
    * Each call gets its own copy, so enabled belongs to that call and is not shared; the copy runs
    * synchronously, and unit is returned whatever invokeSuspend returns.
    */
   @Override
   public final Object invoke(Object context, Object value, Object continuation) {
      UnitValue unit = UnitValue.INSTANCE;
      MutableState prefsWindow = this.prefsWindow;
      Scope scope = this.scope;
      // Unboxing throws if value is null or is not a Boolean.
      boolean enabled = ((Boolean)value).booleanValue();
      ResumableContinuation2 cont = (ResumableContinuation2)continuation;
      switch(this.mode){
         case 0: {
            PrefsToggleCoroutine coroutine = new PrefsToggleCoroutine(scope, prefsWindow, cont, (byte)0);
            coroutine.enabled = enabled;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            PrefsToggleCoroutine coroutine = new PrefsToggleCoroutine(scope, prefsWindow, cont, (byte)1);
            coroutine.enabled = enabled;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 2: {
            PrefsToggleCoroutine coroutine = new PrefsToggleCoroutine(scope, prefsWindow, cont, (byte)2);
            coroutine.enabled = enabled;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 3: {
            PrefsToggleCoroutine coroutine = new PrefsToggleCoroutine(scope, prefsWindow, cont, (byte)3);
            coroutine.enabled = enabled;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         // Any mode outside 0 to 3 is copied as 4, which still reaches the default branch of
         // invokeSuspend.
         default: {
            PrefsToggleCoroutine coroutine = new PrefsToggleCoroutine(scope, prefsWindow, cont, (byte)4);
            coroutine.enabled = enabled;
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      UnitValue unit = UnitValue.INSTANCE;
      Scope scope = this.scope;
      MutableState prefsWindow = this.prefsWindow;
      boolean enabled = this.enabled;
      switch(this.mode){
         case 0: {
            ResultChecks.throwOnFailure(result);
            if (enabled) {
               // Only enabling triggers the request, and its result is ignored, so this mode
               // stores no setting.
               RuntimePermissionsWnd.requestNotificationPermission((PrefsWnd)prefsWindow.getValue(), scope);
            }

            return unit;
         }
         case 1: {
            ResultChecks.throwOnFailure(result);
            // Short-circuits: turning off applies directly with no request, while turning on
            // applies only if launchPermissionRequest returns true.
            if (!enabled || RuntimePermissionsWnd.launchPermissionRequest((PrefsWnd)prefsWindow.getValue(), 0, scope, false, new String[]{"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"})) {
               HighFlagState.apply((PrefsWnd)prefsWindow.getValue(), enabled);
            }

            return unit;
         }
         case 2: {
            ResultChecks.throwOnFailure(result);
            if (enabled) {
               PrefsWnd window = (PrefsWnd)prefsWindow.getValue();
               String permissionsExtra = RuntimePermissionsWnd.permissionsExtra;
               // When the request for the permissions GmailSendHelper lists returns false, this
               // returns before saving and leaves the setting unchanged.
               if (!RuntimePermissionsWnd.launchPermissionRequest(window, 0, scope, false, GmailSender.getRequiredPermissions(window))) {
                  return unit;
               }
            }

            AppUsageSettings settings = PrefsWnd.prefsHelper;
            // Reached when disabling or after the request succeeded, and the same enabled value is
            // written in both cases.
            AppUsageSettings.setAutoEmailEnabled((PrefsWnd)prefsWindow.getValue(), enabled);
            return unit;
         }
         case 3: {
            ResultChecks.throwOnFailure(result);
            // Same pattern as mode 1, but gated on the notification permission request and driving
            // the foreground mode.
            if (!enabled || RuntimePermissionsWnd.requestNotificationPermission((PrefsWnd)prefsWindow.getValue(), scope)) {
               Utf8Codec.startUsageMonitoring((PrefsWnd)prefsWindow.getValue(), enabled);
            }

            return unit;
         }
         default: {
            ResultChecks.throwOnFailure(result);
            // Receives the delegate itself rather than its resolved window, and no permission step
            // comes before it.
            HighUsageSettings.setHighUsageReminder(prefsWindow, enabled, scope);
            return unit;
         }
      }
   }
}
