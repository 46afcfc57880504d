/*
 * One BroadcastReceiver class for many registrations: the type byte says what the target object is
 * and how a broadcast is passed on to it. A target that implements DispatchReceiver.Target gets
 * every broadcast through onBroadcast, whatever the type (AppListFragment, type 1, and
 * IconThemeFragment, type 3, handle their own broadcasts that way).
 *   2  HighUsageRemindWnd: closes on SCREEN_OFF.
 *   4  BgSrvc: screen on/off/user-present; arms the lock check after the lock-screen timeout.
 *   7  BuildPkgTblWnd: package-table and activity-db build progress.
 *   8  UsageBubbleView: redraw loop (message 100) runs only while the screen is on.
 *   9  FloatingBubble: shows the bubble again when the screen comes on.
 *  10  RestoreAppDataWnd: import/export progress.
 *  11  BaseApplication: TIMEZONE_CHANGED drops the cached date calendars.
 *  12  ReceiverRegistration: forwards to the registration's listeners (see there).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.high.ui.HighUsageRemindWnd;
import com.lorsaza.gphone.uninstaller.io.ImportExportWorker;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.RestoreAppDataWnd;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import kotlin.jvm.functions.Function1;

/**
 * type and target are fixed when the receiver is built. onReceive casts target according to type,
 * so a target whose class does not match its type fails with ClassCastException on the first
 * broadcast.
 */
public final class DispatchReceiver extends BroadcastReceiver {
   /** A target that handles its broadcasts itself. */
   public interface Target {
      void onBroadcast(Context context, Intent intent);
   }

   public final byte type;
   public final Object target;

   /**
    * Fixes type at 13, which no case matches, so this receiver always uses the default branch.
    */
   public DispatchReceiver(zzic appState) {
      super();
      this.type = 13;
      this.target = appState;
   }

   /**
    * No check ties the type to the target's class.
    */
   public DispatchReceiver(Object target, byte type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Checked before the switch, so for such a target the type byte is ignored entirely.
      if (this.target instanceof Target) {
         ((Target) this.target).onBroadcast(context, intent);
         return;
      }
      switch (this.type) {
         case 0:
            ((ActivityAccessHelper) this.target).update();
            return;
         case 2:
            // Context and intent are checked before the action is compared; every other action
            // leaves the window open.
            if (context != null && intent != null && "android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
               ((HighUsageRemindWnd) this.target).finish();
            }

            return;
         case 4: {
            BgSrvc service = (BgSrvc) this.target;
            // The delayed lock-check task is read before the intent check, but it is used only
            // when the intent is non-null.
            LockCheckTask listener = service.listener;
            if (intent == null) {
               return;
            }

            long now = System.currentTimeMillis();
            BgSrvc instance = BgSrvc.instance;
            // Every screen broadcast is first handed to the service with the current time and this
            // receiver, before the lock check is touched.
            service.dispatchScreenAction(intent, now, this);
            // A pending lock check is cancelled on every broadcast, so only the latest screen-off
            // event can arm one.
            MainScheduler.handler.cancel(listener);
            // A check is armed only when the screen goes off while the device is not already
            // locked.
            if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()) && !ComposeHelper.isDeviceLocked(context)) {
               // Default used when reading the secure setting throws, for example
               // Settings.SettingNotFoundException when the setting is absent.
               long timeout = 5000L;
               try {
                  timeout = Settings.Secure.getLong(context.getContentResolver(), "lock_screen_lock_after_timeout");
               } catch (Throwable ex) {
               }

               // A timeout of 0 or below leaves the check cancelled; for example, 30000 posts it
               // 30 seconds later.
               if (timeout > 0L) {
                  MainScheduler.handler.postDelayed(listener, timeout);
               }
            }

            return;
         }
         case 5:
            ((Function1) ((MutableState) this.target).getValue()).invoke(intent);
            return;
         case 6: {
            ConstraintTracker<Boolean> state = (ConstraintTracker<Boolean>) this.target;
            // Branch 0 is the charging tracker and branch 1 the battery-not-low tracker; any other
            // tracker is handled as the storage tracker.
            switch (state instanceof BatteryChargingTracker ? 0 : state instanceof BatteryNotLowTracker ? 1 : 2) {
               case 0: {
                  String action = intent.getAction();
                  if (action == null) {
                     break;
                  }

                  Logger.get().debug(Logger.tagWithPrefix("BatteryChrgTracker"), "Received " + action);
                  // Power connected and charging both report true; power disconnected and
                  // discharging report false; other actions leave the state alone.
                  switch (action) {
                     case "android.intent.action.ACTION_POWER_DISCONNECTED":
                        state.setState(Boolean.FALSE);
                        break;
                     case "android.os.action.DISCHARGING":
                        state.setState(Boolean.FALSE);
                        break;
                     case "android.os.action.CHARGING":
                        state.setState(Boolean.TRUE);
                        break;
                     case "android.intent.action.ACTION_POWER_CONNECTED":
                        state.setState(Boolean.TRUE);
                        break;
                     default:
                        break;
                  }
                  break;
               }
               case 1: {
                  if (intent.getAction() == null) {
                     break;
                  }

                  Logger.get().debug(Logger.tagWithPrefix("BatteryNotLowTracker"), "Received " + intent.getAction());
                  String action = intent.getAction();
                  if (action != null) {
                     // Battery okay reports true and battery low reports false.
                     switch (action) {
                        case "android.intent.action.BATTERY_OKAY":
                           state.setState(Boolean.TRUE);
                           break;
                        case "android.intent.action.BATTERY_LOW":
                           state.setState(Boolean.FALSE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
               default: {
                  if (intent.getAction() == null) {
                     break;
                  }

                  Logger.get().debug(Logger.tagWithPrefix("StorageNotLowTracker"), "Received " + intent.getAction());
                  String action = intent.getAction();
                  if (action != null) {
                     // Storage low reports false and storage OK reports true.
                     switch (action) {
                        case "android.intent.action.DEVICE_STORAGE_LOW":
                           state.setState(Boolean.FALSE);
                           break;
                        case "android.intent.action.DEVICE_STORAGE_OK":
                           state.setState(Boolean.TRUE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
            }

            return;
         }
         case 7: {
            BuildPkgTblWnd wnd = (BuildPkgTblWnd) this.target;
            // Both status values are fed by the progress broadcasts below.
            MutableLiveData<Integer> initState = wnd.initState;
            MutableLiveData<Integer> dbStatusState = wnd.dbStatusState;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (AppScanner.ACTION_STATUS.equals(action)) {
               // AppScanner: "s" 1 started, 2 progress text in "t", 3 done.
               int status = intent.getIntExtra("s", 0);
               // Status 1 changes nothing. Any status other than 1 or 2, including a missing extra
               // read as 0, shows the done text and sets permissionState to true.
               if (status != 1) {
                  if (status != 2) {
                     wnd.statusText.setText(2131887413);
                     wnd.permissionState.setValue(Boolean.TRUE);
                  } else {
                     wnd.statusText.setText(intent.getStringExtra("t"));
                  }
               }
            } else if ("com.lorsaza.gphone.uninstaller.ActionInitActivityDbStatusUpdate".equals(action)) {
               // "us" 1 or 2 sets the status text and stores that number in dbStatusState. Status
               // 3 shows progress: "ci" 40 and "tt" 200 are formatted into a resource string and
               // capitalized.
               int status = intent.getIntExtra("us", 0);
               if (status == 1) {
                  wnd.statusText.setText(2131887413);
                  dbStatusState.setValue(1);
               } else if (status == 2) {
                  wnd.statusText.setText(2131887413);
                  dbStatusState.setValue(2);
               } else if (status == 3) {
                  int progress = intent.getIntExtra("ci", 0);
                  int total = intent.getIntExtra("tt", 0);
                  wnd.statusText.setText(TextFormatUtils.capitalizeDefault(wnd.getString(2131887033, new Object[]{progress, total})));
               }
            } else if ("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate".equals(action)) {
               // Same scheme, but it feeds initState. Progress appears as a resource string, a
               // newline and then, for example, "40 / 200".
               int status = intent.getIntExtra("us", 0);
               if (status == 1) {
                  wnd.statusText.setText(2131887413);
                  initState.setValue(1);
               } else if (status == 2) {
                  wnd.statusText.setText(2131887413);
                  initState.setValue(2);
               } else if (status == 3) {
                  int progress = intent.getIntExtra("ci", 0);
                  int total = intent.getIntExtra("tt", 0);
                  wnd.statusText.setText(wnd.getString(2131886345) + "\n" + progress + " / " + total);
               }
            }

            return;
         }
         case 8: {
            Handler uiHandler = ((UsageBubbleView) this.target).uiHandler;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (DebugLog.areEqual(action, "android.intent.action.SCREEN_ON")) {
               // Any queued message 100 is removed before a new one is sent, so screen-on always
               // leaves exactly one queued. It is asynchronous and sent with no delay.
               uiHandler.removeMessages(100);
               Message message = Message.obtain();
               message.what = 100;
               message.setAsynchronous(true);
               uiHandler.sendMessageDelayed(message, 0L);
            } else if (DebugLog.areEqual(action, "android.intent.action.SCREEN_OFF")) {
               // Removing the queued message 100 on screen-off leaves none pending.
               uiHandler.removeMessages(100);
            }

            return;
         }
         case 9: {
            FloatingBubble bubble = (FloatingBubble) this.target;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) {
               // A dismissed bubble is reset on screen-on: the flag is cleared, the "t" preference
               // is saved as false and the bubble is shown. It then returns without scheduling a
               // check.
               if (bubble.dismissed) {
                  bubble.dismissed = false;
                  BubblePrefs prefs = bubble.prefs;
                  BubblePrefsEditor editor = new BubblePrefsEditor(prefs);
                  editor.putBoolean("t", false);
                  editor.apply();
                  bubble.onShow();
                  return;
               }

               WorkHandler workHandler = bubble.handler;
               if (workHandler != null) {
                  // A bubble that was not dismissed gets a check scheduled with 0, if its handler
                  // exists.
                  workHandler.scheduleCheck(0);
               }
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
               // This is the same handler field read as a plain Handler, here to drop pending
               // message 100.
               Handler handler = bubble.handler;
               if (handler != null) {
                  handler.removeMessages(100);
               }
            }

            return;
         }
         case 10: {
            RestoreAppDataWnd wnd = (RestoreAppDataWnd) this.target;
            if (intent == null) {
               return;
            }

            String action = intent.getAction();
            if (BackupRestorer.ACTION_PROGRESS.equals(action)) {
               // "st" 1 means started. It shows the file name from "fn", hides the action button,
               // keeps the intent as sentIntent and clears pendingIntent.
               int status = intent.getIntExtra("st", 0);
               if (status != 1) {
                  // Status 2 shows "mac"/"mat", for example 12/40. The part line is visible only
                  // when "mit" is above 1: "mic" 2 of "mit" 3 shows 2/3, and "mit"
                  // Integer.MAX_VALUE shows only "mic".
                  if (status == 2) {
                     int total = intent.getIntExtra("mat", 0);
                     int done = intent.getIntExtra("mac", 0);
                     int partCount = intent.getIntExtra("mit", 0);
                     int partIndex = intent.getIntExtra("mic", 0);
                     TextView dataView = wnd.dataView;
                     Locale locale = Locale.US;
                     dataView.setText(done + "/" + total);
                     wnd.statusView.setVisibility(partCount <= 1 ? View.INVISIBLE : View.VISIBLE);
                     if (partCount == Integer.MAX_VALUE) {
                        wnd.statusView.setText("" + partIndex);
                     } else if (partCount > 1) {
                        wnd.statusView.setText(partIndex + "/" + partCount);
                     }

                     wnd.pendingIntent = intent;
                     // Progress updates return before the back-press update below, which runs only
                     // for start and finish.
                     return;
                  }

                  // Any status other than 1, 2 or 3 is ignored.
                  if (status != 3) {
                     return;
                  }

                  // Status 3 means finished. The message resource depends on "suc" (false when
                  // absent), the progress views are hidden and the intent is kept as
                  // pendingIntent.
                  boolean succeeded = intent.getBooleanExtra("suc", false);
                  wnd.actionButton.setVisibility(View.VISIBLE);
                  wnd.fileNameView.setText(context.getString(succeeded ? 2131886955 : 2131886954));
                  wnd.dataView.setVisibility(View.GONE);
                  wnd.statusView.setVisibility(View.GONE);
                  wnd.progressBar.setVisibility(View.GONE);
                  wnd.sentIntent = null;
                  wnd.pendingIntent = intent;
               } else {
                  wnd.fileNameView.setText(context.getString(2131886956, new Object[]{intent.getStringExtra("fn")}));
                  wnd.actionButton.setVisibility(View.GONE);
                  wnd.sentIntent = intent;
                  wnd.pendingIntent = null;
               }

               // After start or finish, closing the window with back is disabled depending on
               // ExportHelper.isWorkingFileRecent.
               wnd.SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(wnd));
            }

            return;
         }
         case 11: {
            if (context == null || intent == null) {
               return;
            }

            String action = intent.getAction();
            // Only a non-empty TIMEZONE_CHANGED action goes on to clear the caches.
            if (action == null || action.length() == 0 || !"android.intent.action.TIMEZONE_CHANGED".equals(action)) {
               return;
            }

            BaseApplication app = (BaseApplication) this.target;
            intent.getStringExtra("time-zone");
            BaseApplication appBase = (AppBase) app;
            // the formatting methods set the calendars under the class lock
            synchronized (DateFormatHelper.class) {
            DateFormatHelper.dateCalendar = null;
            DateFormatHelper.todayCalendar = null;
            }
            ListenerListBuilder[] listeners = appBase.getListeners();
            if (listeners != null) {
               int length = listeners.length;

               for (int index = 0; index < length; ++index) {
                  listeners[index].getClass();
               }
            }

            // DateUtil's caches are cleared as well, after the calendars.
            DateUtil.clearCaches();
            return;
         }
         case 12:
            ((ReceiverRegistration) this.target).onBroadcast(context, intent);
            return;
         // Reached for type 13 from the zzic constructor and for any type with no case above; the
         // target must then be a zzic.
         default: {
            zzic appState = (zzic) this.target;
            // A null intent, a null action and an unknown action are each only logged through
            // zze(); only the batches-available action does work.
            if (intent == null) {
               zzgu logger = appState.zzaW();
               logger.zze().zza("App receiver called with null intent");
            } else {
               String action = intent.getAction();
               if (action == null) {
                  zzgu logger = appState.zzaW();
                  logger.zze().zza("App receiver called with null action");
               } else {
                  zzgu logger;
                  if (!action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                     logger = appState.zzaW();
                     logger.zze().zza("App receiver called with unknown action");
                  } else {
                     logger = appState.zzaW();
                     logger.zzk().zza("[sgtm] App Receiver notified batches are available");
                     zzhz scheduler = appState.zzaX();
                     // A runnable holding this receiver, with type 5, is passed to zzj on the
                     // object returned by zzaX().
                     scheduler.zzj(new AsyncTaskRunnable(this, (byte) 5));
                  }
               }
            }
            return;
         }
      }
   }
}
